/*
 * Binds application records to list rows and, in check mode, tracks which records are selected by
 * their Id; the list fragment switches the mode, toggles rows on tap and reads the selected Ids to
 * delete them.
 */
package bczp.activity.ui.personal.applyJob.adapter;

import android.widget.CheckBox;

import bczp.activity.R;
import bczp.activity.ui.personal.applyJob.bean.ApplyRecordItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.LinkedHashSet;
import java.util.Set;

/** One application: job, company, pay, date, state; in check mode a check box selects it. */
public class ApplyRecordAdapter extends BaseQuickAdapter<ApplyRecordItem, BaseViewHolder> {
    private boolean mCheckMode;
    /**
     * Holds record Ids rather than positions, so a selection stays with its record; the
     * LinkedHashSet keeps tapping order for the joined Id string.
     */
    private final Set<String> mChecked = new LinkedHashSet<>();

    public ApplyRecordAdapter() {
        super(R.layout.apply_record_item);
    }

    /**
     * Entering or leaving check mode drops every selection and redraws all rows, so the check
     * boxes appear or vanish.
     */
    public void setCheckMode(boolean checkMode) {
        mCheckMode = checkMode;
        mChecked.clear();
        notifyDataSetChanged();
    }

    public boolean isCheckMode() {
        return mCheckMode;
    }

    /**
     * remove returns false when the Id was not selected, so one call both selects and unselects:
     * tapping the same row twice leaves it unselected.
     */
    public void toggle(int position) {
        String id = getItem(position).getId();
        if (!mChecked.remove(id)) {
            mChecked.add(id);
        }
        notifyItemChanged(position);
    }

    /**
     * Returns the live set, not a copy; the fragment clears it after a delete.
     */
    public Set<String> getChecked() {
        return mChecked;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyRecordItem item) {
        helper.setText(R.id.tv_job_name, item.getJobName())
                .setText(R.id.tv_ent_name, item.getEntName())
                .setText(R.id.tv_job_money, item.getJobMoney())
                .setText(R.id.tv_apply_time, item.getApplyTime())
                .setText(R.id.tv_apply_state, item.getStateName());
        // In this library setGone with true makes the view visible, so the box shows only in check
        // mode.
        helper.setGone(R.id.cb_apply_check, mCheckMode);
        ((CheckBox) helper.getView(R.id.cb_apply_check)).setChecked(mChecked.contains(item.getId()));
    }
}
