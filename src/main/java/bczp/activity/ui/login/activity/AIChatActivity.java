/*
 * Hosts the AI chat screen: show() starts this activity from any context with no extras, and the
 * base detail activity shows the fragment that getFragment builds from mBundle, under a full
 * status bar.
 */
package bczp.activity.ui.login.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.base.BaseDetailActivity;
import bczp.activity.ui.login.fragment.AIChatFragment;

public class AIChatActivity extends BaseDetailActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, AIChatActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected StatusBarStyle initStatusBar() {
        return StatusBarStyle.FULL;
    }

    @Override
    public Fragment getFragment() {
        return AIChatFragment.newInstance(mBundle);
    }
}
