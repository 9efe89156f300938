/*
 * Tactics home screen with an ad banner and page indicator, a two-column grid of hot items, three
 * category shortcuts and a paged list of the newest items managed by the base list fragment.
 * getContentData asks the view model for ads, hot items and newest items, and getMoreContentData
 * asks for the next page. The observers registered in initLifeCycles push each result into the
 * banner or the adapters. Tapping a hot or list item opens LessonVideoDetailActivity for a result
 * with the adapter's data and a TacticsRequest. onActivityResult takes the returned list, and for
 * the newest list also its page and position, so this screen matches what was browsed there.
 */
package bczp.activity.ui.home.tactics.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import bczp.activity.R;
import bczp.activity.data.bean.AppBanner;
import bczp.activity.ui.home.tactics.activity.TacticsSearchActivity;
import bczp.activity.ui.home.tactics.activity.TacticsTopActivity;
import bczp.activity.ui.home.tactics.adapter.TacticsThemeHotItemAdapter;
import bczp.activity.ui.home.tactics.adapter.TacticsThemeItemAdapter;
import bczp.activity.ui.home.tactics.bean.TacticsAdItem;
import bczp.activity.ui.home.tactics.bean.TacticsItem;
import bczp.activity.ui.home.tactics.bean.TacticsRequest;
import bczp.activity.ui.home.tactics.viewmodel.TacticsViewModel;
import bczp.activity.ui.lesson.activity.LessonCategoryActivity;
import bczp.activity.ui.lesson.activity.LessonVideoDetailActivity;
import bczp.activity.view.AppBannerView;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseRvListFragment;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.UIHelper;
import cn.cytaria.framework.view.GridSpacingDecoration;
import cn.cytaria.framework.widget.banner.widget.Banner.base.BaseBanner;
import cn.cytaria.framework.widget.behavior.FixAppBarLayout;
import cn.cytaria.framework.widget.indicator.FlycoPageIndicaor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;

import java.util.ArrayList;

public class TacticsThemeFragment extends BaseRvListFragment<TacticsViewModel> {

    @BindView(R.id.appbar_layout)
    FixAppBarLayout mAppbarLayout;
    @BindView(R.id.app_banner)
    AppBannerView mAppBannerView;
    @BindView(R.id.ll_utils_indicator)
    FlycoPageIndicaor mLLUtilsIndicator;
    @BindView(R.id.ll_jump_tactic_top)
    LinearLayout mLLJumpTacticTop;
    @BindView(R.id.rv_tactic_hot)
    RecyclerView mRvTacticHot;
    @BindView(R.id.ll_jump_resume_helper)
    ImageView mLLJumpResumeHelper;
    @BindView(R.id.ll_jump_interview_helper)
    ImageView mLLJumpInterviewHelper;
    @BindView(R.id.ll_jump_job_tactics)
    ImageView mLLJumpJobTacitcs;
    @BindView(R.id.fl_banner_indicator)
    View mFlBannerIndicator;
    private TacticsThemeHotItemAdapter mTacticsHotItemAdapter;
    ImageView mIvRightBtn;

    /**
     * The two request codes tell onActivityResult which list the returned videos belong to: 1 for
     * the hot grid, 2 for the newest list.
     */
    private final int ARGUMENT_INT_HOT_REQUEST_CODE = 1; //热门列表跳转
    private final int ARGUMENT_INT_LIST_REQUEST_CODE = 2;// 热门+最新列表跳转

    public static TacticsThemeFragment newInstance() {
        Bundle args = new Bundle();

        TacticsThemeFragment fragment = new TacticsThemeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.tactics_theme_fragment;
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white_with_icon_full;
    }

    @Override
    protected void initTitleBar(View view) {
        super.initTitleBar(view);
        mIvRightBtn = (ImageView) view.findViewById(R.id.iv_activity_right_btn1);
        mIvRightBtn.setVisibility(View.VISIBLE);
        mIvRightBtn.setImageResource(R.drawable.ic_action_jump_search);
        mIvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TacticsSearchActivity.show(getActivity());
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The hot items are shown in two columns with 5dp spacing between cells.
        mRvTacticHot.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mTacticsHotItemAdapter = new TacticsThemeHotItemAdapter();
        mRvTacticHot.addItemDecoration(new GridSpacingDecoration(UIHelper.dpToPx(getActivity(), 5)));
        mRvTacticHot.setAdapter(mTacticsHotItemAdapter);
        mLLJumpTacticTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TacticsTopActivity.show(getActivity());
            }
        });

        //热门视频播放详情跳转
        mTacticsHotItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opening a hot item sends page "1", an empty keyword and sort "2", with no page
                // size set, together with the grid's whole data and the tapped position.
                TacticsRequest tacticsRequest = new TacticsRequest();
                tacticsRequest.setPageIndex("1");
                tacticsRequest.setKeyword("");
                tacticsRequest.setSort("2");

                LessonVideoDetailActivity.show(TacticsThemeFragment.this, (ArrayList) adapter.getData(), tacticsRequest, position, ARGUMENT_INT_HOT_REQUEST_CODE);

            }
        });

        //最新战术跳转
        mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TacticsRequest tacticsRequest = new TacticsRequest();
                // The newest list sends the view model's current page as text, sort "1" and page
                // size "15", so the detail screen can continue paging the same list.
                tacticsRequest.setPageIndex(mViewModel.getPageMutableLiveData().getValue() + "");
                tacticsRequest.setKeyword("");
                tacticsRequest.setSort("1");
                tacticsRequest.setPageSize("15");

                LessonVideoDetailActivity.show(TacticsThemeFragment.this, (ArrayList) adapter.getData(), tacticsRequest, position, ARGUMENT_INT_LIST_REQUEST_CODE);
            }
        });

        mLLJumpResumeHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three shortcuts open LessonCategoryActivity and differ only by the number
                // passed: 1, 2 and 3.
                LessonCategoryActivity.show(getActivity(), 1);
            }
        });

        mLLJumpInterviewHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LessonCategoryActivity.show(getActivity(), 2);
            }
        });

        mLLJumpJobTacitcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LessonCategoryActivity.show(getActivity(), 3);
            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle mLifecycle) {
        super.initLifeCycles(mLifecycle);
        mViewModel.getHotTacticsItemLiveData().observe(this, new Observer<ArrayList<TacticsItem>>() {
            @Override
            public void onChanged(ArrayList<TacticsItem> tacticsItems) {
                // Each hot result replaces the grid's contents.
                mTacticsHotItemAdapter.setNewData(tacticsItems);
            }
        });

        mViewModel.getTacticsItemLiveData().observe(this, new Observer<ArrayList<TacticsItem>>() {
            @Override
            public void onChanged(ArrayList<TacticsItem> tacticsItems) {
                // A first-page result replaces the list, while the more-items observer below
                // appends the next page.
                mBaseAdapter.setNewData(tacticsItems);
            }
        });

        mViewModel.getMoreTacticsItemLiveData().observe(this, new Observer<ArrayList<TacticsItem>>() {
            @Override
            public void onChanged(ArrayList<TacticsItem> tacticsItems) {
                mBaseAdapter.addData(tacticsItems);
            }
        });
        mViewModel.getTacticsAdLiveData().observe(this, new Observer<ArrayList<TacticsAdItem>>() {
            @Override
            public void onChanged(ArrayList<TacticsAdItem> tacticsAdItems) {
                if (AppCollectionHelper.isEmpty(tacticsAdItems)) {
                    mAppBannerView.setVisibility(View.GONE);
                } else {
                    mAppBannerView.setVisibility(View.VISIBLE);
                }

                // mAppBanners is cleared before it is rebuilt, so each ad result rebuilds the
                // banner list from scratch instead of adding to the last one.
                mAppBanners.clear();
                if (AppCollectionHelper.isEmpty(tacticsAdItems)) {
                    mAppBannerView.setVisibility(View.GONE);
                    mFlBannerIndicator.setVisibility(View.GONE);
                } else {
                    mAppBannerView.setVisibility(View.VISIBLE);
                    mFlBannerIndicator.setVisibility(View.VISIBLE);
                    for (TacticsAdItem file : tacticsAdItems
                    ) {

                        // Each ad's video ID goes into the AppBanner's second argument, which the
                        // click handler below reads back through getWebUrl; the third argument is
                        // -1.
                        mAppBanners.add(new AppBanner(file.getPicUrl(), file.getVideoID(), -1));

                    }
                    mAppBannerView.setSource(mAppBanners).startScroll();

                    mLLUtilsIndicator.setIsSnap(true);
                    // The indicator gets one dot per banner item and follows the selected page;
                    // the null check covers a page change arriving after the indicator field is
                    // cleared.
                    mLLUtilsIndicator.setCount(mAppBanners.size());
                    if (mListenedBannerView != mAppBannerView) {
                    mAppBannerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            if (mLLUtilsIndicator != null) {
                                mLLUtilsIndicator.onPageSelected(i);
                            }

                        }


                        @Override
                        public void onPageScrollStateChanged(int i) {
                        }
                    });
                    mListenedBannerView = mAppBannerView;
                    }
                    mAppBannerView.setOnItemClickL(new BaseBanner.OnItemClickL() {
                        @Override
                        public void onItemClick(Object o) {
                            AppBanner appBanner = ((AppBanner) o);
                            // Banners with an empty value do nothing. Otherwise the ad list from
                            // this emission is searched for the ad whose video ID equals the
                            // banner's value, and the first match opens its video.
                            if (!AppTextHelper.isEmpty(appBanner.getWebUrl())) { // 跳转视频

                                for (TacticsAdItem file : tacticsAdItems) {
                                    if (file.getVideoID().equals(appBanner.getWebUrl())) {
                                        LessonVideoDetailActivity.show(getActivity(), file.getAdvVideo());
                                        return;
                                    }

                                }
                            }
                        }
                    });
                }
            }
        });
    }


    @Override
    protected void getContentData() {
        super.getContentData();
        // The hot request passes "4" and both list requests pass an empty string.
        mViewModel.getAdTactis();
        mViewModel.getHotTactis("4");
        mViewModel.getNewTactis("");
    }

    @Override
    protected void getMoreContentData() {
        super.getMoreContentData();
        // Loads the next page of newest items, which reaches the list through the append observer.
        mViewModel.getMoreNewTactis("");
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Supplies the adapter the base class uses as mBaseAdapter for the newest list.
        return new TacticsThemeItemAdapter();
    }

    /**
     * Holds the banner items shared between the ad observer and the banner view.
     */
    ArrayList<AppBanner> mAppBanners = new ArrayList<>();

    /**
     * The banner view that already has the indicator's page change listener.
     */
    private AppBannerView mListenedBannerView;

    @Override
    public void onResume() {
        super.onResume();
        // Banner auto-scroll is resumed here and paused in onPause, so it only runs while the
        // fragment is resumed.
        mAppBannerView.startScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAppBannerView.pauseScroll();
    }

    @Override
    public void onDestroy() {
        // Clears the video player's cache, passing null for both remaining arguments, before the
        // base teardown.
        CacheFactory.getCacheManager().clearCache(getContext(), null, null);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with a non-empty "video_list" changes anything.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList list = data.getParcelableArrayListExtra("video_list");

            if (!AppCollectionHelper.isEmpty(list)) {
                if (requestCode == ARGUMENT_INT_HOT_REQUEST_CODE) { //热门集合最多取四个
                    ArrayList hots;
                    // The hot grid keeps at most four items. Example: 9 returned videos become
                    // subList(list, 0, 4), and 3 are kept as they are.
                    if (list.size() > 4) {
                        hots = AppCollectionHelper.subList(list, 0, 4);
                    } else {
                        hots = list;
                    }
                    mTacticsHotItemAdapter.setNewData(hots);

                } else if (requestCode == ARGUMENT_INT_LIST_REQUEST_CODE) {//滑动集合的视频同步数据
                    int position = data.getIntExtra("video_index", 0);
                    int pageIndex = data.getIntExtra("video_page_index", 1);
                    // Writing back the returned page (default 1) makes later page loads continue
                    // from where the detail screen stopped.
                    mViewModel.getPageMutableLiveData().setValue(pageIndex);
                    mBaseAdapter.setNewData(list);
                    // For a position after the first, the app bar is collapsed without animation.
                    // scrollToPositionWithOffset(position, 0) then puts the returned item at the
                    // top of the list. Position 0 leaves the app bar as it is.
                    if (position > 0) {
                        mAppbarLayout.setExpanded(false, false);
                    }
                    mLayoutManager.scrollToPositionWithOffset(position, 0);

                }
            }
        }

    }
}
