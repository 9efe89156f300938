/*
 * Opens the screen that binds a phone number after a QQ/WeChat login. show packs the
 * LoginThirdInfo into the launch intent, and getFragment hands all of the intent's extras to
 * LoginBind2Fragment.newInstance.
 */
package bczp.activity.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.data.bean.LoginThirdInfo;
import bczp.activity.ui.login.fragment.LoginBind2Fragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * QQ/微信 登录后绑定手机号：手机号、验证码（LoginBind2Fragment 的宿主）
 */
public class LoginBind2Activity extends BaseDetailActivity {

    public static void show(Context context, LoginThirdInfo info) {
        Intent intent = new Intent(context, LoginBind2Activity.class);
        // The key is LoginVerifyCodeActivity's constant. Its value, "login_third_info", matches
        // the key LoginBindctivity uses.
        intent.putExtra(LoginVerifyCodeActivity.ARGUMEN_CLASS_LOGIN_THIRDINFO, info);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        return LoginBind2Fragment.newInstance(getIntent().getExtras());
    }
}
