/*
 * Hosts LoginForgetPwdFragment for resetting a password. show takes no data, and getFragment
 * ignores the intent, so the fragment collects phone, code and new password itself.
 */
package bczp.activity.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.login.fragment.LoginForgetPwdFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * 忘记密码：手机号、验证码、新密码（LoginForgetPwdFragment 的宿主）
 */
public class LoginForgetPwdActivity extends BaseDetailActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, LoginForgetPwdActivity.class);
        // The new-task flag is added only for non-Activity contexts, where Android requires it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        return LoginForgetPwdFragment.newInstance();
    }
}
