/*
 * Shows one ad picture in a dialog: setData stores the bean and drawable, onCreateView inflates
 * the layout and wires the close icon, and setUiBeforShow puts the drawable in the image and sets
 * its click. A click always closes the dialog first, then takes the app URL when IsAppPage is set
 * or else the mobile URL; an http-prefixed URL opens in the share web view, and any other
 * non-empty URL goes to AppJumpHelper.
 */
package bczp.activity.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import bczp.activity.R;
import bczp.activity.ui.ad.bean.AdRouterBean;
import bczp.activity.utils.AppJumpHelper;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.widget.tip.dialog.BaseDialog;

/**
 * 弹窗广告：图片与关闭按钮。点击图片时，站内页面（IsAppPage）交给 AppJumpHelper，其它打开其网页；没有地址时不跳转。
 */
public class AppAdDialog extends BaseDialog<AppAdDialog> {
    private AdRouterBean mAdRouterBean;
    private Drawable mDrawable;
    private ImageView mIvAd;

    public AppAdDialog(Context context) {
        super(context);
    }

    /**
     * setUiBeforShow reads both fields, so call this before it runs; a null drawable leaves the
     * image empty.
     */
    public void setData(AdRouterBean adRouterBean, Drawable drawable) {
        mAdRouterBean = adRouterBean;
        mDrawable = drawable;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.web_ad_dialog, null);
        mIvAd = view.findViewById(R.id.iv_ad_image);
        view.findViewById(R.id.iv_ad_close).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void setUiBeforShow() {
        mIvAd.setImageDrawable(mDrawable);
        mIvAd.setOnClickListener(v -> {
            dismiss();
            if (mAdRouterBean == null) {
                return;
            }
            String url = mAdRouterBean.isIsAppPage() ? mAdRouterBean.getAppUrl() : mAdRouterBean.getMobileUrl();
            if (AppTextHelper.isEmpty(url)) {
                return;
            }
            // The prefix, not IsAppPage, picks the route: an app URL beginning with http also
            // opens in the web view.
            if (url.startsWith("http")) {
                AppWebViewParams params = new AppWebViewParams();
                params.setJumpUrl(url);
                AppShareWebViewActivity.show(mContext, params);
            } else if (mContext instanceof Activity) {
                // AppJumpHelper takes an Activity, so with any other context a non-http URL is
                // dropped without a message.
                AppJumpHelper.jumpToActivity((Activity) mContext, url);
            }
        });
    }
}
