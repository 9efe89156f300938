/*
 * Backs the resume screens by turning each user action into one HTTP request and each reply into a
 * value on a dedicated MutableLiveData that the view observes through a getter. Requests go
 * through two clients: OkGo, whose callbacks are onStart, onSuccess and onError, and OkHttpUtils,
 * whose callbacks are onBefore, onResponse and onError. Some OkGo calls first RSA-encrypt a
 * Gson-serialized wrapper into a single data field. Progress flows through the inherited
 * request-type and dialog-action LiveData. Many edits share one Boolean modify flag, and some also
 * broadcast on LiveEventBus or EventBus so other screens refresh.
 */
package bczp.activity.ui.personal.resume.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.data.RSABean;
import bczp.activity.data.bean.MyResumeItem;
import bczp.activity.data.bean.ResumeInfoBasic;
import bczp.activity.data.bean.ResumeInfoGoldTag;
import bczp.activity.data.bean.ZhiDingInfoBean;
import bczp.activity.ui.home.tactics.bean.TacticsEnterRequest;
import bczp.activity.ui.home.tactics.bean.TacticsItem;
import bczp.activity.ui.main.AIAnalysisHistory;
import bczp.activity.ui.main.AIRequestParams;
import bczp.activity.ui.personal.resume.bean.Industry;
import bczp.activity.ui.personal.resume.bean.JobProgress;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.ui.personal.resume.bean.ResumeAttach;
import bczp.activity.ui.personal.resume.bean.ResumeInfoEduTempleteTag;
import bczp.activity.ui.personal.resume.bean.ResumeInfoExample;
import bczp.activity.ui.personal.resume.bean.ResumeInfoLanguage;
import bczp.activity.ui.personal.resume.bean.ResumeInfoWorkTempleteTag;
import bczp.activity.ui.personal.resume.bean.ResumeOpenState;
import bczp.activity.ui.personal.resume.bean.ResumeSearchTotopComment;
import bczp.activity.ui.personal.resume.bean.ResumeState;
import bczp.activity.ui.personal.resume.bean.ResumeTag;
import bczp.activity.ui.personal.resume.bean.ResumeToTopProduct;
import bczp.activity.ui.personal.resume.bean.ResumeVideo;
import bczp.activity.ui.personal.resume.bean.ResumeWorkExprhelp2;
import bczp.activity.ui.personal.resume.bean.ResumeWorks;
import bczp.activity.ui.personal.resume.event.ResumeChangeEvent;
import bczp.activity.ui.verify.bean.AppProduct;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.EncryptUtil;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.DataInfo;
import cn.cytaria.framework.base.LiveData;
import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.callback.OkGoJsonCallback;
import cn.cytaria.framework.base.model.AbsApiResponse;
import cn.cytaria.framework.base.model.ApiListResponse;
import cn.cytaria.framework.base.model.ApiResponse;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.model.ListResponse;
import cn.cytaria.framework.base.type.RequestFootType;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.select.AppDataProvider;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.RSAHelper;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.elvishew.xlog.XLog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps no resume model of its own: every field is an output channel that carries server data or
 * an outcome flag, and an observer that subscribes later still receives the last value set. All
 * values are written with setValue inside request callbacks, which Android allows only on the main
 * thread, so these callbacks are relied on to be delivered there. Most fields are private behind a
 * getter; the ones declared public can also be written by the view directly.
 */
public class ResumeManageViewModel extends BaseListViewModel {
    /**
     * Written by getResumeList, getResumeList2 and getResumes. getResumes reads a different
     * endpoint, so whichever of these responses lands last decides the list an observer sees.
     */
    private MutableLiveData<List<Resume>> mResumeListLiveData = new MutableLiveData<>();
    /**
     * Filled only by getResumeInfoBasic, and only on a success code.
     */
    private MutableLiveData<ResumeInfoBasic> mResumeInfoBasicLiveData = new MutableLiveData<>();
    /**
     * addResume only ever posts true here. A rejected add shows a toast and posts nothing, so an
     * observer never sees false.
     */
    private MutableLiveData<Boolean> mResumeAddStateLiveData = new MutableLiveData<>();
    /**
     * deleteResume posts true on success and false after showing the server message; a transport
     * failure posts neither.
     */
    private MutableLiveData<Boolean> mResumeDeleteStateLiveData = new MutableLiveData<>();
    /**
     * Shared by modifyResumeUserName and modifyResumeOpenState. Both post the response data
     * without checking its code, so a rejected request can deliver null here.
     */
    private MutableLiveData<ResumeOpenState> mResumeModifyOpenStateLiveData = new MutableLiveData<>();
    /**
     * Only ever true, from getVerifyCode; a rejection shows a toast instead.
     */
    private MutableLiveData<Boolean> mVerifyCodeStateLiveData = new MutableLiveData<>();
    /**
     * Only ever true, from confirmMobile once the SMS code is accepted.
     */
    private MutableLiveData<Boolean> mConfirmMobileStateLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<ResumeInfoExample>> mResumeInfoExamplesLiveData = new MutableLiveData<>();
    private MutableLiveData<ResumeInfoGoldTag> mResumeInfoGoldTagsLiveData = new MutableLiveData<>();
    /**
     * Shared success flag for most edits: titles, basic info, contact, self-assessment, skills,
     * direction, wanted job, experience edits, highlight tags and languages all post here. An
     * observer learns that some edit finished, not which one. Only modifyResumeTitle ever posts
     * false.
     */
    private MutableLiveData<Boolean> mResumeInfoModifyStateLiveData = new MutableLiveData<>();
    /**
     * Receives the entry the server returns after addResumeInfoWorkExpr. Editing an existing entry
     * reports through the shared modify flag instead.
     */
    private MutableLiveData<Resume.ExperienceListBean> mResumeInfoWorkExprAddStateLiveData = new MutableLiveData<>();
    /**
     * Like the other delete flags below, it is only ever set to true; a rejected delete shows a
     * toast instead.
     */
    private MutableLiveData<Boolean> mResumeInfoWorkExprDeleteStateLiveData = new MutableLiveData<>();
    /**
     * Receives the education entry parsed from the reply to addResumeInfoEduExpr.
     */
    private MutableLiveData<Resume.EducationListBean> mResumeInfoEduExprAddStateLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mResumeInfoEduExprDeleteStateLiveData = new MutableLiveData<>();
    /**
     * Receives the training entry parsed from the reply to addResumeInfoTrainExpr.
     */
    private MutableLiveData<Resume.TrainItem> mResumeInfoTrainExprAddStateLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mResumeInfoTrainExprDeleteStateLiveData = new MutableLiveData<>();
    /**
     * Receives the project entry parsed from the reply to addResumeInfoProjectExpr.
     */
    private MutableLiveData<Resume.ProjectListBean> mResumeInfoProjectExprAddStateLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mResumeInfoProjectExprDeleteStateLiveData = new MutableLiveData<>();
    /**
     * Public and never written in this class. modifyResumeInfoWorkExpr reports through the shared
     * modify flag rather than here.
     */
    public MutableLiveData<Resume.ExperienceListBean> mModifyResumeWorkExprLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<Industry>> mIndustriesLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<ResumeInfoWorkTempleteTag>> mResumeInfoWorkTempleteTagsLiveData = new MutableLiveData<>();
    private MutableLiveData<ResumeInfoEduTempleteTag> mResumeInfoEduTempleteTagsLiveData = new MutableLiveData<>();
    /**
     * Set by getResumeToTopProducts only when the product's Datas list is non-empty.
     */
    public MutableLiveData<ResumeToTopProduct> mZhiDingsLiveData = new MutableLiveData<>();
    /**
     * Set by getTacticsEnter only on a success reply.
     */
    public MutableLiveData<TacticsItem> mTacticsItemLiveData = new MutableLiveData<>();
    /**
     * Set by getProductList with the list for whichever product type was requested last.
     */
    public MutableLiveData<ArrayList<AppProduct>> mAppProductsLiveData = new MutableLiveData<>();
    /**
     * List of MyResumeItem from the manage handler's Action=Get, filled by both
     * getResumeOnlineSimpleList variants.
     */
    private MutableLiveData<List<MyResumeItem>> mResumeOnlineListLiveData = new MutableLiveData<>();
    private MutableLiveData<List<ResumeAttach>> mResumeAttachListLiveData = new MutableLiveData<>();
    /**
     * Set to an empty string after a successful attachment upload. The value only signals
     * completion and carries no data.
     */
    private MutableLiveData<String> mResumeAttachUploadLiveData = new MutableLiveData<>();
    /**
     * Carries the same ResumeAttach passed to modifyAttachResumeTitle, after its title has been
     * changed in place.
     */
    private MutableLiveData<ResumeAttach> mResumeAttachInfoModifyLiveData = new MutableLiveData<>();
    /**
     * Carries the same Resume passed to modifyOnlineResumeTitle, with its title already replaced.
     */
    private MutableLiveData<Resume> mResumeOnlineInfoModifyLiveData = new MutableLiveData<>();
    /**
     * Carries the very attachment passed to deleteResumeAttach, so the view knows which entry was
     * removed.
     */
    private MutableLiveData<ResumeAttach> mResumeAttachDeleteLiveData = new MutableLiveData<>();
    /**
     * Holds the merged full-time resume from getResumeOnline or getResumeOnline2. It is set to
     * null when no full-time resume exists.
     */
    private MutableLiveData<Resume> mResumeOnlineLiveData = new MutableLiveData<>();
    /**
     * Receives the raw response of both addBlockEnt and removeBlockEnt, success or not, so the
     * observer must check the outcome itself.
     */
    private MutableLiveData<AbsApiResponse> mBlockEntLiveData = new MutableLiveData<>();
    /**
     * Keyword list from loadBlockEnt, posted only on a success status.
     */
    private MutableLiveData<List<String>> mBlockEntListLiveData = new MutableLiveData<>();
    /**
     * Package-private, unlike its neighbours. Outside the package it is reached through
     * getResumeVideoLiveData.
     */
    MutableLiveData<ResumeVideo> mResumeVideoLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mResumeVideoDeleteLiveData = new MutableLiveData<>();
    public MutableLiveData<ResumeWorks> mResumeWorksLiveData = new MutableLiveData<>();
    /**
     * Holds the single works item returned by uploadResumeWorksFile.
     */
    public MutableLiveData<ResumeWorks.DataDTO.CompositionItemsDTO> mCompositionItemsDTOLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<ResumeInfoLanguage>> mResumeInfoLanguagesLiveData = new MutableLiveData<>();
    /**
     * Set by getResumeTag. When no tags come back it receives an empty list rather than null.
     */
    public MutableLiveData<ArrayList<ResumeTag>> mResumeTagLiveData = new MutableLiveData<>();
    private MutableLiveData<ZhiDingInfoBean> mResumeToTopLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<AppProduct>> mApplyTopProductsLiveData = new MutableLiveData<>();
    /**
     * Count from getApplyOnTopCount, posted unchanged.
     */
    private MutableLiveData<Integer> mApplyToTopLiveData = new MutableLiveData<>();
    /**
     * Uses the framework's own LiveData type instead of MutableLiveData; getJobProgress fills it.
     */
    private LiveData<JobProgress> mJobProgressLiveData = new LiveData<>();
    public MutableLiveData<ArrayList<ResumeSearchTotopComment>> mResumeSearchTotopCommentLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<ResumeWorkExprhelp2>> mResumeWorkExprHelp2LiveData = new MutableLiveData<>();
    /**
     * General action flag shared by merge, which posts true or false, and deleteWorks, which only
     * posts true. An observer cannot tell which call produced a value.
     */
    public MutableLiveData<Boolean> mAction = new MutableLiveData<>();
    public MutableLiveData<ResumeState> mResumeStateLiveData = new MutableLiveData<>();
    public MutableLiveData<AppProduct> mAIProductLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> mAIAnalysisCountLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<AIAnalysisHistory>> mAIAnalysisHistorysLiveData = new MutableLiveData<>();
    public MutableLiveData<AIAnalysisHistory> mAIContentLiveData = new MutableLiveData<>();
    /**
     * Written by both getAIAnalysisFreeCount and updateAILog, so it holds the count from whichever
     * response came last.
     */
    public MutableLiveData<Integer> mAIAnalysisFreeCountLiveData = new MutableLiveData<>();

    public MutableLiveData<List<Resume>> getResumeListLiveData() {
        return mResumeListLiveData;
    }

    public MutableLiveData<ResumeInfoBasic> getResumeInfoBasicLiveData() {
        return mResumeInfoBasicLiveData;
    }

    public MutableLiveData<Boolean> getResumeAddStateLiveData() {
        return mResumeAddStateLiveData;
    }

    public MutableLiveData<Boolean> getResumeDeleteStateLiveData() {
        return mResumeDeleteStateLiveData;
    }

    public MutableLiveData<ResumeOpenState> getResumeModifyOpenStateLiveData() {
        return mResumeModifyOpenStateLiveData;
    }

    public MutableLiveData<Boolean> getVerifyCodeStateLiveData() {
        return mVerifyCodeStateLiveData;
    }

    public MutableLiveData<Boolean> getConfirmMobileStateLiveData() {
        return mConfirmMobileStateLiveData;
    }

    public MutableLiveData<ArrayList<ResumeInfoExample>> getResumeInfoExamplesLiveData() {
        return mResumeInfoExamplesLiveData;
    }

    public MutableLiveData<ResumeInfoGoldTag> getResumeInfoGoldTagsLiveData() {
        return mResumeInfoGoldTagsLiveData;
    }

    public MutableLiveData<Boolean> getResumeInfoModifyStateLiveData() {
        return mResumeInfoModifyStateLiveData;
    }

    public MutableLiveData<Resume.ExperienceListBean> getResumeInfoWorkExprAddStateLiveData() {
        return mResumeInfoWorkExprAddStateLiveData;
    }

    public MutableLiveData<Boolean> getResumeInfoWorkExprDeleteStateLiveData() {
        return mResumeInfoWorkExprDeleteStateLiveData;
    }

    public MutableLiveData<Resume.EducationListBean> getResumeInfoEduExprAddStateLiveData() {
        return mResumeInfoEduExprAddStateLiveData;
    }

    public MutableLiveData<Boolean> getResumeInfoEduExprDeleteStateLiveData() {
        return mResumeInfoEduExprDeleteStateLiveData;
    }

    public MutableLiveData<Resume.TrainItem> getResumeInfoTrainExprAddStateLiveData() {
        return mResumeInfoTrainExprAddStateLiveData;
    }

    public MutableLiveData<Boolean> getResumeInfoTrainExprDeleteStateLiveData() {
        return mResumeInfoTrainExprDeleteStateLiveData;
    }

    public MutableLiveData<Resume.ProjectListBean> getResumeInfoProjectExprAddStateLiveData() {
        return mResumeInfoProjectExprAddStateLiveData;
    }

    public MutableLiveData<Boolean> getResumeInfoProjectExprDeleteStateLiveData() {
        return mResumeInfoProjectExprDeleteStateLiveData;
    }

    /**
     * Loads every resume for a screen driven by page state. The body is an RSA-wrapped empty
     * request, sent as the single data form field to Resume/GetResumeInfos; getResumeList2 and
     * getResumeOnline make the same call. A success with an empty list sets TYPE_EMPTY without
     * touching the list LiveData, so a list from an earlier load stays in place. Any other success
     * posts the list and then sets TYPE_SUCCESS.
     */
    public void getResumeList() {
        // The wrapper is built, serialized by Gson and encrypted, in that order. The server
        // receives only the string returned by RSAHelper.rsaEmp.
        RSABean<Object> rsaBean = new RSABean<>();
        rsaBean.setRequestData("");
        String json = GsonConvert.toJson(rsaBean);
        String data = "";
        try {
            // If encryption throws, the trace is printed and data keeps the empty string set
            // above, yet the request is still sent with it.
            data = RSAHelper.rsaEmp(json.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostRequest<ApiListResponse<Resume>> request = OkGo.<ApiListResponse<Resume>>post(AppConfig.getJwApiUrl("Resume/GetResumeInfos")).params("data", data);
        request.execute(new OkGoJsonCallback<ApiListResponse<Resume>>() {
            @Override
            public void onStart(Request<ApiListResponse<Resume>, ? extends Request> request) {
                super.onStart(request);
                // Set before the reply arrives so the page shows its loader. Each later branch
                // replaces it with a final state.
                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
            }

            @Override
            public void onSuccess(ApiListResponse<Resume> response) {
                super.onSuccess(response);
                if (response.isSuccess()) {
                    if (AppCollectionHelper.isEmpty(response.getData())) {
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                    } else {
                        // The list is posted before TYPE_SUCCESS, so a view reacting to the state
                        // change already has the data.
                        mResumeListLiveData.setValue(response.getData());
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                    }
                } else {
                    // The server answered but reported failure. This differs from TYPE_NET_ERROR
                    // below, which OkGo reaches when no usable reply arrived.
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
     * Reloads the same list as getResumeList for a screen that already shows content, so it uses a
     * blocking dialog instead of page states, and both callbacks dismiss it. On success it
     * announces RESUME_MODIFY on LiveEventBus and then posts the list without an emptiness check,
     * so observers may receive an empty list. A failed code posts nothing.
     */
    public void getResumeList2() {
        RSABean<Object> rsaBean = new RSABean<>();
        rsaBean.setRequestData("");
        String json = GsonConvert.toJson(rsaBean);
        String data = "";
        try {
            data = RSAHelper.rsaEmp(json.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostRequest<ApiListResponse<Resume>> request = OkGo.<ApiListResponse<Resume>>post(AppConfig.getJwApiUrl("Resume/GetResumeInfos")).params("data", data);
        request.execute(new OkGoJsonCallback<ApiListResponse<Resume>>() {
            @Override
            public void onStart(Request<ApiListResponse<Resume>, ? extends Request> request) {
                super.onStart(request);
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
            }

            @Override
            public void onSuccess(ApiListResponse<Resume> response) {
                super.onSuccess(response);
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                if (response.isSuccess()) {
                    // Posted before the list so that screens listening on that key learn of the
                    // change. The payload is an empty string and carries no data.
                    LiveEventBus.get("RESUME_MODIFY").post("");
                    mResumeListLiveData.setValue(response.getData());
                }
            }

            @Override
            public void onError(Response<ApiListResponse<Resume>> response) {
                super.onError(response);
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
            }
        });
    }

    /**
     * Deletes the resume named by resSn through the manage handler with Action=Del, passing resSn
     * as the Ids parameter. The dialog is dismissed before the outcome is judged, on error as well
     * as on response, so it does not stay open after either callback.
     */
    public void deleteResume(String resSn) {
        OkHttpUtils.get()
                .url(UrlHelper.RESUME_MANAGE)
                .addParams("Action", "Del")
                .addParams("Ids", resSn)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }

                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            mResumeDeleteStateLiveData.setValue(true);
                        } else {
                            // Reads the public Message field directly, where most other methods
                            // call getMessage().
                            AppToastHelper.error(response.Message);
                            mResumeDeleteStateLiveData.setValue(false);
                        }
                    }
                });
    }

    /**
     * Renames a resume through Action=EditTitle. It is the only edit that posts false to the
     * shared modify flag, which it does on a rejected code without any toast.
     * modifyOnlineResumeTitle sends the same request but updates the Resume object and reports on
     * its own LiveData.
     */
    public void modifyResumeTitle(String resSn, String resumeTitle) {
        OkHttpUtils.post()
                .url(UrlHelper.RESUME_MANAGE)
                .addParams("Action", "EditTitle")
                .addParams("ResSn", resSn)
                .addParams("Title", resumeTitle)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }

                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            mResumeInfoModifyStateLiveData.setValue(true);
                        } else {
                            mResumeInfoModifyStateLiveData.setValue(false);
                        }
                    }
                });
    }

    /**
     * Creates a resume with Action=ChangeInfo from the basic profile plus the chosen job kind and
     * category; modifyResumeInfoBasic uses the same action with a different field set. Computer,
     * English, Certificate and CerNumber pass through String.valueOf, which turns a null reference
     * into the text null rather than dropping the key. No dialog is shown, and a transport failure
     * produces no state change.
     */
    public void addResume(ResumeInfoBasic resumeBasic, String jobKind, String jobCategory) {
        OkHttpUtils.post()
                .url(UrlHelper.RESUME_MANAGE)
                .addParams("Action", "ChangeInfo")
                .addParams("JwName", resumeBasic.getJwName())
                .addParams("Sex", resumeBasic.getSex())
                .addParams("Height", resumeBasic.getHeight())
                .addParams("Learn", resumeBasic.getLearn())
                .addParams("Birthday", resumeBasic.getBirthday())
                .addParams("Livin", resumeBasic.getLivin())
                .addParams("Town", resumeBasic.getTown())
                .addParams("ExprYears", resumeBasic.getExprYears())
                .addParams("JobCategory", jobCategory)
                .addParams("Jobkind", jobKind)
                .addParams("Computer", String.valueOf(resumeBasic.getComputer()))
                .addParams("English", String.valueOf(resumeBasic.getEnglish()))
                .addParams("Certificate", String.valueOf(resumeBasic.getCertificate()))
                .addParams("CerNumber", String.valueOf(resumeBasic.getCerNumber()))
                .build()
                .execute(new AppJsonCallback<AppResponse<Integer>>() {
                    @Override
                    public void onResponse(AppResponse<Integer> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeAddStateLiveData.setValue(true);
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Sends the complete basic profile with Action=ChangeInfo. Compared with addResume it adds
     * Marry, Hukou, JwAction, JwType, FirstWorkTime and PoliticsStatus, leaves out English, job
     * kind and category, and passes values through without String.valueOf. Success toasts and sets
     * the shared modify flag, and a rejection toasts the server message. A transport failure posts
     * nothing and shows no dialog.
     */
    public void modifyResumeInfoBasic(ResumeInfoBasic resumeBasic) {
        OkHttpUtils.post()
                .url(UrlHelper.RESUME_MANAGE)
                .addParams("Action", "ChangeInfo")
                .addParams("JwName", resumeBasic.getJwName())
                .addParams("Birthday", resumeBasic.getBirthday())
                .addParams("Learn", resumeBasic.getLearn())
                .addParams("Sex", resumeBasic.getSex())
                .addParams("Height", resumeBasic.getHeight())
                .addParams("Marry", resumeBasic.getMarry())
                .addParams("Hukou", resumeBasic.getHukou())
                .addParams("Livin", resumeBasic.getLivin())
                .addParams("Town", resumeBasic.getTown())
                .addParams("JwAction", resumeBasic.getJwAction())
                .addParams("JwType", resumeBasic.getJwType())
                .addParams("ExprYears", resumeBasic.getExprYears())
                .addParams("Computer", resumeBasic.getComputer())
                .addParams("Certificate", resumeBasic.getCertificate())
                .addParams("CerNumber", resumeBasic.getCerNumber())
                .addParams("FirstWorkTime", resumeBasic.getFirstWorkTime())
                .addParams("PoliticsStatus", resumeBasic.getPoliticsStatus())
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        if (response.isSuccessCode()) {
                            AppToastHelper.success("修改基本信息成功");
                            mResumeInfoModifyStateLiveData.setValue(true);
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Saves the contact block with Action=ChangeContact. Several Resume getters map to differently
     * named keys: getContactPhone to Phone, getContactQq to QQ and getContactHomePage to HomePage.
     * Renaming either side must keep this mapping. Only the shared modify flag and a toast report
     * the result.
     */
    public void modifyResumeInfoContact(Resume resume) {
        OkHttpUtils.post()
                .url(UrlHelper.RESUME_MANAGE)
                .addParams("Action", "ChangeContact")
                .addParams("Mobile", resume.getMobile())
                .addParams("Phone", resume.getContactPhone())
                .addParams("Email", resume.getEmail())
                .addParams("Address", resume.getAddress())
                .addParams("QQ", resume.getContactQq())
                .addParams("HomePage", resume.getContactHomePage())
                .addParams("WeiXin", resume.getWeiXin())
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeInfoModifyStateLiveData.setValue(true);
                            AppToastHelper.success("修改联系方式成功");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Changes the name shown on the resume through the view-permissions handler with
     * action=set_show_name. The returned open state goes to the same LiveData as
     * modifyResumeOpenState, so one observer covers both. The data is posted whatever the response
     * code, so a rejection can arrive as null.
     */
    public void modifyResumeUserName(String userName) {
        OkHttpUtils.post()
                .url(AppConfig.BASE_URL + "/Jw/ResumeViewPermissions.ashx")
                .addParams("action", "set_show_name")
                .addParams("selname", userName)
                .build()
                .execute(new AppJsonCallback<AppResponse<ResumeOpenState>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }

                    @Override
                    public void onResponse(AppResponse<ResumeOpenState> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        mResumeModifyOpenStateLiveData.setValue(response.getData());
                    }
                });
    }

    /**
     * Sends Action=Set with the resume number to the set-hide endpoint. The request names no
     * target state, so the new state is decided on the server. It comes back as the
     * ResumeOpenState posted here, and the view should display that value, not a state it computed
     * itself.
     */
    public void modifyResumeOpenState(String resSn) {
        OkHttpUtils.post()
                .url(UrlHelper.RESUME_SETHIDE)
                .addParams("Action", "Set")
                .addParams("ResSn", resSn)
                .build()
                .execute(new AppJsonCallback<AppResponse<ResumeOpenState>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }

                    @Override
                    public void onResponse(AppResponse<ResumeOpenState> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        mResumeModifyOpenStateLiveData.setValue(response.getData());
                    }
                });
    }

    /**
     * Asks for an SMS code for phoneNumber. The number is DES-encrypted by EncryptUtil before it
     * becomes a query parameter, and confirmMobile encrypts it the same way, so both calls name
     * the same number. nc is always sent as 1. A dialog spans the request. A rejection shows a
     * toast and posts nothing.
     */
    public void getVerifyCode(String phoneNumber) {
        OkHttpUtils.get()
                .url(UrlHelper.CHECK_RELATE)
                .addParams("Action", "SendCode")
                .addParams("Mobile", EncryptUtil.encryptDES(phoneNumber))
                .addParams("nc", "1")
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            mVerifyCodeStateLiveData.setValue(true);
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }
                });
    }

    /**
     * Fetches example texts for one resume section, selected by passing type as the source
     * parameter, behind a dialog. A success posts the list as returned, and a rejection toasts the
     * message.
     */
    public void getResumeInfoExample(String type) {
        OkHttpUtils.get()
                .url(UrlHelper.RESUMEINFO_EXAMPLE)
                .addParams("source", type)
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<ResumeInfoExample>>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<ResumeInfoExample>> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            mResumeInfoExamplesLiveData.setValue(response.getData());
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Second step after getVerifyCode: sends the received SMS code together with the encrypted
     * number to the same handler with Action=Mobile. Only an accepted code posts true; a rejected
     * code shows the server's message.
     */
    public void confirmMobile(String phoneNumber, String smsCode) {
        OkHttpUtils.get()
                .url(UrlHelper.CHECK_RELATE)
                .addParams("Action", "Mobile")
                .addParams("Code", smsCode)
                .addParams("Mobile", EncryptUtil.encryptDES(phoneNumber))
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }

                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            mConfirmMobileStateLiveData.setValue(true);
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Saves the self-assessment text for resSn with Action=SelfIntro on the edit handler. Unlike
     * the skill and direction edits that follow, it shows a dialog. On transport failure it toasts
     * the network_error string resource, so the user gets feedback in every outcome.
     */
    public void modifyResumeInfoSelfAssessmen(String selfAssessment, String resSn) {
        OkHttpUtils.post()
                .url(UrlHelper.RESUME_EDIT)
                .addParams("Action", "SelfIntro")
                .addParams("SelfIntro", selfAssessment)
                .addParams("ResSn", resSn)
                .build()
                .execute(new AppJsonCallback<AppResponse<String>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        AppToastHelper.error(App.getApplication().getString(R.string.network_error));
                    }

                    @Override
                    public void onResponse(AppResponse<String> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            mResumeInfoModifyStateLiveData.setValue(true);
                            AppToastHelper.success("修改自我评价成功");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Saves the skills text for resSn with Action=Ability. No dialog is shown, and the empty
     * onError drops transport failures, so only a server reply produces a toast.
     */
    public void modifyResumeInfoSkillInformation(String skillInformation, String resSn) {
        OkHttpUtils.post()
                .url(UrlHelper.RESUME_EDIT)
                .addParams("Action", "Ability")
                .addParams("Ability", skillInformation)
                .addParams("ResSn", resSn)
                .build()
                .execute(new AppJsonCallback<AppResponse<String>>() {
                    @Override
                    public void onResponse(AppResponse<String> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeInfoModifyStateLiveData.setValue(true);
                            AppToastHelper.success("修改技能专长成功");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Saves the career-direction text under the JobWant key with Action=JobWant. It follows the
     * same no-dialog pattern as the skills edit and reports success through the shared modify
     * flag.
     */
    public void modifyResumeInfoIndividualFutureDirection(String individualFutureDirection, String resSn) {
        OkHttpUtils.post()
                .url(UrlHelper.RESUME_EDIT)
                .addParams("Action", "JobWant")
                .addParams("JobWant", individualFutureDirection)
                .addParams("ResSn", resSn)
                .build()
                .execute(new AppJsonCallback<AppResponse<String>>() {
                    @Override
                    public void onResponse(AppResponse<String> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeInfoModifyStateLiveData.setValue(true);
                            AppToastHelper.success("修改发展方向成功");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Saves the full-time job wish with Action=JobType. Parameters go into a map first so that
     * JobCategoryTag and Salary_Discuss can be left out when they do not apply. Salary bounds use
     * the keys Salary_High and Salary_Low, and the industry is sent from getResIndustryCode.
     * Success sets the shared modify flag and toasts.
     */
    public void modifyResumeInfoHopeJob(Resume resume) {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "JobType");
        params.put("ResSn", resume.getResSn());
        params.put("JobKind", resume.getJobKind());
        params.put("JobCategory", resume.getJobCategory());
        params.put("WorkCity", resume.getWorkCity());
        params.put("Salary_High", resume.getSalaryHigh());
        params.put("Salary_Low", resume.getSalaryLow());
        params.put("Industry", resume.getResIndustryCode());
        // An empty or null tag omits the key entirely instead of sending a blank value.
        if (!TextUtils.isEmpty(resume.getJobCategoryTag())) {
            params.put("JobCategoryTag", resume.getJobCategoryTag());
        }
        // Only the exact string 15 adds Salary_Discuss=1; a value of 14, an empty string or null
        // adds nothing. The salary bounds above are sent in every case.
        if ("15".equals(resume.getResMoney())) {
            params.put("Salary_Discuss", "1");
        }
        OkHttpUtils.post()
                .url(UrlHelper.RESUME_EDIT)
                .params(params)
                .build()
                .execute(new AppJsonCallback<AppResponse<String>>() {
                    @Override
                    public void onResponse(AppResponse<String> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeInfoModifyStateLiveData.setValue(true);
                            AppToastHelper.success("修改求职信息成功");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });


    }

    /**
     * Saves the part-time job wish. JobKind is fixed to 兼职, the same literal getResumeOnline
     * matches to find the part-time resume, and the pay goes as PtJob_Salary with
     * PtJob_SalaryUnit. The request goes to ResEdit.ashx built from BASE_URL with the lower-case
     * Action jobcategory. It sends no ResSn, so no resume number appears in the request.
     */
    public void modifyResumeInfoHopeParttimeJob(Resume resume) {

        Map<String, String> params = new HashMap<>();
        params.put("Action", "jobcategory");
        params.put("JobKind", "兼职");
        params.put("JobCategory", resume.getJobCategory());
        params.put("WorkCity", resume.getWorkCity());
        params.put("PtJob_Salary", resume.getPtSalary());
        params.put("PtJob_SalaryUnit", resume.getPtSalaryUnit());

        OkHttpUtils.post()
                .url(AppConfig.BASE_URL + "/Jw/ResEdit.ashx")
                .params(params)
                .build()
                .execute(new AppJsonCallback<AppResponse<String>>() {
                    @Override
                    public void onResponse(AppResponse<String> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeInfoModifyStateLiveData.setValue(true);
                            AppToastHelper.success("修改求职信息成功");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });


    }

    /**
     * Loads the basic profile behind a dialog. Only a success code posts; a rejection just
     * dismisses the dialog without a toast.
     */
    public void getResumeInfoBasic() {
        OkHttpUtils.get()
                .url(UrlHelper.RESUME_MANAGE)
                .addParams("Action", "GetBasicInfo")
                .build()
                .execute(new AppJsonCallback<AppResponse<ResumeInfoBasic>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }

                    @Override
                    public void onResponse(AppResponse<ResumeInfoBasic> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            mResumeInfoBasicLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    public MutableLiveData<Resume.ExperienceListBean> getModifyResumeWorkExprLiveData() {
        return mModifyResumeWorkExprLiveData;
    }

    /**
     * Edits an existing work entry, identified by getId, with Action=EditExperience. Dates are
     * sent as the preformatted strings from getResHireDateStr and getResDepartureDateStr. Although
     * the callback is typed to parse an entry, the returned entry is not used: success toasts and
     * sets the shared modify flag. Transport failures are left to AppJsonCallback's own onError.
     */
    public void modifyResumeInfoWorkExpr(Resume.ExperienceListBean experienceListBean) {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "EditExperience");
        params.put("id", experienceListBean.getId());
        params.put("hiredate", experienceListBean.getResHireDateStr());
        params.put("Departuredate", experienceListBean.getResDepartureDateStr());
        params.put("Company", experienceListBean.getCompany());
        params.put("Job", experienceListBean.getJob());
        params.put("Content", experienceListBean.getContent());
        params.put("Cause", experienceListBean.getCause());
        params.put("ResSn", experienceListBean.getResSn());

        OkHttpUtils.post()
                .url(UrlHelper.RESUME_EDIT)
                .params(params)
                .build()
                .execute(new AppJsonCallback<AppResponse<Resume.ExperienceListBean>>() {
                    @Override
                    public void onResponse(AppResponse<Resume.ExperienceListBean> response, int id) {
                        if (response.isSuccessCode()) {
                            AppToastHelper.success("修改工作经历成功");
                            mResumeInfoModifyStateLiveData.setValue(true);
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });


    }

    /**
     * Adds a work entry with Action=addExperience, sending the same fields as the edit except id.
     * The entry parsed from the reply is posted to the add-state LiveData, while the edit path
     * reports through the shared flag instead.
     */
    public void addResumeInfoWorkExpr(Resume.ExperienceListBean experienceListBean) {

        Map<String, String> params = new HashMap<>();
        params.put("Action", "addExperience");
        params.put("hiredate", experienceListBean.getResHireDateStr());
        params.put("Departuredate", experienceListBean.getResDepartureDateStr());
        params.put("Company", experienceListBean.getCompany());
        params.put("Job", experienceListBean.getJob());
        params.put("Content", experienceListBean.getContent());
        params.put("Cause", experienceListBean.getCause());
        params.put("ResSn", experienceListBean.getResSn());

        OkHttpUtils.post()
                .url(UrlHelper.RESUME_EDIT)
                .params(params)
                .build()
                .execute(new AppJsonCallback<AppResponse<Resume.ExperienceListBean>>() {
                    @Override
                    public void onResponse(AppResponse<Resume.ExperienceListBean> response, int id) {
                        if (response.isSuccessCode()) {
                            AppToastHelper.success("添加工作经历成功");
                            mResumeInfoWorkExprAddStateLiveData.setValue(response.getData());
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Deletes a work entry by id over GET behind a dialog. The dialog is dismissed on the response
     * and on a transport error, where the superclass onError runs first. Only success posts true.
     */
    public void deleteResumeInfoWorkExpr(String experId) {
        OkHttpUtils.get()
                .url(UrlHelper.RESUME_EDIT)
                .addParams("Action", "DelExperience")
                .addParams("id", experId)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            AppToastHelper.success("刪除工作经历成功");
                            mResumeInfoWorkExprDeleteStateLiveData.setValue(true);
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }
                });
    }

    /**
     * Edits an education entry by id with Action=EditEdu. It sends both the educational text and
     * its educationalid, plus AcademicStructure from getAcademicStructureId. Unlike the work and
     * project edits, it sends no ResSn. Success sets the shared modify flag.
     */
    public void modifyResumeInfoEduExpr(Resume.EducationListBean experienceListBean) {
        OkHttpUtils.post()
                .url(UrlHelper.RESUME_EDIT)
                .addParams("Action", "EditEdu")
                .addParams("GraduationDate", experienceListBean.getGraduationDateStr())
                .addParams("School", experienceListBean.getSchool())
                .addParams("specialty", experienceListBean.getSpecialty())
                .addParams("educational", experienceListBean.getEducational())
                .addParams("educationalid", experienceListBean.getEducationalId())
                .addParams("SchoolExpr", experienceListBean.getSchoolExpr())
                .addParams("id", experienceListBean.getId())
                .addParams("AcademicStructure", experienceListBean.getAcademicStructureId())
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeInfoModifyStateLiveData.setValue(true);
                            AppToastHelper.success("修改教育经历成功");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Edits a training entry by id with the lower-case Action edittrain. Start and end dates are
     * sent exactly as the getters return them, and no ResSn is sent.
     */
    public void modifyResumeInfoTrainExpr(Resume.TrainItem trainItem) {
        OkHttpUtils.post()
                .url(UrlHelper.RESUME_EDIT)
                .addParams("Action", "edittrain")
                .addParams("name", trainItem.getName())
                .addParams("content", trainItem.getContent())
                .addParams("startdate", trainItem.getStartdate())
                .addParams("enddate", trainItem.getEnddate())
                .addParams("id", trainItem.getId())
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeInfoModifyStateLiveData.setValue(true);
                            AppToastHelper.success("修改培训经历成功");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Adds an education entry with Action=addEdu, using the same fields as the edit minus id. The
     * server's created entry is posted to the education add-state LiveData.
     */
    public void addResumeInfoEduExpr(Resume.EducationListBean experienceListBean) {
        OkHttpUtils.post()
                .url(UrlHelper.RESUME_EDIT)
                .addParams("Action", "addEdu")
                .addParams("GraduationDate", experienceListBean.getGraduationDateStr())
                .addParams("School", experienceListBean.getSchool())
                .addParams("specialty", experienceListBean.getSpecialty())
                .addParams("educational", experienceListBean.getEducational())
                .addParams("educationalid", experienceListBean.getEducationalId())
                .addParams("SchoolExpr", experienceListBean.getSchoolExpr())
                .addParams("AcademicStructure", experienceListBean.getAcademicStructureId())
                .build()
                .execute(new AppJsonCallback<AppResponse<Resume.EducationListBean>>() {
                    @Override
                    public void onResponse(AppResponse<Resume.EducationListBean> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeInfoEduExprAddStateLiveData.setValue(response.getData());
                            AppToastHelper.success("添加教育经历成功");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Adds a training entry with Action=addtrain and posts the created TrainItem parsed from the
     * reply.
     */
    public void addResumeInfoTrainExpr(Resume.TrainItem trainItem) {
        OkHttpUtils.post()
                .url(UrlHelper.RESUME_EDIT)
                .addParams("Action", "addtrain")
                .addParams("name", trainItem.getName())
                .addParams("content", trainItem.getContent())
                .addParams("startdate", trainItem.getStartdate())
                .addParams("enddate", trainItem.getEnddate())
                .build()
                .execute(new AppJsonCallback<AppResponse<Resume.TrainItem>>() {
                    @Override
                    public void onResponse(AppResponse<Resume.TrainItem> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeInfoTrainExprAddStateLiveData.setValue(response.getData());
                            AppToastHelper.success("添加培训经历成功");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Deletes a training entry by id with Action=deltrain. No dialog is shown, and only success
     * posts true.
     */
    public void deleteResumeInfoTrainExpr(String experId) {
        OkHttpUtils.get()
                .url(UrlHelper.RESUME_EDIT)
                .addParams("Action", "deltrain")
                .addParams("id", experId)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeInfoTrainExprDeleteStateLiveData.setValue(true);
                            AppToastHelper.success("删除培训经历成功");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Deletes an education entry by id with Action=DelEdu. It mirrors the training delete and
     * posts true only on success.
     */
    public void deleteResumeInfoEduExpr(String experId) {
        OkHttpUtils.get()
                .url(UrlHelper.RESUME_EDIT)
                .addParams("Action", "DelEdu")
                .addParams("id", experId)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {

                        if (response.isSuccessCode()) {
                            mResumeInfoEduExprDeleteStateLiveData.setValue(true);
                            AppToastHelper.success("删除教育经历成功");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Edits a project entry with Action=editprojectexper, sending id and ResSn with the name,
     * position, introduction and the begin and end dates. The returned entry is not used; only the
     * shared modify flag reports success.
     */
    public void modifyResumeInfoProjectExpr(Resume.ProjectListBean projectListBean) {
        OkHttpUtils.post()
                .url(UrlHelper.RESUME_EDIT)
                .addParams("Action", "editprojectexper")
                .addParams("id", projectListBean.getId())
                .addParams("ProjectName", projectListBean.getProjectName())
                .addParams("Position", projectListBean.getPosition())
                .addParams("ProjectIntro", projectListBean.getProjectIntro())
                .addParams("BeginDate", projectListBean.getBeginDate())
                .addParams("EndDate", projectListBean.getEndDate())
                .addParams("ResSn", projectListBean.getResSn())
                .build()
                .execute(new AppJsonCallback<AppResponse<Resume.ProjectListBean>>() {
                    @Override
                    public void onResponse(AppResponse<Resume.ProjectListBean> response, int id) {

                        if (response.isSuccessCode()) {
                            mResumeInfoModifyStateLiveData.setValue(true);
                            AppToastHelper.success("修改项目经验成功");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Adds a project entry with Action=addprojectexper, identical to the edit minus id, and posts
     * the created entry from the reply.
     */
    public void addResumeInfoProjectExpr(Resume.ProjectListBean projectListBean) {
        OkHttpUtils.post()
                .url(UrlHelper.RESUME_EDIT)
                .addParams("Action", "addprojectexper")
                .addParams("ProjectName", projectListBean.getProjectName())
                .addParams("Position", projectListBean.getPosition())
                .addParams("ProjectIntro", projectListBean.getProjectIntro())
                .addParams("BeginDate", projectListBean.getBeginDate())
                .addParams("EndDate", projectListBean.getEndDate())
                .addParams("ResSn", projectListBean.getResSn())
                .build()
                .execute(new AppJsonCallback<AppResponse<Resume.ProjectListBean>>() {
                    @Override
                    public void onResponse(AppResponse<Resume.ProjectListBean> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeInfoProjectExprAddStateLiveData.setValue(response.getData());
                            AppToastHelper.success("添加项目经验成功");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Deletes a project entry by id with Action=delprojectexper and posts true only on success.
     */
    public void deleteResumeInfoProjectExpr(String experId) {
        OkHttpUtils.get()
                .url(UrlHelper.RESUME_EDIT)
                .addParams("Action", "delprojectexper")
                .addParams("id", experId)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeInfoProjectExprDeleteStateLiveData.setValue(true);
                            AppToastHelper.success("删除项目经验成功");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads the highlight tags from GETGOLDKEY with no parameters. Only a success code posts, and
     * there is no failure branch here.
     */
    public void getResumeInfoGoldTag() {
        OkHttpUtils.get()
                .url(UrlHelper.GETGOLDKEY)
                .build()
                .execute(new AppJsonCallback<AppResponse<ResumeInfoGoldTag>>() {
                    @Override
                    public void onResponse(AppResponse<ResumeInfoGoldTag> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeInfoGoldTagsLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    /**
     * Saves highlight tags with Action=GoldTag and Op=Replace, so goldTag is sent in TagList as
     * the whole set rather than as a change to apply. Among the methods without a dialog, it is
     * one of the few that toasts on a transport error.
     */
    public void modifyResumeInfoGoldTag(String goldTag) {
        OkHttpUtils.get()
                .url(UrlHelper.OPJWTAG)
                .addParams("Action", "GoldTag")
                .addParams("Op", "Replace")
                .addParams("TagList", goldTag)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeInfoModifyStateLiveData.setValue(true);
                            AppToastHelper.success("修改亮点成功");
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("请检查网络状况");
                    }
                });
    }

    public MutableLiveData<ArrayList<Industry>> getIndustriesLiveData() {
        return mIndustriesLiveData;
    }

    /**
     * Loads industries for a page-state screen. TYPE_SUCCESS is set before the code is checked, so
     * a rejected request leaves the page in the success state and only shows the message through
     * AppToastHelper.show. A transport failure gives TYPE_NET_ERROR.
     */
    public void getResumeIndustries() {
        OkHttpUtils.get()
                .url(UrlHelper.GET_COMPANY_FIELD)
                .addParams("Action", "Industry")
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<Industry>>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<Industry>> response, int id) {
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                        if (response.isSuccessCode()) {
                            mIndustriesLiveData.setValue(response.getData());
                        } else {
                            AppToastHelper.show(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });
    }

    public MutableLiveData<ArrayList<ResumeInfoWorkTempleteTag>> getResumeInfoWorkTempleteTagsLiveData() {
        return mResumeInfoWorkTempleteTagsLiveData;
    }

    /**
     * Fetches work-description template tags, sending jobKeyWord as keyWord. No state, dialog or
     * toast is involved; only a success posts.
     */
    public void getResumeInfoWorkTempleteTags(String jobKeyWord) {
        OkHttpUtils.get()
                .url(UrlHelper.GET_RESUME_INFO_WORK_TEMPLETE_TAGS)
                .addParams("keyWord", jobKeyWord)
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<ResumeInfoWorkTempleteTag>>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<ResumeInfoWorkTempleteTag>> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeInfoWorkTempleteTagsLiveData.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public MutableLiveData<ResumeInfoEduTempleteTag> getResumeInfoEduTempleteTagsLiveData() {
        return mResumeInfoEduTempleteTagsLiveData;
    }

    /**
     * Fetches the school-experience template from a fixed v3 path under BASE_URL, with no
     * parameters; only a success posts.
     */
    public void getResumeInfoEduTempleteTags() {
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/Jw/v3/GetSchoolExprTemplate.ashx")
                .build()
                .execute(new AppJsonCallback<AppResponse<ResumeInfoEduTempleteTag>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<ResumeInfoEduTempleteTag> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeInfoEduTempleteTagsLiveData.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public MutableLiveData<ResumeToTopProduct> getZhiDingsLiveData() {
        return mZhiDingsLiveData;
    }

    /**
     * Loads the top-placement products with Action=GetOnTopList for a page-state screen. A
     * transport failure gives TYPE_ERROR rather than TYPE_NET_ERROR. A success whose Datas list is
     * empty gives TYPE_EMPTY without posting anything.
     */
    public void getResumeToTopProducts() {

        OkHttpUtils.get()
                .url(UrlHelper.RESUMEGOTOP)
                .addParams("Action", "GetOnTopList")
                .build()
                .execute(new AppJsonCallback<AppResponse<ResumeToTopProduct>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                    }

                    @Override
                    public void onResponse(AppResponse<ResumeToTopProduct> response, int id) {
                        if (response.isSuccessCode()) {
                            // getData() is dereferenced directly, so a success reply is expected
                            // to carry a body. Emptiness is judged on its Datas list, not on the
                            // body itself.
                            if (!AppCollectionHelper.isEmpty(response.getData().getDatas())) {
                                // Here the state is set before the data, the reverse of the order
                                // in getResumeList.
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                                mZhiDingsLiveData.setValue(response.getData());
                            } else {
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                            }
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }
                });
    }

    public MutableLiveData<TacticsItem> getTacticsItemLiveData() {
        return mTacticsItemLiveData;
    }

    /**
     * Fetches the lesson entrance for entranceId through the same RSA envelope as getResumeList,
     * carrying a TacticsEnterRequest instead of an empty string. Only a success posts; there is no
     * loading state, dialog or error handling.
     */
    public void getTacticsEnter(String entranceId) {
        RSABean<TacticsEnterRequest> rsaBean = new RSABean<>();
        TacticsEnterRequest enterRequest = new TacticsEnterRequest();
        enterRequest.setEntranceID(entranceId);
        rsaBean.setRequestData(enterRequest);
        String json = GsonConvert.toJson(rsaBean);
        String data = "";
        try {
            data = RSAHelper.rsaEmp(json.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostRequest<ApiResponse<TacticsItem>> request = OkGo.<ApiResponse<TacticsItem>>post(AppConfig.getJwApiUrl("VideoLesson/Entrance")).params("data", data);
        request.execute(new OkGoJsonCallback<ApiResponse<TacticsItem>>() {
            @Override
            public void onSuccess(ApiResponse<TacticsItem> response) {
                super.onSuccess(response);
                if (response.isSuccess()) {
                    mTacticsItemLiveData.setValue(response.getData());
                }
            }
        });
    }

    /**
     * Uploads the avatar with Action=UpPic. A non-empty defaultPic is sent as Defpic and picPath
     * is ignored; otherwise the file at picPath is attached as the Files part. If that file does
     * not exist, the request still goes out carrying only the action. Success stores the returned
     * picture on the cached account info and posts update_user_avatar on LiveEventBus.
     */
    public void postPic(String picPath, String defaultPic) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .addParams("Action", "UpPic")
                .url(UrlHelper.CHECK_PICTURE);
        // The default picture takes priority: when both are given, no file is read.
        if (!AppTextHelper.isEmpty(defaultPic)) {
            postFormBuilder.addParams("Defpic", defaultPic);
        } else {
            File file = new File(picPath);
            if (file.exists()) {
                Map<String, File> files = new HashMap<>();
                // The map key is the full path, whereas uploadResumeUploadAttach keys its file by
                // the bare name.
                files.put(picPath, file);
                postFormBuilder.files("Files", files);
                postFormBuilder.addHeader("Connection", "Keep-Alive");
                postFormBuilder.addHeader("Charset", "UTF-8");
                postFormBuilder.addHeader("Content-Type", "multipart/form-data;boundary=7d4a6d158c9");
            }
        }
        postFormBuilder.build().execute(new AppJsonCallback<AppResponse<String>>() {
            @Override
            public void onBefore(okhttp3.Request request, int id) {
                super.onBefore(request, id);
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                AppToastHelper.error("上传失败，请重新选择照片！");
            }

            @Override
            public void onResponse(AppResponse<String> response, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                // Success is tested as getCode() == 0 here, not through isSuccessCode as elsewhere
                // in this class.
                if (response.getCode() == 0) {
                    // The account info is updated before the event, so anything reading it when
                    // update_user_avatar arrives sees the new picture.
                    AppAccountHelper.getAccountInfo().setPic(response.getData());
                    LiveEventBus.get("update_user_avatar").post(new Object());
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }
        });
    }

    public MutableLiveData<ArrayList<AppProduct>> getAppProductsLiveData() {
        return mAppProductsLiveData;
    }

    /**
     * Fetches the price list for one product type. The request is tagged with this instance, as is
     * removeBlockEnt, so OkHttpUtils can cancel it by that tag. Success replaces the product list,
     * a rejection toasts, and a transport error is ignored.
     */
    public void getProductList(String type) {
        OkHttpUtils.get()
                .url(UrlHelper.GET_PRODUCT_PRICE_LIST)
                .addParams("product", type)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<AppProduct>>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<AppProduct>> response, int id) {
                        if (response.isSuccessCode()) {
                            mAppProductsLiveData.setValue(response.getData());
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public MutableLiveData<ResumeAttach> getResumeAttachDeleteLiveData() {
        return mResumeAttachDeleteLiveData;
    }

    public MutableLiveData<List<MyResumeItem>> getResumeOnlineListLiveData() {
        return mResumeOnlineListLiveData;
    }

    public MutableLiveData<ResumeAttach> getResumeAttachInfoModifyLiveData() {
        return mResumeAttachInfoModifyLiveData;
    }

    public MutableLiveData<Resume> getResumeOnlineInfoModifyLiveData() {
        return mResumeOnlineInfoModifyLiveData;
    }

    public MutableLiveData<List<ResumeAttach>> getResumeAttachListLiveData() {
        return mResumeAttachListLiveData;
    }

    public MutableLiveData<String> getResumeAttachUploadLiveData() {
        return mResumeAttachUploadLiveData;
    }

    public MutableLiveData<Resume> getResumeOnlineLiveData() {
        return mResumeOnlineLiveData;
    }

    public MutableLiveData<AbsApiResponse> getBlockEntLiveData() {
        return mBlockEntLiveData;
    }

    public MutableLiveData<List<String>> getBlockEntListLiveData() {
        return mBlockEntListLiveData;
    }

    /**
     * Loads the short list of online resumes through the manage handler with Action=Get and drives
     * page states as getResumeList does. Empty data sets TYPE_EMPTY and keeps any earlier list,
     * and data is posted before TYPE_SUCCESS. A rejection sets TYPE_ERROR and a transport failure
     * TYPE_NET_ERROR.
     */
    public void getResumeOnlineSimpleList() {
        OkHttpUtils.get()
                .url(UrlHelper.RESUME_MANAGE)
                .addParams("Action", "Get")
                .build()
                .execute(new AppJsonCallback<ApiListResponse<MyResumeItem>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }

                    @Override
                    public void onResponse(ApiListResponse<MyResumeItem> response, int id) {
                        if (response.isSuccess()) {
                            if (AppCollectionHelper.isEmpty(response.getData())) {
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                            } else {
                                mResumeOnlineListLiveData.setValue(response.getData());
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                            }
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }
                });
    }

    /**
     * Dialog variant of getResumeOnlineSimpleList for refreshing a screen that already shows
     * content. A success posts the list even when it is empty, and a rejection posts nothing.
     */
    public void getResumeOnlineSimpleList2() {
        OkHttpUtils.get()
                .url(UrlHelper.RESUME_MANAGE)
                .addParams("Action", "Get")
                .build()
                .execute(new AppJsonCallback<ApiListResponse<MyResumeItem>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }

                    @Override
                    public void onResponse(ApiListResponse<MyResumeItem> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccess()) {
                            mResumeOnlineListLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    /**
     * Loads the attachment list with a parameterless OkGo POST. Success is judged by
     * isSuccessStatusCode, and the list is posted as received, even when empty. Page state is
     * touched only on transport failure, which sets TYPE_NET_ERROR; nothing sets a loading state
     * first.
     */
    public void getResumeAttachList() {
        PostRequest<ApiListResponse<ResumeAttach>> request = OkGo.post(UrlHelper.GET_JW_RESUME_ATTACH_LIST);
        request.execute(new OkGoJsonCallback<ApiListResponse<ResumeAttach>>() {
            @Override
            public void onSuccess(ApiListResponse<ResumeAttach> response) {
                super.onSuccess(response);
                if (response.isSuccessStatusCode()) {
                    mResumeAttachListLiveData.setValue(response.getData());
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Response<ApiListResponse<ResumeAttach>> response) {
                super.onError(response);
                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
            }
        });
    }

    public MutableLiveData<ResumeVideo> getResumeVideoLiveData() {
        return mResumeVideoLiveData;
    }

    /**
     * Loads the video attachment info with a GET. Success posts it, a rejection toasts, and the
     * error callback only delegates to the superclass.
     */
    public void getResumeVideoList() {
        GetRequest<AppResponse<ResumeVideo>> request = OkGo.get(AppConfig.BASE_URL + "/Jw/VideoAttachment/GetInfo.ashx");
        request.execute(new OkGoJsonCallback<AppResponse<ResumeVideo>>() {
            @Override
            public void onSuccess(AppResponse<ResumeVideo> response) {
                super.onSuccess(response);
                if (response.isSuccessCode()) {
                    mResumeVideoLiveData.setValue(response.getData());
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Response<AppResponse<ResumeVideo>> response) {
                super.onError(response);
            }
        });
    }

    public MutableLiveData<Boolean> getResumeVideoDeleteLiveData() {
        return mResumeVideoDeleteLiveData;
    }

    /**
     * Deletes the video with the given id, sent as a query parameter, behind a dialog that both
     * callbacks dismiss. Success posts true and toasts.
     */
    public void deleteResumeVideo(int id) {
        GetRequest<AppResponse<Boolean>> request = OkGo.<AppResponse<Boolean>>get(AppConfig.BASE_URL + "/Jw/VideoAttachment/Delete.ashx")
                .params("id", id);
        request.execute(new OkGoJsonCallback<AppResponse<Boolean>>() {
            @Override
            public void onStart(Request<AppResponse<Boolean>, ? extends Request> request) {
                super.onStart(request);
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
            }

            @Override
            public void onSuccess(AppResponse<Boolean> response) {
                super.onSuccess(response);
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                if (response.isSuccessCode()) {
                    mResumeVideoDeleteLiveData.setValue(true);
                    AppToastHelper.success("删除成功");
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Response<AppResponse<Boolean>> response) {
                super.onError(response);
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
            }
        });
    }

    public MutableLiveData<ResumeWorks> getResumeInfoWorksLiveData() {
        return mResumeWorksLiveData;
    }

    /**
     * Loads the works collection. The action is part of the URL's query string rather than a
     * separate parameter.
     */
    public void getResumeInfoWorks() {
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/Jw/JwComposition/handler.ashx?action=getcomposition")
                .build()
                .execute(new AppJsonCallback<AppResponse<ResumeWorks>>() {
                    @Override
                    public void onResponse(AppResponse<ResumeWorks> response, int id) {
                        if (response.isSuccessCode()) {
                            // A success with no body, or with a body whose inner data is null,
                            // posts a fresh empty ResumeWorks, so observers receive an object
                            // instead of null. A rejected code posts nothing.
                            if (response.getData() == null || response.getData().getData() == null) {
                                mResumeWorksLiveData.setValue(new ResumeWorks());
                            } else {
                                ResumeWorks data = response.getData();
                                mResumeWorksLiveData.setValue(data);
                            }
                        }
                    }
                });
    }

    /**
     * Uploads an attachment file as the Files part, keyed by its bare name. When the file does not
     * exist, the request is still sent without any file part. Success posts an empty string to the
     * upload LiveData; a rejection or a network error toasts.
     */
    public void uploadResumeUploadAttach(File uploadFile) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(UrlHelper.GET_JW_RESUME_UPLOAD_ATTACH);
        if (uploadFile.exists()) {
            Map<String, File> files = new HashMap<>();
            files.put(uploadFile.getName(), uploadFile);
            postFormBuilder.files("Files", files);
            postFormBuilder.addHeader("Connection", "Keep-Alive");
            postFormBuilder.addHeader("Charset", "UTF-8");
            postFormBuilder.addHeader("Content-Type", "multipart/form-data;boundary=7d4a6d158c9");
        }
        postFormBuilder.build().execute(new AppJsonCallback<AppResponse<String>>() {
            @Override
            public void onBefore(okhttp3.Request request, int id) {
                super.onBefore(request, id);
                // Uses SHOW_STICKY rather than the SHOW used elsewhere; both callbacks below
                // dismiss it.
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW_STICKY);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                AppToastHelper.error(App.getApplication().getString(R.string.network_error));
            }

            @Override
            public void onResponse(AppResponse<String> response, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                if (response.isSuccessCode()) {
                    mResumeAttachUploadLiveData.setValue("");
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }
        });
    }

    public MutableLiveData<ResumeWorks.DataDTO.CompositionItemsDTO> getCompositionItemsDTOLiveData() {
        return mCompositionItemsDTOLiveData;
    }

    /**
     * Submits the works data, sending ressn as the Name parameter and compositionDatas as
     * CompositionData. Success posts a ResumeChangeEvent with mChangeItem 3 on EventBus, the same
     * event deleteWorks sends, and toasts; no LiveData is set. On a rejected code the dialog is
     * dismissed but no message is shown.
     */
    public void uploadResumeWorks(String ressn, String compositionDatas) {
        PostRequest<AppResponse<String>> request = OkGo.<AppResponse<String>>post(AppConfig.BASE_URL + "/Jw/JwComposition/handler.ashx")
                .params("Action", "submit")
                .params("Name", ressn)
                .params("CompositionData", compositionDatas);
        request.execute(new OkGoJsonCallback<AppResponse<String>>() {
            @Override
            public void onStart(Request<AppResponse<String>, ? extends Request> request) {
                super.onStart(request);
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
            }

            @Override
            public void onSuccess(AppResponse<String> response) {
                super.onSuccess(response);
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                if (response.isSuccessCode()) {
                    ResumeChangeEvent event = new ResumeChangeEvent();
                    event.mChangeItem = 3;
                    EventBus.getDefault().post(event);

                    AppToastHelper.success("保存作品成功");
                }
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
            }
        });
    }

    /**
     * Uploads one works file to the same handler with the lower-case action=upload, passing the
     * File through OkGo's File overload of params. The reply's data is logged as JSON with XLog.e
     * and then posted without a code check, so a rejection can post null.
     */
    public void uploadResumeWorksFile(File file) {
        PostRequest<AppResponse<ResumeWorks.DataDTO.CompositionItemsDTO>> request = OkGo.<AppResponse<ResumeWorks.DataDTO.CompositionItemsDTO>>post(AppConfig.BASE_URL + "/Jw/JwComposition/handler.ashx")
                .params("action", "upload")
                .params("File", file);
        request.execute(new OkGoJsonCallback<AppResponse<ResumeWorks.DataDTO.CompositionItemsDTO>>() {
            @Override
            public void onStart(Request<AppResponse<ResumeWorks.DataDTO.CompositionItemsDTO>, ? extends Request> request) {
                super.onStart(request);
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
            }

            @Override
            public void onSuccess(AppResponse<ResumeWorks.DataDTO.CompositionItemsDTO> response) {
                super.onSuccess(response);
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                XLog.e(GsonConvert.toJson(response.getData()));
                mCompositionItemsDTOLiveData.setValue(response.getData());
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                AppToastHelper.error(App.getApplication().getString(R.string.network_error));
            }
        });
    }

    /**
     * Renames an online resume with the same EditTitle request as modifyResumeTitle. On success it
     * writes the new title into the passed Resume in place and posts that same object, so a list
     * holding it already shows the change. A rejection toasts and leaves the object untouched.
     */
    public void modifyOnlineResumeTitle(Resume resume, String title) {
        String resSn = resume.getResSn();
        OkHttpUtils.post()
                .url(UrlHelper.RESUME_MANAGE)
                .addParams("Action", "EditTitle")
                .addParams("ResSn", resSn)
                .addParams("Title", title)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }

                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            resume.setTitle(title);
                            mResumeOnlineInfoModifyLiveData.setValue(resume);
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Renames an attachment. Only title goes to the server, while the local object stores title +
     * extension: for example, title CV with extension .pdf sends title=CV and sets the
     * attachment's title to CV.pdf. The attachment id is sent as String.valueOf of getId. The
     * modified object itself is posted, and a transport failure toasts the network_error resource.
     */
    public void modifyAttachResumeTitle(ResumeAttach attach, String title, String extension) {
        OkHttpUtils.post().url(UrlHelper.ATTACH_RESUME_MODIFY)
                .addParams("attachmentId", String.valueOf(attach.getId()))
                .addParams("title", title)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        AppToastHelper.error(App.getApplication().getString(R.string.network_error));
                    }

                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            attach.setTitle(title + extension);
                            mResumeAttachInfoModifyLiveData.setValue(attach);
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Deletes an attachment by id behind a dialog. Success posts the attachment object, so the
     * view knows which entry went away; a rejection shows the server's Message.
     */
    public void deleteResumeAttach(ResumeAttach attach) {
        OkHttpUtils.get().url(UrlHelper.ATTACH_RESUME_DELETE)
                .addParams("attachmentId", String.valueOf(attach.getId()))
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }

                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            mResumeAttachDeleteLiveData.setValue(attach);
                        } else {
                            AppToastHelper.error(response.Message);
                        }
                    }
                });
    }

    /**
     * Builds one resume view from the full list returned by the same RSA-wrapped call
     * getResumeList makes. The full-time entry is changed in place rather than copied, and that
     * entry is what gets posted. If no entry has job kind 全职, null is posted and the page still
     * moves to TYPE_SUCCESS. If there is no 兼职 entry, the full-time one is posted with its Pt
     * fields as the server sent them.
     */
    public void getResumeOnline() {
        RSABean<Object> rsaBean = new RSABean<>();
        rsaBean.setRequestData("");
        String json = GsonConvert.toJson(rsaBean);
        String data = "";
        try {
            data = RSAHelper.rsaEmp(json.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostRequest<ApiListResponse<Resume>> request = OkGo.<ApiListResponse<Resume>>post(AppConfig.getJwApiUrl("Resume/GetResumeInfos")).params("data", data);
        request.execute(new OkGoJsonCallback<ApiListResponse<Resume>>() {
            @Override
            public void onStart(Request<ApiListResponse<Resume>, ? extends Request> request) {
                super.onStart(request);
                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
            }

            @Override
            public void onSuccess(ApiListResponse<Resume> response) {
                super.onSuccess(response);
                if (response.isSuccess()) {
                    if (AppCollectionHelper.isEmpty(response.getData())) {
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                    } else {
                        // First full-time resume, merged with the part-time one's wishes
                        Resume fullTimeResume = null;
                        // Stops at the first match, so any later full-time entry is ignored. The
                        // part-time scan below works the same way.
                        for (int i = 0; i < response.getData().size(); i++) {
                            Resume item = response.getData().get(i);
                            if ("全职".equals(item.getJobKind())) {
                                fullTimeResume = item;
                                break;
                            }
                        }

                        Resume partTimeResume = null;
                        for (int i = 0; i < response.getData().size(); i++) {
                            Resume item = response.getData().get(i);
                            if ("兼职".equals(item.getJobKind())) {
                                partTimeResume = item;
                                break;
                            }
                        }

                        if (fullTimeResume != null) {
                            if (partTimeResume != null) {
                                // Salary and unit come from the part-time entry's Pt getters. The
                                // salary text, cities and categories come from its general getters
                                // and are stored in the Pt setters of the full-time entry.
                                fullTimeResume.setPtSalary(partTimeResume.getPtSalary());
                                fullTimeResume.setPtSalaryUnit(partTimeResume.getPtSalaryUnit());
                                fullTimeResume.setPtSalaryStr(partTimeResume.getSalaryStr());
                                fullTimeResume.setPtWorkCityCn1(partTimeResume.getWorkCityCn1());
                                fullTimeResume.setPtWorkCityCn2(partTimeResume.getWorkCityCn2());
                                fullTimeResume.setPtWorkCityCn3(partTimeResume.getWorkCityCn3());
                                fullTimeResume.setPtWorkCity1(partTimeResume.getWorkCity1());
                                fullTimeResume.setPtWorkCity2(partTimeResume.getWorkCity2());
                                fullTimeResume.setPtWorkCity3(partTimeResume.getWorkCity3());

                                // All three category slots are copied, both as codes and as Cn
                                // text. An empty slot on the part-time entry overwrites whatever
                                // the full-time entry held.
                                fullTimeResume.setPtJobCategory1(partTimeResume.getJobCategory1());
                                fullTimeResume.setPtJobCategory2(partTimeResume.getJobCategory2());
                                fullTimeResume.setPtJobCategory3(partTimeResume.getJobCategory3());
                                fullTimeResume.setPtJobCategoryCn1(partTimeResume.getJobCategoryCn1());
                                fullTimeResume.setPtJobCategoryCn2(partTimeResume.getJobCategoryCn2());
                                fullTimeResume.setPtJobCategoryCn3(partTimeResume.getJobCategoryCn3());
                            }
                        }

                        // May be null here, so observers must handle that case.
                        mResumeOnlineLiveData.setValue(fullTimeResume);

                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                    }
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
     * Dialog variant of getResumeOnline with the same merge, for a screen already showing content.
     * It makes no emptiness check and changes no page state; a rejected code only dismisses the
     * dialog.
     */
    public void getResumeOnline2() {
        RSABean<Object> rsaBean = new RSABean<>();
        rsaBean.setRequestData("");
        String json = GsonConvert.toJson(rsaBean);
        String data = "";
        try {
            data = RSAHelper.rsaEmp(json.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostRequest<ApiListResponse<Resume>> request = OkGo.<ApiListResponse<Resume>>post(AppConfig.getJwApiUrl("Resume/GetResumeInfos")).params("data", data);
        request.execute(new OkGoJsonCallback<ApiListResponse<Resume>>() {
            @Override
            public void onStart(Request<ApiListResponse<Resume>, ? extends Request> request) {
                super.onStart(request);
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
            }

            @Override
            public void onSuccess(ApiListResponse<Resume> response) {
                super.onSuccess(response);
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                if (response.isSuccess()) {
                    Resume fullTimeResume = null;
                    for (int i = 0; i < response.getData().size(); i++) {
                        Resume item = response.getData().get(i);
                        if ("全职".equals(item.getJobKind())) {
                            fullTimeResume = item;
                            break;
                        }
                    }

                    Resume partTimeResume = null;
                    for (int i = 0; i < response.getData().size(); i++) {
                        Resume item = response.getData().get(i);
                        if ("兼职".equals(item.getJobKind())) {
                            partTimeResume = item;
                            break;
                        }
                    }

                    if (fullTimeResume != null) {
                        if (partTimeResume != null) {
                            fullTimeResume.setPtSalary(partTimeResume.getPtSalary());
                            fullTimeResume.setPtSalaryUnit(partTimeResume.getPtSalaryUnit());
                            fullTimeResume.setPtSalaryStr(partTimeResume.getSalaryStr());
                            fullTimeResume.setPtWorkCityCn1(partTimeResume.getWorkCityCn1());
                            fullTimeResume.setPtWorkCityCn2(partTimeResume.getWorkCityCn2());
                            fullTimeResume.setPtWorkCityCn3(partTimeResume.getWorkCityCn3());
                            fullTimeResume.setPtWorkCity1(partTimeResume.getWorkCity1());
                            fullTimeResume.setPtWorkCity2(partTimeResume.getWorkCity2());
                            fullTimeResume.setPtWorkCity3(partTimeResume.getWorkCity3());

                            fullTimeResume.setPtJobCategory1(partTimeResume.getJobCategory1());
                            fullTimeResume.setPtJobCategory2(partTimeResume.getJobCategory2());
                            fullTimeResume.setPtJobCategory3(partTimeResume.getJobCategory3());
                            fullTimeResume.setPtJobCategoryCn1(partTimeResume.getJobCategoryCn1());
                            fullTimeResume.setPtJobCategoryCn2(partTimeResume.getJobCategoryCn2());
                            fullTimeResume.setPtJobCategoryCn3(partTimeResume.getJobCategoryCn3());
                        }
                    }

                    // As in getResumeOnline, null is posted when no full-time resume is found.
                    mResumeOnlineLiveData.setValue(fullTimeResume);
                }
            }

            @Override
            public void onError(Response<ApiListResponse<Resume>> response) {
                super.onError(response);
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
            }
        });

    }

    /**
     * Blocks a company keyword with Action=Add. The whole reply is posted to the shared block
     * LiveData whatever its outcome. It is parsed as ApiListResponse here and as ApiResponse in
     * removeBlockEnt; both fit because the field is typed AbsApiResponse. A transport failure
     * toasts the network_error resource.
     */
    public void addBlockEnt(String entName) {
        OkHttpUtils.get().url(UrlHelper.SHIELDCOMPANY)
                .addParams("Action", "Add")
                .addParams("Keyword", entName)
                .build()
                .execute(new AppJsonCallback<ApiListResponse<String>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        AppToastHelper.error(App.getApplication().getString(R.string.network_error));
                    }

                    @Override
                    public void onResponse(ApiListResponse<String> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        mBlockEntLiveData.setValue(response);
                    }
                });
    }

    /**
     * Unblocks a keyword with Action=Del and reports the same way as addBlockEnt. The request is
     * also tagged with this instance.
     */
    public void removeBlockEnt(String entName) {
        OkHttpUtils.get().url(UrlHelper.SHIELDCOMPANY)
                .addParams("Action", "Del")
                .addParams("Keyword", entName)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<ApiResponse<Object>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        AppToastHelper.error(App.getApplication().getString(R.string.network_error));
                    }

                    @Override
                    public void onResponse(ApiResponse<Object> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        mBlockEntLiveData.setValue(response);
                    }
                });
    }

    /**
     * Reads the blocked keywords with Action=Get. Only a success status posts, with no dialog or
     * toast.
     */
    public void loadBlockEnt() {
        OkHttpUtils.get().url(UrlHelper.SHIELDCOMPANY)
                .addParams("Action", "Get")
                .build()
                .execute(new AppJsonCallback<ApiListResponse<String>>() {
                    @Override
                    public void onResponse(ApiListResponse<String> response, int id) {
                        if (response.isSuccessStatusCode()) {
                            mBlockEntListLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    public MutableLiveData<ArrayList<ResumeInfoLanguage>> getResumeInfoLanguagesLiveData() {
        return mResumeInfoLanguagesLiveData;
    }

    /**
     * Loads the user's languages. The reply wraps an ApiListResponse inside an AppResponse, so the
     * list sits at getData().getData(). An empty inner list posts a new empty ArrayList and still
     * sets TYPE_SUCCESS, never TYPE_EMPTY. A rejected code changes nothing, so the page stays at
     * TYPE_LOADING.
     */
    public void getLanguageList() {
        OkHttpUtils.get().url(UrlHelper.RESUME_MANAGE)
                .addParams("Action", "getlanguage")
                .build()
                .execute(new AppJsonCallback<AppResponse<ApiListResponse<ResumeInfoLanguage>>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onResponse(AppResponse<ApiListResponse<ResumeInfoLanguage>> response, int id) {
                        if (response.isSuccessCode()) {
                            // getData() is dereferenced without a check, so a success reply is
                            // expected to carry the inner response.
                            if (AppCollectionHelper.isEmpty(response.getData().getData())) {
                                mResumeInfoLanguagesLiveData.setValue(new ArrayList<>());
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                            } else {
                                mResumeInfoLanguagesLiveData.setValue(response.getData().getData());
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });
    }

    /**
     * Synchronous lookup of the language options from the AppDataProvider singleton; no request is
     * made.
     */
    public ArrayList<DataInfo> getLanguageDatas() {
        ArrayList<DataInfo> languages = AppDataProvider.getInstance().getLanguages();
        return languages;
    }

    /**
     * Edits a language entry over GET with Action=editLanguage, sending Name, Level and Cert. Note
     * the capital L, where addlanguage and dellanguage are all lower case. Success toasts and sets
     * the shared modify flag.
     */
    public void modifyLanguage(String language, String level, String certificate) {
        OkHttpUtils.get().url(UrlHelper.RESUME_MANAGE)
                .addParams("Action", "editLanguage")
                .addParams("Name", language)
                .addParams("Level", level)
                .addParams("Cert", certificate)
                .build()
                .execute(new AppJsonCallback<AppResponse<Boolean>>() {


                    @Override
                    public void onResponse(AppResponse<Boolean> response, int id) {

                        if (response.isSuccessCode()) {
                            AppToastHelper.success("修改成功");
                            mResumeInfoModifyStateLiveData.setValue(true);
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }

                    }
                });
    }

    /**
     * Adds a language entry with the same three parameters and the same reporting as
     * modifyLanguage.
     */
    public void addLanguage(String language, String level, String certificate) {
        OkHttpUtils.get().url(UrlHelper.RESUME_MANAGE)
                .addParams("Action", "addlanguage")
                .addParams("Name", language)
                .addParams("Level", level)
                .addParams("Cert", certificate)
                .build()
                .execute(new AppJsonCallback<AppResponse<Boolean>>() {
                    @Override
                    public void onResponse(AppResponse<Boolean> response, int id) {
                        if (response.isSuccessCode()) {
                            AppToastHelper.success("添加成功");
                            mResumeInfoModifyStateLiveData.setValue(true);
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Removes a language entry identified by its Name alone; no id or level is sent.
     */
    public void deleteLanguage(String language) {
        OkHttpUtils.get().url(UrlHelper.RESUME_MANAGE)
                .addParams("Action", "dellanguage")
                .addParams("Name", language)
                .build()
                .execute(new AppJsonCallback<AppResponse<Boolean>>() {
                    @Override
                    public void onResponse(AppResponse<Boolean> response, int id) {
                        if (response.isSuccessCode()) {
                            AppToastHelper.success("删除成功");
                            mResumeInfoModifyStateLiveData.setValue(true);
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Synchronous lookup of the certificate options for the given type from AppDataProvider.
     */
    public ArrayList<DataInfo> getCertificates(String type) {

        ArrayList<DataInfo> certificates = AppDataProvider.getInstance().getCertificates(type);
        return certificates;
    }

    public MutableLiveData<ArrayList<ResumeTag>> getResumeTagLiveData() {
        return mResumeTagLiveData;
    }

    /**
     * Loads resume tags, sending workCategoryCodes as CategoryIds. An empty reply posts an empty
     * list and sets TYPE_EMPTY, unlike getLanguageList, which keeps TYPE_SUCCESS. Every success
     * also sets the footer to TYPE_NO_MORE_AND_GONE_VIEW, since all tags arrive in one reply and
     * no page parameter is sent.
     */
    public void getResumeTag(String workCategoryCodes) {
        Map<String, String> params = new HashMap<>();
        params.put("CategoryIds", workCategoryCodes);
        OkHttpUtils.post().url(UrlHelper.GET_RESUME_TAG)
                .params(params)
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<ResumeTag>>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<ResumeTag>> response, int id) {

                        if (response.isSuccessCode()) {
                            if (AppCollectionHelper.isEmpty(response.getData())) {
                                mResumeTagLiveData.setValue(new ArrayList<>());
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                            } else {
                                mResumeTagLiveData.setValue(response.getData());
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                            }

                            mRequestFootTypeMutableLiveData.setValue(RequestFootType.TYPE_NO_MORE_AND_GONE_VIEW);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                    }
                });
    }

    /**
     * Records a step of the attachment flow for resSn and attachmentId. step is sent as decimal
     * text, so 2 becomes "2". The reply is ignored whatever it holds, so the call is
     * fire-and-forget.
     */
    public void recordAttachResumeStep(String resSn, String attachmentId, int step) {
        Map<String, String> params = new HashMap<>();
        params.put("resSn", resSn);
        params.put("attachmentId", attachmentId);
        params.put("step", String.valueOf(step));
        OkHttpUtils.post().url(UrlHelper.GET_JW_ATTACH_RESUME_RECORD_STEP)
                .params(params)
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<ResumeTag>>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<ResumeTag>> response, int id) {

                    }
                });
    }

    public MutableLiveData<ZhiDingInfoBean> getResumeToTopLiveData() {
        return mResumeToTopLiveData;
    }

    /**
     * Loads the current top-placement info with Action=GetOnTopInfo. Success posts it, a rejection
     * toasts the server's Message, and a transport failure is dropped.
     */
    public void getResumeToTop() {
        OkHttpUtils.get().url(UrlHelper.RESUMEGOTOP)
                .addParams("Action", "GetOnTopInfo")
                .build()
                .execute(new AppJsonCallback<AppResponse<ZhiDingInfoBean>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<ZhiDingInfoBean> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeToTopLiveData.setValue(response.getData());
                        } else {
                            AppToastHelper.error(response.Message);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public MutableLiveData<ArrayList<AppProduct>> getApplyTopProductsLiveData() {
        return mApplyTopProductsLiveData;
    }

    /**
     * Loads top-placement products for applications with Action=get_apply_on_top and drives page
     * states like getResumeToTopProducts. The list sits at getData().getData(). An empty list
     * gives TYPE_EMPTY, and a transport failure gives TYPE_ERROR.
     */
    public void getApplyOnTopProduct() {
        OkHttpUtils.get().url(UrlHelper.RESUMEGOTOP)
                .addParams("Action", "get_apply_on_top")
                .build()
                .execute(new AppJsonCallback<AppResponse<ApiListResponse<AppProduct>>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                    }

                    @Override
                    public void onResponse(AppResponse<ApiListResponse<AppProduct>> response, int id) {
                        if (response.isSuccessCode()) {
                            if (!AppCollectionHelper.isEmpty(response.getData().getData())) {
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                                mApplyTopProductsLiveData.setValue(response.getData().getData());
                            } else {
                                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_EMPTY);
                            }
                        } else {
                            mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                        }
                    }
                });
    }

    public MutableLiveData<Integer> getApplyToTopLiveData() {
        return mApplyToTopLiveData;
    }

    /**
     * Reads a single count with Action=get_apply_on_top_count and posts it unchanged; a rejection
     * toasts the server's Message.
     */
    public void getApplyOnTopCount() {
        OkHttpUtils.get().url(UrlHelper.RESUMEGOTOP)
                .addParams("Action", "get_apply_on_top_count")
                .build()
                .execute(new AppJsonCallback<AppResponse<Integer>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<Integer> response, int id) {
                        if (response.isSuccessCode()) {
                            mApplyToTopLiveData.setValue(response.getData());
                        } else {
                            AppToastHelper.error(response.Message);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public LiveData<JobProgress> getJobProgressLiveData() {
        return mJobProgressLiveData;
    }

    /**
     * Loads application progress counts from ApplyCount.ashx. Success posts them to the framework
     * LiveData field, and a rejection toasts.
     */
    public void getJobProgress() {
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/Jw/ApplyCount.ashx")
                .build()
                .execute(new AppJsonCallback<AppResponse<JobProgress>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<JobProgress> response, int id) {
                        if (response.isSuccessCode()) {
                            mJobProgressLiveData.setValue(response.getData());
                        } else {
                            AppToastHelper.error(response.Message);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public MutableLiveData<ArrayList<ResumeSearchTotopComment>> getResumeSearchTotopCommentLiveData() {
        return mResumeSearchTotopCommentLiveData;
    }

    /**
     * Loads the comment list from a static JSON file under BASE_URL; a rejection toasts the
     * server's Message.
     */
    public void getComment() {
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/vipevaluate.json")
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<ResumeSearchTotopComment>>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<ResumeSearchTotopComment>> response, int id) {
                        if (response.isSuccessCode()) {
                            // The list is shuffled in place before posting, so each load shows the
                            // same comments in a new random order.
                            Collections.shuffle(response.getData());
                            mResumeSearchTotopCommentLiveData.setValue(response.getData());
                        } else {
                            AppToastHelper.error(response.Message);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public MutableLiveData<ArrayList<ResumeWorkExprhelp2>> getResumeWorkExprHelp2LiveData() {
        return mResumeWorkExprHelp2LiveData;
    }

    /**
     * Loads work-description help texts from GetJobShareTemplate.ashx with action=get_text.
     * Success posts them, and a rejection toasts.
     */
    public void getResumeWorkExprHelp2() {
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/Ent/GetJobShareTemplate.ashx")
                .addParams("action", "get_text")
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<ResumeWorkExprhelp2>>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<ResumeWorkExprhelp2>> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeWorkExprHelp2LiveData.setValue(response.getData());
                        } else {
                            AppToastHelper.error(response.Message);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public MutableLiveData<Boolean> getAction() {
        return mAction;
    }

    /**
     * Confirms merging for the resume ressn; the reply is parsed as a raw AppResponse. mAction
     * receives true on success, false on rejection and nothing on transport failure.
     */
    public void merge(String ressn) {
        OkHttpUtils.get().url(AppConfig.BASE_URL + "/Jw/ResumeMerge.ashx")
                .addParams("action", "confirm_merge")
                .addParams("ressn", ressn)
                .build()
                .execute(new AppJsonCallback<AppResponse>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse response, int id) {
                        if (response.isSuccessCode()) {
                            mAction.setValue(true);
                        } else {
                            mAction.setValue(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Loads merge candidates with action=get_resume_list and posts their Datas into the same list
     * LiveData that getResumeList fills. A screen observing both sees whichever reply came last.
     */
    public void getResumes() {
        OkHttpUtils.get().url(AppConfig.BASE_URL + "/Jw/ResumeMerge.ashx")
                .addParams("action", "get_resume_list")
                .build()
                .execute(new AppJsonCallback<AppResponse<ListResponse<Resume>>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<ListResponse<Resume>> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeListLiveData.setValue(response.getData().getDatas());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public MutableLiveData<ResumeState> getResumeStateLiveData() {
        return mResumeStateLiveData;
    }

    /**
     * Reads the view-permission settings with action=get_setting; only a success posts.
     */
    public void getResumeState() {
        OkHttpUtils.get().url(AppConfig.BASE_URL + "/Jw/ResumeViewPermissions.ashx")
                .addParams("action", "get_setting")
                .build()
                .execute(new AppJsonCallback<AppResponse<ResumeState>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<ResumeState> response, int id) {
                        if (response.isSuccessCode()) {
                            mResumeStateLiveData.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Sends set_find_parttime_job with no further parameters and ignores the reply. Nothing in
     * this class reports whether the change took effect.
     */
    public void visiblePTJob() {
        OkHttpUtils.get().url(AppConfig.BASE_URL + "/Jw/ResEdit.ashx")
                .addParams("Action", "set_find_parttime_job")
                .build()
                .execute(new AppJsonCallback<AppResponse<ResumeState>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<ResumeState> response, int id) {

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public MutableLiveData<AppProduct> getAIProductLiveData() {
        return mAIProductLiveData;
    }

    /**
     * Reads the AI analysis price with Action=getprice from Ai.ashx. All AI calls below use that
     * handler and differ only in their Action and extra keys.
     */
    public void getAIAnalysisState() {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "getprice");
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/Jw/Ai.ashx")
                .params(params)
                .build()
                .execute(new AppJsonCallback<AppResponse<AppProduct>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<AppProduct> response, int id) {
                        if (response.isSuccessCode()) {
                            mAIProductLiveData.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    public MutableLiveData<Integer> getAIAnalysisCountLiveData() {
        return mAIAnalysisCountLiveData;
    }

    /**
     * Reads the number of AI analyses with Action=getcount; only a success posts.
     */
    public void getAIAnalysisCount() {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "getcount");
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/Jw/Ai.ashx")
                .params(params)
                .build()
                .execute(new AppJsonCallback<AppResponse<Integer>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<Integer> response, int id) {
                        if (response.isSuccessCode()) {
                            mAIAnalysisCountLiveData.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    public MutableLiveData<ArrayList<AIAnalysisHistory>> getAIAnalysisHistorysLiveData() {
        return mAIAnalysisHistorysLiveData;
    }

    /**
     * Loads past AI results for experid and type with Action=getlist; only a success posts.
     */
    public void getAIAnalysisHistory(String experid, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "getlist");
        params.put("type", type);
        params.put("experid", experid);
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/Jw/Ai.ashx")
                .params(params)
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<AIAnalysisHistory>>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<AIAnalysisHistory>> response, int id) {
                        if (response.isSuccessCode()) {
                            mAIAnalysisHistorysLiveData.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    public MutableLiveData<AIAnalysisHistory> getAIContentLiveData() {
        return mAIContentLiveData;
    }

    /**
     * Requests an AI analysis with Action=getai, sent as a POST unlike the other AI calls. isPay
     * becomes ispay 1 or 0, so a paid request sends ispay=1 and a free one ispay=0. experid,
     * contentEx and type come from the params object. A rejected code is only logged through XLog,
     * with no toast and no post.
     */
    public void AIAnalysis(AIRequestParams params) {
        Map<String, String> query = new HashMap<>();
        query.put("Action", "getai");
        query.put("ispay", params.isPay() ? "1" : "0");
        query.put("experid", params.getId());
        query.put("contentEx", params.getContent());
        query.put("type", params.getType());
        OkHttpUtils.post()
                .url(AppConfig.BASE_URL + "/Jw/Ai.ashx")
                .params(query)
                .build()
                .execute(new AppJsonCallback<AppResponse<AIAnalysisHistory>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<AIAnalysisHistory> response, int id) {
                        if (response.isSuccessCode()) {
                            mAIContentLiveData.setValue(response.getData());
                        } else {
                            XLog.e(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    public MutableLiveData<Integer> getAIAnalysisFreeCountLiveData() {
        return mAIAnalysisFreeCountLiveData;
    }

    /**
     * Reads the remaining free analyses with Action=getfreecount into the free-count LiveData.
     */
    public void getAIAnalysisFreeCount() {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "getfreecount");
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/Jw/Ai.ashx")
                .params(params)
                .build()
                .execute(new AppJsonCallback<AppResponse<Integer>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<Integer> response, int id) {
                        if (response.isSuccessCode()) {
                            mAIAnalysisFreeCountLiveData.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Marks history entries with Action=updatelog. Every entry's ID is appended in list order into
     * logids, separated by commas, and aiId is sent as experid; an empty list sends an empty logids
     * value. The count in the reply goes to the same free-count LiveData that getAIAnalysisFreeCount
     * fills.
     */
    public void updateAILog(ArrayList<AIAnalysisHistory> histories, String aiId) {
        XLog.e("更新列表");
        Map<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        for (AIAnalysisHistory history : histories) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(history.ID);
        }
        params.put("Action", "updatelog");
        params.put("logids", sb.toString());
        params.put("experid", aiId);
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/Jw/Ai.ashx")
                .params(params)
                .build()
                .execute(new AppJsonCallback<AppResponse<Integer>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<Integer> response, int id) {
                        if (response.isSuccessCode()) {
                            mAIAnalysisFreeCountLiveData.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Deletes the works collection with del_composition in the URL query, behind a dialog. Success
     * toasts, sets mAction to true and posts a ResumeChangeEvent with mChangeItem 3 on EventBus.
     * uploadResumeWorks sends the same event, so EventBus subscribers see the works change after
     * an upload and after a delete.
     */
    public void deleteWorks() {
        OkHttpUtils.get()
                .url(AppConfig.BASE_URL + "/Jw/JwComposition/handler.ashx?action=del_composition")
                .build()
                .execute(new AppJsonCallback<AppResponse<Integer>>() {
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onResponse(AppResponse<Integer> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            AppToastHelper.success("删除成功");
                            mAction.setValue(true);

                            ResumeChangeEvent event = new ResumeChangeEvent();
                            event.mChangeItem = 3;
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }
                });
    }
}
