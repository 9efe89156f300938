/*
 * Shows a paged list of jobs near the user's position inside the search results, where list items
 * can play video. On first load it reads the stored app location. If that has no address, it
 * starts the location component. Its callbacks write coordinates and a location name into the
 * request params supplied by the host, post them on the "LOCATION" event channel, and ask the view
 * model for nearby jobs. Two view model streams either replace the adapter's data or append a page
 * to it. Tapping an item stores the adapter's job list globally and opens the detail screen with
 * the context it needs to keep paging.
 */
package bczp.activity.ui.search.fragment;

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
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;

/**
 * description :  搜索结果列表的Fragment 附近
 */
public class SearchJobNearByListFragment extends BaseRvListFragment<SearchResultListViewModel> implements OnSubTabRefresh {

    /**
     * Null until initLifeCycles creates it and registers it as a lifecycle observer. The retry
     * listener and getContentData both dereference it.
     */
    AppLocationComponent2 mLocationComponent;

    public SearchJobNearByListFragment() {
    }

    /**
     * The argument bundle stays empty because the fragment reads its request data from its host
     * through getEmpRequestParams, not from arguments.
     */
    public static SearchJobNearByListFragment newInstance() {
        Bundle args = new Bundle();

        SearchJobNearByListFragment fragment = new SearchJobNearByListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.addItemDecoration(new RvItemDecoration(false, UIHelper.dpToPx(getContext(), 9), 0, UIHelper.dpToPx(getContext(), 9)));

        mBaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a click on the ll_item child opens details; clicks on any other child view
                // are ignored.
                if (view.getId() == R.id.ll_item) {
                    Job job = (Job) adapter.getData().get(position);
                    JobDetailsRequestParams params = new JobDetailsRequestParams();

                    // The whole job list is stored globally so the detail screen can move through
                    // the same jobs. The position sent is the job's index in that list, and it is
                    // -1 if the tapped job is not in it.
                    ArrayList<Job> jobs = ((SearchJobNearAdapter) mBaseAdapter).getJobList();
                    AppConfig.setSearchJobs(jobs);
                    params.mPosition = jobs.indexOf(job);
                    params.mRequestUrl = UrlHelper.SEARCH_JOB;
                    params.mRequestParams = mViewModel.getJobParams();
                    params.mKeyWord = getEmpRequestParams().getKeyWord();
                    // Together with the URL, params and keyword, the current page value lets the
                    // detail screen request further pages the same way this list does.
                    params.mPage = mViewModel.getPageMutableLiveData().getValue();
                    //针对附近
                    params.mPageCount = 10;

                    //跳转到详情
                    JobDetailsActivity.show(getContext(), params);
                }
            }
        });

        mMultiplePageView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts positioning instead of reloading the list, because a failed or
                // refused location is what leaves the page in the TYPE_LOCATION state.
                mLocationComponent.reStart();
            }
        });
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new SearchJobNearAdapter(null);
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.search_result_nearyby_list_fragment2;
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mLocationComponent = new AppLocationComponent2(getActivity(), new LocationService2.LocationResultListener() {
            @Override
            public void onStartLocation() {
                //定位
                EmpRequestParams empRequestParams = getEmpRequestParams();
                // A placeholder name is posted so that "LOCATION" listeners can show that
                // positioning is in progress before any coordinates exist.
                empRequestParams.setLocationName("定位中...");
                LiveEventBus.get("LOCATION").post(empRequestParams);
                mViewModel.getRequestTypeMutableLiveData().setValue(RequestType.TYPE_LOADING);
            }

            @Override
            public void onReceiveLocationSuccess(AppLocation location) {
                EmpRequestParams empRequestParams = getEmpRequestParams();
                // Coordinates are stored as strings, and the location address is cleared. The
                // params are posted before the job request, so listeners show the new place while
                // the list loads.
                empRequestParams.setLat(String.valueOf(location.getLatitude()));
                empRequestParams.setLng(String.valueOf(location.getLongitude()));

                empRequestParams.setLocationName(location.getAddress());
                empRequestParams.setLocationAddress("");
                LiveEventBus.get("LOCATION").post(getEmpRequestParams());

                // The params are fetched again from the host rather than reusing the local
                // variable, so the request uses whatever getEmpRequestParams returns now.
                EmpRequestParams params = getEmpRequestParams();
                mViewModel.getLocationJobs(params);
            }

            @Override
            public void onReceiveLocationFail(AppLocation bdLocation) {
                //定位失败
                EmpRequestParams empRequestParams = getEmpRequestParams();
                empRequestParams.setLocationName("定位失败");
                LiveEventBus.get("LOCATION").post(empRequestParams);
                // TYPE_LOCATION marks this as a location failure, kept separate from the loading
                // state set when positioning started.
                mViewModel.getRequestTypeMutableLiveData().setValue(RequestType.TYPE_LOCATION);

                // With a network available, the failure is put down to location services, so a
                // dialog offers the system location settings. Without a network, only a toast is
                // shown.
                if (AppNetHelper.hasNetwork(getContext())) {
                    final AppBaseConfirmDialog appBaseConfirmDialog = new AppBaseConfirmDialog(getActivity());
                    // Touching outside cannot dismiss the dialog; the user has to pick one of its
                    // two buttons.
                    appBaseConfirmDialog.setCanceledOnTouchOutside(false);
                    appBaseConfirmDialog.title("定位失败");
                    appBaseConfirmDialog.content("打开定位服务来获取周围信息?");
                    appBaseConfirmDialog.btnText("取消", "开启定位");
                    appBaseConfirmDialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    appBaseConfirmDialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    appBaseConfirmDialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    // onActivityResult only calls super, so returning from
                                    // settings does not restart positioning from here; the retry
                                    // button does that.
                                    startActivityForResult(intent, 1); // 设置完成后返回到原来的界面
                                }
                            });
                    appBaseConfirmDialog.show();
                } else {
                    AppToastHelper.error("请检查网络");
                }
            }

            @Override
            public void onPermissionRefuse() {
                //权限拒绝
                EmpRequestParams empRequestParams = getEmpRequestParams();
                empRequestParams.setLocationName("定位失败");
                LiveEventBus.get("LOCATION").post(empRequestParams);
                // A refused permission leads to the same state and "LOCATION" post as a failure,
                // but no settings dialog is shown.
                mViewModel.getRequestTypeMutableLiveData().setValue(RequestType.TYPE_LOCATION);
            }
        });
        // Registering the component lets it follow this fragment's lifecycle events.
        lifecycle.addObserver(mLocationComponent);

        // First-page results replace the adapter data. The keyword is set first so the adapter has
        // the current keyword when it binds the new rows. The list then scrolls back to the top.
        mViewModel.getNearbyJobsLiveData().observe(this, new Observer<ArrayList<Job>>() {
            @Override
            public void onChanged(ArrayList<Job> jobs) {
                ((SearchJobNearAdapter) mBaseAdapter).setKeyWord(getEmpRequestParams().getKeyWord());
                mBaseAdapter.setNewData(jobs);
                mRecyclerView.scrollToPosition(0);
            }
        });
        mViewModel.getMoreNearbyJobsLiveData().observe(this, new Observer<ArrayList<Job>>() {
            @Override
            public void onChanged(ArrayList<Job> nearbyJobs) {
                // Later pages are appended to the existing data rather than replacing it.
                mBaseAdapter.addData(nearbyJobs);
            }
        });
    }

    @Override
    protected boolean isLazyLoadMode() {
        return true;
    }

    @Override
    protected void getContentData() {
        super.getContentData();
        // The stored location is parsed from JSON. An empty address means there is no usable
        // location yet, so positioning starts; otherwise jobs are requested right away with the
        // host's params.
        TIMLocation location = GsonConvert.fromJson(AppConfig.getAppLocation(), TIMLocation.class);
        if (AppTextHelper.isEmpty(location.getAddress())) {
            mLocationComponent.start();
        } else {
            mViewModel.getLocationJobs(getEmpRequestParams());
        }
    }

    @Override
    protected void getMoreContentData() {
        super.getMoreContentData();
        //MoreData
        mViewModel.getMoreLocationJobs(getEmpRequestParams());
    }

    @Override
    public void onSubTabRefresh(EmpRequestParams empRequestParams) {
        // The passed params are ignored, because getContentData reads the current params from the
        // host itself.
        getContentData();
    }

    @Override
    public EmpRequestParams getEmpRequestParams() {
        // The parent fragment, or the activity when there is no parent, must implement
        // OnSubTabRefresh; otherwise this cast throws ClassCastException.
        if (getParentFragment() != null) {
            return ((OnSubTabRefresh) getParentFragment()).getEmpRequestParams();
        } else {
            return ((OnSubTabRefresh) getActivity()).getEmpRequestParams();
        }
    }

    /**
     * Activity开启状态时同步开启视频
     */
    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    /**
     * Activity关闭状态时同步关闭视频
     */
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * 销毁所有视频资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        // When a video is in full-screen mode, back only leaves full screen, and CANCEL stops any
        // further back handling.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return AppTurnBackHelper.BackPress.CANCEL;
        }
        return super.onTurnBack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
