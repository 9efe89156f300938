/*
 * Reuses the list, adapter and click handling of ResumeWorkExprHelpFragment2 and replaces only its
 * data source. The arguments supply an experience entry, loadList asks the view model for
 * templates for that entry's job, and the parent's observer gets the results from a separate
 * LiveData.
 */
package bczp.activity.ui.personal.resume.fragment;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import bczp.activity.ui.personal.resume.activity.ResumeInfoWorkContentModifyActivity;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.ui.personal.resume.bean.ResumeWorkExprhelp2;

import java.util.List;

/**
 * 工作内容帮助页"优质范例"：按职位取得的范例，点一条把它的内容插入编辑框
 * （{@link ResumeInfoWorkContentModifyFragment#setText}）；列表与点击同 {@link ResumeWorkExprHelpFragment2}。
 */
public class ResumeWorkExprHelpFragment1 extends ResumeWorkExprHelpFragment2 {

    private Resume.ExperienceListBean mExperienceListBean;

    public static ResumeWorkExprHelpFragment1 newInstance(Bundle bundle) {
        ResumeWorkExprHelpFragment1 fragment = new ResumeWorkExprHelpFragment1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Calling super first keeps the parent's argument handling. The bundle must hold the
        // experience entry under ARGUMENT_CLASS_EXPERIENCELISTBEAN; otherwise the field stays null
        // and loadList throws a NullPointerException.
        super.initArguments(bundle);
        mExperienceListBean = (Resume.ExperienceListBean) bundle.getSerializable(ResumeInfoWorkContentModifyActivity.ARGUMENT_CLASS_EXPERIENCELISTBEAN);
    }

    @Override
    protected LiveData<? extends List<? extends ResumeWorkExprhelp2>> getListLiveData() {
        // The parent observes whatever this returns in initLifeCycles, so its adapter now shows
        // the templates for the job.
        return mViewModel.getResumeInfoWorkTempleteTagsLiveData();
    }

    @Override
    protected void loadList() {
        // Overrides the parent's loader, so initData requests templates for this job instead of
        // the general list.
        mViewModel.getResumeInfoWorkTempleteTags(mExperienceListBean.getJob());
    }
}
