package bczp.activity.ui.lesson.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The pages of the lesson video pager: one LessonVideoItemFragment per video, the list growing as
 * more videos load.
 */
public class LessonVideoPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> mFragments;

    public LessonVideoPagerAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
