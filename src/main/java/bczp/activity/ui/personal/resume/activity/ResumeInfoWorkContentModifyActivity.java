/*
 * Hosts the work-content editor for one work experience. The experience goes in as a serializable
 * ExperienceListBean and reaches the fragment through mBundle, or through an empty Bundle when
 * mBundle is null. Two launchers fill that bean: one takes an already loaded experience, the other
 * builds one from registration data.
 */
package bczp.activity.ui.personal.resume.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.base.BaseDetailActivity;
import bczp.activity.ui.login.data.RegisterInfo;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.ui.personal.resume.fragment.ResumeInfoWorkContentModifyFragment;

/**
 * 工作内容（ResumeInfoWorkContentModifyFragment 的宿主）；结果以 "blank_spaces_large_value" 返回。
 */
public class ResumeInfoWorkContentModifyActivity extends BaseDetailActivity {

    public static final String ARGUMENT_CLASS_EXPERIENCELISTBEAN = Resume.ExperienceListBean.class.getCanonicalName();

    public static void show(Fragment fragment, int requestCode, Resume.ExperienceListBean experienceListBean) {
        Intent intent = new Intent(fragment.getContext(), ResumeInfoWorkContentModifyActivity.class);
        intent.putExtra(ARGUMENT_CLASS_EXPERIENCELISTBEAN, experienceListBean);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** 注册流程：工作经历尚未保存，以注册信息里的工作内容编辑（类型 "1"：工作经历的文字）。 */
    public static void show(Fragment fragment, int requestCode, RegisterInfo.JwWork jwWork) {
        Resume.ExperienceListBean experienceListBean = new Resume.ExperienceListBean();
        // Marks the bean as having no saved record; its Id keeps the default "0".
        experienceListBean.isRegister = true;
        experienceListBean.setType("1");
        // A null jwWork and a null content both become an empty string, so the editor always
        // starts with non-null text.
        experienceListBean.setContent(jwWork == null || jwWork.getWorkContent() == null ? "" : jwWork.getWorkContent());
        show(fragment, requestCode, experienceListBean);
    }

    @Override
    public Fragment getFragment() {
        return ResumeInfoWorkContentModifyFragment.newInstance(mBundle == null ? new Bundle() : mBundle);
    }
}
