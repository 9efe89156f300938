/*
 * Renders DataInfo options as outlined text chips and colours the one whose id matches the
 * adapter's stored selection. Callers change the selection through setSelectDataInfo, but the
 * setter does not refresh the list, so chips show the new state only when rows are next bound.
 */
package bczp.activity.ui.login.adapter;

import android.graphics.Color;

import bczp.activity.R;

import cn.cytaria.framework.base.DataInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;

import java.util.List;

public class AIItemAdapter extends BaseQuickAdapter<DataInfo, BaseViewHolder> {

    /**
     * Starts as an empty DataInfo rather than null; setting null is tolerated by the check in
     * convert and leaves every chip uncoloured.
     */
    DataInfo mSelectDataInfo = new DataInfo();

    public AIItemAdapter(List<DataInfo> list){
        super(R.layout.ai_register_normal_item,list);
    }
    @Override
    protected void convert(BaseViewHolder helper, DataInfo item) {
        RoundTextView tv_item = helper.getView(R.id.tv_item);

        // Compares by id, not by reference, so a different DataInfo instance with the same id
        // still counts as selected.
        if (mSelectDataInfo!=null && item.getId().equals(mSelectDataInfo.getId())) {
            tv_item.getDelegate().setStrokeColor(mContext.getResources().getColor(R.color.app_primary_color));
            tv_item.setTextColor(mContext.getResources().getColor(R.color.app_primary_color));
        } else {
            tv_item.getDelegate().setStrokeColor(Color.parseColor("#000000"));
            tv_item.setTextColor(Color.parseColor("#000000"));
        }
        // Runs after the selection branch so an item named 更多 is always grey, even if it is the
        // selected one.
        if ("更多".equals(item.getName())) {
            tv_item.getDelegate().setStrokeColor(Color.parseColor("#AAAAAA"));
            tv_item.setTextColor(Color.parseColor("#AAAAAA"));
        }
        tv_item.setText(item.getName());
    }
    public void setSelectDataInfo(DataInfo info){
        mSelectDataInfo = info;
    }

    public DataInfo getSelectDataInfo(){
        return mSelectDataInfo;
    }
}
