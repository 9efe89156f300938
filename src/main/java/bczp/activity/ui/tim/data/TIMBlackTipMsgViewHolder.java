/*
 * Renders the block tip as a card holding only its content text.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMBlackTipMsg in the chat.
 */
public class TIMBlackTipMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMBlackTipMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMBlackTipMsg m = (TIMBlackTipMsg) msg;
        // Null title and action hide those views; only the tip text shows.
        show(null, m.getContent(), null, null);
    }
}
