/*
 * Hosts the course home page: show starts this activity, and getFragment returns a new
 * TacticsThemeFragment with no arguments for the base detail activity to display.
 */
package bczp.activity.ui.home.tactics.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.home.tactics.fragment.TacticsThemeFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * 求职攻略: the host of TacticsThemeFragment (course home).
 */
public class TacticsThemeActivity extends BaseDetailActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, TacticsThemeActivity.class));
    }

    @Override
    public Fragment getFragment() {
        return TacticsThemeFragment.newInstance();
    }
}
