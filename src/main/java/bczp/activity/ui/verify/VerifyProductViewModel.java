/*
 * Talks to the education-verification endpoint for the 学历认证 screens. loadEduList fetches the
 * records into mEduListLiveData, while addEduCard and editEduCard share one form post that differs
 * only in its Action value. A post shows the progress dialog before sending and hides it in both
 * callbacks, then sets mEditActionStateLiveData to true on success; failures only show a toast.
 */
package bczp.activity.ui.verify;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.AppConfig;
import bczp.activity.ui.verify.bean.EduVerificationInfo;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.viewmodel.BaseViewModel;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/** 学历认证: the account's education records; adding one (with its certificate photo) or editing one. */
public class VerifyProductViewModel extends BaseViewModel {
    /**
     * All three actions go to this one address and are told apart by the Action parameter: list,
     * add or edit.
     */
    private static final String URL = AppConfig.BASE_URL + "/Jw/EduVerify.ashx";
    private MutableLiveData<ArrayList<EduVerificationInfo.EduVerify>> mEduListLiveData = new MutableLiveData<>();
    /**
     * Only ever set to true, after a successful add or edit.
     */
    private MutableLiveData<Boolean> mEditActionStateLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<EduVerificationInfo.EduVerify>> getEduListLiveData() {
        return mEduListLiveData;
    }

    public MutableLiveData<Boolean> getEditActionStateLiveData() {
        return mEditActionStateLiveData;
    }

    public void loadEduList() {
        OkHttpUtils.get().url(URL).addParams("Action", "list").build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<EduVerificationInfo.EduVerify>>>() {
                    @Override
                    public void onResponse(AppResponse<ArrayList<EduVerificationInfo.EduVerify>> response, int id) {
                        // The list LiveData changes only on a success code; an error code leaves
                        // the last list in place.
                        if (response.isSuccessCode()) {
                            mEduListLiveData.setValue(response.getData());
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    public void addEduCard(EduVerificationInfo.EduVerify verify, String photoPath) {
        post("add", verify, photoPath);
    }

    public void editEduCard(EduVerificationInfo.EduVerify verify, String photoPath) {
        post("edit", verify, photoPath);
    }

    private void post(String action, EduVerificationInfo.EduVerify verify, String photoPath) {
        PostFormBuilder builder = OkHttpUtils.post().url(URL)
                .addParams("Action", action)
                .addParams("Learn", verify.getLearn())
                .addParams("School", verify.getSchool())
                .addParams("Specialty", verify.getSpecialty())
                .addParams("Graduationtime", verify.getGraduationtime())
                .addParams("CertificateNo", verify.getCertificateNo());
        // A record built with new has no Id, so an add posts without one, while an edit sends the
        // record's Id.
        if (!AppTextHelper.isEmpty(verify.getId())) {
            builder.addParams("Id", verify.getId());
        }
        // The photo is attached only when the path is non-empty and the file exists; otherwise the
        // form is sent with text fields only.
        if (!AppTextHelper.isEmpty(photoPath) && new File(photoPath).exists()) {
            Map<String, File> files = new HashMap<>();
            // The path itself serves as the map key, under the single form part named Files.
            files.put(photoPath, new File(photoPath));
            builder.files("Files", files);
        }
        // Shown before execute so that the DISMISS in either callback closes a dialog that is
        // actually open.
        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
        builder.build().execute(new AppJsonCallback<AppResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                AppToastHelper.error("提交失败，请重试");
            }

            @Override
            public void onResponse(AppResponse<Object> response, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                if (response.isSuccessCode()) {
                    mEditActionStateLiveData.setValue(true);
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }
        });
    }
}
