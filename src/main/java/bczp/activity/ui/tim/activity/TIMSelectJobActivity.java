/*
 * Starts the job-selection screen for a result, with the chat info as a Serializable extra. It
 * hosts TIMSelectJobFragment and passes it the intent's extras.
 */
package bczp.activity.ui.tim.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.base.BaseDetailActivity;
import bczp.activity.ui.tim.TIMChatInfo;
import bczp.activity.ui.tim.TIMConfig;
import bczp.activity.ui.tim.fragment.TIMSelectJobFragment;

import cn.cytaria.framework.base.BaseActivity;

/**
 * 选择职位: the host of TIMSelectJobFragment; its result is the picked resume (and attachment).
 */
public class TIMSelectJobActivity extends BaseDetailActivity {

    public static void show(Fragment fragment, int requestCode, TIMChatInfo chatInfo) {
        Intent intent = new Intent(fragment.getContext(), TIMSelectJobActivity.class);
        intent.putExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO, chatInfo);
        // The result goes to the given fragment's onActivityResult under requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.TRANSPARENTDARK;
    }

    @Override
    public Fragment getFragment() {
        Bundle args = getIntent().getExtras();
        // Falls back to an empty Bundle so the fragment always gets non-null arguments.
        return TIMSelectJobFragment.newInstance(args != null ? args : new Bundle());
    }
}
