/*
 * Shows location search results, with the part of each name matching the current keyword
 * highlighted by SpanableHelper and the address beneath.
 */
package bczp.activity.ui.home.map.adapter;

import bczp.activity.R;
import bczp.activity.ui.tim.data.TIMLocation;

import cn.cytaria.framework.utils.SpanableHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MapPositionSearchAdapter extends BaseQuickAdapter<TIMLocation, BaseViewHolder> {
    private String mKeyword = "";

    public MapPositionSearchAdapter() {
        super(R.layout.map_position_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TIMLocation item) {
        helper.setText(R.id.tv_title,
                SpanableHelper.setBlueKeyWord(item.getName(), mKeyword));
        helper.setText(R.id.tv_sub_title, item.getAddress());
    }

    /**
     * Only stores the keyword; rows already on screen keep their old highlighting until the caller
     * refreshes the adapter, since no notify call is made here.
     */
    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }
}
