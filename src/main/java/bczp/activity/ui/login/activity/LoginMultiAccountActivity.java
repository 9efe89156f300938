package bczp.activity.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.login.fragment.LoginMultiAccountFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * 一个手机号下有多个账号：选择其中一个登录，或清除后重新注册（LoginMultiAccountFragment 的宿主）。
 * Extras (the fragment's arguments): phone and code of a code login, new_pwd of a password reset,
 * or token and carrier of a one-click login.
 */
public class LoginMultiAccountActivity extends BaseDetailActivity {

    public static void show(Context context, String phone, String code) {
        show(context, phone, code, null);
    }

    public static void show(Context context, String phone, String code, String newPwd) {
        Intent intent = new Intent(context, LoginMultiAccountActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        intent.putExtra("new_pwd", newPwd);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        return LoginMultiAccountFragment.newInstance(getIntent().getExtras());
    }
}
