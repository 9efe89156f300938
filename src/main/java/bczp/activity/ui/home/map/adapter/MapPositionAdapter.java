/*
 * Lists candidate locations and highlights one chosen location. setSelected stores the choice and
 * redraws every row, and convert colours and marks the row whose name matches it. setNewData moves
 * the choice to the front of each new list before passing the list to the base adapter.
 */
package bczp.activity.ui.home.map.adapter;

import android.graphics.Color;

import bczp.activity.R;
import bczp.activity.ui.tim.data.TIMLocation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MapPositionAdapter extends BaseQuickAdapter<TIMLocation, BaseViewHolder> {
    private TIMLocation mTIMLocation;

    public MapPositionAdapter() {
        super(R.layout.map_position_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, final TIMLocation item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_sub_title, item.getAddress());

        if (mTIMLocation != null) {
            // Rows are matched by name, so every item whose name equals the selected one's is
            // highlighted, not only the selected object itself.
            if (item.getName().equals(mTIMLocation.getName())) {
                helper.setTextColor(R.id.tv_title, Color.parseColor("#FF5D6AED"));
                helper.setVisible(R.id.iv_check, true);
                helper.setImageResource(R.id.iv_location, R.drawable.ic_map_location_selected);
            } else {
                helper.setTextColor(R.id.tv_title, Color.parseColor("#FF333333"));
                helper.setVisible(R.id.iv_check, false);
                helper.setImageResource(R.id.iv_location, R.drawable.ic_map_location);
            }
        } else {
            helper.setTextColor(R.id.tv_title, Color.parseColor("#FF333333"));
            helper.setVisible(R.id.iv_check, false);
            helper.setImageResource(R.id.iv_location, R.drawable.ic_map_location);
        }
    }

    public void setSelected(TIMLocation tIMLocation) {
        mTIMLocation = tIMLocation;
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(List<TIMLocation> data) {
        if (mTIMLocation != null) {
            // List.remove uses TIMLocation.equals; if no equal entry exists nothing is removed,
            // but the selection is still inserted at index 0, and the caller's list is changed in
            // place.
            data.remove(mTIMLocation);
            data.add(0, mTIMLocation);
        }
        super.setNewData(data);
    }

    public TIMLocation getSelectPoi() {
        return mTIMLocation;
    }
}
