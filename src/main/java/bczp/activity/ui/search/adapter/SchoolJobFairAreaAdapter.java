/*
 * Each row is one SchoolJobFairCityGroup: its letter plus a FlowLayout with one tag per city. The
 * tags are rebuilt on every bind because recycled rows keep their old children. A tap writes the
 * city's id into the host's RequestSchoolJobFairs, then calls the listener so the host can act;
 * the adapter sends no request itself.
 */
package bczp.activity.ui.search.adapter;

import android.view.LayoutInflater;
import android.widget.TextView;

import java.util.List;

import bczp.activity.R;
import bczp.activity.ui.search.bean.RequestSchoolJobFairs;
import bczp.activity.ui.search.bean.SchoolJobFairCity;
import bczp.activity.ui.search.bean.SchoolJobFairCityGroup;
import bczp.activity.ui.search.viewholder.SchoolJobFairAreaViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nex3z.flowlayout.FlowLayout;

/**
 * 校招专场城市：每个首字母一行，点一个城市把它写进请求参数（"0" 全部）并通知选中。
 */
public class SchoolJobFairAreaAdapter extends BaseQuickAdapter<SchoolJobFairCityGroup, BaseViewHolder> {

    private RequestSchoolJobFairs mRequestSchoolJobFairs;
    private SchoolJobFairAreaViewHolder.OnSelectedListener mSelectedListener;

    public SchoolJobFairAreaAdapter(List<SchoolJobFairCityGroup> data) {
        super(R.layout.school_jobfair_area_item, data);
    }

    /**
     * Keeps the host's object, so each tap edits the host's request directly; if this is never
     * set, taps only notify the listener.
     */
    public void setRequestParams(RequestSchoolJobFairs requestSchoolJobFairs) {
        mRequestSchoolJobFairs = requestSchoolJobFairs;
    }

    public void setSelectedListener(SchoolJobFairAreaViewHolder.OnSelectedListener selectedListener) {
        mSelectedListener = selectedListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolJobFairCityGroup item) {
        helper.setText(R.id.tv_letter, item.getLetter());
        FlowLayout cities = helper.getView(R.id.fl_cities);
        // Cleared first because a recycled row still holds the previous group's tags.
        cities.removeAllViews();
        for (SchoolJobFairCity city : item.getSubItems()) {
            TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.search_keyword_tag_item, cities, false);
            view.setText(city.getName());
            view.setOnClickListener(v -> {
                if (mRequestSchoolJobFairs != null) {
                    // For example, ID "0" stores "" and ID "12" stores "12".
                    mRequestSchoolJobFairs.setCityID("0".equals(city.getID()) ? "" : city.getID());
                }
                if (mSelectedListener != null) {
                    mSelectedListener.onSelected();
                }
            });
            cities.addView(view);
        }
    }
}
