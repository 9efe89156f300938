/*
 * Renders each RecruitSiteGroup as a letter row plus a FlowLayout of its sites labelled with
 * getSiteName. The listener gets the tapped AppCity, and getLetterPosition maps a letter to an
 * index in the data list.
 */
package bczp.activity.ui.search.adapter;

import android.view.View;
import android.widget.TextView;

import bczp.activity.R;
import bczp.activity.ui.search.bean.RecruitSiteGroup;

import cn.cytaria.framework.select.bean.AppCity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

/**
 * The recruiting sites grouped by letter: a letter row and the group's sites; a tap on a site
 * hands it to the OnSelectedListener.
 */
public class SearchCityAdapter extends BaseQuickAdapter<RecruitSiteGroup, BaseViewHolder> {

    public interface OnSelectedListener {
        void onSelected(AppCity city);
    }

    /**
     * Null until set; taps before that are ignored.
     */
    private OnSelectedListener mSelectedListener;

    public SearchCityAdapter(List<RecruitSiteGroup> data) {
        super(R.layout.search_city_adapter_item, data);
    }

    public void setSelectedListener(OnSelectedListener selectedListener) {
        mSelectedListener = selectedListener;
    }

    /**
     * 字母所在的数据位置，没有则为-1
     */
    public int getLetterPosition(String letter) {
        List<RecruitSiteGroup> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getLetter().equals(letter) || data.get(i).getLetter().startsWith(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitSiteGroup item) {
        helper.setText(R.id.tv_city_letter, item.getLetter());
        FlowLayout flowLayout = helper.getView(R.id.fl_city_sites);
        // Cleared first because a recycled row still holds the previous group's sites.
        flowLayout.removeAllViews();
        for (final AppCity city : item.getSubItems()) {
            // Inflated without a parent, so the site layout's root layout_ attributes are dropped
            // and FlowLayout's defaults apply.
            TextView textView = (TextView) View.inflate(mContext, R.layout.search_city_adapter_site, null);
            textView.setText(city.getSiteName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectedListener != null) {
                        mSelectedListener.onSelected(city);
                    }
                }
            });
            flowLayout.addView(textView);
        }
    }
}
