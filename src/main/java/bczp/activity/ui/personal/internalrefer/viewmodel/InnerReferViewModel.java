/*
 * Loads and submits the data behind the inner-referral agent pages: the agent info, the products
 * on sale, the user's resumes, the purchase records, and the withdrawal info and submission. Each
 * public method sends one HTTP request and posts the result to its own LiveData. Page loads report
 * progress through the inherited request-state LiveData. Submissions show and dismiss the
 * inherited dialog LiveData instead. Two flows chain calls: loadInnerReferInfo runs
 * loadInnerProductInfo next, and postInnerProductInfo runs loadProductOrder next, so the second
 * request in each pair only starts after the first succeeds.
 */
package bczp.activity.ui.personal.internalrefer.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.data.RSABean;
import bczp.activity.data.bean.ConfirmData;
import bczp.activity.ui.personal.internalrefer.data.InnerReferData;
import bczp.activity.ui.personal.internalrefer.data.InnerReferDrawbackData;
import bczp.activity.ui.personal.internalrefer.data.InnerReferListData;
import bczp.activity.ui.personal.internalrefer.data.InnerReferProductData;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.utils.AppPayManager;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.callback.OkGoJsonCallback;
import cn.cytaria.framework.base.model.ApiListResponse;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.model.ListResponse;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.RSAHelper;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 代理分成相关viewModel
 */
public class InnerReferViewModel extends BaseListViewModel {

    /**
     * Agent info from loadInnerReferInfo. It is set only on a success code, before the product
     * request runs, so it can hold a value while the page state is still loading or later turns to
     * error.
     */
    private MutableLiveData<InnerReferData> mInnerReferDataLiveData = new MutableLiveData<>();
    /**
     * Purchase records from loadInnerReferList. It is set only when the returned list is
     * non-empty, so an empty result leaves any earlier value in place.
     */
    private MutableLiveData<ArrayList<InnerReferListData>> mInnerReferListLiveData = new MutableLiveData<>();
    /**
     * Product list, filled by the second step of loadInnerReferInfo.
     */
    private MutableLiveData<ArrayList<InnerReferProductData>> mInnerReferProductLiveData = new MutableLiveData<>();
    /**
     * Resumes returned by loadResumeList. Changes to this holder never touch the page state.
     */
    private MutableLiveData<ArrayList<Resume>> mResumeListLiveData = new MutableLiveData<>();
    /**
     * Order confirmation from loadProductOrder, already stamped with the pay type the caller
     * chose.
     */
    private MutableLiveData<ConfirmData> mOrderLiveData = new MutableLiveData<>();
    /**
     * Withdrawal details for one order number, from loadInnerDrawbackInfo.
     */
    private MutableLiveData<InnerReferDrawbackData> mDrawbackLiveData = new MutableLiveData<>();
    /**
     * Withdrawal submission result. Only true is ever posted; failures surface as toasts alone.
     */
    private MutableLiveData<Boolean> mDrawbackSuccessLiveData = new MutableLiveData<>();

    /**
     * Each getter hands out the mutable holder itself, so observers and any caller that sets a
     * value share the same instance.
     */
    public MutableLiveData<InnerReferData> getInnerReferDataLiveData() {
        return mInnerReferDataLiveData;
    }

    public MutableLiveData<ArrayList<InnerReferListData>> getInnerReferListLiveData() {
        return mInnerReferListLiveData;
    }

    public MutableLiveData<ArrayList<InnerReferProductData>> getInnerReferProductLiveData() {
        return mInnerReferProductLiveData;
    }

    public MutableLiveData<ArrayList<Resume>> getResumeListLiveData() {
        return mResumeListLiveData;
    }

    public MutableLiveData<ConfirmData> getOrderLiveData() {
        return mOrderLiveData;
    }

    public MutableLiveData<InnerReferDrawbackData> getDrawbackLiveData() {
        return mDrawbackLiveData;
    }

    public MutableLiveData<Boolean> getDrawbackSuccessLiveData() {
        return mDrawbackSuccessLiveData;
    }

    /**
     * 加载代理分成信息
     */
    public void loadInnerReferInfo() {
        // First step of the page load. onBefore marks the page loading, and a success code stores
        // the agent info and starts the product request. TYPE_SUCCESS is never set here, so the
        // page reaches success only after both requests succeed. For example, info succeeds and
        // products fail: the state ends at TYPE_ERROR, yet mInnerReferDataLiveData still holds the
        // info.
        OkHttpUtils.get().url(UrlHelper.GET_INNER_REFER_INFO)
                .addParams("gsitecode", AppConfig.getSelectCitySiteCode())
                .build()
                .execute(new AppJsonCallback<AppResponse<InnerReferData>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onResponse(AppResponse<InnerReferData> response, int id) {
                        // A non-success code stops the chain here, so the product request is never
                        // sent.
                        if (response.isSuccessCode()) {
                            mInnerReferDataLiveData.setValue(response.getData());
                            // The state is left at loading on purpose; the chained call ends it.
                            loadInnerProductInfo();
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A transport failure is kept apart from a server-side failure
                        // (TYPE_NET_ERROR versus TYPE_ERROR), so the page can tell the two apart.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                        AppToastHelper.error(App.getContext().getString(R.string.network_error));
                    }
                });
    }

    /**
     * 获取产品信息
     */
    private void loadInnerProductInfo() {
        // Private and only reached from loadInnerReferInfo. It has no onBefore because the caller
        // has already set the state to loading.
        OkHttpUtils.get().url(UrlHelper.GET_INNER_REFER_PRODUCT_INFO)
                .addParams("Action", "getpaylist")
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<InnerReferProductData>>>() {

                    @Override
                    public void onResponse(AppResponse<ArrayList<InnerReferProductData>> response, int id) {
                        if (response.isSuccessCode()) {
                            mInnerReferProductLiveData.setValue(response.getData());
                            // The list is posted before the state flips, so an observer reacting
                            // to TYPE_SUCCESS can already read the products.
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                        AppToastHelper.error(App.getContext().getString(R.string.network_error));
                    }
                });
    }

    /**
     * 保存需要购买的代理信息
     */
    public void postInnerProductInfo(String workPlace, String jobCate, String resumeSn, String sign, String no, AppPayManager.PayType payType) {
        // It uses the same endpoint as the product list, told apart by Action. It shows the dialog
        // and saves the chosen work place, job category, resume and product. On success the dialog
        // stays open and loadProductOrder runs with the same sign. Every failure path dismisses
        // the dialog and shows a toast.
        OkHttpUtils.get().url(UrlHelper.GET_INNER_REFER_PRODUCT_INFO)
                .addParams("Action", "savesetting")
                .addParams("WorkPlace", workPlace)
                .addParams("JobCate", jobCate)
                .addParams("ResSn", resumeSn)
                .addParams("Sign", sign)
                .addParams("No", no)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.SHOW);
                    }

                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        if (response.isSuccessCode()) {
                            // The dialog is not dismissed here; loadProductOrder dismisses it on
                            // every outcome, so the user sees one continuous busy state across
                            // both requests.
                            loadProductOrder(payType, sign);
                        } else {
                            mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                        AppToastHelper.error(App.getContext().getString(R.string.network_error));
                    }
                });
    }

    /**
     * 加载产品购买订单
     */
    public void loadProductOrder(AppPayManager.PayType payType, String sign) {
        // Creates the payment order. The pay type goes out as the decimal string of
        // payType.getPayType(), next to the app channel and the selected city site code. It is
        // public, so it can also be called directly without the save step, and then it starts with
        // no dialog shown.
        OkHttpUtils.get().url(UrlHelper.PAY_RELATE)
                .addParams("Action", "AddOrder")
                .addParams("Sign", sign)
                .addParams("channel", AppConfig.getAppChannel())
                .addParams("SiteCode", AppConfig.getSelectCitySiteCode())
                .addParams("PayType", String.valueOf(payType.getPayType()))
                .build()
                .execute(new AppJsonCallback<AppResponse<ConfirmData>>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                        AppToastHelper.error(App.getContext().getString(R.string.network_error));
                    }

                    @Override
                    public void onResponse(AppResponse<ConfirmData> response, int id) {
                        // The dialog is dismissed before the result is checked, so it closes on
                        // failure as well as success.
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                        // A success code with null data counts as a failure and only shows the
                        // server message. Putting payType onto the ConfirmData lets the observer
                        // start payment with the right method from this single value.
                        if (response.isSuccessCode() && response.getData() != null) {
                            response.getData().mPayType = payType;
                            mOrderLiveData.setValue(response.getData());
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取简历列表
     */
    public void loadResumeList() {
        // The resume list comes from a different API over OkGo rather than OkHttpUtils. The
        // request body is an RSABean with empty request data. It is turned to JSON, encrypted with
        // RSAHelper.rsaEmp, and sent as the single form field "data". Neither page state nor
        // dialog is touched, so a failure shows only as a toast.
        RSABean<Object> mBean = new RSABean<>();
        String data = "";
        mBean.setRequestData("");
        String json = GsonConvert.toJson(mBean);
        try {
            // If encryption throws, the stack trace is printed and the request is still sent, with
            // data keeping its initial value.
            data = RSAHelper.rsaEmp(json.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGo.<ApiListResponse<Resume>>post(AppConfig.getJwApiUrl("Resume/GetResumeInfos"))
                .params("data", data)
                .execute(new OkGoJsonCallback<ApiListResponse<Resume>>() {
                    @Override
                    public void onSuccess(ApiListResponse<Resume> response) {
                        super.onSuccess(response);
                        // ApiListResponse reports success with isSuccess, not the isSuccessCode
                        // used by AppResponse elsewhere in this class.
                        if (response.isSuccess()) {
                            mResumeListLiveData.setValue(response.getData());
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<ApiListResponse<Resume>> response) {
                        super.onError(response);
                        AppToastHelper.error(App.getContext().getString(R.string.network_error));
                    }
                });
    }

    /**
     * 加载购买记录
     */
    public void loadInnerReferList() {
        // Loads the user's orders with Action getmyorder, with no paging parameters. The records
        // sit one level down, inside the ListResponse's getDatas.
        OkHttpUtils.get().url(UrlHelper.GET_INNER_REFER_PRODUCT_INFO)
                .addParams("Action", "getmyorder")
                .build()
                .execute(new AppJsonCallback<AppResponse<ListResponse<InnerReferListData>>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onResponse(AppResponse<ListResponse<InnerReferListData>> response, int id) {
                        if (response.isSuccessCode()) {
                            // An empty or missing record list gives TYPE_EMPTY and leaves
                            // mInnerReferListLiveData unchanged. For example, a reload returning
                            // zero records after three earlier ones still leaves the three in the
                            // holder, while the page state says empty.
                            if (AppCollectionHelper.isEmpty(response.getData().getDatas())) {
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                            } else {
                                mInnerReferListLiveData.setValue(response.getData().getDatas());
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                            }
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                        AppToastHelper.error(App.getContext().getString(R.string.network_error));
                    }
                });
    }

    /**
     * 加载代理提现信息
     */
    public void loadInnerDrawbackInfo(String no) {
        // Fetches the withdrawal details for the order number no, with Action get. It uses the
        // same loading, success, error and network-error states as the other page loads.
        OkHttpUtils.get().url(UrlHelper.GET_INNER_REFER_DRAWBACK_INFO)
                .addParams("Action", "get")
                .addParams("No", no)
                .build()
                .execute(new AppJsonCallback<AppResponse<InnerReferDrawbackData>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onResponse(AppResponse<InnerReferDrawbackData> response, int id) {
                        if (response.isSuccessCode()) {
                            mDrawbackLiveData.setValue(response.getData());
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                        AppToastHelper.error(App.getContext().getString(R.string.network_error));
                    }
                });
    }

    /**
     * 提交提现信息
     */
    public void postInnerDrawbackInfo(String account, String userName, String mobile, String no) {
        // The fields are checked in order: account, then name, then mobile. Only the first empty
        // one is toasted, and it returns before any request or dialog. The order number no is not
        // checked.
        if (AppTextHelper.isEmpty(account)) {
            AppToastHelper.error("请输入支付宝账号");
            return;
        }
        if (AppTextHelper.isEmpty(userName)) {
            AppToastHelper.error("请输入姓名");
            return;
        }
        if (AppTextHelper.isEmpty(mobile)) {
            AppToastHelper.error("请输入手机号码");
            return;
        }
        // The same endpoint as loadInnerDrawbackInfo with Action submit. The details travel as
        // query parameters of a GET request.
        OkHttpUtils.get().url(UrlHelper.GET_INNER_REFER_DRAWBACK_INFO)
                .addParams("Action", "submit")
                .addParams("Account", account)
                .addParams("UserName", userName)
                .addParams("Mobile", mobile)
                .addParams("No", no)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.SHOW);
                    }

                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        // The dialog closes before the result is checked, so a rejected submission
                        // leaves the form open with only the server message shown.
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            // Observers get true only after the server accepts the submission.
                            mDrawbackSuccessLiveData.setValue(true);
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                        AppToastHelper.error(App.getContext().getString(R.string.network_error));
                    }
                });
    }
}
