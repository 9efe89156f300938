/*
 * Shows the company ranking web page inside the app's shareable web-view fragment. The launch
 * extras carry the ranking type and the company serial. getFragment builds the page URL from them
 * plus the selected city's site code, with sharing turned off.
 */
package bczp.activity.ui.rank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.AppConfig;
import bczp.activity.widget.web.app.AppShareWebViewFragment;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseDetailActivity;
import cn.cytaria.framework.base.BaseWebViewFragment2;

/**
 * 企业榜单: the site's company ranking page (type 0 急招, 1 回复快, 2 最活跃, 3 都想去), with the given
 * company ("0": none) marked, in the app's web view.
 */
public class RankActivity extends BaseDetailActivity {

    public static final String RANK_PAGE = "/Rank/Index.aspx";
    private static final String ARGUMENT_TYPE = "rank_type";
    private static final String ARGUMENT_ENT_SN = "rank_ent_sn";

    public static void show(Context context, int type, String entSn) {
        Intent intent = new Intent(context, RankActivity.class);
        intent.putExtra(ARGUMENT_TYPE, type);
        intent.putExtra(ARGUMENT_ENT_SN, entSn);
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        AppWebViewParams params = new AppWebViewParams();
        // The type falls back to 0 when the extra is absent. For example, type 1 with serial "0"
        // gives /Rank/Index.aspx?type=1&EntSn=0&SiteCode= followed by the selected site code.
        params.setJumpUrl(AppConfig.BASE_URL_WEB_URL + RANK_PAGE + "?type=" + getIntent().getIntExtra(ARGUMENT_TYPE, 0)
                + "&EntSn=" + getIntent().getStringExtra(ARGUMENT_ENT_SN) + "&SiteCode=" + AppConfig.getSelectCitySiteCode());
        params.setNeedShare(false);
        Bundle args = new Bundle();
        // The params reach the fragment as a Serializable under the base fragment's argument key.
        args.putSerializable(BaseWebViewFragment2.ARGUMENT_CLASS_WEBVIEW_PARAMS, params);
        return AppShareWebViewFragment.newInstance(args);
    }
}
