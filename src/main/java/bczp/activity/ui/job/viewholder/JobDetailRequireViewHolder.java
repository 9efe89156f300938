/*
 * Shows the job description text in one TextView. setData returns false, and sets no text, when
 * Description is empty.
 */
package bczp.activity.ui.job.viewholder;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bczp.activity.R;
import bczp.activity.ui.job.viewmodel.JobDetailViewModel;

import cn.cytaria.framework.utils.AppTextHelper;

/**
 * 职位描述: the job's description; no description, no section.
 */
public class JobDetailRequireViewHolder extends BaseJobDetailViewHolder {
    TextView mTvDescription;

    public JobDetailRequireViewHolder(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected void initView() {
        mTvDescription = mView.findViewById(R.id.tv_job_detail_description);
    }

    @Override
    public boolean setData(JobDetailViewModel model) {
        super.setData(model);
        // The check and the display read the same field, so an empty description never reaches
        // setText.
        if (AppTextHelper.isEmpty(mJobDetail.Description)) {
            return false;
        }
        // The text is set exactly as received, with no trimming or formatting.
        mTvDescription.setText(mJobDetail.Description);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_detail_require_view;
    }
}
