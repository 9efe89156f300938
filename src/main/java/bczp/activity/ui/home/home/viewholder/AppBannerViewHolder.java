/*
 * Converts Banner entries into AppBanner items for an AppBannerView and ties its auto-scroll to
 * both visibility and lifecycle. onResume and onPause fire only if the owner registers this object
 * as a LifecycleObserver. setData can be called again at any time, and each call rebuilds the
 * source and the click listener.
 */
package bczp.activity.ui.home.home.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import bczp.activity.R;
import bczp.activity.data.bean.AppBanner;
import bczp.activity.ui.home.home.bean.Banner;
import bczp.activity.utils.AppJumpHelper;
import bczp.activity.view.AppBannerView;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseViewHolder;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.widget.banner.widget.Banner.base.BaseBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of site banners (job page, personal centre): hidden when there are none; a banner opens
 * its app page or its web page. Scrolls only while its screen is resumed.
 */
public class AppBannerViewHolder extends BaseViewHolder implements LifecycleObserver {

    private AppBannerView mBannerView;

    public AppBannerViewHolder(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_app_banner_view;
    }

    @Override
    protected void initView() {
        mBannerView = mView.findViewById(R.id.app_banner);
        // The block stays hidden until setData gets a non-empty list, so a slow or empty response
        // leaves no empty block on screen.
        mView.setVisibility(View.GONE);
    }

    public void setData(List<Banner> banners) {
        if (AppCollectionHelper.isEmpty(banners)) {
            mView.setVisibility(View.GONE);
            // The scroll stops together with the hiding, so onResume, which checks visibility,
            // will not restart it.
            mBannerView.pauseScroll();
            return;
        }
        mView.setVisibility(View.VISIBLE);
        ArrayList<AppBanner> appBanners = new ArrayList<>();
        for (Banner banner : banners) {
            // Each banner keeps one target, AppUrl when IsAppPage is true and MobileUrl otherwise;
            // the click handler later tells the two apart only by an http prefix.
            appBanners.add(new AppBanner(banner.getPicUrl(), banner.isIsAppPage() ? banner.getAppUrl() : banner.getMobileUrl()));
        }
        mBannerView.setSource(appBanners).startScroll();
        mBannerView.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(Object model) {
                String url = ((AppBanner) model).getWebUrl();
                if (AppTextHelper.isEmpty(url)) {
                    return;
                }
                // The prefix check also matches https. Any other value is treated as an app route
                // and needs an Activity context, so with a plain Context the click does nothing.
                if (url.startsWith("http")) {
                    AppWebViewParams params = new AppWebViewParams();
                    params.setJumpUrl(url);
                    params.setNeedShare(false);
                    AppShareWebViewActivity.show(mContext, params);
                } else if (mContext instanceof Activity) {
                    AppJumpHelper.jumpToActivity((Activity) mContext, url);
                }
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Only a visible block resumes scrolling, which keeps a hidden empty block still.
        if (mView.getVisibility() == View.VISIBLE) {
            mBannerView.startScroll();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        mBannerView.pauseScroll();
    }
}
