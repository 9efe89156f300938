package bczp.activity.ui.job.viewholder;

import android.content.Context;
import android.widget.TextView;

import bczp.activity.R;
import bczp.activity.ui.job.viewmodel.JobDetailViewModel;

import cn.cytaria.framework.utils.AppTextHelper;

/**
 * 工作时间 of a part-time job: its kind (the place shows in the head and company sections); no
 * kind, no section.
 */
public class JobDetailScheduleViewHolder extends BaseJobDetailViewHolder {
    TextView mTvSchedule;

    public JobDetailScheduleViewHolder(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        mTvSchedule = mView.findViewById(R.id.tv_job_detail_schedule);
    }

    @Override
    public boolean setData(JobDetailViewModel model) {
        super.setData(model);
        if (AppTextHelper.isEmpty(mJobDetail.JobKind)) {
            return false;
        }
        mTvSchedule.setText(mJobDetail.JobKind);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_detail_schedule_view;
    }
}
