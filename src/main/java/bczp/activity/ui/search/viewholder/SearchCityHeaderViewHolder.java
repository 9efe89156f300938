/*
 * Holds one AppCity and shows its name. The city is first built from the app's selected site, and
 * setSiteName replaces it with the matching entry from the app's site list. Each tap of the name
 * passes the held city to the listener.
 */
package bczp.activity.ui.search.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.ui.search.adapter.SearchCityAdapter;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseViewHolder;
import cn.cytaria.framework.select.AppDataProvider;
import cn.cytaria.framework.select.bean.AppCity;

/**
 * Header of the city list: the current city (the selected site at first, then the city last tapped
 * in the list); tapping it selects that city.
 */
public class SearchCityHeaderViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_current_city)
    TextView mTvCurrentCity;

    private AppCity mCity;
    private SearchCityAdapter.OnSelectedListener mSelectedListener;

    public SearchCityHeaderViewHolder(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_city_header_view_holder;
    }

    @Override
    protected void initView() {
        // The config gives only the name and site code, so the other two fields are left empty.
        mCity = new AppCity(AppConfig.getSelectCityName(), AppConfig.getSelectCitySiteCode(), "", "");
        mTvCurrentCity.setText(mCity.getSiteName());
        mTvCurrentCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before a listener is set does nothing.
                if (mSelectedListener != null) {
                    mSelectedListener.onSelected(mCity);
                }
            }
        });
    }

    public void setSiteName(String siteName) {
        // The loop does not stop at a match, so when names repeat the last match wins. With no
        // match, mCity keeps its earlier value while the text still shows siteName.
        for (AppCity city : AppDataProvider.getInstance().getSiteVersionBean().getSite()) {
            if (city.getSiteName().equals(siteName)) {
                mCity = city;
            }
        }
        mTvCurrentCity.setText(siteName);
    }

    public void setSelectedListener(SearchCityAdapter.OnSelectedListener selectedListener) {
        this.mSelectedListener = selectedListener;
    }
}
