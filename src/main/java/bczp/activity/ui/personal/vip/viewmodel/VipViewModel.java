/*
 * Runs the VIP screen's network calls and publishes their results as LiveData: the product list, a
 * newly created order and the account info. Each method fires an asynchronous GET and, in its
 * callback, writes the matching LiveData or the base class's loading or dialog state. purchaseVip
 * copies the chosen pay type onto the returned ConfirmData before publishing it, so the payment
 * step receives the channel together with the order. Callers observe the getters, because no
 * method returns a result directly.
 */
package bczp.activity.ui.personal.vip.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.data.bean.AccountInfo;
import bczp.activity.data.bean.ConfirmData;
import bczp.activity.ui.personal.vip.bean.VipProductBean;
import bczp.activity.utils.AppPayManager;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;
import cn.cytaria.framework.utils.AppToastHelper;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

public class VipViewModel extends BaseListViewModel {
    /**
     * Written only by getVipList, and only when a response succeeds with non-null data.
     */
    private MutableLiveData<VipProductBean> mVipProductLiveData = new MutableLiveData<>();//vip商品
    /**
     * Written only by purchaseVip, and each value already carries the pay type it was ordered
     * with.
     */
    private MutableLiveData<ConfirmData> mVipOrderLiveData = new MutableLiveData<>();//vip订单

    private MutableLiveData<AccountInfo> mAccountInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<VipProductBean> getVipProductLiveData() {
        return mVipProductLiveData;
    }

    public MutableLiveData<ConfirmData> getVipOrderLiveData() {
        return mVipOrderLiveData;
    }

    public MutableLiveData<AccountInfo> getAccountInfoLiveData() {
        return mAccountInfoLiveData;
    }

    /**
     * vip商品列表
     */
    public void getVipList() {
        // Sets TYPE_LOADING before sending. A success code with null data and a failure code both
        // report TYPE_ERROR, while a transport failure shows a toast and reports TYPE_NET_ERROR.
        OkHttpUtils.get().url(UrlHelper.VIP_PRODUCT)
                .build().execute(new AppJsonCallback<AppResponse<VipProductBean>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
            }

            @Override
            public void onResponse(AppResponse<VipProductBean> response, int id) {
                if (response.isSuccessCode()) {
                    if (response.getData() != null) {
                        mVipProductLiveData.setValue(response.getData());
                    } else
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                } else
                    mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppToastHelper.error("请检查网络");
                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
            }
        });
    }

    /**
     * 购买vip
     */
    public void purchaseVip(AppPayManager.PayType payType, String sign, int count) {
        // Example: for two cards paid by Alipay the query carries Action=AddOrder, the card's
        // Sign, Count=2 and PayType set to the string form of the type's getPayType value, along
        // with the channel and the site code.
        OkHttpUtils.get()
                .url(UrlHelper.PAY_RELATE)
                .addParams("Action", "AddOrder")
                .addParams("Sign", sign)
                .addParams("channel", AppConfig.getAppChannel())
                .addParams("SiteCode", AppConfig.getSelectCitySiteCode())
                .addParams("Count", String.valueOf(count))
                .addParams("PayType", payType.getPayType() + "")
                .build()
                .execute(new AppJsonCallback<AppResponse<ConfirmData>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Shows the progress dialog while the order is created, and both onError
                        // and onResponse dismiss it.
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppToastHelper.error(App.getContext().getString(R.string.network_error));
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                    }

                    @Override
                    public void onResponse(AppResponse<ConfirmData> response, int id) {
                        // Dismisses first, so the progress dialog closes whether or not the order
                        // is usable.
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                        if (response.isSuccessCode() && response.getData() != null) {
                            // Stamps the pay type captured by this call onto the bean, because the
                            // server response does not carry it.
                            response.getData().mPayType = payType;
                            mVipOrderLiveData.setValue(response.getData());
                        } else
                            AppToastHelper.error(response.getMessage());
                    }
                });
    }

    /**
     * 个人资料数据
     */
    public void getPersonalData() {
        // No onBefore or onError here, so there is no loading state or failure feedback, and a
        // success code publishes the data even when it is null.
        OkHttpUtils.get().url(UrlHelper.GET_USER_EXTRA_INFO)
                .build().execute(new AppJsonCallback<AppResponse<AccountInfo>>() {
            @Override
            public void onResponse(AppResponse<AccountInfo> response, int id) {
                if (response.isSuccessCode()) {
                    mAccountInfoLiveData.setValue(response.getData());
                }
            }
        });
    }
}
