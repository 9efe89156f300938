/*
 * Shows the logged-in settings page. Its rows open the third-party binding page, open the
 * recruiting page, or ask for confirmation before logging out. The account is signed out and the
 * page closed only after the user confirms.
 */
package bczp.activity.ui.personal.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import bczp.activity.R;
import bczp.activity.ui.account.activity.BindingThirdPartyActivity;
import bczp.activity.ui.personal.PersonalPlainActivity;
import bczp.activity.ui.personal.employ.activity.WannaBeEntActivity;
import bczp.activity.utils.AppAccountHelper;

import com.lxj.xpopup.XPopup;

/**
 * 设置 (logged in): third-party account binding, 我要招聘, and log out after a confirmation.
 */
public class AppSettingActivity extends PersonalPlainActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, AppSettingActivity.class);
        // A non-Activity context has no task for the new page to join, so NEW_TASK is added.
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
        findViewById(R.id.tv_setting_bind).setOnClickListener(v -> BindingThirdPartyActivity.show(this));
        findViewById(R.id.tv_setting_employ).setOnClickListener(v -> WannaBeEntActivity.show(this));
        // The confirm callback runs signOut before finish, so the page closes only once the
        // account is gone; cancelling the dialog changes nothing.
        findViewById(R.id.tv_setting_logout).setOnClickListener(v -> new XPopup.Builder(this)
                .asConfirm("退出登录", "确定要退出当前账号吗？", () -> {
                    AppAccountHelper.signOut();
                    finish();
                }).show());
    }
}
