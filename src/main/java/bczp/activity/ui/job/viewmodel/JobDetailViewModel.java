/*
 * Holds the job page's network calls and their results. Each method sends one request through
 * OkHttpUtils tagged with this view model. Its callback publishes the outcome on a LiveData the
 * page observes, on LiveEventBus for app-wide events, or as a toast. Loading state and progress
 * dialogs go through the base class's LiveData. onCleared cancels every request tagged with this
 * instance; a loadResumePerfectState call made with another tag is not cancelled.
 */
package bczp.activity.ui.job.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.data.bean.JobDetailBean;
import bczp.activity.data.bean.MyResumeList;
import bczp.activity.data.liveevent.LiveEventConfig;
import bczp.activity.ui.home.home.bean.Banner;
import bczp.activity.ui.job.bean.JobDetailRequestParams;
import bczp.activity.ui.personal.resume.bean.ResumePrefect;
import bczp.activity.ui.personal.resume.bean.SendAutoReplyMessage;
import bczp.activity.ui.tim.data.TIMCallPhone;
import bczp.activity.ui.tim.data.TIMSendResumeMsg;
import bczp.activity.utils.AppAccountHelper;
import cn.cytaria.framework.utils.EncryptUtil;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;
import cn.cytaria.framework.utils.AppToastHelper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

/**
 * The job page's data: the job (or its stopped message), the company's phone state, the delivered
 * state, applying (plain, or with the top and hide-from-company options), uncollecting, the
 * resume state and the IM resumes a chat starts with, and the page's banners.
 */
public class JobDetailViewModel extends BaseViewModel {
    /** Code of a job that has stopped hiring; its Message (and ExtId) go to the stop page. */
    public static final int CODE_JOB_STOPPED = 2;

    /**
     * Must be set before getJobDetail, getIMResume and getIsDeliver, because they read its job
     * serial; its keyword may be null.
     */
    public JobDetailRequestParams mJobParams;
    /**
     * The last job loaded successfully. It is null until the first successful getJobDetail and is
     * left unchanged by failed or stopped loads.
     */
    public JobDetailBean mJobDetailBean;

    private final MutableLiveData<JobDetailBean> mJobDetailLiveData = new MutableLiveData<>();
    /**
     * Receives the whole response rather than only its data, so the stop page can read the
     * message.
     */
    private final MutableLiveData<AppResponse<JobDetailBean>> mJobStopLiveData = new MutableLiveData<>();
    private final MutableLiveData<TIMCallPhone> mTIMCallPhoneLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<TIMSendResumeMsg>> mIMChatResumesLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Banner>> mBannerLiveData = new MutableLiveData<>();
    private final MutableLiveData<AppResponse> mJobCollectLiveData = new MutableLiveData<>();
    private final MutableLiveData<MyResumeList> mMyResumeMutableLiveData = new MutableLiveData<>();
    /**
     * applyJob results land here and applyJob2 results land in the second field, so the page can
     * observe the two flows separately.
     */
    private final MutableLiveData<String> mApplyJobStateLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> mApplyJobStateLiveData2 = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mDeliverLiveData = new MutableLiveData<>();
    /**
     * The number of top applications left; a successful reply with no data is published as 0.
     */
    private final MutableLiveData<Integer> mApplyToTopLiveData = new MutableLiveData<>();

    public MutableLiveData<JobDetailBean> getJobDetailLiveData() {
        return mJobDetailLiveData;
    }

    public MutableLiveData<AppResponse<JobDetailBean>> getJobStopLiveData() {
        return mJobStopLiveData;
    }

    public MutableLiveData<TIMCallPhone> getTIMCallPhoneLiveData() {
        return mTIMCallPhoneLiveData;
    }

    public MutableLiveData<ArrayList<TIMSendResumeMsg>> getIMChatResumesLiveData() {
        return mIMChatResumesLiveData;
    }

    public MutableLiveData<ArrayList<Banner>> getBannerLiveData() {
        return mBannerLiveData;
    }

    public MutableLiveData<AppResponse> getJobCollectLiveData() {
        return mJobCollectLiveData;
    }

    public MutableLiveData<MyResumeList> getMyResumeMutableLiveData() {
        return mMyResumeMutableLiveData;
    }

    public MutableLiveData<String> getApplyJobStateLiveData() {
        return mApplyJobStateLiveData;
    }

    public MutableLiveData<String> getApplyJobStateLiveData2() {
        return mApplyJobStateLiveData2;
    }

    public MutableLiveData<Boolean> getDeliverLiveData() {
        return mDeliverLiveData;
    }

    public MutableLiveData<Integer> getApplyToTopLiveData() {
        return mApplyToTopLiveData;
    }

    /**
     * Loads mJobParams' job. A loaded job is kept in mJobDetailBean before it is published; a
     * stopped job publishes its response to the stop page; any other failure shows the error page.
     */
    public void getJobDetail() {
        // A null keyword is sent as an empty string rather than left out of the query.
        OkHttpUtils.get()
                .url(UrlHelper.GET_JOB_DETAIL)
                .addParams("jobsn", mJobParams.mJobSn)
                .addParams("keyword", mJobParams.mKeyWord == null ? "" : mJobParams.mKeyWord)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<JobDetailBean>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The loading state is set before the request goes out, so the page can
                        // show its loader first.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure is reported as TYPE_NET_ERROR, which keeps it
                        // separate from TYPE_ERROR for a server reply that is neither success nor
                        // stopped.
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }

                    @Override
                    public void onResponse(AppResponse<JobDetailBean> response, int id) {
                        // Success needs both a success code and non-null data. A success code with
                        // null data falls through to the stopped or error branch.
                        if (response.isSuccessCode() && response.getData() != null) {
                            // The bean is stored before the LiveData fires, so observers that read
                            // mJobDetailBean see the new job.
                            mJobDetailBean = response.getData();
                            // The success state is set before the bean is published, so state
                            // observers are notified first.
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                            mJobDetailLiveData.setValue(mJobDetailBean);
                        } else if (response.getCode() == CODE_JOB_STOPPED) {
                            // No request state is set here; only the stop LiveData signals this
                            // case.
                            mJobStopLiveData.setValue(response);
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }
                });
    }

    /** The company's phone state (toUserId is the company's EntSn). */
    public void getIMCallPhone(String entSn) {
        // Only a successful reply with data is published. Failures and empty replies produce no
        // value and no toast.
        OkHttpUtils.get()
                .url(UrlHelper.GET_ENT_MOBILE)
                .addParams("toUserId", entSn)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<TIMCallPhone>>() {
                    @Override
                    public void onResponse(AppResponse<TIMCallPhone> response, int id) {
                        if (response.isSuccessCode() && response.getData() != null) {
                            mTIMCallPhoneLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    /** The user's resumes as the IM sends them; an empty resume gives the server's message. */
    public void getIMResume() {
        String compKey = "YOUR_COMP_KEY";
        // key1 is characters 8 to 15 of the MD5 of compKey, the IM user id and the salt joined
        // together, so it is 8 characters long. substring(8, 16) needs a digest string of at least
        // 16 characters.
        String key1 = EncryptUtil.encryptByMD5(compKey + AppAccountHelper.getIMID() + "YOUR_KEY_SALT").substring(8, 16);
        // key2 chains key1 with the current IM server time in the same way, so it changes with
        // that time value.
        String key2 = EncryptUtil.encryptByMD5(key1 + AppConfig.getIMServerTime()).substring(8, 16);
        OkHttpUtils.get()
                .url(UrlHelper.IM_RESUME)
                .addParams("action", "GetMyResume")
                .addParams("userId", AppAccountHelper.getIMID())
                .addParams("jobsn", mJobParams.mJobSn)
                .addParams("key1", key1)
                .addParams("key2", key2)
                .addParams("device", "3")
                .addParams("deviceid", AppConfig.getAppDeviceToken())
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<TIMSendResumeMsg>>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The dialog opens in onBefore and closes in onAfter, which the library
                        // calls after either onResponse or onError.
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<TIMSendResumeMsg>> response, int id) {
                        // A success code publishes the data even when it is null, so observers
                        // must handle a null list.
                        if (response.isSuccessCode()) {
                            mIMChatResumesLiveData.setValue(response.getData());
                        } else {
                            // On failure the server's message is shown as an error toast and
                            // nothing is published.
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /** The banners of the job page for the chosen site. */
    public void getBanner() {
        // Uses the site code of the currently selected city. Errors and empty replies are dropped
        // without a toast.
        OkHttpUtils.get()
                .url(UrlHelper.GET_HOME_BANNER_DATA)
                .addParams("Action", "JobDetail")
                .addParams("SiteCode", AppConfig.getSelectCitySiteCode())
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<Banner>>>() {
                    @Override
                    public void onResponse(AppResponse<ArrayList<Banner>> response, int id) {
                        if (response.isSuccessCode() && response.getData() != null) {
                            mBannerLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    /** Removes the job from the user's collection; the page hears the response. */
    public void unCollect(String jobSn) {
        OkHttpUtils.get()
                .url(UrlHelper.JOB_COLLECT)
                .addParams("action", "remove")
                .addParams("jobsn", jobSn)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; the collect LiveData receives
                        // nothing.
                        AppToastHelper.error(App.getContext().getString(R.string.network_error));
                    }

                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        // Every reply, successful or not, is published, so the observer has to
                        // check the code itself.
                        mJobCollectLiveData.setValue(response);
                    }
                });
    }

    /** Whether the user applied to this job within the last ten days (logged out: no). */
    public void getIsDeliver() {
        // A logged-out user is answered false at once, and no request is sent.
        if (!AppAccountHelper.isLogin()) {
            mDeliverLiveData.setValue(false);
            return;
        }
        OkHttpUtils.get()
                .url(UrlHelper.JOB_IS_DELIVER)
                .addParams("jobsn", mJobParams.mJobSn)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Boolean>>() {
                    @Override
                    public void onResponse(AppResponse<Boolean> response, int id) {
                        // Only a success code with data exactly TRUE yields true. Null data, false
                        // or a failure code all yield false.
                        mDeliverLiveData.setValue(response.isSuccessCode() && Boolean.TRUE.equals(response.getData()));
                    }
                });
    }

    /** The top applications left today, for the top/hide dialog. */
    public void getApplyOnTopCount() {
        // The request carries no parameters of its own.
        OkHttpUtils.get()
                .url(UrlHelper.APPLY_TOP_COUNT)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Integer>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppToastHelper.error(App.getContext().getString(R.string.network_error));
                    }

                    @Override
                    public void onResponse(AppResponse<Integer> response, int id) {
                        if (response.isSuccessCode()) {
                            // A null count becomes 0, so observers never receive null on success.
                            mApplyToTopLiveData.setValue(response.getData() == null ? 0 : response.getData());
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /** A plain application, as sent when the user goes on despite a failed resume review. */
    public void applyJob(String resSn, String jobSn) {
        // Sends IsTop false and IsHide false, and publishes the result to the first apply
        // LiveData.
        apply(resSn, jobSn, false, false, mApplyJobStateLiveData);
    }

    /** An application placed on top, optionally hidden from the company's other staff. */
    public void applyJob(String resSn, String jobSn, boolean hidden) {
        // Sends IsTop true, with hidden passed through, and publishes the result to the first
        // apply LiveData.
        apply(resSn, jobSn, true, hidden, mApplyJobStateLiveData);
    }

    /** An application without top placement; its result page shows the state. */
    public void applyJob2(String resSn, String jobSn, boolean hidden) {
        // Sends IsTop false, with hidden passed through, and publishes the result to the second
        // apply LiveData.
        apply(resSn, jobSn, false, hidden, mApplyJobStateLiveData2);
    }

    /**
     * Shared by the three public overloads. top and hidden are sent as the strings "true" or
     * "false", and result picks which LiveData receives the server's data string.
     */
    private void apply(String resSn, String jobSn, boolean top, boolean hidden, final MutableLiveData<String> result) {
        OkHttpUtils.get()
                .url(UrlHelper.APPLY_JOB)
                .addParams("ResSn", resSn)
                .addParams("JobSns", jobSn)
                .addParams("IsTop", String.valueOf(top))
                .addParams("IsHide", String.valueOf(hidden))
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<String>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The progress dialog covers the whole request and is closed in onAfter
                        // whether it succeeds or fails.
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppToastHelper.error(App.getContext().getString(R.string.network_error));
                    }

                    @Override
                    public void onResponse(AppResponse<String> response, int id) {
                        if (response.isSuccessCode()) {
                            AppToastHelper.show(response.getMessage());
                            // The app-wide event is posted before the page's own LiveData is set,
                            // on every successful application from any overload.
                            LiveEventBus.get("APPLY_JOB_SUCCESS", Boolean.class).post(true);
                            // The data string may be null even on success; observers receive it as
                            // is.
                            result.setValue(response.getData());
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /** The user's resume state, published sticky for the apply and chat prompts. */
    public void getResumePerfectState() {
        // Passing this view model as the tag lets onCleared cancel the request.
        loadResumePerfectState(this);
    }

    /** Fetches the resume state and posts it sticky on EVENT_CLASS_RESUME_PREFECT. */
    public static void loadResumePerfectState(Object tag) {
        // Logged out, nothing is sent and nothing is posted, so the last posted state stays for
        // observers.
        if (!AppAccountHelper.isLogin()) {
            return;
        }
        OkHttpUtils.get()
                .url(UrlHelper.RESUME_PERFECT_STATE)
                .tag(tag)
                .build()
                .execute(new AppJsonCallback<AppResponse<ResumePrefect>>() {
                    @Override
                    public void onResponse(AppResponse<ResumePrefect> response, int id) {
                        if (response.isSuccessCode() && response.getData() != null) {
                            // Posted only on success with data. A failure posts nothing and leaves
                            // the previous state in place.
                            LiveEventBus.get(LiveEventConfig.EVENT_CLASS_RESUME_PREFECT, ResumePrefect.class).post(response.getData());
                        }
                    }
                });
    }

    /**
     * Starts the company's automatic reply to the user after an application (the IM's
     * EntAutoResponse endpoint, TIMApi.ARGUMENT_URL_GET_ENT_AUTO_RESPONSE_SEND).
     */
    public void sendAutoReplyMessageInfo(SendAutoReplyMessage message) {
        // The company id gets an "ent" prefix: toUserId 123 is sent as "ent123", while the user id
        // and job serial go unchanged.
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL_IM + "/BChatApi/EntAutoResponse.ashx")
                .addParams("ent", "ent" + message.getToUserId())
                .addParams("jw", message.getUserId())
                .addParams("jobsn", message.getJobSn())
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    // The reply is ignored, and errors use the callback's default handling.
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                    }
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels all requests still running under this view model's tag, so no callback sets a
        // LiveData after the view model is cleared.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
