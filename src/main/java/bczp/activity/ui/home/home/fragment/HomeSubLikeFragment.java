/*
 * Connects HomeViewModel's LiveData to a BaseRvListFragment list. initView installs the refresh
 * listener, a header for the menu tiles and the click handlers; initLifeCycles subscribes the
 * header and the adapter to three streams; getContentData and getMoreContentData start the loads
 * whose results come back through those streams. mRefreshLayout must be non-null when initView
 * runs, which setRefreshLayout ensures.
 */
package bczp.activity.ui.home.home.fragment;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.AppConfig;
import bczp.activity.data.bean.Job;
import bczp.activity.ui.home.home.adapter.HomeSpeculateLikeAdapter;
import bczp.activity.ui.home.home.bean.BannerAndMenu;
import bczp.activity.ui.home.home.viewholder.HomeSpecialColumnViewHolder;
import bczp.activity.ui.home.home.viewmodel.HomeViewModel;
import bczp.activity.ui.job.activity.JobDetailsActivity;
import bczp.activity.ui.job.bean.JobDetailsRequestParams;
import bczp.activity.utils.AppJumpHelper;
import bczp.activity.utils.UrlHelper;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseRvListFragment;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.view.MainNavigateTabBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;

/**
 * The home "最新" tab: the menu tiles of the site's banner data on top, then the guess-you-like jobs
 * (with the one ad item) page by page. It pulls to refresh through the home screen's refresh layout,
 * which HomeFragment hands in before the view is made, and reloads when the home tab asks it to
 * (city changed, tab tapped again).
 */
public class HomeSubLikeFragment extends BaseRvListFragment<HomeViewModel> implements MainNavigateTabBar.OnRefreshListener {

    /**
     * Header showing the banner-and-menu data; it is created in initView and filled by the
     * observer in initLifeCycles, so it must exist before banner data arrives.
     */
    private HomeSpecialColumnViewHolder mSpecialColumnViewHolder;

    public static HomeSubLikeFragment newInstance() {
        return new HomeSubLikeFragment();
    }

    /** The home screen's refresh layout; BaseRvListFragment then uses it instead of its own. */
    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        // setOnRefreshListener replaces any earlier listener on the layout, and since the layout
        // belongs to the home screen, whichever fragment set it last handles the pulls.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRefreshContent();
            }
        });
        mSpecialColumnViewHolder = new HomeSpecialColumnViewHolder(getActivity());
        // BaseQuickAdapter passes listener positions with the header count removed, so
        // getItem(position) below yields the job, not the header.
        mBaseAdapter.addHeaderView(mSpecialColumnViewHolder.getView());
        mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row clicks act only for ad items; ordinary jobs open their details through the
                // child-click handler below.
                openAd((Job) adapter.getItem(position));
            }
        });
        mBaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Job job = (Job) adapter.getItem(position);
                // The full loaded list is stored in AppConfig, and the clicked job's index in it
                // becomes mPosition; indexOf uses Job's equals, so duplicates resolve to the first
                // match.
                ArrayList<Job> jobs = ((HomeSpeculateLikeAdapter) mBaseAdapter).getJobList();
                AppConfig.setSearchJobs(jobs);
                JobDetailsRequestParams params = new JobDetailsRequestParams();
                params.mPosition = jobs.indexOf(job);
                // The detail screen receives the interest-data URL, the view model's current job
                // parameters and page, and a page count of 10.
                params.mRequestUrl = UrlHelper.GET_HOME_INTEREST_DATA;
                params.mRequestParams = mViewModel.getJobParams();
                params.mPage = mViewModel.getPageMutableLiveData().getValue();
                params.mPageCount = 10;
                JobDetailsActivity.show(getContext(), params);
            }
        });
    }

    /** The ad item opens its app page, or else its web page. */
    private void openAd(Job job) {
        // Non-ad jobs stop here; an ad with neither an app URL nor a mobile URL also does nothing.
        if (!job.isAd()) {
            return;
        }
        if (AppTextHelper.isNoEmpty(job.getAppUrl())) {
            AppJumpHelper.jumpToActivity(getActivity(), job.getAppUrl());
        } else if (AppTextHelper.isNoEmpty(job.getMobileUrl())) {
            AppWebViewParams params = new AppWebViewParams();
            params.setJumpUrl(job.getMobileUrl());
            params.setNeedShare(false);
            AppShareWebViewActivity.show(getContext(), params);
        }
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Observers are tied to this fragment's lifecycle, so updates reach the header and the
        // adapter only while the fragment is at least started.
        mViewModel.getBannerAndMenuMutableLiveData().observe(this, new Observer<BannerAndMenu>() {
            @Override
            public void onChanged(BannerAndMenu bannerAndMenu) {
                mSpecialColumnViewHolder.setData(bannerAndMenu);
            }
        });
        mViewModel.getGuessYouLikeDatasLiveData().observe(this, new Observer<ArrayList<Job>>() {
            @Override
            public void onChanged(ArrayList<Job> jobs) {
                // setNewData replaces the rows for a first page or a refresh, while addData below
                // appends the next page; the separate streams keep the two cases apart.
                mBaseAdapter.setNewData(jobs);
            }
        });
        mViewModel.getMoreGuessYouLikeDatasLiveData().observe(this, new Observer<ArrayList<Job>>() {
            @Override
            public void onChanged(ArrayList<Job> jobs) {
                mBaseAdapter.addData(jobs);
            }
        });
    }

    @Override
    protected void getContentData() {
        super.getContentData();
        // The menu tiles and the first job page reload together.
        mViewModel.getBannerAndMenu();
        mViewModel.getGuessYouLikeData(false);
    }

    @Override
    protected void getMoreContentData() {
        super.getMoreContentData();
        // Only the job list pages; the menu header is left as it is.
        mViewModel.getMoreGuessYouLikeData(false);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // The adapter starts with no data; rows arrive through setNewData.
        return new HomeSpeculateLikeAdapter(null);
    }

    @Override
    public void onTabRefresh() {
        // A re-tap reuses the full first-page load, menu included.
        getContentData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared GSY player, so a video started from this screen stops when the
        // fragment pauses.
        GSYVideoManager.onPause();
    }
}
