/*
 * Shows a list of jobs near the user's location, fetched through the shared
 * SearchResultListViewModel. The location comes either from a cached value in AppConfig or from
 * AppLocationComponent2, which is tied to the fragment's lifecycle and reports start, success,
 * failure and permission refusal. Each outcome edits the host's EmpRequestParams, posts it on the
 * "empRequestParams" LiveEventBus channel and sets the view model's request state. The view
 * model's nearby and more-nearby LiveData then replace or append the adapter's rows. The request
 * parameters are never held here: they are always read from the parent fragment or activity, which
 * must implement OnSubTabRefresh.
 */
package bczp.activity.ui.home.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.dao.component.AppLocation;
import bczp.activity.dao.component.AppLocationComponent2;
import bczp.activity.dao.component.LocationService2;
import bczp.activity.data.bean.Job;
import bczp.activity.ui.job.activity.JobDetailsActivity;
import bczp.activity.ui.job.bean.JobDetailsRequestParams;
import bczp.activity.ui.search.activity.OnSubTabRefresh;
import bczp.activity.ui.search.adapter.SearchJobNearAdapter;
import bczp.activity.ui.search.viewmodel.SearchResultListViewModel;
import bczp.activity.ui.tim.data.TIMLocation;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.AppTurnBackHelper;
import cn.cytaria.framework.base.BaseRvListFragment;
import cn.cytaria.framework.base.EmpRequestParams;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.utils.AppNetHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.UIHelper;
import cn.cytaria.framework.view.RvItemDecoration;
import cn.cytaria.framework.widget.gson.GsonConvert;
import cn.cytaria.framework.widget.tip.OnBtnClickL;
import cn.cytaria.framework.widget.tip.dialog.AppBaseConfirmDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;

public class HomeNearByListFragment extends BaseRvListFragment<SearchResultListViewModel> implements OnSubTabRefresh {
    /**
     * Created in initLifeCycles; getContentData and the retry button both call it, so they rely on
     * initLifeCycles having run first.
     */
    AppLocationComponent2 mLocationComponent;

    /**
     * The argument bundle stays empty, because all request data is read from the host at runtime.
     */
    public static HomeNearByListFragment newInstance() {

        Bundle args = new Bundle();

        HomeNearByListFragment fragment = new HomeNearByListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.search_result_nearyby_list_fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();

        // Adds spacing of 9dp, converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new RvItemDecoration(false,
                UIHelper.dpToPx(getContext(), 9), 0,
                UIHelper.dpToPx(getContext(), 9)));

        mBaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the ll_item child open the detail screen; other child views are
                // ignored here.
                if (view.getId() == R.id.ll_item) {
                    Job job = (Job) adapter.getData().get(position);
                    JobDetailsRequestParams jobDetailsRequestParams = new JobDetailsRequestParams();
                    // The whole job list is stored in AppConfig, and the index is looked up with
                    // indexOf in that same list rather than taken from the adapter position. The
                    // detail screen therefore starts at the tapped job within the stored list; a
                    // job that is not in the list gives -1.
                    ArrayList<Job> jobs = ((SearchJobNearAdapter) mBaseAdapter).getJobList();
                    AppConfig.setSearchJobs(jobs);
                    jobDetailsRequestParams.mPosition = jobs.indexOf(job);
                    jobDetailsRequestParams.mRequestUrl = UrlHelper.SEARCH_JOB;
                    // These fields hand the current search URL, request params, keyword and page
                    // on to the detail screen.
                    jobDetailsRequestParams.mRequestParams = mViewModel.getJobParams();
                    jobDetailsRequestParams.mKeyWord = getEmpRequestParams().getKeyWord();
                    jobDetailsRequestParams.mPage = mViewModel.getPageMutableLiveData().getValue();
                    jobDetailsRequestParams.mPageCount = 10;

                    JobDetailsActivity.show(getContext(), jobDetailsRequestParams);
                }
            }
        });

        mMultiplePageView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry restarts location rather than asking for jobs again, because a successful
                // fix is what leads to getLocationJobs.
                mLocationComponent.reStart();
            }
        });
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // The adapter starts with no data; rows arrive through the LiveData observers set in
        // initLifeCycles.
        SearchJobNearAdapter searchJobNearAdapter = new SearchJobNearAdapter(null);

        return searchJobNearAdapter;

    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);

        // The assignment inside addObserver both keeps the reference and binds the component to
        // the fragment's lifecycle.
        lifecycle.addObserver(
                mLocationComponent = new AppLocationComponent2(getActivity(),
                        new LocationService2.LocationResultListener() {

                            @Override
                            public void onStartLocation() {
                                // Edits the host's shared params in place and broadcasts them so
                                // listeners show an in-progress location name, while the list
                                // shows its loading state.
                                EmpRequestParams empRequestParams = getEmpRequestParams();
                                empRequestParams.setLocationName("定位中...");
                                LiveEventBus.get("empRequestParams").post(empRequestParams);
                                mViewModel.getRequestTypeMutableLiveData().setValue(RequestType.TYPE_LOADING);
                            }

                            @Override
                            public void onReceiveLocationSuccess(AppLocation result) {
                                XLog.e(GsonConvert.toJson(result));
                                EmpRequestParams empRequestParams = getEmpRequestParams();
                                // Coordinates are stored as strings, the address becomes the
                                // display name and the location address is cleared. The same
                                // host-owned object is then posted, and jobs are requested with
                                // the new coordinates.
                                empRequestParams.setLat(String.valueOf(result.getLatitude()));
                                empRequestParams.setLng(String.valueOf(result.getLongitude()));
                                empRequestParams.setLocationName(result.getAddress());
                                empRequestParams.setLocationAddress("");
                                LiveEventBus.get("empRequestParams").post(getEmpRequestParams());

                                mViewModel.getLocationJobs(getEmpRequestParams());


                            }

                            @Override
                            public void onReceiveLocationFail(AppLocation result) {
                                EmpRequestParams empRequestParams = getEmpRequestParams();
                                empRequestParams.setLocationName("定位失败");
                                LiveEventBus.get("empRequestParams").post(empRequestParams);
                                // A failed fix switches the list to the TYPE_LOCATION state.
                                // Without a network connection only an error toast is shown and no
                                // dialog.
                                mViewModel.getRequestTypeMutableLiveData().setValue(RequestType.TYPE_LOCATION);

                                if (!AppNetHelper.hasNetwork(getContext())) {
                                    AppToastHelper.error("请检查网络");
                                    return;
                                }

                                // The dialog can only be closed with its buttons. The second
                                // button opens the system location settings with request code 1.
                                AppBaseConfirmDialog dialog = new AppBaseConfirmDialog(getActivity());
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.title("定位失败");
                                dialog.content("打开定位服务来获取周围信息?");
                                dialog.btnText("取消", "开启定位");
                                dialog.setOnBtnClickL(new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                    }
                                }, new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        HomeNearByListFragment.this.startActivityForResult(intent, 1);
                                    }
                                });

                                dialog.show();


                            }

                            @Override
                            public void onPermissionRefuse() {
                                // Permission refusal ends in the same state as a failed fix, but
                                // shows no dialog or toast.
                                EmpRequestParams empRequestParams = getEmpRequestParams();
                                empRequestParams.setLocationName("定位失败");
                                LiveEventBus.get("empRequestParams").post(empRequestParams);
                                mViewModel.getRequestTypeMutableLiveData().setValue(RequestType.TYPE_LOCATION);

                            }
                        }));

        // A new first page refreshes the adapter's keyword from the host params, replaces all rows
        // and scrolls back to the top.
        mViewModel.getNearbyJobsLiveData().observe(this, new Observer<ArrayList<Job>>() {
            @Override
            public void onChanged(ArrayList<Job> jobList) {

                ((SearchJobNearAdapter) mBaseAdapter).setKeyWord(getEmpRequestParams().getKeyWord());

                mBaseAdapter.setNewData(jobList);

                mRecyclerView.scrollToPosition(0);
            }
        });

        // Later pages are appended without scrolling.
        mViewModel.getMoreNearbyJobsLiveData().observe(this, new Observer<ArrayList<Job>>() {
            @Override
            public void onChanged(ArrayList<Job> jobs) {
                mBaseAdapter.addData(jobs);
            }
        });
    }

    @Override
    protected void getContentData() {
        super.getContentData();

        // The cached location is parsed from JSON. An empty address counts as no usable location,
        // so a fresh fix is started and jobs load only once it succeeds; otherwise the current
        // params are broadcast and jobs load at once.
        TIMLocation timLocation = GsonConvert.fromJson(AppConfig.getAppLocation(), TIMLocation.class);
        XLog.e(timLocation);

        if (AppTextHelper.isEmpty(timLocation.getAddress())) {
            mLocationComponent.start();
        } else {
            LiveEventBus.get("empRequestParams").post(getEmpRequestParams());
            mViewModel.getLocationJobs(getEmpRequestParams());
        }
    }

    @Override
    protected void getMoreContentData() {
        super.getMoreContentData();

        // Loads the next page with the same host params; the results arrive through the
        // more-nearby LiveData.
        mViewModel.getMoreLocationJobs(getEmpRequestParams());
    }


    @Override
    public EmpRequestParams getEmpRequestParams() {
        // The parent fragment takes precedence over the activity. Whichever hosts this fragment
        // must implement OnSubTabRefresh, or the cast throws ClassCastException.
        if (getParentFragment() != null) {
            return ((OnSubTabRefresh) getParentFragment()).getEmpRequestParams();
        } else {
            return ((OnSubTabRefresh) getActivity()).getEmpRequestParams();
        }
    }

    @Override
    public void onSubTabRefresh(EmpRequestParams empRequestParams) {
        // The passed params are not used; the host's current params are fetched again and the
        // first page is reloaded.
        mViewModel.getLocationJobs(getEmpRequestParams());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Video playback follows the fragment: it resumes here, pauses in onPause, and all videos
        // are released in onDestroy.
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        // If a video is in full-window mode, back leaves that mode and the press is consumed with
        // CANCEL; otherwise the default handling applies.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return AppTurnBackHelper.BackPress.CANCEL;
        }
        return super.onTurnBack();
    }
}
