/*
 * Standalone view holder that inflates getLayoutId(), binds it with ButterKnife, then calls
 * initView and initData.
 */
package cn.cytaria.framework.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewHolder {
    protected Context mContext;
    protected View mView;

    /**
     * These calls run from the constructor, before subclass field initializers, so overrides
     * cannot rely on those fields.
     */
    public BaseViewHolder(Context context) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        ButterKnife.bind(this, mView);
        initView();
        initData();

    }

    public View getView() {
        return mView;
    }

    protected void initData() {

    }

    protected abstract void initView();

    protected abstract int getLayoutId();
}
