package bczp.activity.ui.live.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.AppConfig;
import bczp.activity.ui.live.data.TIMLiveItem;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 直播：直播列表（以及直播间的数据）。
 */
public class TIMLiveViewModel extends BaseViewModel {

    public static final String URL_LIVE_LIST = AppConfig.BASE_URL + "/Live/List.ashx";

    private MutableLiveData<List<TIMLiveItem>> mLiveListLiveData = new MutableLiveData<>();

    public MutableLiveData<List<TIMLiveItem>> getLiveListLiveData() {
        return mLiveListLiveData;
    }

    /** The live rooms of the current site, newest first (the server's order). */
    public void loadLiveList() {
        OkHttpUtils.get().url(URL_LIVE_LIST)
                .addParams("gSiteCode", AppConfig.getSelectCitySiteCode())
                .build()
                .execute(new AppJsonCallback<AppResponse<List<TIMLiveItem>>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onResponse(AppResponse<List<TIMLiveItem>> response, int id) {
                        if (response.isSuccessCode()) {
                            mLiveListLiveData.setValue(response.getData());
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });
    }
}
