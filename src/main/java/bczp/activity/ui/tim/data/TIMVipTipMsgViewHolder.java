/*
 * Shows the VIP tip as a card with its content only, with no title, button or items. A null
 * content gives an empty card body.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMVipTipMsg in the chat.
 */
public class TIMVipTipMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMVipTipMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMVipTipMsg m = (TIMVipTipMsg) msg;
        show(null, m.getContent(), null, null);
    }
}
