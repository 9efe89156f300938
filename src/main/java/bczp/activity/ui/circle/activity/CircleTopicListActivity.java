/*
 * Hosts CircleFragment as a standalone screen: show starts this activity, and getFragment hands
 * the base detail activity a new CircleFragment instance.
 */
package bczp.activity.ui.circle.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.circle.fragment.CircleFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * 职圈话题页：CircleFragment（推荐列表与职圈菜单）的宿主。
 */
public class CircleTopicListActivity extends BaseDetailActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, CircleTopicListActivity.class));
    }

    @Override
    public Fragment getFragment() {
        return CircleFragment.newInstance();
    }
}
