package bczp.activity.ui.common.citypicker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.dao.IntelligentHelper;
import bczp.activity.dao.component.AppLocation;
import bczp.activity.dao.component.AppLocationComponent2;
import bczp.activity.dao.component.AppLocationResultListener2;
import bczp.activity.data.bean.SiteInfo;
import bczp.activity.data.event.EventChangeCity;
import bczp.activity.data.liveevent.LiveEventConfig;
import bczp.activity.ui.common.citypicker.ResultListAdapter;
import bczp.activity.ui.common.citypicker.activity.CityPickerActivity;
import bczp.activity.ui.common.citypicker.holder.CityPickerHeaderViewHolder;
import bczp.activity.ui.common.citypicker.viewmodel.CityPickerViewModel;
import bczp.activity.ui.search.adapter.SearchCityAdapter;
import bczp.activity.ui.search.bean.RecruitSiteGroup;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.base.listener.AppTextWatcher;
import cn.cytaria.framework.select.bean.AppCity;
import cn.cytaria.framework.utils.AppNetHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.view.WaveSideBarView;
import cn.cytaria.framework.widget.tip.OnBtnClickL;
import cn.cytaria.framework.widget.tip.dialog.AppBaseConfirmDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

public class CityPickerFragment extends BaseViewModelFragment<CityPickerViewModel> {

    public static CityPickerFragment newInstance(Bundle args){
        CityPickerFragment cityPickerFragment = new CityPickerFragment();
        cityPickerFragment.setArguments(args);
        return cityPickerFragment;
    }

    @BindView(R.id.et_search_city)
    EditText mEtSearchCity;

    @BindView(R.id.iv_search_clear)
    ImageView mIvSearchClear;

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_wave_sidebar)
    WaveSideBarView mWaveSideBarView;

    @BindView(R.id.listview_search_result)
    ListView mLvSearchResult;

    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;

    private ResultListAdapter mResultAdapter;

    private SearchCityAdapter mCityPickerAdapter;

    private CityPickerHeaderViewHolder mCityPickerHeaderViewHolder;

    private AppLocationComponent2 mLocationComponent;

    private boolean mIsUpdateLocation;

    @Override
    protected int getContentLayoutId() {
        return R.layout.city_picker_activity;
    }

    @Override
    protected void initTitleBar(View titleBar) {
        super.initTitleBar(titleBar);
        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mCityPickerHeaderViewHolder = new CityPickerHeaderViewHolder(getContext());
        mCityPickerHeaderViewHolder.setSelectedListener(new CityPickerHeaderViewHolder.OnSelectedListener() {
            @Override
            public void onSelected(AppCity appCity) {
                selectCity(appCity);
            }
        });

        mCityPickerAdapter = new SearchCityAdapter(null);
        mCityPickerAdapter.setSelectedListener(new SearchCityAdapter.OnSelectedListener() {
            @Override
            public void onSelected(AppCity appCity) {
                selectCity(appCity);
            }
        });
        mCityPickerAdapter.addHeaderView(mCityPickerHeaderViewHolder.getView());

        mRecyclerView.setAdapter(mCityPickerAdapter);

        mWaveSideBarView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                int position = mCityPickerAdapter.getLetterPosition(letter);
                if(position!=-1){
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(position+mCityPickerAdapter.getHeaderLayoutCount(),0);
                }else{
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });

        mResultAdapter = new ResultListAdapter(getActivity(),null);
        mLvSearchResult.setAdapter(mResultAdapter);

        mLvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCity(mResultAdapter.getItem(position));
            }
        });

        mEtSearchCity.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                if(TextUtils.isEmpty(content)){
                    mIvSearchClear.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                    mLvSearchResult.setVisibility(View.GONE);
                }else{
                    mIvSearchClear.setVisibility(View.VISIBLE);
                    mLvSearchResult.setVisibility(View.VISIBLE);
                    mViewModel.getSearchResult(content);
                }
            }
        });

        mIvSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtSearchCity.setText("");
                mEmptyView.setVisibility(View.GONE);
                mLvSearchResult.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getSiteGroupsLiveData().observe(this, new Observer<ArrayList<RecruitSiteGroup>>() {
            @Override
            public void onChanged(ArrayList<RecruitSiteGroup> recruitSiteGroups) {
                mCityPickerAdapter.setNewData(recruitSiteGroups);
            }
        });
        mViewModel.getSiteLetterLiveData().observe(this, new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(ArrayList<String> strings) {
                mWaveSideBarView.setLetters(strings);
            }
        });
        mViewModel.getSiteInfoLiveData().observe(this, new Observer<SiteInfo>() {
            @Override
            public void onChanged(SiteInfo siteInfo) {
                if(siteInfo.sitecode!=null && mCityPickerHeaderViewHolder!=null){
                    AppCity appCity = new AppCity(siteInfo.sitename,siteInfo.sitecode,siteInfo.class2,siteInfo.cityname);
                    mCityPickerHeaderViewHolder.setLocationSite(appCity);
                }
            }
        });
        mViewModel.getSearchResultLiveData().observe(this, new Observer<ArrayList<AppCity>>() {
            @Override
            public void onChanged(ArrayList<AppCity> appCities) {
                if(appCities==null || appCities.size()==0){
                    mResultAdapter.changeData(new ArrayList<AppCity>());
                    mEmptyView.setVisibility(View.VISIBLE);
                }else{
                    mEmptyView.setVisibility(View.GONE);
                    mResultAdapter.changeData(appCities);
                }
            }
        });

        mLocationComponent = new AppLocationComponent2(getActivity(),new AppLocationResultListener2(){

            @Override
            public void onStartLocation() {
                if(mCityPickerHeaderViewHolder!=null){
                    mCityPickerHeaderViewHolder.updateLocationCityState("正在定位...");
                }
            }

            @Override
            public void onReceiveLocationSuccess(AppLocation location) {
                String cityName = location.getCity();
                String province = location.getProvince();
                mViewModel.getSiteCode(cityName,province);
            }

            @Override
            public void onReceiveLocationFail(AppLocation location) {
                if(mCityPickerHeaderViewHolder!=null){
                    mCityPickerHeaderViewHolder.updateLocationCityState("定位失败，点击重试");
                }
                if(AppNetHelper.hasNetwork(getContext())){
                    final AppBaseConfirmDialog appBaseConfirmDialog = new AppBaseConfirmDialog(getActivity());
                    appBaseConfirmDialog.setCanceledOnTouchOutside(false);
                    appBaseConfirmDialog.title("定位失败");
                    appBaseConfirmDialog.content("打开定位服务来获取周围信息?");
                    appBaseConfirmDialog.btnText("取消","开启定位");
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
                                    startActivityForResult(intent,1);
                                }
                            }
                    );
                    appBaseConfirmDialog.show();
                }else{
                    AppToastHelper.error("请检查网络状态");
                }
            }

            @Override
            public void onPermissionRefuse() {
                super.onPermissionRefuse();
                if(mCityPickerHeaderViewHolder!=null){
                    mCityPickerHeaderViewHolder.updateLocationCityState("定位失败，点击重试");
                }
            }
        });
        lifecycle.addObserver(mLocationComponent);
        mCityPickerHeaderViewHolder.bindLocationComponent(mLocationComponent);
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        mIsUpdateLocation = bundle.getBoolean(CityPickerActivity.ARGUMENTS_BOOLEAN_UPDATE_LOCATION,false);

        if(!AppConfig.getHasSelectCityState()){
            mIvLeftBack.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        mLocationComponent.start();
        mViewModel.getSiteAdapterData();
    }

    private void selectCity(AppCity appCity){
        if(mIsUpdateLocation){
            AppConfig.setSelectCitySiteCode(appCity.getSiteCode());
            AppConfig.setSelectCityName(appCity.getSiteName());
            AppConfig.setSelectCityCode(appCity.getCityCode());
        }
        IntelligentHelper.clear();
        LiveEventBus.get(LiveEventConfig.EVENT_CLASS_CITY_CHANGE).post(new EventChangeCity(mIsUpdateLocation,appCity));
        AppConfig.setHasSeleCityState(true);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CityPickerActivity.ARGUMENT_CLASS_APPCITY,appCity);
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }
}
