/*
 * Loads the recruitment contacts of the currently selected city site from EntContact.ashx. It
 * reports them through the shared request state and a contact list that the page observes.
 */
package bczp.activity.ui.personal.employ.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.AppConfig;
import bczp.activity.ui.personal.employ.bean.ContactBean;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.utils.AppCollectionHelper;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/** 我要招聘: the site's recruitment contacts (phones joined by commas). */
public class WannaEmployViewModel extends BaseListViewModel {
    private MutableLiveData<List<ContactBean>> mContactLiveData = new MutableLiveData<>();

    public MutableLiveData<List<ContactBean>> getContactLiveData() {
        return mContactLiveData;
    }

    public void loadContactInfo() {
        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
        // The site code is read when the request is built, so a city change takes effect on the
        // next load.
        OkHttpUtils.get().url(AppConfig.BASE_URL + "/Jw/EntContact.ashx")
                .addParams("SiteCode", AppConfig.getSelectCitySiteCode())
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<ContactBean>>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<ContactBean>> response, int id) {
                        if (!response.isSuccessCode()) {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        } else if (AppCollectionHelper.isEmpty(response.getData())) {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                        } else {
                            // Unlike the record list, here the state is set before the data, so a
                            // state observer runs before the contacts are posted.
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                            mContactLiveData.setValue(response.getData());
                        }
                    }
                });
    }
}
