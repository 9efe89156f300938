/*
 * Hosts ExploreShopPlayListFragment and hands it this activity's intent extras as its arguments.
 */
package bczp.activity.ui.discovery.activity;

import android.content.Context;
import bczp.activity.ui.discovery.fragment.ExploreShopPlayListFragment;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * 探店视频：ExploreShopPlayListFragment 的宿主（从第一页开始）。
 */
public class ExploreShopPlayListActivity extends BaseDetailActivity {

    /**
     * Starts the activity with no extras, so the fragment receives an empty Bundle.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, ExploreShopPlayListActivity.class));
    }

    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.FULLDARK;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new ExploreShopPlayListFragment();
        // An intent without extras still gives the fragment a non-null argument Bundle.
        fragment.setArguments(getIntent().getExtras() == null ? new android.os.Bundle() : getIntent().getExtras());
        return fragment;
    }
}
