/*
 * Makes the whole section view a link to the ranking page of the job's company. setData returns
 * false, and sets no listener, when the company serial is null or empty.
 */
package bczp.activity.ui.job.viewholder;

import android.content.Context;
import android.view.View;

import bczp.activity.R;
import bczp.activity.ui.job.viewmodel.JobDetailViewModel;
import bczp.activity.ui.rank.activity.RankActivity;

/**
 * 看看这家公司的排名: a link to the company's ranking page; shown for a company with a serial.
 */
public class JobDetailRecommendViewHolder extends BaseJobDetailViewHolder {

    public JobDetailRecommendViewHolder(Context context) {
        super(context);
    }

    @Override
    public boolean setData(JobDetailViewModel model) {
        super.setData(model);
        // The null check comes first, so isEmpty is never called on a null serial.
        if (mJobDetail.getEntSn() == null || mJobDetail.getEntSn().isEmpty()) {
            return false;
        }
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The serial is read again when tapped, so it reflects mJobDetail at that moment
                // rather than the value checked above.
                RankActivity.show(mContext, 0, mJobDetail.getEntSn());
            }
        });
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_detail_recommend_view;
    }
}
