/*
 * Shows city search results in a ListView, one site name per row, backed by the adapter's own copy
 * of the list.
 */
package bczp.activity.ui.common.citypicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cytaria.framework.select.bean.AppCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市搜索结果
 */
public class ResultListAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<AppCity> mCities = new ArrayList<>();

    public ResultListAdapter(Context context, List<AppCity> cities) {
        mContext = context;
        changeData(cities);
    }

    /**
     * The cities are copied into the adapter's own list, so later changes to the caller's list
     * only show after another changeData. A null list gives an empty adapter.
     */
    public void changeData(List<AppCity> cities) {
        mCities.clear();
        if (cities != null) {
            mCities.addAll(cities);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public AppCity getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform's simple_list_item_1 layout has a TextView as its root, which the cast
            // below relies on. Recycled rows skip the inflate.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getSiteName());
        return convertView;
    }
}
