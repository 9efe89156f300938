/*
 * Builds the home screen of a job-search app: a pull-to-refresh header that can open a themed
 * "second floor" page, a tab strip of job lists built from the user's saved hope-job entries, and
 * banners for login, resume status, an activity promotion and coupons. Data arrives through
 * HomeViewModel LiveData and LiveEventBus events, all registered in initLifeCycles, while initView
 * only wires the refresh header and fixed click handlers. getContentData asks the view model for
 * coupons and hope-job tabs, and each hope-job emission rebuilds mFragments, mTitles and a new
 * pager adapter. The current tab index, mCurrentTabPosition, is shared by the page listener, the
 * location label, the activity results and the refresh switch, so each reads the fragment at that
 * index from the latest mFragments list.
 */
package bczp.activity.ui.home.home.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import bczp.activity.AppConfig;
import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.dao.SearchHopeJobEntity;
import bczp.activity.data.bean.CouponListData;
import bczp.activity.data.liveevent.LiveEventConfig;
import bczp.activity.ui.ad.bean.AdRouterBean;
import bczp.activity.ui.common.citypicker.activity.CityPickerActivity;
import bczp.activity.ui.home.home.bean.BannerAndMenu;
import bczp.activity.ui.home.home.viewmodel.HomeViewModel;
import bczp.activity.ui.main.MainActivity;
import bczp.activity.ui.personal.jobutils.activity.CouponListActivity;
import bczp.activity.ui.personal.resume.activity.ResumeManageActivity1;
import bczp.activity.ui.personal.resume.bean.ResumePrefect;
import bczp.activity.ui.search.activity.OnSubTabRefresh;
import bczp.activity.ui.search.activity.SearchHopeJobDistanceActivity;
import bczp.activity.ui.search.activity.SearchHopeJobListActivity;
import bczp.activity.ui.search.activity.SearchHopeJobTabsActivity;
import bczp.activity.ui.search.activity.SearchKeyWordActivity;
import bczp.activity.ui.tim.data.TIMLocation;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.AppJumpHelper;
import bczp.activity.view.AppAdDialog;
import bczp.activity.view.AppCouponTipDialog;
import bczp.activity.view.LinearGradientForegroundSpan;
import bczp.activity.view.RefreshCustomHeader;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import butterknife.BindView;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseDetailFragment;
import cn.cytaria.framework.base.EmpRequestParams;
import cn.cytaria.framework.component.CountDownTimerComponent;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppRepeatAnimator;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.view.MainNavigateTabBar;
import cn.cytaria.framework.widget.gson.GsonConvert;
import cn.cytaria.framework.widget.tablayout.AppSlidingTabLayout;

import com.flyco.roundview.RoundLinearLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseDetailFragment<HomeViewModel> implements MainNavigateTabBar.OnRefreshListener {

    /**
     * Takes no arguments: everything the fragment shows is loaded after its view is created.
     */
    public static HomeFragment newInstance() {
        HomeFragment homeFragment = new HomeFragment();
        return homeFragment;
    }

    /**
     * Faded toward transparent together with the tab container as the refresh header is pulled
     * down.
     */
    @BindView(R.id.ll_activity_title)
    LinearLayout mActivityTitle;
    /**
     * Second-floor content, moved vertically in onHeaderMoving so it slides down into view with
     * the pull.
     */
    @BindView(R.id.second_floor)
    View mHeaderContent;//内容区域


    @BindView(R.id.ll_tab_layout)
    AppSlidingTabLayout mLLTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Pull-to-refresh is only enabled while the first tab is selected, or when the
     * home_refresh_enable event allows it on that tab.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Starts with two-level disabled and is enabled only when the theme event carries at least one
     * custom theme.
     */
    @BindView(R.id.refresh_two_level_header)
    TwoLevelHeader mTwoLevelHeader;

    @BindView(R.id.refresh_header)
    RefreshCustomHeader mCustomHeader;
    /**
     * First custom theme from the latest home_two_level_theme_data event; it decides which page
     * opens when the header reaches the TwoLevel state.
     */
    BannerAndMenu.CustomTheme mCustomTheme;
    @BindView(R.id.ll_search)
    RelativeLayout mLLJumpSearch;
    @BindView(R.id.ll_action_modify_hope_job_tags)
    ImageView mLLActionModifyHopeJobTags;
    @BindView(R.id.tv_home_location)
    TextView mTvCity;
    @BindView(R.id.ll_action_unpass)
    RoundLinearLayout mLLUnPass;
    @BindView(R.id.iv_unpass_close)
    ImageView mIvUnPassClose;
    @BindView(R.id.ll_jump_login)
    ConstraintLayout mLLJumpLogin;
    @BindView(R.id.ll_jump_vip_page)
    ConstraintLayout mLLJumpVipPage;
    @BindView(R.id.iv_vip_discount)
    ImageView mIvVipDisCount;
    @BindView(R.id.iv_vip_discount_close)
    ImageView mIvVipDisCountClose;
    @BindView(R.id.ll_tab_layout_container)
    View mLlTabLayoutContainer;
    /**
     * Request codes passed to the pickers; onActivityResult tells the distance and city results
     * apart by these values.
     */
    public static final int ARGUMENT_REQUEST_CODE_MODIFY_SEARCH_HOPE_JOB_TAGS = 1;
    public static final int ARGUMENT_REQUEST_CODE_HOPE_JOB_DISTANCE = 3;
    public static final int ARGUMENT_REQUEST_CODE_CITY_PICKER = 4;

    /**
     * Created at most once, on the first theme event that has an activity menu, so later events do
     * not start a second repeating animation.
     */
    private AppRepeatAnimator mObjectAnimator;

    /**
     * Replaced with a new adapter each time the hope-job list is emitted; it holds references to
     * the same lists as mFragments and mTitles.
     */
    private AppHomeViewPagerAdapter mAppHomeViewPagerAdapter;
    private List<String> mTitles;
    /**
     * Index 0 is always a HomeSubLikeFragment, and the following entries are HomeJobTabFragment
     * instances in hope-job order, matching mTitles one to one.
     */
    private List<Fragment> mFragments;
    /**
     * Survives tab rebuilds so the previously chosen tab can be selected again, and indexes
     * mFragments wherever the current tab's parameters are needed.
     */
    int mCurrentTabPosition = 0;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    @BindView(R.id.ll_jump_coupon_page)
    ConstraintLayout llJumpCouponPage;
    @BindView(R.id.tv_coupon_expire)
    TextView tvCouponExpire;
    @BindView(R.id.iv_coupon_tip)
    ImageView ivCouponTip;
    /**
     * Kept so that a new coupon emission can cancel the running countdown before starting another
     * one.
     */
    private CountDownTimerComponent mDownTimerComponent;
    /***
     初始化View
     ***/
    @Override
    protected void initView() {
        super.initView();

        // Two-level is kept off until theme data arrives, so a long pull cannot reach the TwoLevel
        // state while mCustomTheme is still unset.
        mTwoLevelHeader.setEnableTwoLevel(false);

        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                // Fades linearly over the first 100 pixels of pull: an offset of 50 gives alpha
                // 0.5, and 100 or more gives 0, because the ratio is capped at 1.
                float alpha = 1.f - Math.min(offset * 1f / 100f, 1f);
                mActivityTitle.setAlpha(alpha);
                mLlTabLayoutContainer.setAlpha(alpha);
                // Keeps the bottom of the second-floor content just below the title bar while
                // pulling, and stops once its top reaches the bottom of the layout. Example:
                // content 800, title 100, layout 1200; offset 0 gives -700, and offset 600 gives
                // min(-100, 400) = -100.
                float finalTranslation = Math.min(offset - mHeaderContent.getHeight() + mActivityTitle.getHeight(), mRefreshLayout.getLayout().getHeight() - mHeaderContent.getHeight());
                mHeaderContent.setTranslationY(finalTranslation);
            }

            @Override//此回调处理二楼事件
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                super.onStateChanged(refreshLayout, oldState, newState);
                // Released and Finish tell MainActivity that the second floor is opening or
                // closing, and the TwoLevel state opens the theme page.
                if (newState == RefreshState.TwoLevelReleased) {
                    ((MainActivity) getActivity()).onTwoLevelStatusChange(true);
                } else if (newState == RefreshState.TwoLevelFinish) {
                    ((MainActivity) getActivity()).onTwoLevelStatusChange(false);
                } else if (newState == RefreshState.TwoLevel) {

                    // An app page is routed through AppJumpHelper with its app URL, and any other
                    // theme opens its mobile URL in a web view without sharing.
                    if (mCustomTheme.isAppPage()) {
                        AppJumpHelper.jumpToActivity(getActivity(), mCustomTheme.getAppUrl());
                    } else {
                        AppWebViewParams mCustomParams = new AppWebViewParams();
                        mCustomParams.setJumpUrl(mCustomTheme.getMobileUrl());
                        mCustomParams.setNeedShare(false);
                        AppShareWebViewActivity.show(getContext(), mCustomParams);
                    }
                    // The header is folded back 500 ms after the page is launched, so the home
                    // screen is back in its normal state when the user returns.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTwoLevelHeader.finishTwoLevel();
                        }
                    }, 500);
                }
            }
        });

        mLLJumpSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchKeyWordActivity.show(getActivity());
            }
        });

        mLLJumpLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login entry is hidden again in getContentData once AppAccountHelper reports
                // a logged-in account.
                AppAccountHelper.triggerlogin(getActivity(), false);
            }
        });
        mLLActionModifyHopeJobTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchHopeJobListActivity.show(getActivity(), ARGUMENT_REQUEST_CODE_MODIFY_SEARCH_HOPE_JOB_TAGS);
            }
        });

        mIvVipDisCountClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the activity entry only until the next theme event with a non-empty
                // activity menu makes it visible again.
                mLLJumpVipPage.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);

        // Rebuilds all tabs from the saved hope jobs. The fixed first tab is always present, and
        // each hope job adds one tab whose request parameters are built here.
        mViewModel.getSearchHopeJobsLiveData().observe(this, new Observer<List<SearchHopeJobEntity>>() {
            @Override
            public void onChanged(List<SearchHopeJobEntity> searchHopeJobEntities) {
                // With no hope jobs, only the fixed first tab is built, so the adapter below gets
                // a single page.
                if (AppCollectionHelper.isEmpty(searchHopeJobEntities)) {
                    mTitles = new ArrayList<>();
                    mFragments = new ArrayList<>();
                    mTitles.add("最新");
                    HomeSubLikeFragment homeSubLikeFragment = HomeSubLikeFragment.newInstance();
                    // The first tab gets the shared refresh layout, so it can react to the
                    // pull-to-refresh owned by this fragment.
                    homeSubLikeFragment.setRefreshLayout(mRefreshLayout);
                    mFragments.add(homeSubLikeFragment);
                } else {
                    mTitles = new ArrayList<>();
                    mFragments = new ArrayList<>();
                    mTitles.add("最新");
                    HomeSubLikeFragment homeSubLikeFragment = HomeSubLikeFragment.newInstance();
                    homeSubLikeFragment.setRefreshLayout(mRefreshLayout);
                    mFragments.add(homeSubLikeFragment);
                    for (int i = 0; i < searchHopeJobEntities.size(); i++) {
                        Bundle bundle = new Bundle();
                        EmpRequestParams empRequestParams = new EmpRequestParams();
                        SearchHopeJobEntity searchHopeJobEntity = searchHopeJobEntities.get(i);
                        // The stored location is parsed again for every hope job, and coordinates
                        // and place names are copied only when its address is non-empty, so
                        // without an address the tab filters by city alone.
                        TIMLocation timLocation = GsonConvert.fromJson(AppConfig.getAppLocation(), TIMLocation.class);
                        if (AppTextHelper.isNoEmpty(timLocation.getAddress())) {
                            empRequestParams.setLng(String.valueOf(timLocation.getLng()));//坐标点经度
                            empRequestParams.setLat(String.valueOf(timLocation.getLat()));//坐标点纬度
                            empRequestParams.setLocationName(timLocation.getName());//地段（由经纬坐标点确定）
                            empRequestParams.setLocationAddress(timLocation.getAddress());//地段地址（由经纬坐标点确定）
                        }
                        // The selected city code and name fill both the city fields and the area
                        // fields.
                        empRequestParams.setWorkCity(AppConfig.getSelectCityCode());
                        empRequestParams.setWorkCityName(AppConfig.getSelectCityName());
                        empRequestParams.setWorkCityAreaCode(AppConfig.getSelectCityCode());
                        empRequestParams.setWorkCityAreaName(AppConfig.getSelectCityName());

                        empRequestParams.setJobCategorys(searchHopeJobEntity.getJobCategory());
                        empRequestParams.setJobCategoryNames(searchHopeJobEntity.getJobCategoryName());
                        // Tabs built here are created with city changes turned off in their
                        // parameters.
                        empRequestParams.setCanChangeCity(false);
                        // A salary code of "15" is sent as "0", and every other code is passed
                        // through unchanged. getSalaryCode must not return null, or equals throws.
                        if (searchHopeJobEntity.getSalaryCode().equals("15")) {
                            empRequestParams.setSalaray("0");
                        } else {
                            empRequestParams.setSalaray(searchHopeJobEntity.getSalaryCode());
                        }
                        // The tab fragment reads its parameters from the bundle under the key
                        // defined by SearchHopeJobTabsActivity.
                        bundle.putSerializable(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS, empRequestParams);
                        mTitles.add(searchHopeJobEntity.getJobCategoryName());
                        mFragments.add(HomeJobTabFragment.newInstance(bundle));
                    }
                }
                // A fresh adapter is set on each emission, so the pager drops the old pages and
                // shows the newly built fragments.
                mAppHomeViewPagerAdapter = new AppHomeViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
                mViewPager.setAdapter(mAppHomeViewPagerAdapter);
                // Keeps up to four pages on each side of the current one alive, so switching
                // between nearby tabs does not recreate them.
                mViewPager.setOffscreenPageLimit(4);
                mLLTabLayout.setViewPager(mViewPager);
                ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Videos playing on the page being left are released on every tab switch.
                        mCurrentTabPosition = position;
                        GSYVideoManager.releaseAllVideos();
                        // Pull-to-refresh stays on only for the first tab, and the job tabs keep
                        // it off.
                        mRefreshLayout.setEnableRefresh(position == 0);
                        //把当前页的查询参数广播出去，用于更新顶部城市/距离显示
                        if (mFragments.get(mCurrentTabPosition) instanceof OnSubTabRefresh) {
                            LiveEventBus.get("empRequestParams").post(((OnSubTabRefresh) mFragments.get(mCurrentTabPosition)).getEmpRequestParams());
                        } else {
                            EmpRequestParams empRequestParams = new EmpRequestParams();
                            empRequestParams.setWorkCity(AppConfig.getSelectCityCode());
                            empRequestParams.setWorkCityName(AppConfig.getSelectCityName());
                            LiveEventBus.get("empRequestParams").post(empRequestParams);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                };
                // A new listener is added on each rebuild, replacing the one added before.
                if (mOnPageChangeListener != null) {
                    mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
                }
                mOnPageChangeListener = onPageChangeListener;
                mViewPager.addOnPageChangeListener(onPageChangeListener);
                //尽量保持刷新之前选中的tab，超出范围时选中最后一个
                if (mFragments.size() < mCurrentTabPosition + 1) {
                    //回到首页
                    if (mFragments.size() == 1) {
                        mLLTabLayout.setCurrentTab(0);
                        mLLTabLayout.notifyDataSetChanged();
                        onPageChangeListener.onPageSelected(0);
                    } else {
                        mViewPager.setCurrentItem(mFragments.size() - 1);
                    }
                } else {
                    // The previous index still exists, so the same position is selected again in
                    // the new adapter.
                    mViewPager.setCurrentItem(mCurrentTabPosition);
                }
            }
        });
        // Lets the first tab turn pull-to-refresh on or off; the event is ignored while a job tab
        // is selected.
        LiveEventBus.get("home_refresh_enable", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (mCurrentTabPosition == 0) {
                    mRefreshLayout.setEnableRefresh(aBoolean);
                }
            }
        });
        LiveEventBus.get("home_two_level_theme_data", BannerAndMenu.class).observe(this, new Observer<BannerAndMenu>() {
            @Override
            public void onChanged(BannerAndMenu bannerAndMenu) {
                // Both headers must agree: with no theme, two-level is disabled on each, and
                // otherwise the first theme becomes the target of the second floor.
                if (AppCollectionHelper.isEmpty(bannerAndMenu.getCustomThemes())) {
                    mTwoLevelHeader.setEnableTwoLevel(false);
                    mCustomHeader.setEnableTwoLevel(false);
                } else {
                    mTwoLevelHeader.setEnableTwoLevel(true);
                    mCustomHeader.setEnableTwoLevel(true);
                    mCustomTheme = bannerAndMenu.getCustomThemes().get(0);
                }
                if (!AppCollectionHelper.isEmpty(bannerAndMenu.getActivityMenu())) {
                    mLLJumpVipPage.setVisibility(View.VISIBLE);
                    GlideApp.with(getContext()).load(bannerAndMenu.getActivityMenu().get(0).getPicUrl()).into(mIvVipDisCount);
                    // Wobbles the badge by rotating it through -10, 0, 10 and back to 0 degrees in
                    // 300 ms.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mIvVipDisCount, "rotation", -10, 0, 10, 0);
                    objectAnimator.setDuration(300);
                    // Only the first event wraps the animator in a repeater bound to the fragment
                    // lifecycle; on later events the new ObjectAnimator is built but never
                    // started.
                    if (mObjectAnimator == null) {
                        mObjectAnimator = new AppRepeatAnimator(objectAnimator)
                                .delay(3000)
                                .repeat(3)
                                .lifecycle(getLifecycle()).start();
                    }
                    // The click reads the activity menu of the event that set it, so each new
                    // theme event replaces the link with its own first menu URL.
                    mLLJumpVipPage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //为urlWebView参数赋值
                            AppWebViewParams mCustomParams = new AppWebViewParams();

                            mCustomParams.setTitle("");
                            mCustomParams.setJumpUrl(bannerAndMenu.getActivityMenu().get(0).getUrl());
                            mCustomParams.setDescript("");
                            mCustomParams.setNeedShare(true);
                            AppShareWebViewActivity.show(getActivity(), mCustomParams);
                        }
                    });
                } else {
                    mLLJumpVipPage.setVisibility(View.GONE);
                }

            }
        });
        // Observed sticky, so a resume status posted before this fragment subscribed is still
        // delivered. The banner is only ever shown here; a later status that is not unpassed
        // leaves it as it is.
        LiveEventBus.get(LiveEventConfig.EVENT_CLASS_RESUME_PREFECT, ResumePrefect.class).observeSticky(this, new Observer<ResumePrefect>() {
            @Override
            public void onChanged(ResumePrefect resumePrefect) {
                if (resumePrefect.isUnPass()) {
                    mLLUnPass.setVisibility(View.VISIBLE);
                    mLLUnPass.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ResumeManageActivity1.show(getActivity());
                        }
                    });
                    mIvUnPassClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLLUnPass.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
        // Default location click handler; the empRequestParams observer replaces it with either
        // the distance picker or this same city picker.
        mTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityPickerActivity.show(HomeFragment.this, ARGUMENT_REQUEST_CODE_CITY_PICKER, true);
            }
        });
        // Updates the location label from the parameters of the selected tab. In near mode it
        // shows the tab's distance and opens the distance picker, and otherwise it shows the city
        // name and opens the city picker.
        LiveEventBus.get("empRequestParams", EmpRequestParams.class).observe(this, new Observer<EmpRequestParams>() {
            @Override
            public void onChanged(EmpRequestParams empRequestParams) {
                // If anything here throws, such as the current fragment not implementing
                // OnSubTabRefresh, the exception is dropped and the label and click handler stay
                // as they were.
                try {
                    if (empRequestParams.isNearMode) {
                        // The distance is read from the fragment at mCurrentTabPosition, not from
                        // the posted parameters.
                        mTvCity.setText(((OnSubTabRefresh) mFragments.get(mCurrentTabPosition)).getEmpRequestParams().getDistanceName());
                        mTvCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_gray, 0);
                        mTvCity.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SearchHopeJobDistanceActivity.show(HomeFragment.this, ARGUMENT_REQUEST_CODE_HOPE_JOB_DISTANCE, ((OnSubTabRefresh) mFragments.get(mCurrentTabPosition)).getEmpRequestParams());
                            }
                        });
                    } else {
                        mTvCity.setText(empRequestParams.getWorkCityName());
                        mTvCity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.skin_ic_home_change_city, 0, 0, 0);
                        mTvCity.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CityPickerActivity.show(HomeFragment.this, ARGUMENT_REQUEST_CODE_CITY_PICKER, true);
                            }
                        });
                    }
                } catch (Exception ignored) {
                }

            }
        });

        // Walks the coupon list until the first coupon with id 2 or id 1, handles that coupon
        // alone and stops; any other ids are skipped.
        mViewModel.getCouponListDataLiveData().observe(this, new Observer<CouponListData>() {
            @Override
            public void onChanged(CouponListData couponListData) {
                if (couponListData != null && couponListData.getDatas() != null) {
                    for (int i = 0; i < couponListData.getDatas().size(); i++) {
                        CouponListData.CouponData couponData = couponListData.getDatas().get(i);
                        if (couponData.getCouponId() == 2) {
                            long nowTime = System.currentTimeMillis();
                            // The expiry timestamp is in seconds and is turned into milliseconds
                            // to compare it with the current time.
                            long expireTime = couponData.getExpireTimeStamp() * 1000L;
                            // An expired coupon hides the entry and returns, so no click handler,
                            // dialog or countdown is set up.
                            if (expireTime < nowTime) {
                                //已过期了，直接隐藏即可
                                llJumpCouponPage.setVisibility(View.GONE);
                                return;
                            }
                            // Tapping the entry hides it and asks the view model to claim this
                            // coupon; a successful claim opens the coupon list through the obtain
                            // observer.
                            llJumpCouponPage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    llJumpCouponPage.setVisibility(View.GONE);
                                    mViewModel.obtainJwCoupon(couponData.getCouponId());
                                }
                            });
                            // A coupon that is neither received nor used gets a dialog, queued
                            // through MainActivity only when the host is a MainActivity.
                            if (!couponData.isIsReceive() && !couponData.isIsUsed()) {
                                AppAdDialog appAdDialog = new AppAdDialog(getContext());
                                appAdDialog.setData(new AdRouterBean(), getResources().getDrawable(R.drawable.bg_coupon_dialog));
                                if (getActivity() instanceof MainActivity) {
                                    ((MainActivity) getActivity()).mDialogQueue.showDialog(appAdDialog);
                                }
                            }
                            // An unused coupon shows the entry and the tip, and counts down to its
                            // expiry.
                            if (!couponData.isIsUsed()) {
                                llJumpCouponPage.setVisibility(View.VISIBLE);
                                ivCouponTip.setVisibility(View.VISIBLE);
                                // Any earlier countdown is cancelled first, so two timers never
                                // update the same label.
                                if (mDownTimerComponent != null) {
                                    mDownTimerComponent.cancel();
                                    getLifecycle().removeObserver(mDownTimerComponent);
                                }
                                // Ticks once a minute, since the label shows at most hours and
                                // minutes. Example: 5,400,000 ms left starts as "01:30".
                                mDownTimerComponent = new CountDownTimerComponent(expireTime - nowTime, 1000 * 60);
                                mDownTimerComponent.setCountDownTimerListener(new CountDownTimerComponent.CountDownTimerListener() {
                                    @Override
                                    public void onStart() {
                                        // Fills the label at start with the full remaining time,
                                        // before the first tick.
                                        tvCouponExpire.setText(getCouponExpireStr(expireTime - nowTime));
                                    }

                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        tvCouponExpire.setText(getCouponExpireStr(millisUntilFinished));
                                    }

                                    @Override
                                    public void onFinish() {
                                        // The entry is hidden when the countdown reaches expiry.
                                        llJumpCouponPage.setVisibility(View.GONE);
                                    }
                                });
                                // Bound to the fragment lifecycle as an observer, so the component
                                // can react to lifecycle changes.
                                getLifecycle().addObserver(mDownTimerComponent);
                                mDownTimerComponent.start();
                                // The tip icon is visible only for the first five seconds after
                                // the coupon entry is shown.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ivCouponTip.setVisibility(View.GONE);
                                    }
                                }, 5000);

                            }
                            break;
                        } else if (couponData.getCouponId() == 1) {
                            // A coupon with id 1 that is not received yet gets a confirm popup,
                            // and confirming claims it and closes the popup.
                            if (!couponData.isIsReceive()) {
                                AppCouponTipDialog appCouponTipDialog = new AppCouponTipDialog(getActivity());
                                appCouponTipDialog.setOnConfirmListener(new AppCouponTipDialog.OnConfirmListener() {
                                    @Override
                                    public void confirm() {
                                        mViewModel.obtainJwCoupon(couponData.getCouponId());
                                        appCouponTipDialog.dismiss();
                                    }
                                });
                                new XPopup.Builder(getContext()).asCustom(appCouponTipDialog).show();
                            }
                            break;
                        }
                    }
                }
            }
        });
        // Opens the coupon list only when the claim reports true; false leaves the screen
        // unchanged.
        mViewModel.getCouponObtainLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean obtain) {
                if (obtain) {
                    CouponListActivity.show(getActivity());
                }
            }
        });
    }

    /**
     * Formats the remaining time: more than one day (86,400,000 ms) shows whole days followed by a
     * fixed suffix, and otherwise shows HH:MM. Example: 90,000,000 ms gives 1 day; exactly
     * 86,400,000 ms gives "24:00". The gradient spans the text length times the label's text size
     * in pixels.
     */
    private SpannableString getCouponExpireStr(long longTime) {
        if (longTime > 86400000) {
            SpannableString spannableString = new SpannableString(longTime / 86400000 + "天后过期");
            spannableString.setSpan(new LinearGradientForegroundSpan(
                    Color.parseColor("#fde480"), Color.parseColor("#fffcdc"), (int) (spannableString.length() * tvCouponExpire.getPaint().getTextSize()))
                    , 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else {
            // Minutes are taken from the remainder after whole hours, so 5,400,000 ms gives hour 1
            // and minute 30.
            int hour = (int) (longTime / 3600000);
            int min = (int) (((longTime % 3600000)) / 60000);
            SpannableString spannableString = new SpannableString(getFull0(hour) + ":" + getFull0(min));
            spannableString.setSpan(new LinearGradientForegroundSpan(
                    Color.parseColor("#fde480"), Color.parseColor("#fffcdc"), (int) (spannableString.length() * tvCouponExpire.getPaint().getTextSize()))
                    , 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    /**
     * Pads single digits with a leading zero: 7 becomes "07", while 12 stays "12".
     */
    public static String getFull0(int num) {
        return num > 9 ? String.valueOf(num) : "0" + num;
    }

    /***
     * 获取页面数据
     ***/
    @Override
    protected void getContentData() {
        // Resets the label to the selected city, then loads coupons only for a logged-in account.
        // Without login, the login entry is shown and the coupon entry is hidden.
        mTvCity.setText(AppConfig.getSelectCityName());
        if (AppAccountHelper.isLogin()) {
            mLLJumpLogin.setVisibility(View.GONE);
            mViewModel.loadJwCoupon();
        } else {
            mLLJumpLogin.setVisibility(View.VISIBLE);
            llJumpCouponPage.setVisibility(View.GONE);
        }
        // Triggers the hope-job emission that rebuilds the tabs in the observer above.
        mViewModel.bindSearchHopeJobTabs();
    }

    @Override
    public void onTabRefresh() {
        // Tapping the home tab again reloads the same data as the first load.
        getContentData();
    }

    /**
     * Passes a refresh on to every child tab that implements the tab-bar refresh listener; null
     * entries are skipped.
     */
    public void refreshFragments() {
        for (Fragment fragment : mFragments) {
            if (fragment != null) {
                if (fragment instanceof MainNavigateTabBar.OnRefreshListener) {
                    ((MainNavigateTabBar.OnRefreshListener) fragment).onTabRefresh();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so data is only read when the picker returned RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ARGUMENT_REQUEST_CODE_HOPE_JOB_DISTANCE) {
                // The chosen distance is applied only to the current tab, which must implement
                // OnSubTabRefresh, and the label is set from the result.
                EmpRequestParams searchRequestParam = (EmpRequestParams) data.getSerializableExtra(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS);
                mTvCity.setText(searchRequestParam.getDistanceName());
                OnSubTabRefresh onSubTabRefresh = (OnSubTabRefresh) mFragments.get(mCurrentTabPosition);
                onSubTabRefresh.onSubTabRefresh(searchRequestParam);
            }
            if (requestCode == ARGUMENT_REQUEST_CODE_CITY_PICKER) {
                // A new city is already stored in AppConfig, so the label reads it from there and
                // every tab is asked to refresh.
                mTvCity.setText(AppConfig.getSelectCityName());
                refreshFragments();
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    protected int getTitleId() {
        // Returns 0 for the title id.
        return 0;
    }

    /**
     * Serves the fragment and title lists built by the hope-job observer. Pages are looked up by
     * position, so both lists must have the same length.
     */
    class AppHomeViewPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> mFragments;
        private List<String> mTitles;
        private Fragment mCurFragment;

        public AppHomeViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            // With this behavior, only the page currently shown is resumed, and the other pages
            // are held at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.mFragments = fragments;
            this.mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager shows nothing instead of failing.
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
