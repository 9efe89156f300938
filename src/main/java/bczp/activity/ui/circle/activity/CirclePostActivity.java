/*
 * Hosts the post-writing screen: getFragment returns a new CirclePostFragment each time the base
 * detail activity asks for one.
 */
package bczp.activity.ui.circle.activity;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.circle.fragment.CirclePostFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * 发布职圈动态：CirclePostFragment 的宿主，由职圈的“发布”打开（发布成功返回 RESULT_OK）。
 */
public class CirclePostActivity extends BaseDetailActivity {

    @Override
    public Fragment getFragment() {
        return CirclePostFragment.newInstance();
    }
}
