/*
 * Fetches the account's third-party binding state with one GET to THIRDPARTY_BIND and publishes
 * the parsed ThirdPartyBean through a LiveData that the screen observes; each call to
 * getThirdPartyMsg starts a new fetch.
 */
package bczp.activity.ui.account.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.ui.account.data.ThirdPartyBean;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;

import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 第三方账号绑定：the QQ / WeChat logins bound to the logged-in account.
 */
public class BindindThirdPartyViewModel extends BaseViewModel {

    private MutableLiveData<ThirdPartyBean> mThirdPartyBeanMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<ThirdPartyBean> getThirdPartyBeanMutableLiveData() {
        return mThirdPartyBeanMutableLiveData;
    }

    public void getThirdPartyMsg() {
        OkHttpUtils.get()
                .url(UrlHelper.THIRDPARTY_BIND)
                .build().execute(new AppJsonCallback<AppResponse<ThirdPartyBean>>() {
            @Override
            public void onResponse(AppResponse<ThirdPartyBean> response, int id) {
                // Only a success code with data updates the LiveData. On failure or empty data it
                // keeps its previous value, so observers see nothing new and no error state is
                // published.
                if (response.isSuccessCode() && response.getData() != null) {
                    mThirdPartyBeanMutableLiveData.setValue(response.getData());
                }
            }
        });
    }
}
