/*
 * Lets the user pick one online resume and returns its sn with RESULT_OK, so an attachment's
 * content can be synced into it. The resume list is loaded in initData. Each time the list arrives
 * it is handed to ResumeSelectActivity.showResumes with a callback that builds the result and
 * closes the page.
 */
package bczp.activity.ui.personal.resume.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import bczp.activity.R;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;

/**
 * 选择要同步附件内容的在线简历：返回 "resume_sn" 和 "step"（收到的步数原样带回）。
 */
public class PickFullResumeActivity extends cn.cytaria.framework.base.BaseViewModelActivity<ResumeManageViewModel> {

    /**
     * Returns an Intent instead of starting it, so the caller can add a "step" extra and start it
     * for result.
     */
    public static Intent intent(Fragment fragment) {
        return new Intent(fragment.getContext(), PickFullResumeActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.resume_simple_list_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_resume_simple_title)).setText("选择要同步的在线简历");
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getResumeListLiveData().observe(this, resumes -> ResumeSelectActivity.showResumes(this, resumes, resume -> {
            Intent data = new Intent();
            data.putExtra("resume_sn", resume.getResSn());
            // The caller's "step" is echoed back unchanged; without one the result carries 1.
            data.putExtra("step", getIntent().getIntExtra("step", 1));
            setResult(Activity.RESULT_OK, data);
            finish();
        }));
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getResumeList();
    }
}
