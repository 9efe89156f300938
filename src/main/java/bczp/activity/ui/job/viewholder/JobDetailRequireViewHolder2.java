/*
 * Shows the job's Medals string as one line of welfare tags. setData returns false, and sets no
 * text, when that string is empty.
 */
package bczp.activity.ui.job.viewholder;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bczp.activity.R;
import bczp.activity.ui.job.viewmodel.JobDetailViewModel;

import cn.cytaria.framework.utils.AppTextHelper;

/**
 * 职位福利: the job's welfare tags (its medals), joined by " · "; none, no section.
 */
public class JobDetailRequireViewHolder2 extends BaseJobDetailViewHolder {
    TextView mTvWelfare;

    public JobDetailRequireViewHolder2(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected void initView() {
        mTvWelfare = mView.findViewById(R.id.tv_job_detail_welfare);
    }

    @Override
    public boolean setData(JobDetailViewModel model) {
        super.setData(model);
        if (AppTextHelper.isEmpty(mJobDetail.Medals)) {
            return false;
        }
        // Only commas are replaced, and surrounding spaces stay. "Meals,Housing" becomes "Meals ·
        // Housing", while "A, B" becomes "A ·  B".
        mTvWelfare.setText(mJobDetail.Medals.replace(",", " · "));
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_detail_require_view2;
    }
}
