/*
 * Binds each City to the shared hot-area row and marks the row selected when its getClass2 value,
 * compared through String.valueOf, equals that of mSelectCity.
 */
package bczp.activity.ui.search.adapter;

import java.util.List;

import bczp.activity.R;

import cn.cytaria.framework.select.bean.City;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 区域选择左栏：一个城市的各区县，选中的一项高亮。
 */
public class HotAreaLeftAdapter extends BaseQuickAdapter<City, BaseViewHolder> {

    private City mSelectCity;

    public HotAreaLeftAdapter(List<City> data) {
        super(R.layout.search_hotarea_item, data);
    }

    /**
     * Only stores the city; the adapter must be refreshed, for example with notifyDataSetChanged,
     * before the highlight moves.
     */
    public void setSelectCity(City city) {
        mSelectCity = city;
    }

    @Override
    protected void convert(BaseViewHolder helper, City item) {
        boolean selected = mSelectCity != null && String.valueOf(item.getClass2()).equals(String.valueOf(mSelectCity.getClass2()));
        helper.setText(R.id.tv_hotarea_name, item.getName());
        helper.getView(R.id.tv_hotarea_name).setSelected(selected);
    }
}
