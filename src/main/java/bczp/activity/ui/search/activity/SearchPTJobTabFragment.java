/*
 * Runs the part-time job search screen. One shared EmpRequestParams holds the keyword, city, area,
 * distance, location and filters. Two child lists show results, a city list and a nearby list, and
 * the two tabs switch between them. Taps open picker activities with request codes, and
 * onActivityResult writes each result into the params, updates the header labels and calls
 * refresh, which passes the params only to the child now shown. mFragment tracks that visible
 * child, and the flags mIsNearBy, mIsSearch and isAreadyNeary decide whether a child reloads when
 * its tab is chosen again. initData relies on mEmpRequestParams having been set by initArguments.
 */
package bczp.activity.ui.search.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.dao.IntelligentHelper;
import bczp.activity.ui.common.citypicker.activity.CityPickerActivity;
import bczp.activity.ui.search.fragment.SearchJobNearByListFragment;
import bczp.activity.ui.search.fragment.SearchResultCityListFragment;
import bczp.activity.ui.search.viewmodel.SearchResultListViewModel;
import bczp.activity.ui.tim.data.TIMLocation;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseDetailFragment;
import cn.cytaria.framework.base.EmpRequestParams;
import cn.cytaria.framework.select.bean.AppCity;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class SearchPTJobTabFragment extends BaseDetailFragment<SearchResultListViewModel>
    implements OnSubTabRefresh {
  @BindView(R.id.tv_search)
  TextView mTvSearch;
  @BindView(R.id.ll_city)
  LinearLayout mLLCity;
  @BindView(R.id.tv_city)
  TextView mTvCity;
  @BindView(R.id.ll_nearby)
  LinearLayout mLLNearby;
  @BindView(R.id.tv_nearby)
  TextView mTvNearBy;
  @BindView(R.id.ll_action_jump_more_filter_wrapper)
  ConstraintLayout mLLActionJumpMoreFilterWrapper;
  @BindView(R.id.ll_city_wrapper)
  FrameLayout mLLJumpAppSite;
  @BindView(R.id.tv_hope_job_city)
  TextView mTvHopeJobCity;
  @BindView(R.id.ll_jump_hope_job_city_area)
  ConstraintLayout mLLJumpHopeJobCityArea;
  @BindView(R.id.tv_hope_job_city_area)
  TextView mTvHopeJobCityArea;
  @BindView(R.id.tv_left_back)
  TextView mTvLeftBack;

  /**
   * Request codes passed to the launched activities; onActivityResult compares against them to
   * decide which result to read.
   */
  public static final int ARGUMENT_REQUEST_CODE_HOPE_JOB_AREA = 1;
  public static final int ARGUMENT_REQUEST_CODE_HOPE_JOB_DISTANCE = 2;
  public static final int ARGUMENT_REQUEST_CODE_HOPE_JOB_MOER_FILTER = 3;
  public static final int ARGUMENT_REQUESTCODE_SEARCHE_RE_KEYWORLIST = 4;
  public static final int ARGUMENT_REQUEST_CODE_HOPE_JOB_POSITION = 6;
  public static final int ARGUMENT_REQUEST_CODE_CITY_PICKER = 7;
  private SearchResultCityListFragment mSearchResultCityListFragment;
  private SearchJobNearByListFragment mSearchResultNearByListFragment;
  /**
   * mIsNearBy is true while the nearby tab is selected, mIsSearch is set by keyword and filter
   * results and cleared when a tab switch reloads the other list, and isAreadyNeary turns true on
   * the first visit to the nearby tab.
   */
  boolean mIsNearBy = false;
  boolean mIsSearch = false;
  boolean isAreadyNeary = false;
  /**
   * Bundle key for the serialized params, equal to the canonical class name of EmpRequestParams.
   */
  public static final String ARGUMENT_CLASS_EMPREQUESTPARAMS =
      EmpRequestParams.class.getCanonicalName();
  EmpRequestParams mEmpRequestParams;

  /**
   * The arguments must carry an EmpRequestParams under ARGUMENT_CLASS_EMPREQUESTPARAMS, since
   * initArguments casts it and every later step dereferences it.
   */
  public static SearchPTJobTabFragment newInstance(Bundle args) {
    SearchPTJobTabFragment fragment = new SearchPTJobTabFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initView() {

    mTvLeftBack.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {

            getActivity().finish();
          }
        });

    mTvSearch.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The current search text is passed along so the keyword screen opens with it.
            SearchReKeyWordListActivity.show(
                SearchPTJobTabFragment.this,
                ARGUMENT_REQUESTCODE_SEARCHE_RE_KEYWORLIST,
                mTvSearch.getText().toString());
          }
        });

    mLLCity.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Switching to the city tab turns near mode off in the shared params and restores the
            // city and area labels, which the nearby tab overwrites with distance and location.
            mEmpRequestParams.setNearMode(false);
            mTvNearBy.setSelected(false);
            mTvNearBy.getPaint().setFakeBoldText(false);
            mTvCity.setSelected(true);
            mTvCity.getPaint().setFakeBoldText(true);

            addFragment(R.id.ll_page_content, mSearchResultCityListFragment);
            mTvHopeJobCity.setText(mEmpRequestParams.getWorkCityName());
            mTvHopeJobCityArea.setText(mEmpRequestParams.getWorkCityAreaName());
            // Rebinds the header box so that it opens the city picker while this tab is shown.
            mLLJumpAppSite.setOnClickListener(
                new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    GSYVideoManager.releaseAllVideos();
                    CityPickerActivity.show(SearchPTJobTabFragment.this,
                        ARGUMENT_REQUEST_CODE_CITY_PICKER, false);
                  }
                });
            // The city list reloads only when the user comes from the nearby tab and a keyword or
            // filter result arrived there. For example, nearby tab, then a new keyword, then the
            // city tab gives mIsNearBy true and mIsSearch true, so onSubTabRefresh runs. Otherwise
            // the list is shown as it was.
            if (mIsNearBy && mIsSearch) {
              mIsNearBy = false;
              mIsSearch = false;
              mSearchResultCityListFragment.onSubTabRefresh(mEmpRequestParams);
            } else {
              mIsNearBy = false;
            }
          }
        });

    mLLNearby.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            mEmpRequestParams.setNearMode(true);
            mTvCity.setSelected(false);
            mTvCity.getPaint().setFakeBoldText(false);
            mTvNearBy.setSelected(true);
            mTvNearBy.getPaint().setFakeBoldText(true);
            addFragment(R.id.ll_page_content, mSearchResultNearByListFragment);

            mTvHopeJobCity.setText(mEmpRequestParams.getDistanceName());
            mTvHopeJobCityArea.setText(mEmpRequestParams.getLocationName());
            mLLJumpAppSite.setOnClickListener(
                new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    GSYVideoManager.releaseAllVideos();
                    SearchHopeJobDistanceActivity.show(SearchPTJobTabFragment.this,
                        ARGUMENT_REQUEST_CODE_HOPE_JOB_DISTANCE,
                        getEmpRequestParams());
                  }
                });
            // On the first visit the nearby list has just been added, so no reload is requested
            // and the search flag is cleared. Trace of a later visit: city tab, a new keyword sets
            // mIsSearch, tap nearby gives isAreadyNeary true, mIsNearBy false and mIsSearch true,
            // so the list reloads. Tapping nearby while already on it only keeps mIsNearBy true.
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

    // Initial header listener. It chooses the distance picker or the city picker from mIsNearBy at
    // click time, and each tab replaces it with its own listener once tapped.
    mLLJumpAppSite.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Stops any playing video before another activity opens.
            GSYVideoManager.releaseAllVideos();
            if (mIsNearBy) {
              SearchHopeJobDistanceActivity.show(
                  SearchPTJobTabFragment.this,
                  ARGUMENT_REQUEST_CODE_HOPE_JOB_DISTANCE,
                  mEmpRequestParams);
            } else {
              CityPickerActivity.show(SearchPTJobTabFragment.this,
                  ARGUMENT_REQUEST_CODE_CITY_PICKER, false);
            }
          }
        });

    mLLActionJumpMoreFilterWrapper.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {

            SearchMoreFilterActivity.show(
                SearchPTJobTabFragment.this,
                ARGUMENT_REQUEST_CODE_HOPE_JOB_MOER_FILTER,
                mEmpRequestParams);
          }
        });

    mLLJumpHopeJobCityArea.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            GSYVideoManager.releaseAllVideos();
            // Area picking applies only in city mode; in nearby mode the tap does nothing.
            if (!mIsNearBy) {
              SearchHopeJobAreaActivity.show(
                  SearchPTJobTabFragment.this,
                  ARGUMENT_REQUEST_CODE_HOPE_JOB_AREA,
                  mEmpRequestParams);
            }
          }
        });
  }

  @Override
  public void onSubTabRefresh(EmpRequestParams params) {

  }

  @Override
  protected void initArguments(Bundle bundle) {
    super.initArguments(bundle);
    // The saved app location is stored as JSON and is copied in only when its address is
    // non-empty. Otherwise the coordinates stay as passed. Latitude and longitude are stored as
    // strings.
    mEmpRequestParams =
        (EmpRequestParams) bundle.getSerializable(ARGUMENT_CLASS_EMPREQUESTPARAMS);

    TIMLocation location = GsonConvert.fromJson(AppConfig.getAppLocation(), TIMLocation.class);
    if (!AppTextHelper.isEmpty(location.getAddress())) {
      mEmpRequestParams.setLng(String.valueOf(location.getLng()));
      mEmpRequestParams.setLat(String.valueOf(location.getLat()));
      mEmpRequestParams.setLocationName(location.getName());
      mEmpRequestParams.setLocationAddress(location.getAddress());
    }
    // City changes are switched off on the params before its job categories are handed to
    // IntelligentHelper.
    mEmpRequestParams.setCanChangeCity(false);
    IntelligentHelper.updateUnLoginIntelligentCategory(mEmpRequestParams.getJobCategorys());
  }

  @Override
  protected void initLifeCycles(Lifecycle lifecycle) {
    super.initLifeCycles(lifecycle);

    // Location picks posted on POIINFO are written into the params. The area label then shows the
    // location name in near mode or the work area in city mode, and the visible list reloads. Null
    // events are skipped, and the observer follows this fragment's lifecycle.
    LiveEventBus.get("POIINFO", TIMLocation.class)
        .observe(
            this,
            new Observer<TIMLocation>() {
              @Override
              public void onChanged(TIMLocation location) {
                if (location == null) {
                  return;
                }

                mEmpRequestParams.setLng(String.valueOf(location.getLng()));
                mEmpRequestParams.setLat(String.valueOf(location.getLat()));
                mEmpRequestParams.setLocationName(location.getName());
                mEmpRequestParams.setLocationAddress(location.getAddress());

                if (getEmpRequestParams().isNearMode) {
                  mTvHopeJobCityArea.setText(getEmpRequestParams().getLocationName());
                } else {
                  mTvHopeJobCityArea.setText(getEmpRequestParams().getWorkCityAreaName());
                }

                refresh();
              }
            });

    // Events on LOCATION only update the area label from the posted params; mEmpRequestParams is
    // not changed and nothing reloads.
    LiveEventBus.get("LOCATION", EmpRequestParams.class)
        .observe(
            this,
            new Observer<EmpRequestParams>() {
              @Override
              public void onChanged(EmpRequestParams params) {
                if (params.isNearMode) {
                  mTvHopeJobCityArea.setText(params.getLocationName());
                } else {
                  mTvHopeJobCityArea.setText(params.getWorkCityAreaName());
                }
              }
            });
  }

  @Override
  protected void initData() {
    // Both children are created once and reused. addFragment only hides and shows them, so each
    // keeps its state across tab switches.
    // Children restored after a recreation are reused, and the nearby list is hidden again.
    for (Fragment child : getChildFragmentManager().getFragments()) {
      if (child instanceof SearchJobNearByListFragment) {
        mSearchResultNearByListFragment = (SearchJobNearByListFragment) child;
        // Marking the restored nearby list as current makes the addFragment call below hide it
        // while it shows the city list.
        mFragment = child;
      } else if (child instanceof SearchResultCityListFragment) {
        mSearchResultCityListFragment = (SearchResultCityListFragment) child;
      }
    }
    // New children are created only when none was restored.
    if (mSearchResultCityListFragment == null) {
      mSearchResultCityListFragment = SearchResultCityListFragment.newInstance();
    }
    if (mSearchResultNearByListFragment == null) {
      mSearchResultNearByListFragment = SearchJobNearByListFragment.newInstance();
    }

    // The keyword is shown only when non-empty; otherwise the search box keeps its layout text.
    if (!AppTextHelper.isEmpty(mEmpRequestParams.getKeyWord())) {
      mTvSearch.setText(mEmpRequestParams.getKeyWord());
    }
    // The city tab is the starting tab: its list is shown and the header shows the work city and
    // area.
    addFragment(R.id.ll_page_content, mSearchResultCityListFragment);
    mTvHopeJobCity.setText(mEmpRequestParams.getWorkCityName());
    mTvHopeJobCityArea.setText(mEmpRequestParams.getWorkCityAreaName());

    mTvCity.setSelected(true);
    mTvCity.getPaint().setFakeBoldText(true);
  }

  @Override
  protected int getTitleId() {
    return 0;
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.search_job_tab_pt_activity;
  }

  /**
   * Starts SearchPTJobTabActivity with the params serialized into the extras under that activity's
   * own key; no fragment is created here.
   */
  public static void newInstance(Context context, EmpRequestParams params) {
    Intent intent = new Intent(context, SearchPTJobTabActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable(SearchPTJobTabActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS, params);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override
  public EmpRequestParams getEmpRequestParams() {
    return mEmpRequestParams;
  }

  /**
   * Only the visible child, held in mFragment, is told to reload; the hidden one depends on the
   * tab-switch flags.
   */
  public void refresh() {
    if (mFragment != null && mFragment instanceof OnSubTabRefresh) {
      ((OnSubTabRefresh) mFragment).onSubTabRefresh(mEmpRequestParams);
    }
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored, so the params keep their previous values.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    // The keyword returns in the extras under search_keyword, and mIsSearch is set so the other
    // tab reloads when next selected.
    if (requestCode == ARGUMENT_REQUESTCODE_SEARCHE_RE_KEYWORLIST) {
      Bundle extras = data.getExtras();
      String key_data = extras.getString("search_keyword");
      mEmpRequestParams.setKeyWord(key_data);
      mTvSearch.setText(key_data);
      mIsSearch = true;
      refresh();
    }

    // The area, distance and filter pickers return a whole params object under
    // SearchHopeJobTabsActivity's key, which replaces mEmpRequestParams. Later refreshes and
    // pickers use that returned object.
    if (requestCode == ARGUMENT_REQUEST_CODE_HOPE_JOB_AREA) {
      mEmpRequestParams =
          (EmpRequestParams) data.getSerializableExtra(
              SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS);
      mTvHopeJobCityArea.setText(mEmpRequestParams.getWorkCityAreaName());
      refresh();
    }

    if (requestCode == ARGUMENT_REQUEST_CODE_HOPE_JOB_DISTANCE) {
      mEmpRequestParams =
          (EmpRequestParams) data.getSerializableExtra(
              SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS);
      // The distance name goes in the upper label, where the nearby tab shows it.
      mTvHopeJobCity.setText(mEmpRequestParams.getDistanceName());
      refresh();
    }

    if (requestCode == ARGUMENT_REQUEST_CODE_HOPE_JOB_MOER_FILTER) {
      mEmpRequestParams =
          (EmpRequestParams) data.getSerializableExtra(
              SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS);
      // A filter result marks mIsSearch, as a keyword result does, so the other tab reloads on its
      // next selection.
      mIsSearch = true;

      refresh();
    }

    // A picked city sets both the city and the area to the city's code and site name, so both
    // header labels show the same site name.
    if (requestCode == ARGUMENT_REQUEST_CODE_CITY_PICKER) {
      AppCity result = (AppCity) data.getSerializableExtra(CityPickerActivity.ARGUMENT_CLASS_APPCITY);
      mEmpRequestParams.setWorkCity(result.getCityCode());
      mEmpRequestParams.setWorkCityName(result.getSiteName());
      mEmpRequestParams.setWorkCityAreaCode(result.getCityCode());
      mEmpRequestParams.setWorkCityAreaName(result.getSiteName());
      mTvHopeJobCity.setText(mEmpRequestParams.getWorkCityName());
      mTvHopeJobCityArea.setText(mEmpRequestParams.getWorkCityName());
      refresh();
    }
  }

  /**
   * Child currently shown in ll_page_content; addFragment sets it and refresh reads it.
   */
  protected Fragment mFragment;

  /**
   * 碎片切换方式处理
   */
  protected void addFragment(int layoutId, Fragment fragment) {
    // A null fragment is ignored. Otherwise the current child is hidden rather than removed, and
    // the target is shown if already added or added to layoutId on first use.
    if (fragment != null) {
      FragmentTransaction fragmentTransaction =
          getChildFragmentManager().beginTransaction();
      if (fragment.isAdded()) {
        if (mFragment != null) {
          fragmentTransaction.hide(mFragment).show(fragment);
        } else {
          fragmentTransaction.show(fragment);
        }
      } else {
        if (mFragment != null) {
          fragmentTransaction.hide(mFragment).add(layoutId, fragment);
        } else {
          fragmentTransaction.add(layoutId, fragment);
        }
      }
      // mFragment is updated before commit, which only schedules the transaction, so a refresh
      // right after a tab switch reaches the new child.
      mFragment = fragment;
      fragmentTransaction.commit();
    }
  }
}
