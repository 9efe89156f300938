/*
 * Reuses the logged-in settings layout for a guest. The binding and logout rows are hidden and a
 * login row is shown instead, while the recruiting row still opens its page.
 */
package bczp.activity.ui.personal.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import bczp.activity.R;
import bczp.activity.ui.personal.PersonalPlainActivity;
import bczp.activity.ui.personal.employ.activity.WannaBeEntActivity;
import bczp.activity.utils.AppAccountHelper;

/**
 * 设置 (guest): 我要招聘 and 登录/注册; the logged-in rows are hidden.
 */
public class AppSettingNoLoginActivity extends PersonalPlainActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, AppSettingNoLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_setting_activity;
    }

    @Override
    protected void initView() {
        // The layout is shared with the logged-in page, so rows that need an account are removed
        // with GONE rather than left in place.
        findViewById(R.id.tv_setting_bind).setVisibility(View.GONE);
        findViewById(R.id.tv_setting_employ).setOnClickListener(v -> WannaBeEntActivity.show(this));
        findViewById(R.id.tv_setting_logout).setVisibility(View.GONE);
        View login = findViewById(R.id.tv_setting_login);
        login.setVisibility(View.VISIBLE);
        login.setOnClickListener(v -> {
            // The page closes only when triggerlogin returns true; on false the settings page
            // stays on screen.
            if (AppAccountHelper.triggerlogin(this)) {
                finish();
            }
        });
    }
}
