package bczp.activity.ui.job.viewholder;

import android.content.Context;

import androidx.fragment.app.Fragment;

import bczp.activity.data.bean.JobDetailBean;
import bczp.activity.ui.job.bean.JobDetailRequestParams;
import bczp.activity.ui.job.viewmodel.JobDetailViewModel;

import cn.cytaria.framework.base.BaseViewHolder;

/**
 * A section of the job page. setData takes the page's loaded job and request parameters from its
 * view model; a subclass calls it first, then fills its views and tells whether the section has
 * anything to show.
 */
public abstract class BaseJobDetailViewHolder extends BaseViewHolder {
    protected Fragment mFragment;
    protected JobDetailBean mJobDetail;
    protected JobDetailRequestParams mJobParams;

    public BaseJobDetailViewHolder(Context context) {
        super(context);
    }

    /** Sections that start screens for a result do so through the page's fragment. */
    public BaseJobDetailViewHolder(Fragment fragment) {
        super(fragment.getContext());
        mFragment = fragment;
    }

    public boolean setData(JobDetailViewModel model) {
        mJobDetail = model.mJobDetailBean;
        mJobParams = model.mJobParams;
        return true;
    }

    @Override
    protected void initView() {
    }
}
