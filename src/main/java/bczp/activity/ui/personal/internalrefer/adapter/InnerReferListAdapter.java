/*
 * Fills each row of the referral order list from an InnerReferListData item: title, subtitle, an
 * order-time line with a fixed label in front, and the status text. The status string then picks a
 * text colour and a left icon for that same status view.
 */
package bczp.activity.ui.personal.internalrefer.adapter;

import android.graphics.Color;

import bczp.activity.R;
import bczp.activity.ui.personal.internalrefer.data.InnerReferListData;

import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.view.DrawableStateTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class InnerReferListAdapter extends BaseQuickAdapter<InnerReferListData, BaseViewHolder> {


    public InnerReferListAdapter() {
        super(R.layout.inner_refer_status_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, InnerReferListData item) {
        helper.setText(R.id.tv_inner_refer_card_name, item.getTitle());
        helper.setText(R.id.tv_inner_refer_card_count, item.getSubTitle());
        helper.setText(R.id.tv_inner_refer_time, "下单时间： " + item.getCreateTime());
        helper.setText(R.id.tv_inner_refer_status, item.getStatus());

        // An empty colour means no case matched; the check below then leaves the status text
        // colour as it was.
        String color = "";
        // An unknown status keeps this in-progress icon, because the default branch changes
        // nothing.
        int drawableId = R.drawable.ic_inner_refer_status_processing;

        // Matches exact status strings: in progress, completed, refund succeeded, refunding and
        // expired. For example, "已完成" gives #0378D8 and the success icon.
        switch (item.getStatus()) {
            case "进行中":
                color = "#F3595A";
                drawableId = R.drawable.ic_inner_refer_status_processing;
                break;

            case "已完成":
                color = "#0378D8";
                drawableId = R.drawable.ic_inner_refer_status_success;
                break;

            case "退款成功":
                color = "#FF9900";
                drawableId = R.drawable.ic_inner_refer_status_widthdraw_success;
                break;

            case "退款中":
                color = "#68C038";
                drawableId = R.drawable.ic_inner_refer_status_withdrawing;
                break;

            case "已过期":
                color = "#999999";
                drawableId = R.drawable.ic_inner_refer_status_overdate;
                break;

            default:
                break;
        }
        if (!AppTextHelper.isEmpty(color)) {
            helper.setTextColor(R.id.tv_inner_refer_status, Color.parseColor(color));
        }
        DrawableStateTextView drawableStateTextView = helper.getView(R.id.tv_inner_refer_status);
        // The icon is set on every bind, so a reused row view always shows the icon for its
        // current item's status.
        drawableStateTextView.setLeftDrawable(mContext.getDrawable(drawableId));

    }

}
