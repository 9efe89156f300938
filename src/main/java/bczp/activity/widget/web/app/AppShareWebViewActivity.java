/*
 * Opens a web page in a single-fragment screen. show() moves the page's URL onto the configured
 * web host and passes the parameters in the intent, and getFragment() hands those extras to the
 * page fragment. The back key goes to that fragment first, so it can step back through its history
 * before the screen closes.
 */
package bczp.activity.widget.web.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.AppConfig;

import cn.cytaria.framework.R;
import cn.cytaria.framework.base.AppTurnBackHelper;
import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseDetailActivity;
import cn.cytaria.framework.base.BaseWebViewFragment;

/**
 * 网页（AppShareWebViewFragment 的宿主）
 */
public class AppShareWebViewActivity extends BaseDetailActivity {

    public static void show(Context context, AppWebViewParams params) {
        // 页面一律由后台设置（AppConfig.BASE_URL_WEB_URL）所指的主机提供，路径与参数不变
        if (params.getJumpUrl() != null && !params.getJumpUrl().startsWith(AppConfig.BASE_URL_WEB_URL)) {
            // Only the leading http or https scheme (any case) and host, up to the first /, ? or
            // #, is replaced, so the path and query stay. A URL without that prefix does not match
            // and is left as it is.
            params.setJumpUrl(params.getJumpUrl().replaceFirst("^(?i)https?://[^/?#]*", AppConfig.BASE_URL_WEB_URL));
        }
        Intent intent = new Intent(context, AppShareWebViewActivity.class);
        intent.putExtra(BaseWebViewFragment.ARGUMENT_CLASS_WEBVIEW_PARAMS, params);
        if (!(context instanceof Activity)) {
            // A non-Activity context, such as the Application, can only start an activity in a new
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new AppShareWebViewFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    /** The back key goes back in the page's history first. */
    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_detail_content);
        // When the container holds no web fragment, the base behaviour applies, which closes the
        // screen.
        return fragment instanceof BaseWebViewFragment ? ((BaseWebViewFragment) fragment).onTurnBack() : super.onTurnBack();
    }
}
