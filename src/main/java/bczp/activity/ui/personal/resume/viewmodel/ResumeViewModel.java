package bczp.activity.ui.personal.resume.viewmodel;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.App;
import bczp.activity.R;
import bczp.activity.ui.login.data.ImportAttachResumeInfo;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;
import cn.cytaria.framework.utils.AppToastHelper;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 简历（附件解析）：解析一份附件简历，得到可同步到在线简历的步数。
 */
public class ResumeViewModel extends BaseViewModel {

    private MutableLiveData<ImportAttachResumeInfo> mResumeAttachAnalyzeLiveData = new MutableLiveData<>();

    public MutableLiveData<ImportAttachResumeInfo> getResumeAttachAnalyzeLiveData() {
        return mResumeAttachAnalyzeLiveData;
    }

    /**
     * 解析附件简历
     *
     * @param attachmentId 附件id
     */
    public void analyseResumeUploadAttach(int attachmentId) {
        OkHttpUtils.post().url(UrlHelper.GET_JW_RESUME_UPLOAD_ANALYZE_IMPORT)
                .addParams("attachmentId", String.valueOf(attachmentId))
                .build()
                .execute(new AppJsonCallback<AppResponse<ImportAttachResumeInfo>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW_STICKY);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        AppToastHelper.error(App.getApplication().getString(R.string.network_error));
                    }

                    @Override
                    public void onResponse(AppResponse<ImportAttachResumeInfo> response, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        if (response.isSuccessCode()) {
                            mResumeAttachAnalyzeLiveData.setValue(response.getData());
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }
}
