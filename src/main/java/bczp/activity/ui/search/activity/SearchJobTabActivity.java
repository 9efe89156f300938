/*
 * Runs a job search screen with two modes, jobs and companies, and two job lists, by city and
 * nearby, all driven by one shared EmpRequestParams. Tab clicks swap fragments through
 * addFragment, which hides the current one, shows or adds the next, and records it in mFragment.
 * refresh() then passes the params to whichever list mFragment holds. Picker screens are opened
 * with request codes, and onActivityResult writes their results into the params, or replaces the
 * params, before refreshing. The flags mIsNearBy, mIsSearch, isAreadyNeary and isAreadyEnt decide
 * whether a newly shown list reloads or keeps its old results.
 */
package bczp.activity.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.dao.IntelligentHelper;
import bczp.activity.ui.common.citypicker.activity.CityPickerActivity;
import bczp.activity.ui.search.fragment.SearchEntListFragment;
import bczp.activity.ui.search.fragment.SearchJobNearByListFragment;
import bczp.activity.ui.search.fragment.SearchResultCityListFragment;
import bczp.activity.ui.tim.data.TIMLocation;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.base.EmpRequestParams;
import cn.cytaria.framework.select.bean.AppCity;
import cn.cytaria.framework.utils.AppSystemHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Implements OnSubTabRefresh mainly to expose the shared params through getEmpRequestParams; its
 * own onSubTabRefresh is empty, and reload work goes to the visible fragment.
 */
public class SearchJobTabActivity extends BaseActivity implements OnSubTabRefresh {
    /**
     * 选择searchreKeywordList 的requestCode
     */
    public static final int ARGUMENT_REQUESTCODE_SEARCHE_RE_KEYWORLIST = 4;
    /**
     * 选择desirejoblocation 的requestCode
     */
    public static final int ARGUMENT_REQUEST_CODE_HOPE_JOB_AREA = 1;
    /**
     * 选择desirejobdistance 的requestCode
     */
    public static final int ARGUMENT_REQUEST_CODE_HOPE_JOB_DISTANCE = 2;
    /**
     * 更多筛选 的requestCode
     */
    public static final int ARGUMENT_REQUEST_CODE_HOPE_JOB_MOER_FILTER = 3;
    /**
     * 选择desirejobposition 的requestCode
     */
    public static final int ARGUMENT_REQUEST_CODE_HOPE_JOB_POSITION = 6;

    /**
     * 选择City 的requestCode
     */
    public static final int ARGUMENT_REQUEST_CODE_CITY_PICKER = 7;
    /**
     * Extra key under which show stores the params and initArguments reads them back, so both
     * sides must use this same constant.
     */
    public static final String ARGUMENT_CLASS_EMPREQUESTPARAMS = EmpRequestParams.class.getCanonicalName();

    /**
     * Wraps the params as a Serializable extra; the caller's object is what initArguments later
     * reads and mutates.
     */
    public static void show(Context context, EmpRequestParams empRequestParams) {
        Intent intent = new Intent(context, SearchJobTabActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_CLASS_EMPREQUESTPARAMS, empRequestParams);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * Shared search state read by every list and picker; onActivityResult may swap it for the copy
     * a picker returns, so earlier references to the old object stop seeing later changes.
     */
    EmpRequestParams mEmpRequestParams;

    //region view define

    @BindView(R.id.ll_fitter_menu)
    ConstraintLayout mLLFitterMenu;//filtermenu
    @BindView(R.id.ll_jump_hope_job_city_area)
    ConstraintLayout mLLJumpHopeJobCityArea;//jumpDesirejoblocation
    @BindView(R.id.tv_search)
    TextView mTvSearch;//Search
    @BindView(R.id.tv_city)
    TextView mTabCity;//City
    @BindView(R.id.ll_nearby)
    LinearLayout mTabNearby;
    @BindView(R.id.tv_nearby)
    TextView mTvNearBy;
    @BindView(R.id.ll_city_wrapper)
    FrameLayout mLLJumpAppSite;//ll_city_wrapper
    @BindView(R.id.tv_hope_job_city)
    TextView mTvHopeJobCity;//cityselect
    @BindView(R.id.tv_hope_job_city_area)
    TextView mTvHopeJobCityArea;//cityAreaselect
    @BindView(R.id.ll_job)
    TextView mLLJob;//ll_job
    @BindView(R.id.ll_ent)
    TextView mLLEnt;//ll_ent
    @BindView(R.id.ll_action_cancel)
    TextView mLLActionCancel;//ll_action_cancel
    @BindView(R.id.ll_action_jump_more_filter_wrapper)
    ConstraintLayout mLLActionJumpMoreFilterWrapper;//ll_action_jump_more_filter_wrapper
    @BindView(R.id.ll_job_content)
    LinearLayout mLLJobContent;//ll_job_content
    @BindView(R.id.ll_city)
    LinearLayout mLLCity;//ll_city
    @BindView(R.id.ll_tim_live_wrapper)
    LinearLayout mLLTIMLiveWrapper;//ll_tim_live_wrapper


    private SearchResultCityListFragment mSearchResultCityListFragment;
    private SearchJobNearByListFragment mSearchResultNearByListFragment;
    private SearchEntListFragment mSearchEntListFragment;

    /**
     * Holds which job list was last shown; the company tab does not change it, so returning to
     * jobs reopens that same list.
     */
    boolean mIsNearBy = false;// true 周边，false ,城市

    /**
     * Set true by keyword and more-filter results and cleared when a job list consumes it by
     * reloading; the company tab reads it but never clears it.
     */
    boolean mIsSearch = false;// 判断是不是重新搜索数据了

    /**
     * False until the nearby list is first shown; that first showing returns early without a
     * reload and drops any pending search.
     */
    boolean isAreadyNeary = false;// 判断是不是第一次执行 near

    /**
     * False until the company list is first shown; that first showing skips the reload but leaves
     * mIsSearch untouched.
     */
    boolean isAreadyEnt = false;// 判断是不是第一次执行 Ent


    @Override
    protected StatusBarStyle initStatusBar() {
        return StatusBarStyle.FULLDARK;
    }

    @Override
    protected void initTitle() {
        mLLActionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchJobTabActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        // Job mode is the starting state, matching the city list that initData adds.
        mLLJob.setSelected(true);
        mLLJob.getPaint().setFakeBoldText(true);

        mLLJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read by the area click handler to block the area picker while the nearby job
                // list is active.
                mIsJobMode = true;
                mLLFitterMenu.setVisibility(View.VISIBLE);
                mLLEnt.setSelected(false);
                mLLEnt.getPaint().setFakeBoldText(false);

                mLLJob.setSelected(true);
                mLLJob.getPaint().setFakeBoldText(true);
                // Replays the click on the job list last used, so that list is shown again and
                // reloads if a search is pending.
                if (mIsNearBy) {
                    mTabNearby.performClick();
                } else {
                    mTabCity.performClick();
                }
                mLLActionJumpMoreFilterWrapper.setVisibility(View.VISIBLE);
            }
        });

        mLLEnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsJobMode = false;
                // The filter menu and more-filter button apply only to job lists, so company mode
                // hides them.
                mLLFitterMenu.setVisibility(View.GONE);
                mLLActionJumpMoreFilterWrapper.setVisibility(View.GONE);
                mLLJob.setSelected(false);
                mLLJob.getPaint().setFakeBoldText(false);

                mLLEnt.setSelected(true);
                mLLEnt.getPaint().setFakeBoldText(true);
                // Company mode shows city and area labels even if the nearby list had switched
                // them to distance and location.
                mTvHopeJobCity.setText(mEmpRequestParams.getWorkCityName());
                mTvHopeJobCityArea.setText(mEmpRequestParams.getWorkCityAreaName());
                addFragment(R.id.ll_page_content, mSearchEntListFragment);
                // The first click only adds the fragment; the reload is skipped.
                if (!isAreadyEnt) {
                    isAreadyEnt = true;
                    return;
                }
                // mIsSearch is not cleared here, so every later click on this tab reloads the
                // company list again for as long as a search stays pending.
                if (isAreadyEnt && mIsSearch) {
                    mSearchEntListFragment.onSubTabRefresh(mEmpRequestParams);
                }
            }
        });


        // On the "bczppad" channel the city switcher, the city tab and the nearby tab are hidden,
        // which leaves only the list added in initData.
        if ("bczppad".equals(AppSystemHelper.getAppMetaData(this, "APP_CHANNEL"))) {
            mLLJumpAppSite.setVisibility(View.GONE);
            mLLCity.setVisibility(View.GONE);
            mTabNearby.setVisibility(View.GONE);
        } else {
            mLLJumpAppSite.setVisibility(View.VISIBLE);
            mTabNearby.setVisibility(View.VISIBLE);
            mLLCity.setVisibility(View.VISIBLE);
        }

        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoManager.releaseAllVideos();
                // Passes the current box text so the keyword screen can prefill it; the result
                // comes back under request code 4.
                SearchReKeyWordListActivity.show(SearchJobTabActivity.this, ARGUMENT_REQUESTCODE_SEARCHE_RE_KEYWORLIST, mTvSearch.getText().toString());
            }
        });

        mTabCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoManager.releaseAllVideos();
                // Set before the fragment is shown, so a reload below reads city mode.
                mEmpRequestParams.setNearMode(false);
                mTabCity.setSelected(true);
                mTabCity.getPaint().setFakeBoldText(true);

                mTvNearBy.setSelected(false);
                mTvNearBy.getPaint().setFakeBoldText(false);
                // Captured before addFragment, which overwrites mFragment.
                boolean wasCityShown = mFragment == mSearchResultCityListFragment;
                addFragment(R.id.ll_page_content, mSearchResultCityListFragment);
                mTvHopeJobCity.setText(mEmpRequestParams.getWorkCityName());
                mTvHopeJobCityArea.setText(mEmpRequestParams.getWorkCityAreaName());
                // Replaces the site listener set in initView with one that always opens the city
                // picker while this list is active.
                mLLJumpAppSite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GSYVideoManager.releaseAllVideos();
                        CityPickerActivity.show(mActivity, ARGUMENT_REQUEST_CODE_CITY_PICKER, false);
                    }
                });
                //是不是第二次执行
                if ((mIsNearBy || !wasCityShown) && mIsSearch) {
                    mIsNearBy = false;
                    mIsSearch = false;
                    mSearchResultCityListFragment.onSubTabRefresh(mEmpRequestParams);
                } else {
                    mIsNearBy = false;
                }
            }
        });

        mTabNearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoManager.releaseAllVideos();
                mEmpRequestParams.setNearMode(true);
                mTabCity.setSelected(false);
                mTabCity.getPaint().setFakeBoldText(false);

                mTvNearBy.setSelected(true);
                mTvNearBy.getPaint().setFakeBoldText(true);
                boolean wasNearByShown = mFragment == mSearchResultNearByListFragment;
                addFragment(R.id.ll_page_content, mSearchResultNearByListFragment);
                // The nearby list labels show distance and location name in place of city and
                // area.
                mTvHopeJobCity.setText(mEmpRequestParams.getDistanceName());
                mTvHopeJobCityArea.setText(mEmpRequestParams.getLocationName());
                // Points the site switcher at the distance picker while the nearby list is active.
                mLLJumpAppSite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GSYVideoManager.releaseAllVideos();
                        SearchHopeJobDistanceActivity.show(mActivity, SearchJobTabActivity.ARGUMENT_REQUEST_CODE_HOPE_JOB_DISTANCE, getEmpRequestParams());

                    }
                });

                //是不是第二次执行
                if (!isAreadyNeary) {
                    mIsNearBy = true;
                    isAreadyNeary = true;
                    mIsSearch = false;
                    return;
                }
                // Later showings refresh only when switching from another list with a search pending.
                if (isAreadyNeary && (!mIsNearBy || !wasNearByShown) && mIsSearch) {
                    mIsNearBy = true;
                    mIsSearch = false;
                    mSearchResultNearByListFragment.onSubTabRefresh(mEmpRequestParams);
                } else {
                    mIsNearBy = true;
                }
            }
        });
        // Initial listener, used until a tab click replaces it; it picks the distance or city
        // picker by mIsNearBy.
        mLLJumpAppSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoManager.releaseAllVideos();
                if (mIsNearBy) {
                    SearchHopeJobDistanceActivity.show(mActivity, ARGUMENT_REQUEST_CODE_HOPE_JOB_DISTANCE, mEmpRequestParams);
                } else {
                    CityPickerActivity.show(mActivity, ARGUMENT_REQUEST_CODE_CITY_PICKER, false);
                }
            }
        });


        mLLActionJumpMoreFilterWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoManager.releaseAllVideos();
                SearchMoreFilterActivity.show(mActivity, ARGUMENT_REQUEST_CODE_HOPE_JOB_MOER_FILTER, mEmpRequestParams);
            }
        });

        mLLJumpHopeJobCityArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoManager.releaseAllVideos();
                if (mIsNearBy && mIsJobMode) {//职位的周边模式下不选区域
                    return;
                } else {
                    SearchHopeJobAreaActivity.show(mActivity, ARGUMENT_REQUEST_CODE_HOPE_JOB_AREA, mEmpRequestParams);
                }
            }
        });


    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // The bundle must carry the params under ARGUMENT_CLASS_EMPREQUESTPARAMS, because every
        // later step dereferences mEmpRequestParams.
        mEmpRequestParams = (EmpRequestParams) bundle.getSerializable(ARGUMENT_CLASS_EMPREQUESTPARAMS);
        // On the "bczppad" channel, hideBidding is set to "1" in the outgoing params.
        if ("bczppad".equals(AppSystemHelper.getAppMetaData(mActivity, "APP_CHANNEL"))) {
            mEmpRequestParams.setHideBidding("1");
        }

        // Parses the stored location as JSON; when its address is empty, the coordinates and names
        // the caller passed are kept.
        TIMLocation timLocation = GsonConvert.fromJson(AppConfig.getAppLocation(), TIMLocation.class);
        if (!AppTextHelper.isEmpty(timLocation.getAddress())) {
            mEmpRequestParams.setLng(String.valueOf(timLocation.getLng()));
            mEmpRequestParams.setLat(String.valueOf(timLocation.getLat()));

            mEmpRequestParams.setLocationName(timLocation.getName());
            mEmpRequestParams.setLocationAddress(timLocation.getAddress());
        }
        mEmpRequestParams.setCanChangeCity(false);
        //如果未登录,存储意向职位
        IntelligentHelper.updateUnLoginIntelligentCategory(mEmpRequestParams.getJobCategorys());
    }

    @Override
    protected void initData() {
        // Each fragment is created once and then only hidden or shown by addFragment, so each
        // keeps its loaded list across tab switches.
        mSearchResultCityListFragment = SearchResultCityListFragment.newInstance();
        mSearchResultCityListFragment.showResumeTip = true;
        mSearchResultNearByListFragment = SearchJobNearByListFragment.newInstance();
        mSearchEntListFragment = SearchEntListFragment.newInstance();

        // With an empty keyword the search box keeps its layout text.
        if (!AppTextHelper.isEmpty(mEmpRequestParams.getKeyWord())) {
            mTvSearch.setText(mEmpRequestParams.getKeyWord());
        }
        mTvHopeJobCity.setText(mEmpRequestParams.getWorkCityName());
        mTvHopeJobCityArea.setText(mEmpRequestParams.getWorkCityAreaName());


        mTabCity.setSelected(true);
        mTabCity.getPaint().setFakeBoldText(true);
        // The city list is shown first and becomes mFragment, which refresh targets.
        addFragment(R.id.ll_page_content, mSearchResultCityListFragment);
    }

    /**
     * The superclass call is skipped, so nothing is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }


    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);

        // On a "POIINFO" event, copies coordinates and names into the params, updates the area
        // label by near mode, then reloads the visible list; null events are ignored.
        LiveEventBus.get("POIINFO", TIMLocation.class).observe(SearchJobTabActivity.this, new Observer<TIMLocation>() {
            @Override
            public void onChanged(TIMLocation timLocation) {
                if (null == timLocation) {
                    return;
                }

                mEmpRequestParams.setLng(String.valueOf(timLocation.getLng()));
                mEmpRequestParams.setLat(String.valueOf(timLocation.getLat()));

                mEmpRequestParams.setLocationName(timLocation.getName());
                mEmpRequestParams.setLocationAddress(timLocation.getAddress());

                if (getEmpRequestParams().isNearMode) {
                    mTvHopeJobCityArea.setText(getEmpRequestParams().getLocationName());


                } else {
                    mTvHopeJobCityArea.setText(getEmpRequestParams().getWorkCityAreaName());
                }

                refresh();
            }
        });


        // A "LOCATION" event only updates the area label from the event's own params;
        // mEmpRequestParams is left unchanged and nothing reloads.
        LiveEventBus.get("LOCATION", EmpRequestParams.class).observe(this, new Observer<EmpRequestParams>() {
            @Override
            public void onChanged(EmpRequestParams data) {
                if (data.isNearMode) {
                    mTvHopeJobCityArea.setText(data.getLocationName());
                } else {
                    mTvHopeJobCityArea.setText(data.getWorkCityAreaName());
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_job_tab_activity;
    }


    @Override
    public void onSubTabRefresh(EmpRequestParams empRequestParams) {

    }

    @Override
    public EmpRequestParams getEmpRequestParams() {
        return mEmpRequestParams;
    }

    /**
     * 页面刷新
     */
    public void refresh() {
        //刷新当前tab页
        if (null != mFragment && mFragment instanceof OnSubTabRefresh) {
            ((OnSubTabRefresh) mFragment).onSubTabRefresh(mEmpRequestParams);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored, as are results whose data would be
        // missing.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Stores the chosen keyword, marks a search as pending so the other lists reload when
        // shown, and reloads the current list now.
        if (requestCode == ARGUMENT_REQUESTCODE_SEARCHE_RE_KEYWORLIST) {//SearchBox的Search
            String resultKeyWord = data.getExtras().getString("search_keyword");
            mEmpRequestParams.setKeyWord(resultKeyWord);
            mTvSearch.setText(resultKeyWord);
            mIsSearch = true;
            refresh();
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_HOPE_JOB_DISTANCE) {//SearchBox的desirejobdistance
            // Takes the params object the distance picker returns in place of the current one;
            // only the upper label is updated, to the distance name.
            mEmpRequestParams = (EmpRequestParams) data.getSerializableExtra(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS);
            mTvHopeJobCity.setText(mEmpRequestParams.getDistanceName());
            refresh();
        }

        // Filter changes count as a new search, so other lists reload when they are next shown.
        if (requestCode == ARGUMENT_REQUEST_CODE_HOPE_JOB_MOER_FILTER) {//SearchBox的moerfilter
            mEmpRequestParams = (EmpRequestParams) data.getSerializableExtra(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS);
            mIsSearch = true;
            refresh();
        }
        // Takes the params object the area picker returns and shows its area name.
        if (requestCode == ARGUMENT_REQUEST_CODE_HOPE_JOB_AREA) {//SearchBox的desirejobarea
            mEmpRequestParams = (EmpRequestParams) data.getSerializableExtra(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS);
            mTvHopeJobCityArea.setText(mEmpRequestParams.getWorkCityAreaName());
            refresh();
        }

        // Sets both city and area to the picked city's code and name, so the area filter resets to
        // the whole city, and both labels show the city name.
        if (requestCode == ARGUMENT_REQUEST_CODE_CITY_PICKER) {//SearchBox的citypicker
            AppCity appCity = (AppCity) data.getSerializableExtra(CityPickerActivity.ARGUMENT_CLASS_APPCITY);
            mEmpRequestParams.setWorkCity(appCity.getCityCode());
            mEmpRequestParams.setWorkCityName(appCity.getSiteName());

            mEmpRequestParams.setWorkCityAreaCode(appCity.getCityCode());
            mEmpRequestParams.setWorkCityAreaName(appCity.getSiteName());

            mTvHopeJobCity.setText(mEmpRequestParams.getWorkCityName());
            mTvHopeJobCityArea.setText(mEmpRequestParams.getWorkCityName());
            refresh();
        }

    }

    /**
     * Starts true to match the job tab selected in initView.
     */
    private boolean mIsJobMode = true;

    /**
     * Fragment currently shown; tab handlers compare against it and refresh calls it.
     */
    protected Fragment mFragment;

    /**
     * Hides the current fragment, then shows the target if it is already added or adds it to
     * containerId if not. Re-selecting the shown fragment hides and shows the same one, so it
     * stays visible. A null fragment changes nothing. commit() schedules the transaction rather
     * than running it at once.
     */
    @Override
    protected void addFragment(int containerId, Fragment fragment) {
        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (fragment.isAdded()) {
                if (mFragment != null) {
                    ft.hide(mFragment).show(fragment);
                } else {
                    ft.show(fragment);
                }
            } else {
                if (mFragment != null) {
                    ft.hide(mFragment).add(containerId, fragment);
                } else {
                    ft.add(containerId, fragment);
                }
            }
            mFragment = fragment;
            ft.commit();
        }
    }
}
