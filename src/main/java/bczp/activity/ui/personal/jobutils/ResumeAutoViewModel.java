/*
 * Backs the auto-apply resume screen. Each public method sends one asynchronous HTTP request and
 * reports its outcome only by setting a LiveData field, or the dialog, request-type and error
 * LiveData inherited from BaseViewModel, so a view must observe them before calling. Most calls
 * use OkHttpUtils with AppJsonCallback; only the resume list goes through OkGo, with a body
 * produced by RSAHelper.rsaEmp. loadResumeAutoData(true) chains into getResumeList, so the page
 * stays in its loading state until both the settings and the list have arrived. Failures surface
 * as toasts, a -1 state code, or TYPE_ERROR/TYPE_NET_ERROR.
 */
package bczp.activity.ui.personal.jobutils;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.data.RSABean;
import bczp.activity.data.bean.ConfirmData;
import bczp.activity.data.bean.CouponListData;
import bczp.activity.ui.personal.jobutils.data.ResumeAutoDataBean;
import bczp.activity.ui.personal.jobutils.data.ResumeAutoProductData;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.utils.AppPayManager;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.callback.OkGoJsonCallback;
import cn.cytaria.framework.base.model.ApiListResponse;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.model.ListResponse;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.RSAHelper;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Holds one LiveData per result. The fields are created once and the getters return them as they
 * are, so views observe the same instances for the ViewModel's whole lifetime.
 */
public class ResumeAutoViewModel extends BaseViewModel {

    /**
     * Set from the Boolean payload returned by getResumeAutoServer for product autoapply; a failed
     * response leaves it unchanged.
     */
    private MutableLiveData<Boolean> mResumeAutoServeLiveData = new MutableLiveData<>();
    /**
     * Holds the auto-apply settings from loadResumeAutoData; on a success code the payload is
     * posted exactly as returned.
     */
    private MutableLiveData<ResumeAutoDataBean> mResumeAutoLiveData = new MutableLiveData<>();
    /**
     * Written only by getResumeList, and only when the response reports success.
     */
    private MutableLiveData<ArrayList<Resume>> mResumeListLiveData = new MutableLiveData<>();
    //自动投递开启状态改变
    private MutableLiveData<Integer> mSetResumeAutoLiveData = new MutableLiveData<>();
    //保存自动投递信息改变
    private MutableLiveData<Boolean> mSaveResumeAutoLiveData = new MutableLiveData<>();
    /**
     * Receives the whole product ListResponse from loadResumeAutoProduct; unchanged when the
     * server returns a failure code.
     */
    private MutableLiveData<ListResponse<ResumeAutoProductData>> mResumeAutoProductLiveData = new MutableLiveData<>();
    /**
     * Carries the order created by loadProductOrder, with mPayType already set to the pay type the
     * caller passed in.
     */
    private MutableLiveData<ConfirmData> mOrderLiveData = new MutableLiveData<>();
    /**
     * Written by loadJwCoupon only when both the payload and its getDatas() are non-null, so
     * observers never receive a null coupon list here.
     */
    private MutableLiveData<CouponListData> mJobCouponLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getResumeAutoServeLiveData() {
        return mResumeAutoServeLiveData;
    }

    public MutableLiveData<ResumeAutoDataBean> getResumeAutoLiveData() {
        return mResumeAutoLiveData;
    }

    /**
     * Emits 1 after a successful enable, 0 after a successful disable and -1 when the request
     * fails, whether by failure code or by network error.
     */
    public MutableLiveData<Integer> getSetResumeAutoLiveData() {
        return mSetResumeAutoLiveData;
    }

    public MutableLiveData<Boolean> getSaveResumeAutoLiveData() {
        return mSaveResumeAutoLiveData;
    }

    public MutableLiveData<ArrayList<Resume>> getResumeListLiveData() {
        return mResumeListLiveData;
    }

    public MutableLiveData<ListResponse<ResumeAutoProductData>> getResumeAutoProductLiveData() {
        return mResumeAutoProductLiveData;
    }

    public MutableLiveData<ConfirmData> getOrderLiveData() {
        return mOrderLiveData;
    }

    /**
     * 获取自动投简历功能的后台开启情况
     */
    public void getResumeAutoServer() {
        // The dialog shown in onBefore is dismissed on both the response path and the error path,
        // so it cannot stay open after this call.
        OkHttpUtils.get().url(UrlHelper.GET_JOB_DETAIL_PRODUCT)
                .addParams("product", "autoapply")
                .build().execute(new AppJsonCallback<AppResponse<Boolean>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                getDialogActionMutableLiveData().setValue(BaseViewModel.DialogAction.SHOW);
            }

            @Override
            public void onResponse(AppResponse<Boolean> response, int id) {
                getDialogActionMutableLiveData().setValue(BaseViewModel.DialogAction.DISMISS);
                // Only a success code touches the LiveData; a failure code leaves the previous
                // value in place and shows the server message as a toast.
                if (response.isSuccessCode()) {
                    if (response.getData()) {
                        mResumeAutoServeLiveData.setValue(true);
                    } else {
                        mResumeAutoServeLiveData.setValue(false);
                    }
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getDialogActionMutableLiveData().setValue(BaseViewModel.DialogAction.DISMISS);
                AppToastHelper.error(App.getContext().getString(R.string.network_error));
            }
        });
    }

    /**
     * Fetches the auto-apply products from VIP_RELATE with action getautoapplylist and shows a
     * blocking dialog for the duration of the request.
     */
    public void loadResumeAutoProduct() {
        OkHttpUtils.get()
                .url(UrlHelper.VIP_RELATE)
                .addParams("action", "getautoapplylist")
                .build().execute(new AppJsonCallback<AppResponse<ListResponse<ResumeAutoProductData>>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.SHOW);
            }

            @Override
            public void onResponse(AppResponse<ListResponse<ResumeAutoProductData>> response, int id) {
                mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                if (response.isSuccessCode()) {
                    ListResponse<ResumeAutoProductData> res = response.getData();
                    mResumeAutoProductLiveData.setValue(res);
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

    public MutableLiveData<CouponListData> getJobCouponLiveData() {
        return mJobCouponLiveData;
    }

    /**
     * Runs silently, with no dialog and no toast. A failure code, a null payload or a null list
     * all leave mJobCouponLiveData unchanged, so observers only hear about a usable coupon list.
     * The sign value is sent exactly as given.
     */
    public void loadJwCoupon(String sign) {
        OkHttpUtils.get().url(UrlHelper.GET_JW_COUPON)
                .addParams("action", "get")
                .addParams("sign", sign)
                .build().execute(new AppJsonCallback<AppResponse<CouponListData>>() {
            @Override
            public void onResponse(AppResponse<CouponListData> response, int id) {
                if (response.isSuccessCode()) {
                    CouponListData couponListData = response.getData();
                    if (couponListData != null && couponListData.getDatas() != null) {
                        mJobCouponLiveData.setValue(couponListData);
                    }
                }
            }
        });
    }

    /**
     * Creates an order for productId with the chosen pay type and coupon. Channel and city site
     * code are read from AppConfig at call time, and couponId is sent as its decimal text, for
     * example 0 becomes "0".
     */
    public void loadProductOrder(AppPayManager.PayType payType, String productId, int couponId) {
        OkHttpUtils.get().url(UrlHelper.PAY_RELATE)
                .addParams("Action", "AddOrder")
                .addParams("Sign", productId)
                .addParams("channel", AppConfig.getAppChannel())
                .addParams("SiteCode", AppConfig.getSelectCitySiteCode())
                .addParams("PayType", String.valueOf(payType.getPayType()))
                .addParams("CouponId", String.valueOf(couponId))
                .build()
                .execute(new AppJsonCallback<AppResponse<ConfirmData>>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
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
                        // Requires both a success code and non-null data. The payType captured
                        // from the method argument is stamped onto the returned ConfirmData, so
                        // the observer receives it together with the order.
                        if (response.isSuccessCode() && response.getData() != null) {
                            //将payType传递到view
                            response.getData().mPayType = payType;
                            mOrderLiveData.setValue(response.getData());
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取自动投简历信息和简历列表信息
     *
     * @param flag true：表示获取简历列表
     *             false：表示不获取获取简历列表
     */
    public void loadResumeAutoData(final boolean flag) {
        // flag decides both the progress style and what happens next. When true, it shows a
        // page-level loading state and, on success, calls getResumeList, which later sets
        // TYPE_SUCCESS. When false, it uses the modal dialog and closes it as soon as the settings
        // arrive.
        OkHttpUtils.get().url(UrlHelper.VIP_RELATE).addParams("action", "getautoapplysetting").build().execute(new AppJsonCallback<AppResponse<ResumeAutoDataBean>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (flag) {
                    mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                } else {
                    mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.SHOW);
                }

            }

            @Override
            public void onResponse(AppResponse<ResumeAutoDataBean> response, int id) {
                if (response.isSuccessCode()) {
                    mResumeAutoLiveData.setValue(response.getData());
                    if (flag) {
                        getResumeList();
                    } else {
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                    }
                } else {
                    // A failure code is reported through the request-type and error-message
                    // LiveData instead of a toast, so the page shows its error state.
                    if (!flag) {
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                    }
                    mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                    mErrorMessageLiveData.setValue(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (!flag) {
                    mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                }
                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                AppToastHelper.error(App.getContext().getString(R.string.network_error));
            }
        });
    }

    /**
     * 设置自动投简历开启时状态
     *
     * @param open 开启设置状态
     */
    public void postIsResumeAutoData(final boolean open) {
        // State is sent as the text of the boolean, "true" or "false", under the capitalised
        // Action and State keys.
        OkHttpUtils
                .get()
                .url(UrlHelper.VIP_RELATE)
                .addParams("Action", "setautoapplystate")
                .addParams("State", String.valueOf(open))
                .build()
                .execute(new AppJsonCallback<AppResponse<String>>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.SHOW);
                    }

                    @Override
                    public void onResponse(AppResponse<String> response, int id) {
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            // Maps the requested state to 1 or 0, so observers can tell a success
                            // apart from the -1 failure value.
                            mSetResumeAutoLiveData.setValue(open ? 1 : 0);
                        } else {
                            AppToastHelper.error(response.getMessage());
                            mSetResumeAutoLiveData.setValue(-1);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                        mSetResumeAutoLiveData.setValue(-1);
                        AppToastHelper.error(App.getContext().getString(R.string.network_error));
                    }
                });
    }

    /**
     * 获取简历列表
     */
    public void getResumeList() {
        // The payload is an RSABean serialised by Gson and passed through RSAHelper.rsaEmp; the
        // output is posted as the data form field.
        RSABean bean = new RSABean();
        bean.setRequestData("");

        String t = GsonConvert.toJson(bean);

        String data = "";
        // An exception from rsaEmp is only printed; the request is still sent, with data left at
        // its initial value.
        try {
            data = RSAHelper.rsaEmp(t.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkGo.<ApiListResponse<Resume>>post(AppConfig.getJwApiUrl("Resume/GetResumeInfos"))
                .params("data", data)
                .execute(new OkGoJsonCallback<ApiListResponse<Resume>>() {
                    @Override
                    public void onSuccess(ApiListResponse<Resume> response) {
                        super.onSuccess(response);
                        // Success both stores the list and sets TYPE_SUCCESS, which ends the
                        // loading state started by loadResumeAutoData(true). A non-success body
                        // sets TYPE_ERROR and leaves the list untouched.
                        if (response.isSuccess()) {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                            mResumeListLiveData.setValue(response.getData());
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }

                    @Override
                    public void onError(Response<ApiListResponse<Resume>> response) {
                        super.onError(response);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });
    }

    /**
     * 保存自动投简历信息
     *
     * @param resume 简历实体
     */
    public void postResumeAutoData(Resume resume) {
        // The checks run in order and stop at the first missing field, each with its own toast and
        // no request sent. The order is resume number (a ResSn of "0" counts as unset), then job
        // category, work city and salary.
        if (AppTextHelper.isEmpty(resume.getResSn()) || "0".equals(resume.getResSn())) {
            AppToastHelper.error("请选择你的代投简历");
            return;
        }

        if (AppTextHelper.isEmpty(resume.getJobCategory())) {
            AppToastHelper.error("请选择职位类别");
            return;
        }

        if (AppTextHelper.isEmpty(resume.getWorkCity())) {
            AppToastHelper.error("请选择工作地点");
            return;
        }

        Map<String, String> params = new HashMap<>();

        // Any JobKind other than "全职", including null, takes the PtSalary branch, which needs both
        // an amount and a unit. Otherwise SalaryCode alone is sent as Salary_Range; for example,
        // JobKind "全职" with SalaryCode set sends only Salary_Range.
        if (!"全职".equals(resume.getJobKind())) {
            if (AppTextHelper.isEmpty(resume.getPtSalary())
                    || AppTextHelper.isEmpty(resume.getPtSalaryUnit())) {
                AppToastHelper.error("请选择薪资范围");
                return;
            }

            params.put("PtSalary", String.valueOf(resume.getPtSalary()));
            params.put("PtSalaryUnit", String.valueOf(resume.getPtSalaryUnit()));
        } else {
            if (AppTextHelper.isEmpty(resume.getSalaryCode())) {
                AppToastHelper.error("请选择薪资范围");
                return;
            }

            params.put("Salary_Range", resume.getSalaryCode());
        }

        // The shared fields are added only after every check has passed. String.valueOf turns
        // whatever the getters return into query text.
        params.put("Action", "editautoapplyinfo");
        params.put("ResSn", String.valueOf(resume.getResSn()));
        params.put("JobCategory", resume.getJobCategory());
        params.put("City", resume.getWorkCity());
        params.put("ExprYears", String.valueOf(resume.getWorkExpr()));
        params.put("Learn", String.valueOf(resume.getEducation()));

        OkHttpUtils.get()
                .url(UrlHelper.VIP_RELATE)
                .params(params)
                .build()
                .execute(new AppJsonCallback<AppResponse<String>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.SHOW);
                    }


                    @Override
                    public void onResponse(AppResponse<String> response, int id) {
                        mDialogActionMutableLiveData.setValue(BaseViewModel.DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            // Only success emits true; a failure code or a network error shows a
                            // toast and leaves mSaveResumeAutoLiveData unchanged.
                            mSaveResumeAutoLiveData.setValue(true);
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
