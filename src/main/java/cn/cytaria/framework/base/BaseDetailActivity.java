/*
 * Does its setup in initView, which BaseActivity calls after setContentView, so the container
 * already exists.
 */
package cn.cytaria.framework.base;

import androidx.fragment.app.Fragment;

import cn.cytaria.framework.R;

/**
 * 只承载一个 fragment 的 Activity：getFragment() 给出的 fragment 放在整页容器中（重建时沿用已恢复的）。
 */
public abstract class BaseDetailActivity extends BaseActivity {

    public abstract Fragment getFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.app_base_detail_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getSupportFragmentManager().findFragmentById(R.id.fl_detail_content) == null) {
            // commitNow adds the fragment synchronously, so findFragmentById finds it as soon as
            // initView returns. After recreation the restored fragment is found instead, and
            // getFragment is not called.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_detail_content, getFragment())
                    .commitNow();
        }
    }
}
