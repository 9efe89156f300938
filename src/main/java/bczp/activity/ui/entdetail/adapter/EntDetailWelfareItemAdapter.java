/*
 * Binds each welfare medal of an enterprise detail to an entdetail_welfare_tag_item row, showing
 * its name and loading its icon with Glide, with the bundled welfare icon as placeholder. The list
 * is handed in at construction, and BaseQuickAdapter calls convert once for every row it binds.
 */
package bczp.activity.ui.entdetail.adapter;

import android.widget.ImageView;

import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.data.bean.EntDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EntDetailWelfareItemAdapter extends BaseQuickAdapter<EntDetailBean.NewMedal, BaseViewHolder> {

    public EntDetailWelfareItemAdapter(List<EntDetailBean.NewMedal> data) {
        super(R.layout.entdetail_welfare_tag_item,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, EntDetailBean.NewMedal item) {
        // getLayoutPosition counts any header rows, so this first-row case follows the position in
        // the RecyclerView rather than the index in the data list. Both branches set ll_view_stub
        // because rows are recycled.
        if(helper.getLayoutPosition()==0){
            helper.setGone(R.id.ll_view_stub,true);
        }else {
            helper.setGone(R.id.ll_view_stub,false);
        }
        helper.setText(R.id.tv_entdetail_welfare,item.getMedalName());
        ImageView img=helper.getView(R.id.iv_entdetail_welfare);
        GlideApp.with(mContext)
                .load(item.getIcon())
                .placeholder(R.drawable.ic_ent_custom_welfare)
                .into(img);
    }
}
