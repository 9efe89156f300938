package bczp.activity.ui.lesson.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.home.tactics.fragment.TacticsListFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * The courses of one category: 1 resume helper, 2 interview helper, 3 job tactics (the course
 * home's three entries), or the category of a video.
 */
public class LessonCategoryActivity extends BaseDetailActivity {

    public static void show(Context context, int cateId) {
        show(context, String.valueOf(cateId));
    }

    public static void show(Context context, String cateId) {
        Intent intent = new Intent(context, LessonCategoryActivity.class);
        intent.putExtra(TacticsListFragment.ARGUMENT_CATE_ID, cateId);
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        Bundle args = new Bundle();
        args.putString(TacticsListFragment.ARGUMENT_CATE_ID, getIntent().getStringExtra(TacticsListFragment.ARGUMENT_CATE_ID));
        return TacticsListFragment.newInstance(args);
    }
}
