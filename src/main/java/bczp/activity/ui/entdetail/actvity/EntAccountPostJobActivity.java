/*
 * Lists an enterprise's open jobs as simple rows, each added through NewJobListActivity.addJob
 * from LessonViewModel's job-list LiveData. The intent carries the enterprise sn and, for the
 * sub-account subclass, an account id. show here sets only the sn, so the account id reaches the
 * view model as an empty string.
 */
package bczp.activity.ui.entdetail.actvity;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import bczp.activity.R;
import bczp.activity.data.bean.EntJobList;
import bczp.activity.ui.lesson.model.LessonViewModel;
import bczp.activity.ui.personal.resume.activity.NewJobListActivity;
import bczp.activity.utils.ExtrasPageHelper;

import cn.cytaria.framework.base.BaseViewModelActivity;

/**
 * 企业在招职位：点选进入职位详情
 */
public class EntAccountPostJobActivity extends BaseViewModelActivity<LessonViewModel> {

    /**
     * Package-private so EntSubAccountPostJobActivity can fill the same extras.
     */
    static final String ARGUMENT_STRING_ENT_SN = "ent_sn";
    static final String ARGUMENT_STRING_ENT_ACCOUNT_ID = "ent_account_id";

    public static void show(Context context, String entSn) {
        Intent intent = new Intent(context, EntAccountPostJobActivity.class);
        intent.putExtra(ARGUMENT_STRING_ENT_SN, entSn);
        ExtrasPageHelper.start(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_job_simple_list_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout jobs = findViewById(R.id.ll_job_simple_list);
        // initList receives the back-button id, the row container, the LiveData and the callback
        // that turns a delivered list into rows.
        initList(R.id.iv_left_back, jobs, mViewModel.getEntJobListLiveData(), entJobList -> {
            // A null reply, or a reply without JobData, adds no rows.
            if (entJobList == null || entJobList.JobData == null) {
                return;
            }
            for (EntJobList.JobDataBean job : entJobList.JobData) {
                NewJobListActivity.addJob(mActivity, jobs, job.JobName, job.JobSn);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String entAccountId = getIntent().getStringExtra(ARGUMENT_STRING_ENT_ACCOUNT_ID);
        mViewModel.getEntAccountPostJobs(getIntent().getStringExtra(ARGUMENT_STRING_ENT_SN), entAccountId == null ? "" : entAccountId);
    }
}
