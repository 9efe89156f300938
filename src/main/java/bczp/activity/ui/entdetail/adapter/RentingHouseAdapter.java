/*
 * Shows rental listings in renting_house_item rows: a name, a room-and-hall size and a monthly
 * rent, each formatted from the listing bean.
 */
package bczp.activity.ui.entdetail.adapter;

import bczp.activity.R;
import bczp.activity.ui.entdetail.bean.RentingHouseResponce;

import cn.cytaria.framework.utils.AppTextHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RentingHouseAdapter extends BaseQuickAdapter<RentingHouseResponce.RentInfoListBean,BaseViewHolder> {
    public RentingHouseAdapter(List<RentingHouseResponce.RentInfoListBean> data) {
        super(R.layout.renting_house_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RentingHouseResponce.RentInfoListBean bean) {
        // The estate name is shown when present. The detail address is used only when the estate
        // is empty.
        if(AppTextHelper.isEmpty(bean.getEstate())){
            helper.setText(R.id.tv_house_name,bean.getDetailAddress());
        }else {
            helper.setText(R.id.tv_house_name,bean.getEstate());
        }

        // Values pass through %s, so room 2 and hall 1 read 2室1厅, and rent 1500 reads 1500元/月. A
        // null field prints as null.
        helper.setText(R.id.tv_house_scale,String.format("%s室%s厅",bean.getRoom(),bean.getHall()));
        helper.setText(R.id.tv_hose_price,String.format("%s元/月",bean.getRent()));
    }
}
