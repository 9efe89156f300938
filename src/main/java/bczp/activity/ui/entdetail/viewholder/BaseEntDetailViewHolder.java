package bczp.activity.ui.entdetail.viewholder;

import android.app.Activity;

import bczp.activity.data.bean.EntDetailBean;

import cn.cytaria.framework.base.BaseViewHolder;

/**
 * A section of the company page: setData keeps the company, then the subclass fills its views
 * and tells whether the section has anything to show.
 */
public abstract class BaseEntDetailViewHolder extends BaseViewHolder {
    protected EntDetailBean mEntDetailBean;

    public BaseEntDetailViewHolder(Activity activity) {
        super(activity);
    }

    public boolean setData(EntDetailBean bean) {
        mEntDetailBean = bean;
        return true;
    }

    @Override
    protected void initView() {
    }
}
