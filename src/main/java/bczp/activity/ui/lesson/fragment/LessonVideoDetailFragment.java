/*
 * Shows a swipeable pager of lesson videos, one LessonVideoItemFragment per TacticsItem, starting
 * at the index passed in the arguments. initArguments reads the list, an optional paging request
 * and the start index. initData turns the list into pages and jumps to the start page. The
 * page-change callback asks LessonViewModel for more items near the end, and the LiveData observer
 * appends both the items and their pages. mVideoList and mVideoFragments grow together with one
 * page per item, and finish() hands the grown list, the page number and the current index back as
 * the activity result.
 */
package bczp.activity.ui.lesson.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.ui.home.tactics.activity.TacticsSearchActivity;
import bczp.activity.ui.home.tactics.bean.TacticsItem;
import bczp.activity.ui.home.tactics.bean.TacticsRequest;
import bczp.activity.ui.lesson.adapter.LessonVideoPagerAdapter;
import bczp.activity.ui.lesson.dialog.LessonGuideDialog;
import bczp.activity.ui.lesson.model.LessonViewModel;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppToastHelper;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class LessonVideoDetailFragment extends BaseViewModelFragment<LessonViewModel> {

    /**
     * Index of the page the user is on. It is seeded from the arguments and updated on every page
     * selection, so finish() reports where the user stopped.
     */
    int mCurrentIndex = 0;
    ArrayList<TacticsItem> mVideoList = new ArrayList<>();
    /**
     * Null means the list came without a paging request: nothing more is loaded, no footer is set
     * and initRequest is skipped.
     */
    TacticsRequest mTacticsRequest;
    @BindView(R.id.vp_lesson_video)
    ViewPager2 mVpLessonVideo;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    LessonVideoPagerAdapter mVideoAdapter;
    /**
     * Pages shown by the adapter, which is handed this same list instance, so changes here only
     * show up after a notify call.
     */
    List<Fragment> mVideoFragments = new ArrayList<>();

    public static LessonVideoDetailFragment newInstance(Bundle bundle) {
        LessonVideoDetailFragment fragment = new LessonVideoDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Class<? extends LifecycleOwner> bindContext() {
        return getActivity().getClass();
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.lesson_video_play_list_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mVideoAdapter = new LessonVideoPagerAdapter(this, mVideoFragments);
        mVpLessonVideo.setAdapter(mVideoAdapter);
        mVpLessonVideo.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentIndex = position;
                // Loads more when the last or second-to-last page is selected. With 10 items,
                // positions 8 and 9 trigger it.
                if ((position == mVideoList.size() - 2
                        || position == mVideoList.size() - 1)
                        && mTacticsRequest != null) {
                    mViewModel.getMoreLessonList();
                }
            }
        });
        //禁止下拉
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Replaces the default empty list. An empty or missing list closes the host activity
        // before anything else is set up.
        mVideoList = bundle.getParcelableArrayList("video_list");
        mTacticsRequest = (TacticsRequest) bundle.getSerializable("video_request");
        mCurrentIndex = bundle.getInt("video_index");
        if (AppCollectionHelper.isEmpty(mVideoList)) {
            AppToastHelper.error("数据异常");
            getActivity().finish();
            return;
        }
        if (mTacticsRequest != null) {
            // Needs mRefreshLayout bound by this point. The footer is put straight into its
            // no-more-data state, because loading more is driven by onPageSelected rather than by
            // pulling.
            mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity())
                    .setSpinnerStyle(SpinnerStyle.FixedBehind));
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getLessonListMoreLiveData().observe(LessonVideoDetailFragment.this, tacticsItems -> {
            // Appends the new items and their pages at the end, so page i keeps matching item i.
            // len is the first new page position: 10 existing pages plus 5 new ones notify
            // positions 10 to 14.
            mVideoList.addAll(tacticsItems);
            List<Fragment> fragments = getFragments(tacticsItems);
            int len = mVideoFragments.size();
            mVideoFragments.addAll(fragments);
            mVideoAdapter.notifyItemRangeInserted(len, fragments.size());
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (mTacticsRequest != null) {
            mViewModel.initRequest(mTacticsRequest);
        }
        List<Fragment> fragments = getFragments(mVideoList);
        mVideoFragments.addAll(fragments);
        mVideoAdapter.notifyDataSetChanged();
        // Jumps without animation. Index 0 is already the adapter's first page.
        if (mCurrentIndex > 0) {
            mVpLessonVideo.setCurrentItem(mCurrentIndex, false);
        }
        // The guide dialog appears only once, and only when there is more than one page to swipe.
        // The shown flag is saved right away.
        if (fragments.size() > 1 && !AppConfig.isLessonShown()) {
            LessonGuideDialog dialog = new LessonGuideDialog(getContext());
            dialog.show();
            AppConfig.setLessonShow(true);
        }

    }

    @OnClick({R.id.iv_lesson_search, R.id.iv_lesson_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_lesson_search:
                TacticsSearchActivity.show(getContext());
                break;
            case R.id.iv_lesson_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * Builds one item fragment per TacticsItem and gives it the item through setVideo. Its index
     * within the given list travels in the arguments, so for an appended batch the count starts
     * again at 0.
     */
    private List<Fragment> getFragments(List<TacticsItem> tacticsItems) {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tacticsItems.size(); i++) {
            TacticsItem item = tacticsItems.get(i);
            Bundle bundle = new Bundle();
            bundle.putInt(LessonVideoItemFragment.ARGUMENT_CLASS_VIDEO_POSITION, i);
            LessonVideoItemFragment fragment = LessonVideoItemFragment.newInstance(bundle);
            fragment.setVideo(item);
            fragments.add(fragment);
        }
        return fragments;
    }

    /**
     * Only sets the result intent and leaves closing the activity to the caller. video_list
     * includes any items loaded while paging.
     */
    public void finish() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("video_list", mVideoList);
        bundle.putInt("video_page_index", mViewModel.getPageMutableLiveData().getValue());
        bundle.putInt("video_index", mCurrentIndex);
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every GSY player at once when this fragment is destroyed, not only the current
        // page's player.
        GSYVideoManager.releaseAllVideos();
    }
}
