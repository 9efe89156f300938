/*
 * Keeps one piece of state, mLocationSite. setLocationSite fills it and shows the site name;
 * updateLocationCityState clears it and shows a status text instead. The click handler reads that
 * state on every tap, so the same label either selects the located site or restarts locating
 * through the bound component.
 */
package bczp.activity.ui.common.citypicker.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.dao.component.AppLocationComponent2;

import cn.cytaria.framework.base.BaseViewHolder;
import cn.cytaria.framework.select.bean.AppCity;

/**
 * The city picker's header: the current site and the located one. A tap on the located site
 * selects it; while locating failed, a tap locates again.
 */
public class CityPickerHeaderViewHolder extends BaseViewHolder {

    public interface OnSelectedListener {
        void onSelected(AppCity appCity);
    }

    private TextView mTvCurrentCity;
    private TextView mTvLocationCity;
    /**
     * Optional; while it is unset, a tap on a located site does nothing.
     */
    private OnSelectedListener mSelectedListener;
    private AppLocationComponent2 mLocationComponent;
    private AppCity mLocationSite;

    public CityPickerHeaderViewHolder(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.city_picker_header_view_holder;
    }

    @Override
    protected void initView() {
        mTvCurrentCity = mView.findViewById(R.id.tv_current_city);
        mTvLocationCity = mView.findViewById(R.id.tv_location_city);
        // The current city name is read only once here, so a later change to the selected city is
        // not shown in this holder.
        mTvCurrentCity.setText(AppConfig.getSelectCityName());
        mTvLocationCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With neither a site set nor a component bound, a tap is ignored.
                if (mLocationSite != null) {
                    if (mSelectedListener != null) {
                        mSelectedListener.onSelected(mLocationSite);
                    }
                } else if (mLocationComponent != null) {
                    mLocationComponent.start();
                }
            }
        });
    }

    public void setSelectedListener(OnSelectedListener selectedListener) {
        mSelectedListener = selectedListener;
    }

    public void bindLocationComponent(AppLocationComponent2 locationComponent) {
        mLocationComponent = locationComponent;
    }

    public void setLocationSite(AppCity appCity) {
        mLocationSite = appCity;
        mTvLocationCity.setText(appCity.getSiteName());
    }

    public void updateLocationCityState(String state) {
        // Dropping the site makes the next tap locate again instead of selecting an earlier
        // result.
        mLocationSite = null;
        mTvLocationCity.setText(state);
    }
}
