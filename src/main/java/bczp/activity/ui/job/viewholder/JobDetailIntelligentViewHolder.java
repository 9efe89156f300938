/*
 * Lists the company's other jobs as a column of tappable text rows built in code. setData reads
 * OtherJob from the job detail and rebuilds one TextView per job inside the container that
 * initView found. Each row's listener opens that job's detail page by its serial.
 */
package bczp.activity.ui.job.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bczp.activity.R;
import bczp.activity.data.bean.JobDetailBean;
import bczp.activity.ui.job.activity.JobDetailActivity;
import bczp.activity.ui.job.viewmodel.JobDetailViewModel;

import cn.cytaria.framework.utils.AppCollectionHelper;

/**
 * 该公司其他职位: the company's other jobs; a tap opens that job's page.
 */
public class JobDetailIntelligentViewHolder extends BaseJobDetailViewHolder {
    LinearLayout mLlJobs;

    public JobDetailIntelligentViewHolder(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        mLlJobs = mView.findViewById(R.id.ll_job_detail_other_jobs);
    }

    @Override
    public boolean setData(JobDetailViewModel model) {
        super.setData(model);
        // When OtherJob is empty, the method returns before clearing the container, so rows from
        // an earlier call remain.
        if (AppCollectionHelper.isEmpty(mJobDetail.OtherJob)) {
            return false;
        }
        // Old rows are removed first, so calling setData again does not stack duplicate rows.
        mLlJobs.removeAllViews();
        // job is final so the anonymous listener can capture it, and each row keeps its own job.
        for (final JobDetailBean job : mJobDetail.OtherJob) {
            TextView item = new TextView(mContext);
            // Padding is in raw pixels, 16 above and below, not in dp.
            item.setPadding(0, 16, 0, 16);
            // Two spaces separate the fields: name Cashier with money 3000-4000 shows as "Cashier
            // 3000-4000".
            item.setText(String.format("%s  %s", job.getJobName(), job.getShowMoney()));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JobDetailActivity.show(mContext, job.getJobSn());
                }
            });
            mLlJobs.addView(item);
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_detail_other_jobs_view;
    }
}
