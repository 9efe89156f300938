/*
 * Hosts LoginByVerifyCodeFragment for code login and forwards the intent's extras as the
 * fragment's arguments. LoginBind2Activity reuses ARGUMEN_CLASS_LOGIN_THIRDINFO as the key for its
 * LoginThirdInfo extra.
 */
package bczp.activity.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.login.fragment.LoginByVerifyCodeFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * 验证码登录（LoginByVerifyCodeFragment 的宿主）
 */
public class LoginVerifyCodeActivity extends BaseDetailActivity {

    /** The LoginThirdInfo (Serializable) of a QQ/WeChat login that this code login binds. */
    public static final String ARGUMEN_CLASS_LOGIN_THIRDINFO = "login_third_info";

    /**
     * No extras are attached here, so getExtras returns null for an intent built by this method.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, LoginVerifyCodeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        // If the intent has no extras, as after show, an empty Bundle is passed instead, so the
        // fragment's argument Bundle is never null.
        return LoginByVerifyCodeFragment.newInstance(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
    }
}
