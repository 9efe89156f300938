/*
 * Hosts LoginByPwdFragment for account-and-password login. show needs only a context, and
 * getFragment builds the fragment without reading the intent.
 */
package bczp.activity.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.login.fragment.LoginByPwdFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * 账号密码登录（LoginByPwdFragment 的宿主）
 */
public class LoginByPwdActivity extends BaseDetailActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, LoginByPwdActivity.class);
        // Android needs the new-task flag when the caller is not an Activity, such as an
        // application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        return LoginByPwdFragment.newInstance();
    }
}
