/*
 * Sends resume requests to one backend endpoint and publishes the answers through two LiveData
 * holders that a page can observe. A detail read is a POST whose Action is either guest or detail,
 * with the request parameters serialized to JSON in a data field. Tags are read by a GET keyed by
 * the resume serial. Attachment parsing is handed on to the inherited method that takes a string
 * id.
 */
package bczp.activity.ui.personal.resume.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.data.bean.ResumeDetailBean;
import bczp.activity.ui.login.viewmodel.LoginViewModel;
import bczp.activity.ui.personal.resume.bean.ResumeDetailRequestParams;
import bczp.activity.ui.personal.resume.bean.ResumeTagsBean;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.model.ListResponse;
import cn.cytaria.framework.widget.gson.GsonConvert;
import cn.cytaria.framework.utils.AppToastHelper;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 简历：读一份简历（游客或登录后）及其标签；解析一份附件简历，得到可同步到在线简历的步数。
 */
public class ResumeViewModel extends LoginViewModel {

    /**
     * Shared by the detail and the tags requests; only the Action parameter differs between them.
     */
    static final String URL_RESUME_DETAIL = AppConfig.BASE_URL + "/Jw/ResumeDetail.ashx";

    /**
     * Receives every detail response, successful or not, so observers must check the response code
     * themselves; a network error never reaches it.
     */
    private MutableLiveData<AppResponse<ResumeDetailBean>> mResumeDetailBeanMutableLiveData = new MutableLiveData<>();
    /**
     * Holds only the unwrapped list part of a successful tags answer.
     */
    private MutableLiveData<ListResponse<ResumeTagsBean>> mResumeTagsMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<AppResponse<ResumeDetailBean>> getResumeDetailBeanMutableLiveData() {
        return mResumeDetailBeanMutableLiveData;
    }

    public MutableLiveData<ListResponse<ResumeTagsBean>> getResumeTagsMutableLiveData() {
        return mResumeTagsMutableLiveData;
    }

    /** 游客读简历。 */
    public void getResumeDetailData(ResumeDetailRequestParams params) {
        getResumeDetail("guest", params);
    }

    /** 登录后读简历（请求带登录凭证）。 */
    public void getResumeDetailData2(ResumeDetailRequestParams params) {
        getResumeDetail("detail", params);
    }

    /**
     * The two public detail readers differ only in the Action value passed here. On a network
     * failure only an error toast is shown, and the previous value stays in the LiveData.
     */
    private void getResumeDetail(String action, ResumeDetailRequestParams params) {
        OkHttpUtils.post().url(URL_RESUME_DETAIL)
                .addParams("Action", action)
                .addParams("data", GsonConvert.toJson(params))
                .build()
                .execute(new AppJsonCallback<AppResponse<ResumeDetailBean>>() {
                    @Override
                    public void onResponse(AppResponse<ResumeDetailBean> response, int id) {
                        mResumeDetailBeanMutableLiveData.setValue(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppToastHelper.error(App.getApplication().getString(R.string.network_error));
                    }
                });
    }

    /** 简历的标签。 */
    public void getTagsData(String jwSn) {
        // Only a success code with non-null data replaces the tags, so an error answer leaves the
        // previous list in place.
        OkHttpUtils.get().url(URL_RESUME_DETAIL)
                .addParams("Action", "tags")
                .addParams("JwSn", jwSn)
                .build()
                .execute(new AppJsonCallback<AppResponse<ListResponse<ResumeTagsBean>>>() {
                    @Override
                    public void onResponse(AppResponse<ListResponse<ResumeTagsBean>> response, int id) {
                        if (response.isSuccessCode() && response.getData() != null) {
                            mResumeTagsMutableLiveData.setValue(response.getData());
                        }
                    }
                });
    }

    /**
     * 解析附件简历（数字附件 id），同 LoginViewModel 的解析。
     *
     * @param attachmentId 附件id
     */
    public void analyseResumeUploadAttach(int attachmentId) {
        // Converts the numeric id with String.valueOf, so 42 becomes "42", and reuses the
        // inherited parse.
        analyseResumeUploadAttach(String.valueOf(attachmentId));
    }
}
