/*
 * Opens the course list in search mode. getFragment sets ARGUMENT_SEARCHABLE and passes no
 * category id, so TacticsListFragment shows its keyword box over an uncategorised list.
 */
package bczp.activity.ui.home.tactics.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.home.tactics.fragment.TacticsListFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * 搜索课程: a keyword box over the course list.
 */
public class TacticsSearchActivity extends BaseDetailActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, TacticsSearchActivity.class));
    }

    @Override
    public Fragment getFragment() {
        Bundle args = new Bundle();
        // Without this flag the fragment hides the keyword box.
        args.putBoolean(TacticsListFragment.ARGUMENT_SEARCHABLE, true);
        return TacticsListFragment.newInstance(args);
    }
}
