/*
 * Fetches the resume list from the view model on each onResume and rebuilds a plain list of title
 * rows whenever the list LiveData posts. Tapping a row opens ResumeEditActivity for that resume's
 * ResSn. The row builder is static and package-private, and it takes the host activity and a pick
 * action, so any activity with the same list view id can use it.
 */
package bczp.activity.ui.personal.resume.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;

import java.util.List;

import bczp.activity.R;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;
import bczp.activity.utils.ExtrasPageHelper;

import cn.cytaria.framework.base.BaseViewModelActivity;

/**
 * 选择简历：有多份在线简历时列出它们，点一份进入该简历的编辑页。
 */
public class ResumeSelectActivity extends BaseViewModelActivity<ResumeManageViewModel> {

    public static void show(Context context) {
        ExtrasPageHelper.start(context, new Intent(context, ResumeSelectActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.resume_simple_list_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_resume_simple_title)).setText("选择简历");
    }

    /** 在 ll_resume_simple_list 中列出各简历的标题，点一份交给 onPick（{@link PickFullResumeActivity} 也用它）。 */
    static void showResumes(Activity activity, List<Resume> resumes, Consumer<Resume> onPick) {
        LinearLayout list = activity.findViewById(R.id.ll_resume_simple_list);
        // Clears the old rows first; the list is fetched again on every resume and would otherwise
        // show duplicates.
        list.removeAllViews();
        for (final Resume resume : resumes) {
            TextView item = new TextView(activity);
            // setPadding takes pixels, not dp, so the spacing changes with screen density.
            item.setPadding(36, 36, 36, 36);
            item.setText(resume.getTitle());
            item.setOnClickListener(v -> onPick.accept(resume));
            list.addView(item);
        }
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getResumeListLiveData().observe(this, resumes ->
                showResumes(this, resumes, resume -> ResumeEditActivity.show(mActivity, resume.getResSn())));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here and not once at start means that coming back from another page shows the
        // current list.
        mViewModel.getResumeList();
    }
}
