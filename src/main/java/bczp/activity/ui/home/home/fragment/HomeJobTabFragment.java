/*
 * Hosts two child job lists, one by city and one nearby, under a pair of tabs, and keeps a single
 * set of search criteria (mEmpRequestParams) shared by both. Tab clicks switch near mode, show the
 * chosen child through addFragment, and post the criteria on the "empRequestParams" bus so this
 * fragment's own observer redraws the area label. The area picker and the more-filter screen
 * return new criteria through onActivityResult. Location updates on "POIINFO" fill in coordinates,
 * and onSubTabRefresh passes the criteria to whichever child is visible. initData must run before
 * any tab click, because it creates both children.
 */
package bczp.activity.ui.home.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.ui.search.activity.OnSubTabRefresh;
import bczp.activity.ui.search.activity.SearchHopeJobAreaActivity;
import bczp.activity.ui.search.activity.SearchHopeJobTabsActivity;
import bczp.activity.ui.search.activity.SearchMoreFilterActivity;
import bczp.activity.ui.search.fragment.SearchResultCityListFragment;
import bczp.activity.ui.tim.data.TIMLocation;

import butterknife.BindView;

import cn.cytaria.framework.base.AppTurnBackHelper;
import cn.cytaria.framework.base.BaseTitleFragment;
import cn.cytaria.framework.base.EmpRequestParams;
import cn.cytaria.framework.view.MainNavigateTabBar;

import com.elvishew.xlog.XLog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 搜索结果列表页
 */
public class HomeJobTabFragment extends BaseTitleFragment implements MainNavigateTabBar.OnRefreshListener, OnSubTabRefresh {
    @BindView(R.id.ll_action_jump_hope_job_area)
    TextView mLLActionJumpHopeJobArea;


    @BindView(R.id.ll_action_jump_hope_job_area_wrapper)
    ConstraintLayout mLLActionJumpHopeJobAreaWrapper;

    @BindView(R.id.ll_action_jump_more_filter_wrapper)
    ConstraintLayout mLLActionJumpMoreFilterWrapper;

    @BindView(R.id.tv_nearby)
    TextView mTvNearBy;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.ll_nearby)
    LinearLayout mLLNearby;

    @BindView(R.id.ll_city)
    LinearLayout mLLCity;
    /**
     * Swapped for a new object by initArguments, onActivityResult and onSubTabRefresh, so a child
     * may still hold an earlier object.
     */
    EmpRequestParams mEmpRequestParams = new EmpRequestParams();
    private SearchResultCityListFragment mSearchResultCityListFragment;
    private HomeNearByListFragment mSearchResultNearByListFragment;
    /**
     * Request codes 1 and 3 are the ones matched in onActivityResult to tell the area result from
     * the filter result.
     */
    static public int ARGUMENT_REQUEST_CODE_HOPE_JOB_AREA = 1;
    static public int ARGUMENT_REQUEST_CODE_HOPE_JOB_MOER_FILTER = 3;
    static public int ARGUMENT_REQUEST_CODE_HOPE_JOB_POSITION = 4;
    /**
     * mIsNearBy is true while the nearby tab is shown. mIsSearch is set when the filter screen
     * returns, and tells a tab switch to refresh the list that has just been shown.
     */
    boolean mIsNearBy = false;
    boolean mIsSearch = false;
    /**
     * Set on the first nearby tap, so that tap only adds the list and does not call
     * onSubTabRefresh on it.
     */
    boolean isAreadyNeary = false;

    public static HomeJobTabFragment newInstance(Bundle bundle) {
        HomeJobTabFragment fragment = new HomeJobTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {

        // Both tab handlers follow the same order: release videos, set near mode, restyle the
        // tabs, show the child, post the criteria, then refresh the child if its criteria are
        // stale.
        mLLCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoManager.releaseAllVideos();
                mEmpRequestParams.setNearMode(false);
                mTvNearBy.setSelected(false);
                mTvNearBy.getPaint().setFakeBoldText(false);
                mTvCity.setSelected(true);
                mTvCity.getPaint().setFakeBoldText(true);

                addFragment(R.id.ll_page_content, mSearchResultCityListFragment);
                mLLActionJumpHopeJobArea.setText(mEmpRequestParams.getWorkCityName());
                // Posting runs the observer from initLifeCycles once delivered, and that observer
                // rewrites the label set on the line above.
                LiveEventBus.get("empRequestParams").post(mEmpRequestParams);
                // A filter result only reaches the child that is visible at the time. So if it
                // arrived while nearby was shown, the city list catches up here, and both flags
                // are cleared.
                if (mIsNearBy && mIsSearch) {
                    mIsNearBy = false;
                    mIsSearch = false;
                    mSearchResultCityListFragment.onSubTabRefresh(mEmpRequestParams);
                } else {
                    mIsNearBy = false;
                }
            }
        });
        mLLNearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GSYVideoManager.releaseAllVideos();
                mEmpRequestParams.setNearMode(true);
                mTvCity.setSelected(false);
                mTvCity.getPaint().setFakeBoldText(false);
                mTvNearBy.setSelected(true);
                mTvNearBy.getPaint().setFakeBoldText(true);

                // Shows the nearby list, adding it on the first tap and un-hiding it after that.
                addFragment(R.id.ll_page_content, mSearchResultNearByListFragment);
                mLLActionJumpHopeJobArea.setText(mEmpRequestParams.getWorkCityAreaName());
                LiveEventBus.get("empRequestParams").post(mEmpRequestParams);
                // Example: the city list is shown and the user applies a filter, so mIsSearch
                // becomes true. The user then taps nearby, which was seen before while mIsNearBy
                // was false, so the nearby list refreshes with the new criteria and mIsSearch is
                // cleared.
                if (!isAreadyNeary) {
                    mIsNearBy = true;
                    isAreadyNeary = true;
                    mIsSearch = false;
                } else if (isAreadyNeary && !mIsNearBy && mIsSearch) {
                    mIsNearBy = true;
                    mIsSearch = false;
                    mSearchResultNearByListFragment.onSubTabRefresh(mEmpRequestParams);
                } else {
                    mIsNearBy = true;
                }


            }
        });
        //招聘区域/对应城市
        mLLActionJumpHopeJobAreaWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoManager.releaseAllVideos();
                // In nearby mode this click only stops videos; the area picker opens only for the
                // city list.
                if (!mIsNearBy) {
                    SearchHopeJobAreaActivity.show(HomeJobTabFragment.this, ARGUMENT_REQUEST_CODE_HOPE_JOB_AREA, mEmpRequestParams);
                }

            }
        });

        //更多筛选
        mLLActionJumpMoreFilterWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoManager.releaseAllVideos();
                // The filter screen opens in either mode and gets the current criteria.
                SearchMoreFilterActivity.show(HomeJobTabFragment.this, ARGUMENT_REQUEST_CODE_HOPE_JOB_MOER_FILTER, mEmpRequestParams);
            }
        });
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // If the key is missing, the fragment falls back to empty criteria.
        mEmpRequestParams = (EmpRequestParams) arguments.getSerializable(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS);
        if (mEmpRequestParams == null) {
            mEmpRequestParams = new EmpRequestParams();
        }
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);

        // The posted value is ignored and the field is read instead. The two match when this
        // fragment posted its own field, but not if another sender posted a different object.
        LiveEventBus.get("empRequestParams", EmpRequestParams.class).observe(this, new Observer<EmpRequestParams>() {
            @Override
            public void onChanged(EmpRequestParams empRequestParams) {
                if (mEmpRequestParams.isNearMode()) {
                    mLLActionJumpHopeJobArea.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_search_location_area, 0, 0, 0);
                    mLLActionJumpHopeJobArea.setText(mEmpRequestParams.getLocationName());
                } else {
                    mLLActionJumpHopeJobArea.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

                    mLLActionJumpHopeJobArea.setText(mEmpRequestParams.getWorkCityName());
                }
            }
        });
        // A null location is ignored. Otherwise the coordinates are stored as strings, then the
        // criteria are re-posted and sent to the visible child.
        LiveEventBus.get("POIINFO", TIMLocation.class).observe(this, new Observer<TIMLocation>() {
            @Override
            public void onChanged(TIMLocation timLocation) {
                if (timLocation == null) return;
                mEmpRequestParams.setLng(String.valueOf(timLocation.getLng()));
                mEmpRequestParams.setLat(String.valueOf(timLocation.getLat()));
                mEmpRequestParams.setLocationName(timLocation.getName());
                mEmpRequestParams.setLocationAddress(timLocation.getAddress());
                XLog.e("是否附近" + mEmpRequestParams.isNearMode());
                LiveEventBus.get("empRequestParams").post(mEmpRequestParams);
                onSubTabRefresh(mEmpRequestParams);
            }
        });


    }

    @Override
    protected void initData() {
        // The city list is the default page and starts with its tab selected. Only the city list
        // gets showResumeTip.
        // Children restored after a recreation are reused, and the nearby list is hidden again.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof HomeNearByListFragment) {
                mSearchResultNearByListFragment = (HomeNearByListFragment) child;
                mFragment = child;
            } else if (child instanceof SearchResultCityListFragment) {
                mSearchResultCityListFragment = (SearchResultCityListFragment) child;
            }
        }
        if (mSearchResultCityListFragment == null) {
            mSearchResultCityListFragment = SearchResultCityListFragment.newInstance();
        }
        mSearchResultCityListFragment.showResumeTip = true;
        if (mSearchResultNearByListFragment == null) {
            mSearchResultNearByListFragment = HomeNearByListFragment.newInstance();
        }
        addFragment(R.id.ll_page_content, mSearchResultCityListFragment);
        mTvCity.setSelected(true);
        mTvCity.getPaint().setFakeBoldText(true);
        // The label starts with the area name, while a city tab click sets the city name.
        mLLActionJumpHopeJobArea.setText(mEmpRequestParams.getWorkCityAreaName());
    }

    @Override
    public EmpRequestParams getEmpRequestParams() {
        return mEmpRequestParams;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.search_hope_job_result_list_fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled area or filter screen leaves the current criteria untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == ARGUMENT_REQUEST_CODE_HOPE_JOB_AREA) {
            // The returned object replaces the field, and only the visible child is told about it.
            mEmpRequestParams = (EmpRequestParams) data.getSerializableExtra(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS);
            mLLActionJumpHopeJobArea.setText(mEmpRequestParams.getWorkCityAreaName());
            onSubTabRefresh(mEmpRequestParams);
        }
        //更多筛选
        if (requestCode == ARGUMENT_REQUEST_CODE_HOPE_JOB_MOER_FILTER) {
            mEmpRequestParams = (EmpRequestParams) data.getSerializableExtra(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS);
            // Marks the other tab as stale, so it refreshes on its next tab tap.
            mIsSearch = true;
            onSubTabRefresh(mEmpRequestParams);
        }
    }

    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {

        // While a video is full-screen, back exits full screen and the press is cancelled.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return AppTurnBackHelper.BackPress.CANCEL;
        }
        return super.onTurnBack();
    }

    /**
     * The city and the area both take the selected city's code and name. Only the city list is
     * refreshed, whichever tab is shown; the null checks cover a call made before the views or
     * children exist.
     */
    @Override
    public void onTabRefresh() {
        mEmpRequestParams.setWorkCity(AppConfig.getSelectCityCode());

        mEmpRequestParams.setWorkCityName(AppConfig.getSelectCityName());

        mEmpRequestParams.setWorkCityAreaCode(AppConfig.getSelectCityCode());

        mEmpRequestParams.setWorkCityAreaName(AppConfig.getSelectCityName());
        if (mLLActionJumpHopeJobArea != null) {
            mLLActionJumpHopeJobArea.setText(mEmpRequestParams.getWorkCityName() + "");
        }
        if (mSearchResultCityListFragment != null) {
            mSearchResultCityListFragment.onSubTabRefresh(mEmpRequestParams);
        }
    }

    @Override
    public void onSubTabRefresh(EmpRequestParams empRequestParams) {
        // The criteria are stored first, then forwarded only to the visible child and only if it
        // implements OnSubTabRefresh.
        mEmpRequestParams = empRequestParams;
        if (mFragment != null) {
            if (mFragment instanceof OnSubTabRefresh) {
                ((OnSubTabRefresh) mFragment).onSubTabRefresh(empRequestParams);
            }
        }
    }

    /**
     * The child currently shown, or null until the first addFragment.
     */
    protected Fragment mFragment;

    /**
     * Hides the current child and shows or adds the new one, so each child keeps its instance and
     * state instead of being replaced. Trace: initData adds the city list (mFragment null). The
     * first nearby tap hides the city list and adds the nearby list. A later city tap hides the
     * nearby list and shows the city list. A null fragment does nothing.
     */
    protected void addFragment(final int resId, Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (fragment.isAdded()) {
                if (mFragment != null) {
                    transaction.hide(mFragment).show(fragment);
                } else {
                    transaction.show(fragment);
                }
            } else {
                if (mFragment != null) {
                    transaction.hide(mFragment).add(resId, fragment);
                } else {
                    transaction.add(resId, fragment);
                }
            }
            mFragment = fragment;
            // commit runs the transaction later rather than at once, but mFragment already names
            // the new child.
            transaction.commit();
        }
    }
}
