/*
 * Feeds a ViewPager2 with one play fragment per video, reading the list held here by position in
 * both getItemCount and createFragment. setVideoList replaces the list and addVideoList appends to
 * it. Neither method notifies the adapter, so the caller must do that after changing the list.
 */
package bczp.activity.ui.discovery.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import bczp.activity.ui.discovery.fragment.ExploreShopPlayItemFragment;
import bczp.activity.ui.entdetail.bean.ExploreShopData;

import java.util.ArrayList;
import java.util.List;

/**
 * 探店视频分页：每页一个 ExploreShopPlayItemFragment，带该页的视频和位置。
 */
public class ExploreShopVideoPagerAdapter extends FragmentStateAdapter {

    /**
     * Owned by the adapter and returned live by getVideoList, so edits made through that list
     * change the pages too.
     */
    private final List<ExploreShopData.Video> mVideoList = new ArrayList<>();

    public ExploreShopVideoPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public void setVideoList(List<ExploreShopData.Video> videos) {
        mVideoList.clear();
        if (videos != null) mVideoList.addAll(videos);
    }

    public void addVideoList(List<ExploreShopData.Video> videos) {
        if (videos != null) mVideoList.addAll(videos);
    }

    public List<ExploreShopData.Video> getVideoList() {
        return mVideoList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(ExploreShopPlayItemFragment.ARGUMENT_CLASS_VIDEO_POSITION, position);
        ExploreShopPlayItemFragment fragment = ExploreShopPlayItemFragment.newInstance(bundle);
        fragment.setVideo(mVideoList.get(position));
        return fragment;
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }
}
