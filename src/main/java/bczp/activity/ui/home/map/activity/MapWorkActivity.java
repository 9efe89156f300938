/*
 * Opens a detail screen hosting MapWorkFragment with the caller's keyword as an Intent extra;
 * getFragment copies all of the Intent's extras into the fragment's arguments, where the keyword
 * is found under "keyword". The status bar uses the TRANSPARENTDARK style.
 */
package bczp.activity.ui.home.map.activity;

import android.content.Context;
import bczp.activity.ui.home.map.fragment.MapWorkFragment;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * 地图找工作：MapWorkFragment 的宿主，keyword 交给它作为搜索词。
 */
public class MapWorkActivity extends BaseDetailActivity {

    public static void show(Context context, String keyword) {
        Intent intent = new Intent(context, MapWorkActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.TRANSPARENTDARK;
    }

    @Override
    public Fragment getFragment() {
        // A new fragment is made on each call.
        Fragment fragment = new MapWorkFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
