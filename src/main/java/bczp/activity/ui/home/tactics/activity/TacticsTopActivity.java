/*
 * Hosts the top-ten course list: show starts this activity, and getFragment returns a new
 * TacticsTopFragment with no arguments for the base detail activity to display.
 */
package bczp.activity.ui.home.tactics.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.home.tactics.fragment.TacticsTopFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * 热门TOP10: the host of TacticsTopFragment.
 */
public class TacticsTopActivity extends BaseDetailActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, TacticsTopActivity.class));
    }

    @Override
    public Fragment getFragment() {
        return TacticsTopFragment.newInstance();
    }
}
