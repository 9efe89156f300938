/*
 * Drives a two-column hot-area picker: the left list shows a set of districts, and the right list
 * shows the hot spots of the selected district, fetched over HTTP. setEmpRequestParams seeds the
 * selection from the work city in the shared EmpRequestParams and starts the first load. It needs
 * initView for the adapters and initData for the cached city tree, in that order. Tapping a
 * district reloads the right list. Tapping a hot spot writes its location, radius and city into
 * EmpRequestParams and then calls OnSelectedListener. mDistrict holds the current district, which
 * both the click handling and the asynchronous responses read.
 */
package bczp.activity.ui.search.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.data.bean.HotSpotBean;
import bczp.activity.ui.search.adapter.HotAreaLeftAdapter;
import bczp.activity.ui.search.adapter.HotAreaRightAdapter;
import bczp.activity.utils.UrlHelper;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseViewHolder;
import cn.cytaria.framework.base.EmpRequestParams;
import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.select.AppDataProvider;
import cn.cytaria.framework.select.bean.City;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 热门地区
 *
 */
public class SearchHotAreaViewHolder extends BaseViewHolder {

    @BindView(R.id.lv_left)
    RecyclerView mRvHotAreaLeft;
    @BindView(R.id.lv_right)
    RecyclerView mRvHotAreaRight;

    private HotAreaLeftAdapter mHotAreaLeftAdapter;
    private HotAreaRightAdapter mHotAreaRightAdapter;

    /**
     * 请求参数
     */
    EmpRequestParams mEmpRequestParams;
    /**
     * 点选事件
     */
    OnSelectedListener mSelectedListener;
    /**
     * 当前选中的城市
     */
    private City mDistrict;
    private ArrayList<City> mCities;

    public SearchHotAreaViewHolder(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_hotarea_view_holder;
    }

    @Override
    protected void initView() {

        mRvHotAreaLeft.setLayoutManager(new LinearLayoutManager(mContext));
        mHotAreaLeftAdapter = new HotAreaLeftAdapter(null);
        mRvHotAreaLeft.setAdapter(mHotAreaLeftAdapter);
        mHotAreaLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item becomes the current district before the request starts, so an
                // earlier response still in flight is dropped by the check in loadHotSpot.
                mDistrict = (City) adapter.getData().get(position);
                mHotAreaLeftAdapter.setSelectCity(mDistrict);
                mHotAreaLeftAdapter.notifyDataSetChanged();

                loadHotSpot(mDistrict.getClass2());
            }
        });

        mRvHotAreaRight.setLayoutManager(new LinearLayoutManager(mContext));
        mHotAreaRightAdapter = new HotAreaRightAdapter(null);
        mRvHotAreaRight.setAdapter(mHotAreaRightAdapter);
        mHotAreaRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotSpotBean hotAreaBean = (HotSpotBean) adapter.getData().get(position);
                mHotAreaRightAdapter.setSelectHotSpotBean(hotAreaBean);
                mHotAreaRightAdapter.notifyDataSetChanged();
                //修改参数
                mEmpRequestParams.setLat(hotAreaBean.getLat());
                mEmpRequestParams.setLng(hotAreaBean.getLng());
                mEmpRequestParams.setRadius(hotAreaBean.getRadius());
                mEmpRequestParams.setWorkCity(String.valueOf(hotAreaBean.getBczpcitycode()));
                mEmpRequestParams.setWorkCityName(hotAreaBean.getName());
                if(mSelectedListener != null) {
                    mSelectedListener.onSelected();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        //初始化数据
        mCities = AppDataProvider.getInstance().getCities();
    }

    private void loadHotSpot(String city){
        // This records which district the request is for. The callbacks compare it by reference
        // with mDistrict and ignore the result if another district has been picked since.
        final City district = mDistrict;
        OkHttpUtils
                .get().url(UrlHelper.ADMIN_HOTSPOT)
                .addParams("citycodes", String.valueOf(city))
                .build()
                .execute(new AppJsonCallback<AppResponse<HotSpotBean>>() {

                    @Override
                    public void onResponse(AppResponse<HotSpotBean> response, int id) {
                        if(district != mDistrict) {
                            return;
                        }
                        if(response.isSuccessCode()) {
                            // The whole-district entry is inserted at index 0 of the returned
                            // list, so it is always the first row of the right column.
                            List<HotSpotBean> spotBeans = response.getData().getDatas();
                            //添加全城
                            HotSpotBean bean = new HotSpotBean();
                            bean.setName(mDistrict.getName());
                            bean.setBczpcitycode(mDistrict.getClass2());
                            spotBeans.add(0, bean);

                            // The adapter update and scroll are skipped when the bound view field
                            // is null.
                            if(mRvHotAreaRight != null) {
                                mHotAreaRightAdapter.setNewData(spotBeans);
                                mRvHotAreaRight.scrollToPosition(0);
                            }
                        } else {
                            //添加全城
                            List<HotSpotBean> spotBeans = new ArrayList<>();
                            HotSpotBean bean = new HotSpotBean();
                            bean.setName(mDistrict.getName());
                            bean.setBczpcitycode(mDistrict.getClass2());
                            spotBeans.add(0, bean);

                            if(mRvHotAreaRight != null) {
                                mHotAreaRightAdapter.setNewData(spotBeans);
                                mRvHotAreaRight.scrollToPosition(0);
                            }
                        }
                    }

                    // On a transport error the right list holds only the whole-city entry.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(district != mDistrict) {
                            return;
                        }
                        List<HotSpotBean> spotBeans = new ArrayList<>();
                        HotSpotBean bean = new HotSpotBean();
                        bean.setName(mDistrict.getName());
                        bean.setBczpcitycode(mDistrict.getClass2());
                        spotBeans.add(0, bean);

                        if(mRvHotAreaRight != null) {
                            mHotAreaRightAdapter.setNewData(spotBeans);
                            mRvHotAreaRight.scrollToPosition(0);
                        }
                    }
                });
    }

    /**
     * 设置请求参数
     * @param empRequestParams
     */
    public void setEmpRequestParams(EmpRequestParams empRequestParams){
        this.mEmpRequestParams = empRequestParams;

        // This flag lets the code leave all three nested loops once a match is found.
        boolean findWorkCity = false;
        for(City p : mCities){
            for(City c : p.getSub()) {
                for(City d : c.getSub()){
                    // A district matches when its code, as a string, equals the stored work city;
                    // for example, a work city of "12" matches a district whose class2 is "12".
                    if(String.valueOf(d.getClass2()).equals(mEmpRequestParams.getWorkCity())){
                        //初始化区 选中
                        mDistrict = d;
                        mHotAreaLeftAdapter.setSelectCity(mDistrict);
                        // The left column shows every district under the same parent c, with the
                        // matched district d marked as selected.
                        mHotAreaLeftAdapter.setNewData(c.getSub());

                        //初始化热门
                        HotSpotBean hotAreaBean = new HotSpotBean();
                        hotAreaBean.setName(mDistrict.getName());
                        hotAreaBean.setBczpcitycode(mDistrict.getClass2());
                        // This pre-selects a whole-district entry, built the same way as the first
                        // row that loadHotSpot adds.
                        mHotAreaRightAdapter.setSelectHotSpotBean(hotAreaBean);

                        loadHotSpot(mDistrict.getClass2());

                        findWorkCity = true;
                        break;
                    }
                }
                if (findWorkCity) {
                    break;
                }
            }
            if (findWorkCity) {
                break;
            }
        }

        // When no district matches, for example a work city code that is missing from the cached
        // tree, a one-item left list is built from the work city's own code and name so that a
        // hot-spot load still happens.
        if(!findWorkCity) {
            //没有找到则用默认参数
            mDistrict = new City();
            mDistrict.setName(mEmpRequestParams.getWorkCityName());
            mDistrict.setClass2(mEmpRequestParams.getWorkCity());
            List<City> subCities = new ArrayList<>();
            subCities.add(mDistrict);

            mHotAreaLeftAdapter.setSelectCity(mDistrict);
            mHotAreaLeftAdapter.setNewData(subCities);

            //初始化热门
            HotSpotBean hotAreaBean = new HotSpotBean();
            hotAreaBean.setName(mDistrict.getName());
            hotAreaBean.setBczpcitycode(mDistrict.getClass2());
            mHotAreaRightAdapter.setSelectHotSpotBean(hotAreaBean);

            loadHotSpot(mDistrict.getClass2());
        }

    }

    /**
     * 点选事件
     * @param selectedListener
     */
    public void setSelectedListener(OnSelectedListener selectedListener){
        this.mSelectedListener = selectedListener;
    }

    public interface OnSelectedListener{
        void onSelected();
    }
}
