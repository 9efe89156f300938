/*
 * Opens the quick-message list screen. show starts it with an explicit Intent, initStatusBar picks
 * TRANSPARENTDARK, and getFragment returns a new IMQuickMessageListFragment on every call, which
 * BaseDetailActivity receives as its content.
 */
package bczp.activity.ui.im.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.base.BaseDetailActivity;
import bczp.activity.ui.im.fragment.IMQuickMessageListFragment;

import cn.cytaria.framework.base.BaseActivity;

/**
 * 快捷消息列表
 */
public class IMQuickMessageListActivity extends BaseDetailActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, IMQuickMessageListActivity.class));
    }

    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.TRANSPARENTDARK;
    }

    @Override
    public Fragment getFragment() {
        return IMQuickMessageListFragment.newInstance();
    }
}
