package bczp.activity.ui.lesson.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.home.tactics.bean.TacticsItem;
import bczp.activity.ui.home.tactics.bean.TacticsRequest;
import bczp.activity.ui.lesson.fragment.LessonVideoDetailFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

import java.util.ArrayList;

/**
 * The host of LessonVideoDetailFragment (the swipe video pager). Opened from a list with the
 * list, its request (for loading more; null: no paging) and the index; on leaving, the fragment's
 * result (the list grown by paging, the page and the index reached) goes back to that list.
 */
public class LessonVideoDetailActivity extends BaseDetailActivity {

    public static void show(Fragment fragment, ArrayList<TacticsItem> list, TacticsRequest request, int position, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), LessonVideoDetailActivity.class);
        intent.putExtras(arguments(list, request, position));
        fragment.startActivityForResult(intent, requestCode);
    }

    /** One video alone (a banner ad). */
    public static void show(Context context, TacticsItem item) {
        ArrayList<TacticsItem> list = new ArrayList<>();
        if (item != null) {
            list.add(item);
        }
        Intent intent = new Intent(context, LessonVideoDetailActivity.class);
        intent.putExtras(arguments(list, null, 0));
        context.startActivity(intent);
    }

    private static Bundle arguments(ArrayList<TacticsItem> list, TacticsRequest request, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("video_list", list);
        bundle.putSerializable("video_request", request);
        bundle.putInt("video_index", position);
        return bundle;
    }

    @Override
    public Fragment getFragment() {
        return LessonVideoDetailFragment.newInstance(getIntent().getExtras());
    }

    @Override
    public void finish() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(bczp.activity.R.id.fl_detail_content);
        if (fragment instanceof LessonVideoDetailFragment) {
            ((LessonVideoDetailFragment) fragment).finish();
        }
        super.finish();
    }
}
