/*
 * Opens the screen that binds an existing account and password after a QQ/WeChat login. show
 * stores the LoginThirdInfo under ARGUMENT_CLASS_LOGIN_THIRDINFO, and getFragment passes the
 * intent's extras to LoginBindFragment.newInstance.
 */
package bczp.activity.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.data.bean.LoginThirdInfo;
import bczp.activity.ui.login.fragment.LoginBindFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * QQ/微信 登录后绑定已有账号：账号密码（LoginBindFragment 的宿主）
 */
public class LoginBindctivity extends BaseDetailActivity {

    /** The LoginThirdInfo (Serializable) to bind. */
    public static final String ARGUMENT_CLASS_LOGIN_THIRDINFO = "login_third_info";

    public static void show(Context context, LoginThirdInfo info) {
        Intent intent = new Intent(context, LoginBindctivity.class);
        intent.putExtra(ARGUMENT_CLASS_LOGIN_THIRDINFO, info);
        // Only a non-Activity context gets the new-task flag, because Android refuses to start an
        // activity from one without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        // After show, the extras are non-null, because putExtra creates them.
        return LoginBindFragment.newInstance(getIntent().getExtras());
    }
}
