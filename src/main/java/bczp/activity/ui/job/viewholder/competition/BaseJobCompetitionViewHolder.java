package bczp.activity.ui.job.viewholder.competition;

import android.content.Context;

import bczp.activity.ui.job.bean.JobCompetitionBean;

import cn.cytaria.framework.base.BaseViewHolder;

/**
 * A section of the competitiveness analysis: setData keeps the analysis, then the subclass fills
 * its views from it.
 */
public abstract class BaseJobCompetitionViewHolder extends BaseViewHolder {
    protected JobCompetitionBean mJobCompetitionBean;

    public BaseJobCompetitionViewHolder(Context context) {
        super(context);
    }

    public void setData(JobCompetitionBean data) {
        mJobCompetitionBean = data;
    }

    @Override
    protected void initView() {
    }
}
