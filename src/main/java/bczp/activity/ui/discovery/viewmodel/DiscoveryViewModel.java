/*
 * Loads two lists for the discovery screen from the site backend, each keyed by the selected
 * city's site code, and publishes each through its own LiveData. Both requests share the inherited
 * request-state LiveData, which moves from loading to success, error or net-error. An observer of
 * that state therefore sees whichever request reported last. On a success code the data LiveData
 * is set before the success state, so data observers run first.
 */
package bczp.activity.ui.discovery.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.AppConfig;
import bczp.activity.ui.discovery.bean.Polymerization;
import bczp.activity.ui.entdetail.bean.EntVideoTheme;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 发现：本站发现页的子栏目（网页、视频、雇主秀），以及雇主秀的视频专题。
 */
public class DiscoveryViewModel extends BaseViewModel {

    /**
     * Both endpoints are absolute URLs, built once from AppConfig.BASE_URL when the class loads.
     */
    public static final String URL_POLYMERIZATION = AppConfig.BASE_URL + "/Discovery/Polymerization.ashx";
    public static final String URL_ENT_VIDEO_THEME = AppConfig.BASE_URL + "/Discovery/EntVideoTheme.ashx";

    /**
     * These carry only data; failures are reported through mRequestTypeMutableLiveData alone and
     * leave the last value in place.
     */
    private MutableLiveData<ArrayList<Polymerization>> mPolymerizationState = new MutableLiveData<>();
    private MutableLiveData<EntVideoTheme> mEntVideoThemeState = new MutableLiveData<>();

    public MutableLiveData<ArrayList<Polymerization>> getPolymerizationState() {
        return mPolymerizationState;
    }

    public MutableLiveData<EntVideoTheme> getEntVideoThemeState() {
        return mEntVideoThemeState;
    }

    /**
     * Fetches the sub-tab list; the reply's data is read as an array of Polymerization.
     */
    public void getPolymerization() {
        OkHttpUtils.get().url(URL_POLYMERIZATION)
                .addParams("gSiteCode", AppConfig.getSelectCitySiteCode())
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<Polymerization>>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Set before the request goes out, so a loading view can show while it is
                        // in flight.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<Polymerization>> response, int id) {
                        publish(response, mPolymerizationState);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure marks the page as net-error and does not touch the
                        // data LiveData.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });
    }

    /**
     * Same flow as getPolymerization, for the employer-show themes; the reply's data is one
     * EntVideoTheme.
     */
    public void getEntVideoTheme() {
        OkHttpUtils.get().url(URL_ENT_VIDEO_THEME)
                .addParams("gSiteCode", AppConfig.getSelectCitySiteCode())
                .build()
                .execute(new AppJsonCallback<AppResponse<EntVideoTheme>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onResponse(AppResponse<EntVideoTheme> response, int id) {
                        publish(response, mEntVideoThemeState);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });
    }

    /** Publishes the data of a successful reply and the page state. */
    private <D> void publish(AppResponse<D> response, MutableLiveData<D> target) {
        // A failing code sets TYPE_ERROR, which is distinct from the network failure above; a
        // success code with null data still publishes null.
        if (response.isSuccessCode()) {
            target.setValue(response.getData());
            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
        } else {
            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
        }
    }
}
