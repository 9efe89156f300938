/*
 * Loads one company by sn and publishes it through mEntDetailLiveData. The inherited request-state
 * LiveData moves from loading to success, error or net-error. The request is tagged with this view
 * model, so onCleared can cancel it when the owner goes away.
 */
package bczp.activity.ui.entdetail.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.data.bean.EntDetailBean;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

/**
 * The company page's data: the company with its contact, open jobs and videos.
 */
public class EntDetailViewModel extends BaseViewModel {
    /**
     * Final, and set only on a successful reply with data, so it keeps the last good company
     * across later failures.
     */
    private final MutableLiveData<EntDetailBean> mEntDetailLiveData = new MutableLiveData<>();

    public MutableLiveData<EntDetailBean> getEntDetailLiveData() {
        return mEntDetailLiveData;
    }

    public void loadEntDetail(String entSn) {
        OkHttpUtils.get()
                .url(UrlHelper.GET_ENT_DETAIL)
                .addParams("entsn", entSn)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<EntDetailBean>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }

                    @Override
                    public void onResponse(AppResponse<EntDetailBean> response, int id) {
                        // Unlike DiscoveryViewModel.publish, this treats a success code with null
                        // data as an error, so observers never receive null here.
                        if (response.isSuccessCode() && response.getData() != null) {
                            mEntDetailLiveData.setValue(response.getData());
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancelling by tag stops an in-flight reply from calling back into a cleared view model.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
