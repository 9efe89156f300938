/*
 * Lists the newest jobs as plain text rows, each opening that job's detail page. initData asks the
 * search view model to load the new-job list. The binder given to initList in initView turns each
 * delivered list into rows through the static addJob, which other pages also call to build the
 * same rows.
 */
package bczp.activity.ui.personal.resume.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import bczp.activity.R;
import bczp.activity.data.bean.Job;
import bczp.activity.ui.job.activity.JobDetailActivity;
import bczp.activity.ui.search.viewmodel.SearchResultListViewModel;
import bczp.activity.utils.ExtrasPageHelper;

import cn.cytaria.framework.base.BaseViewModelActivity;

/**
 * 最新职位：点选进入职位详情
 */
public class NewJobListActivity extends BaseViewModelActivity<SearchResultListViewModel> {

    public static void show(Context context) {
        ExtrasPageHelper.start(context, new Intent(context, NewJobListActivity.class));
    }

    /** app_job_simple_list_activity 的一行职位名，点它进入职位详情（{@link bczp.activity.ui.entdetail.actvity.EntAccountPostJobActivity} 也用它）。 */
    public static void addJob(Activity activity, LinearLayout list, String jobName, String jobSn) {
        // Inflated with attachToRoot false so the row gets the list's layout parameters but is
        // added explicitly below; the item layout's root must be a TextView for the cast.
        TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.app_job_simple_list_item, list, false);
        textView.setText(jobName);
        // The lambda captures this row's jobSn, so each row opens its own job.
        textView.setOnClickListener(v -> JobDetailActivity.show(activity, jobSn));
        list.addView(textView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_job_simple_list_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout jobs = findViewById(R.id.ll_job_simple_list);
        // Passes the back button id, the row container, the new-jobs LiveData and a binder that
        // adds one row per job to the base class's initList.
        initList(R.id.iv_left_back, jobs, mViewModel.getNewJobsLiveData(), list -> {
            for (Job job : list) {
                addJob(mActivity, jobs, job.getJobName(), job.getJobSn());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getNewJobList();
    }
}
