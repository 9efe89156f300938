/*
 * Binds each HotSpotBean to the shared hot-area row and highlights the row whose name equals the
 * stored selection's name, so matching uses the name alone.
 */
package bczp.activity.ui.search.adapter;

import java.util.List;

import bczp.activity.R;
import bczp.activity.data.bean.HotSpotBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 区域选择右栏：整个区县加它的热门地点，选中的一项高亮。
 */
public class HotAreaRightAdapter extends BaseQuickAdapter<HotSpotBean, BaseViewHolder> {

    private HotSpotBean mSelectHotSpotBean;

    public HotAreaRightAdapter(List<HotSpotBean> data) {
        super(R.layout.search_hotarea_item, data);
    }

    /**
     * Only stores the selection; rows show the change after the adapter is refreshed.
     */
    public void setSelectHotSpotBean(HotSpotBean hotSpotBean) {
        mSelectHotSpotBean = hotSpotBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSpotBean item) {
        // String.valueOf turns a null item name into a string, so the null item name never becomes
        // the receiver of equals.
        boolean selected = mSelectHotSpotBean != null && String.valueOf(item.getName()).equals(mSelectHotSpotBean.getName());
        helper.setText(R.id.tv_hotarea_name, item.getName());
        helper.getView(R.id.tv_hotarea_name).setSelected(selected);
    }
}
