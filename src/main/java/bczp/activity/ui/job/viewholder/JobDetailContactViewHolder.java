/*
 * Fills the contact section from the job detail held by the base holder. initView looks up the
 * name and position text views in the layout given by getLayoutId, and setData writes to them.
 * setData returns false when there is no contact name. Otherwise it shows the name and either the
 * position or a fixed hint, then returns true.
 */
package bczp.activity.ui.job.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bczp.activity.R;
import bczp.activity.ui.job.viewmodel.JobDetailViewModel;

import cn.cytaria.framework.utils.AppTextHelper;

/**
 * 联系人: the company's contact person and position; a company that shows its contact only to
 * applicants says so until the user has applied.
 */
public class JobDetailContactViewHolder extends BaseJobDetailViewHolder {
    TextView mTvContactName;
    TextView mTvContactPosition;

    public JobDetailContactViewHolder(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected void initView() {
        mTvContactName = mView.findViewById(R.id.tv_job_detail_contact_name);
        mTvContactPosition = mView.findViewById(R.id.tv_job_detail_contact_position);
    }

    @Override
    public boolean setData(JobDetailViewModel model) {
        super.setData(model);
        // With no contact name the method returns before touching any view, so text from an
        // earlier call stays in place.
        if (AppTextHelper.isEmpty(mJobDetail.getContactPeople())) {
            return false;
        }
        mTvContactName.setText(mJobDetail.getContactPeople());
        // When the flag is set, the fixed hint string replaces the real position, so the position
        // is not shown on this page.
        if (mJobDetail.NeedApplyJobToLookEntContact) {
            mTvContactPosition.setText(R.string.job_contact_after_apply);
        } else {
            mTvContactPosition.setText(mJobDetail.getContactPosition());
        }
        // Visibility is decided from the text actually set, so it covers both branches. An empty
        // position from the server hides the row, and a non-empty hint keeps it visible.
        mTvContactPosition.setVisibility(AppTextHelper.isEmpty(mTvContactPosition.getText().toString()) ? View.GONE : View.VISIBLE);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_detail_contact_view;
    }
}
