/*
 * Requests the start-up info for the selected city's site code and publishes the outcome on a
 * LiveData that the splash screen observes. getSplashInfo starts the request, and
 * getAppStartInfoLiveData exposes the result.
 */
package bczp.activity.ui.splash.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.AppConfig;
import bczp.activity.data.bean.AppStartInfo;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Fetches the start-up info for the splash screen. A failed or refused call publishes an empty
 * info, so the splash goes on to the main screen without an ad.
 */
public class SplashViewModel extends BaseViewModel {

    /**
     * Created once per view model, so each call to getSplashInfo publishes to the same LiveData.
     */
    private MutableLiveData<AppStartInfo> mAppStartInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<AppStartInfo> getAppStartInfoLiveData() {
        return mAppStartInfoLiveData;
    }

    public void getSplashInfo() {
        OkHttpUtils.get().url(UrlHelper.GET_APP_START_INFO)
                .addParams("SiteCode", AppConfig.getSelectCitySiteCode())
                .build()
                .execute(new AppJsonCallback<AppResponse<AppStartInfo>>() {
                    @Override
                    public void onResponse(AppResponse<AppStartInfo> response, int id) {
                        // Both a success code and non-null data are needed. Anything else
                        // publishes a fresh empty AppStartInfo, so observers get a non-null value
                        // either way.
                        if (response.isSuccessCode() && response.getData() != null) {
                            mAppStartInfoLiveData.setValue(response.getData());
                        } else {
                            mAppStartInfoLiveData.setValue(new AppStartInfo());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed call ends the same way as a refused one.
                        mAppStartInfoLiveData.setValue(new AppStartInfo());
                    }
                });
    }
}
