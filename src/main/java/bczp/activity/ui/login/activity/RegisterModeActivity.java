/*
 * Hosts the registration-mode screen. show() starts it as a new task and clears activities above
 * an existing instance. getFragment supplies a new RegisterModeFragment with no arguments, under a
 * dark full status bar.
 */
package bczp.activity.ui.login.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.login.fragment.RegisterModeFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * 功能描述: 注册 方式
 */

public class RegisterModeActivity extends BaseDetailActivity {


    @Override
    protected StatusBarStyle initStatusBar() {
        return StatusBarStyle.FULLDARK;
    }

    /**
     * NEW_TASK allows a context that is not an activity to start this screen.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, RegisterModeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        return RegisterModeFragment.newInstance();
    }
}
