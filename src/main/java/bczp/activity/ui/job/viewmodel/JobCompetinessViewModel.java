/*
 * Holds the data for the job competitiveness screen. Each load method sends a GET request through
 * OkHttpUtils and, on success, publishes the result to its own LiveData, which the UI observes
 * through the getters. Only loadMyJobCompetition reports progress through the shared request-type
 * LiveData, and only loadProductOrder drives the shared dialog LiveData; the other calls report
 * failure with a toast or stay silent. Because every callback uses setValue, callbacks must be
 * delivered on the main thread, which OkHttpUtils does.
 */
package bczp.activity.ui.job.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.data.bean.ConfirmData;
import bczp.activity.data.bean.CouponListData;
import bczp.activity.ui.job.bean.JobCompetitionBean;
import bczp.activity.ui.job.bean.JobCompetitionProductBean;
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

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

public class JobCompetinessViewModel extends BaseListViewModel {

    /**
     * Each LiveData holds only the latest result of its request. The getters return the mutable
     * objects themselves, so observers could also write to them.
     */
    private MutableLiveData<JobCompetitionBean> mJobCompetitionLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> mJobCompetitionLeftTimeLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<JobCompetitionProductBean>> mCompetitionProductListLiveData = new MutableLiveData<>();
    private MutableLiveData<CouponListData> mJobCouponLiveData = new MutableLiveData<>();
    private MutableLiveData<ConfirmData> mOrderLiveData = new MutableLiveData<>();
    private MutableLiveData<VipProductBean> mVipProductLiveData = new MutableLiveData<>();

    public MutableLiveData<JobCompetitionBean> getJobCompetitionLiveData() {
        return mJobCompetitionLiveData;
    }

    public MutableLiveData<Integer> getJobCompetitionLeftTimeLiveData() {
        return mJobCompetitionLeftTimeLiveData;
    }

    public MutableLiveData<ArrayList<JobCompetitionProductBean>> getCompetitionProductListLiveData() {
        return mCompetitionProductListLiveData;
    }

    /**
     * The request-type LiveData moves through LOADING to SUCCESS or ERROR, or from LOADING to
     * NET_ERROR when the request fails. The tag lets pending requests be cancelled by this
     * instance.
     */
    public void loadMyJobCompetition(String jobSn) {
        OkHttpUtils
                .get()
                .url(UrlHelper.GET_JOB_COMPETITION)
                .addParams("jobsn",jobSn)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<JobCompetitionBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onResponse(AppResponse<JobCompetitionBean> response, int id) {
                        if(response.isSuccessCode()){
                            // The data is published before the SUCCESS status, so an observer
                            // reacting to SUCCESS already finds the value set. The value can still
                            // be null if the server sent no data.
                            mJobCompetitionLiveData.setValue(response.getData());
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                        }else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }
                });
    }

    /**
     * 获取求职竞争力剩余时间
     */
    public void loadCompetitionLeftTime(){
        // Shows no loading state. The remaining time is published exactly as the server returns
        // it, and a failure shows a toast with the server message or a generic network error.
        OkHttpUtils
                .get()
                .url(UrlHelper.GET_JOB_COMPETITION_LEFT)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Integer>>(){

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppToastHelper.error(App.getContext().getString(R.string.network_error));
                    }

                    @Override
                    public void onResponse(AppResponse<Integer> response, int id) {
                        if(response.isSuccessCode()){
                            mJobCompetitionLeftTimeLiveData.setValue(response.getData());
                        }else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取求职竞争力产品列表
     */
    public void loadCompetitionProduct(){
        // This request has no tag, so it cannot be cancelled by tag.
        OkHttpUtils
                .get()
                .url(UrlHelper.GET_JOB_COMPETITION_LIST)
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<JobCompetitionProductBean>>>(){

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<JobCompetitionProductBean>> response, int id) {
                        if(response.isSuccessCode()){
                            mCompetitionProductListLiveData.setValue(response.getData());
                        }else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base error handling runs first, and then the generic network error
                        // toast is shown.
                        super.onError(call, e, id);
                        AppToastHelper.error(App.getContext().getString(R.string.network_error));
                    }
                });
    }

    public MutableLiveData<CouponListData> getJobCouponLiveData() {
        return mJobCouponLiveData;
    }

    /**
     * 获取求职优惠券
     */
    public void loadJwCoupon(String sign){
        // The coupon list is published only when the call succeeds and both the data and its inner
        // list are non-null. A failed response changes nothing, and network errors use the
        // callback's default handling.
        OkHttpUtils.get()
                .url(UrlHelper.GET_JW_COUPON)
                .addParams("action","get")
                .addParams("sign",sign)
                .build()
                .execute(new AppJsonCallback<AppResponse<CouponListData>>() {
                    @Override
                    public void onResponse(AppResponse<CouponListData> response, int id) {
                        if(response.isSuccessCode()){
                            CouponListData listData = response.getData();
                            if(listData != null && listData.getDatas() != null){
                                mJobCouponLiveData.setValue(listData);
                            }
                        }
                    }
                });
    }

    public MutableLiveData<ConfirmData> getOrderLiveData() {
        return mOrderLiveData;
    }


    /**
     * 生成产品订单
     * @param payType 支付方式
     * @param count 购买数量
     * @param couponId 优惠券id
     */
    public void loadProductOrder(AppPayManager.PayType payType,String sign,String count,int couponId){
        // Creates an order. couponId and the pay type's code are sent as strings, and count is
        // passed through unchanged. The channel and site code come from AppConfig when the request
        // is built.
        OkHttpUtils.get()
                .url(UrlHelper.PAY_RELATE)
                .addParams("Action", "AddOrder")
                .addParams("Sign",sign)
                .addParams("channel", AppConfig.getAppChannel())
                .addParams("SiteCode",AppConfig.getSelectCitySiteCode())
                .addParams("PayType", String.valueOf(payType.getPayType()))
                .addParams("count",count)
                .addParams("CouponId",String.valueOf(couponId))
                .build()
                .execute(new AppJsonCallback<AppResponse<ConfirmData>>() {
                            @Override
                            public void onBefore(Request request, int id) {
                                super.onBefore(request, id);
                                // The dialog opens before the request is sent and is dismissed in
                                // both onError and onResponse, so it always closes once the
                                // request finishes.
                                mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.SHOW);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                AppToastHelper.error(App.getContext().getString(R.string.network_error));
                                mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                            }

                            @Override
                            public void onResponse(AppResponse<ConfirmData> response, int id) {
                                mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                                if (response.isSuccessCode() && response.getData() != null){
                                    // The chosen pay type is attached to the returned order, so
                                    // the observer receives it together with the order data.
                                    response.getData().mPayType = payType;
                                    mOrderLiveData.setValue(response.getData());
                                }else {
                                    // This branch also covers a success code that arrives without
                                    // data; the server message is shown in that case.
                                    AppToastHelper.error(response.getMessage());
                                }
                            }
                        }
                );
    }

    public MutableLiveData<VipProductBean> getVipProductLiveData() {
        return mVipProductLiveData;
    }

    /**
     * A result is published only when it succeeds with non-null data. Non-success responses show
     * nothing, and a network failure shows a fixed network-check toast.
     */
    public void getVipList() {
        OkHttpUtils
                .get()
                .url(UrlHelper.VIP_PRODUCT)
                .build()
                .execute(new AppJsonCallback<AppResponse<VipProductBean>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                    }

                    @Override
                    public void onResponse(AppResponse<VipProductBean> response, int id) {
                        if (response.isSuccessCode() && response.getData() != null){
                            mVipProductLiveData.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppToastHelper.error("请检查网络");
                    }
                });
    }
}
