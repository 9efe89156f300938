/*
 * Drives the tab pop-up ads in two steps. A fetch caches the ad list in the AppAdHelper singleton,
 * and later calls read that cache, not the LiveData, to decide per tab whether to load a picture.
 * The page shows the picture from the drawable LiveData and must then call updateAdDialogCount
 * itself, since loading does not mark the ad as shown.
 */
package bczp.activity.ui.ad.viewmodel;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.ui.ad.AppAdHelper;
import bczp.activity.ui.ad.bean.AdRouterBean;
import bczp.activity.ui.ad.bean.AppAdListResponse;
import bczp.activity.ui.ad.bean.HomeAdBean;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;
import cn.cytaria.framework.utils.AppTextHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 首页弹窗广告：取各 tab 的广告（getAppPopAdData），当前 tab 有今天未弹过的广告时加载其图片
 * （handleAdDialog），图片就绪后经 getAdDrawableLiveData 交给页面弹出；getOpenAd 取启动页广告的链接。
 */
public class AdViewModel extends BaseViewModel {
    private final MutableLiveData<AppAdListResponse> mPopAdLiveData = new MutableLiveData<>();
    /**
     * Carries the loaded picture together with its tab tag, so an observer can tell which tab the
     * ad belongs to.
     */
    private final MutableLiveData<HomeAdBean> mAdDrawableLiveData = new MutableLiveData<>();

    public MutableLiveData<AppAdListResponse> getPopAdLiveData() {
        return mPopAdLiveData;
    }

    public MutableLiveData<HomeAdBean> getAdDrawableLiveData() {
        return mAdDrawableLiveData;
    }

    public void getAppPopAdData() {
        OkHttpUtils.get().url(UrlHelper.GET_APP_AD)
                .addParams("Action", "pop")
                .addParams("SiteCode", AppConfig.getSelectCitySiteCode())
                .addParams("Device", "3")
                .build()
                .execute(new AppJsonCallback<AppResponse<AppAdListResponse>>() {
                    @Override
                    public void onResponse(AppResponse<AppAdListResponse> response, int id) {
                        if (response.isSuccessCode() && response.getData() != null) {
                            // Cached before publishing, so a handleAdDialog call made from a
                            // mPopAdLiveData observer already finds the new list.
                            AppAdHelper.get().setAdData(response.getData());
                            mPopAdLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    public void getOpenAd() {
        OkHttpUtils.get().url(UrlHelper.GET_APP_AD)
                .addParams("Action", "open")
                .addParams("SiteCode", AppConfig.getSelectCitySiteCode())
                .addParams("Device", "3")
                .build()
                .execute(new AppJsonCallback<AppResponse<AdRouterBean>>() {
                    @Override
                    public void onResponse(AppResponse<AdRouterBean> response, int id) {
                        if (response.isSuccessCode() && response.getData() != null) {
                            // The launch ad's link is only saved in AppConfig; its picture is not
                            // loaded here.
                            AppConfig.setAdImageLinkUrl(response.getData().getMobileUrl());
                        }
                    }
                });
    }

    /** Loads the picture of the tab's ad when the tab has one not shown today. */
    public void handleAdDialog(final String tag) {
        AdRouterBean ad = AppAdHelper.get().getAdData(tag);
        // There are three ways out: no ad for this tag, an empty image URL, or the tag's date
        // already set to today by updateAdDialogCount. For example, if the ad was shown once this
        // morning, canShow stays false until the date string changes tomorrow.
        if (ad == null || AppTextHelper.isEmpty(ad.getImgUrl()) || !AppAdHelper.get().canShow(tag)) {
            return;
        }
        // Loads with the application context, so the request is not tied to any screen; every call
        // that passes the checks gets its own target and delivers its own picture.
        Glide.with(App.getContext()).load(ad.getImgUrl()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                HomeAdBean bean = new HomeAdBean();
                bean.mTag = tag;
                bean.mDrawable = resource;
                mAdDrawableLiveData.setValue(bean);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Call this after the dialog is shown: it stores today's date for the tag, which makes
     * handleAdDialog skip the tag for the rest of the day.
     */
    public void updateAdDialogCount(String tag) {
        AppAdHelper.get().updateShowCount(tag);
    }
}
