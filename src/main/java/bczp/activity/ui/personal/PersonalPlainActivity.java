package bczp.activity.ui.personal;

import android.widget.TextView;

import bczp.activity.R;

import cn.cytaria.framework.base.BaseActivity;

/**
 * The plainest form of a personal-centre page whose content the app has no code for: its title
 * (the manifest label), a back arrow and an empty-state line.
 */
public abstract class PersonalPlainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.personal_plain_activity;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_activity_title)).setText(getTitle());
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
    }
}
