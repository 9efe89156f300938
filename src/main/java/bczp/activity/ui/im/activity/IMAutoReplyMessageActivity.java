/*
 * Opens the auto-reply message settings screen. show starts it with an explicit Intent,
 * initStatusBar picks the FULLDARK style, and getFragment returns a new IMAutoReplyMessageFragment
 * on every call, which BaseDetailActivity receives as its content.
 */
package bczp.activity.ui.im.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.base.BaseDetailActivity;
import bczp.activity.ui.im.fragment.IMAutoReplyMessageFragment;

import cn.cytaria.framework.base.BaseActivity;

/**
 * 自动回复消息设置
 */
public class IMAutoReplyMessageActivity extends BaseDetailActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, IMAutoReplyMessageActivity.class));
    }

    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.FULLDARK;
    }

    @Override
    public Fragment getFragment() {
        return IMAutoReplyMessageFragment.newInstance();
    }

}
