package bczp.activity.ui.im.adapter;

import bczp.activity.R;
import bczp.activity.ui.tim.data.TIMSendJobMsg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The employer's jobs to send a resume for: salary, "已沟通" for jobs chatted about, and a tick on
 * the one picked.
 */
public class IMSendJobAdapter extends BaseQuickAdapter<TIMSendJobMsg, BaseViewHolder> {
    private TIMSendJobMsg mSelected;

    public IMSendJobAdapter(List<TIMSendJobMsg> data) {
        super(R.layout.tim_list_item, data);
    }

    public void setSelectIMChatResume(TIMSendJobMsg selected) {
        mSelected = selected;
    }

    @Override
    protected void convert(BaseViewHolder helper, TIMSendJobMsg item) {
        helper.setText(R.id.tv_tim_item_title, item.getJobName());
        helper.setText(R.id.tv_tim_item_content, (item.getMoney() == null ? "" : item.getMoney()) + (item.isCommunicateJob() ? "  已沟通" : ""));
        helper.setText(R.id.tv_tim_item_right, item == mSelected ? "✓" : "");
    }
}
