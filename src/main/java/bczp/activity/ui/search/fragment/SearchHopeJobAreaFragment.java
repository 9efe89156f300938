/*
 * Lets the user pick a work district and a hot spot inside it by editing the EmpRequestParams
 * passed in the arguments, then returns them as the activity result. initArguments must supply the
 * params and initView must create both adapters before initData runs getContentData, because that
 * method uses all of them. getContentData finds the district whose code matches the saved area
 * code, lists its sibling districts on the left, and asks the view model for hot spots. The
 * LiveData observer then fills the right list with a district-wide entry followed by the returned
 * spots. Clicking a district reloads the spots, clicking a spot writes its area into the params,
 * and the modify button returns them.
 */
package bczp.activity.ui.search.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.data.bean.HotSpotBean;
import bczp.activity.ui.search.activity.SearchHopeJobTabsActivity;
import bczp.activity.ui.search.adapter.HotAreaLeftAdapter;
import bczp.activity.ui.search.adapter.HotAreaRightAdapter;
import bczp.activity.ui.search.viewmodel.SearchResultListViewModel;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.base.EmpRequestParams;
import cn.cytaria.framework.select.AppDataProvider;
import cn.cytaria.framework.select.bean.City;
import cn.cytaria.framework.utils.AppCollectionHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class SearchHopeJobAreaFragment extends BaseViewModelFragment<SearchResultListViewModel> {

    @BindView(R.id.lv_left)
    RecyclerView mRvHotAreaLeft;
    @BindView(R.id.lv_right)
    RecyclerView mRvHotAreaRight;
    @BindView(R.id.ll_action_modify_area)
    RoundTextView mLLActionModifyArea;

    private HotAreaLeftAdapter mHotAreaLeftAdapter;
    private HotAreaRightAdapter mHotAreaRightAdapter;
    /**
     * The district currently selected. The observer reads its name and code to build the leading
     * entry, so it must be set before any hot-spot response arrives.
     */
    private City mDistrict;
    /**
     * A three-level tree, top level then sub then sub again, which getContentData searches for the
     * district.
     */
    private ArrayList<City> mCities;

    /**
     * The caller's request params. They are changed in place and returned whole when the modify
     * button is pressed.
     */
    EmpRequestParams mEmpRequestParams;

    public static SearchHopeJobAreaFragment newInstance(Bundle args) {
        SearchHopeJobAreaFragment fragment = new SearchHopeJobAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initTitleBar(View view) {
        super.initTitleBar(view);
        mIvLeftBack.setImageResource(R.drawable.ic_app_left_close);
    }

    @Override
    protected void initView() {
        super.initView();
        mRvHotAreaLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        mHotAreaLeftAdapter = new HotAreaLeftAdapter(null);
        mRvHotAreaLeft.setAdapter(mHotAreaLeftAdapter);
        mHotAreaLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Changes the selected district, redraws the left list to move the highlight, and
                // requests that district's hot spots; the observer refreshes the right list.
                mDistrict = (City) adapter.getData().get(position);
                mHotAreaLeftAdapter.setSelectCity(mDistrict);
                mHotAreaLeftAdapter.notifyDataSetChanged();
                mViewModel.getHotSpot(mDistrict.getClass2());
            }
        });

        mRvHotAreaRight.setLayoutManager(new LinearLayoutManager(getContext()));
        mHotAreaRightAdapter = new HotAreaRightAdapter(null);
        mRvHotAreaRight.setAdapter(mHotAreaRightAdapter);

        mHotAreaRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotSpotBean hotSpotBean = (HotSpotBean) adapter.getData().get(position);
                mHotAreaRightAdapter.setSelectHotSpotBean(hotSpotBean);
                mHotAreaRightAdapter.notifyDataSetChanged();
                // Fills the Ared coordinate fields, the radius, and the area code and name from
                // the chosen spot. Nothing is returned until the modify button is pressed.
                mEmpRequestParams.setAredLat(hotSpotBean.getLat());
                mEmpRequestParams.setAredLng(hotSpotBean.getLng());
                mEmpRequestParams.setAreaRadius(hotSpotBean.getRadius());
                mEmpRequestParams.setWorkCityAreaCode(String.valueOf(hotSpotBean.getBczpcitycode()));
                mEmpRequestParams.setWorkCityAreaName(hotSpotBean.getName());
            }
        });

        mLLActionModifyArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the edited params back through RESULT_OK and closes the host activity.
                Intent intent = new Intent();
                Bundle argument = new Bundle();
                argument.putSerializable(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS, mEmpRequestParams);
                intent.putExtras(argument);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Uses the argument key shared with SearchHopeJobTabsActivity, so both sides must use the
        // same constant.
        mEmpRequestParams = (EmpRequestParams) bundle.getSerializable(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS);
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getHotSpotBeansLiveData().observe(this, new Observer<List<HotSpotBean>>() {
            @Override
            public void onChanged(List<HotSpotBean> hotSpotBeans) {
                // A non-empty result gets a synthetic entry for the whole district at index 0. It
                // carries only the name and code, and it changes the list that LiveData delivered.
                if (!AppCollectionHelper.isEmpty(hotSpotBeans)) {

                    HotSpotBean hotSpotBean = new HotSpotBean();
                    hotSpotBean.setName(mDistrict.getName());
                    hotSpotBean.setBczpcitycode(mDistrict.getClass2());

                    hotSpotBeans.add(0, hotSpotBean);

                    // Preselects the entry whose lat and lng equal the params' Ared values and
                    // copies it back into AredLat, AredLng, AreaRadius and the area fields. If
                    // several entries match, the last one wins.
                    for (HotSpotBean hp : hotSpotBeans) {
                        if (hp.getLat().equals(mEmpRequestParams.getAredLat()) && hp.getLng().equals(mEmpRequestParams.getAredLng())) {
                            mHotAreaRightAdapter.setSelectHotSpotBean(hp);
                            mEmpRequestParams.setAredLat(hp.getLat());
                            mEmpRequestParams.setAredLng(hp.getLng());
                            mEmpRequestParams.setAreaRadius(hp.getRadius());
                            mEmpRequestParams.setWorkCityAreaCode(String.valueOf(hp.getBczpcitycode()));
                            mEmpRequestParams.setWorkCityAreaName(hp.getName());
                        }
                    }

                    // Guards against the bound view being gone when a response arrives late.
                    if (mRvHotAreaRight != null) {
                        mHotAreaRightAdapter.setNewData(hotSpotBeans);
                        mRvHotAreaRight.scrollToPosition(0);
                    }
                } else {
                    // An empty or null result still shows one entry, the whole district, so the
                    // right list is never blank.
                    List<HotSpotBean> hotSpotBean = new ArrayList<>();
                    HotSpotBean hotSpotBean1 = new HotSpotBean();
                    hotSpotBean1.setName(mDistrict.getName());
                    hotSpotBean1.setBczpcitycode(mDistrict.getClass2());
                    hotSpotBean.add(0, hotSpotBean1);

                    if (mRvHotAreaRight != null) {
                        mHotAreaRightAdapter.setNewData(hotSpotBean);
                        mRvHotAreaRight.scrollToPosition(0);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Cities must be loaded before getContentData, which walks them to find the saved
        // district.
        mCities = AppDataProvider.getInstance().getCities();
        getContentData();
    }

    public void getContentData() {
        //是否找到匹配的区县
        boolean mark = false;

        // The labelled break ends all three loops at the first match. Codes are compared as
        // strings via String.valueOf, so the match does not depend on the numeric type of
        // getClass2.
        outer:
        for (City city1 : mCities) {
            for (City city : city1.getSub()) {
                for (City city2 : city.getSub()) {
                    if (String.valueOf(city2.getClass2()).equals(mEmpRequestParams.getWorkCityAreaCode())) {
                        mDistrict = city2;

                        mHotAreaLeftAdapter.setSelectCity(mDistrict);
                        // The left list shows every district under the same parent, with the saved
                        // one highlighted.
                        mHotAreaLeftAdapter.setNewData(city.getSub());

                        HotSpotBean hotSpotBean = new HotSpotBean();
                        hotSpotBean.setName(mDistrict.getName());
                        hotSpotBean.setBczpcitycode(mDistrict.getClass2());
                        // The right list starts with the whole-district entry selected, until the
                        // observer finds an exact coordinate match.
                        mHotAreaRightAdapter.setSelectHotSpotBean(hotSpotBean);

                        mViewModel.getHotSpot(mDistrict.getClass2());
                        mark = true;
                        break outer;
                    }
                }
            }
        }

        // No district matched, so one is built from the saved name and code. The left list then
        // holds only that entry, and hot spots are still requested with that code.
        if (!mark) {

            mDistrict = new City();
            mDistrict.setName(mEmpRequestParams.getWorkCityAreaName());
            mDistrict.setClass2(mEmpRequestParams.getWorkCityAreaCode());

            ArrayList<City> cities = new ArrayList<>();
            cities.add(mDistrict);

            mHotAreaLeftAdapter.setSelectCity(mDistrict);
            mHotAreaLeftAdapter.setNewData(cities);

            HotSpotBean hotSpotBean = new HotSpotBean();
            hotSpotBean.setName(mDistrict.getName());
            hotSpotBean.setBczpcitycode(mDistrict.getClass2());
            mHotAreaRightAdapter.setSelectHotSpotBean(hotSpotBean);

            mViewModel.getHotSpot(mDistrict.getClass2());
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.search_hotarea_view_holder;
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white;
    }
}
