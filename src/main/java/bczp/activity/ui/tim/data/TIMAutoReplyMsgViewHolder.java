/*
 * Renders an auto reply card with only its content text; the card's title and action stay hidden.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMAutoReplyMsg in the chat.
 */
public class TIMAutoReplyMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMAutoReplyMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMAutoReplyMsg m = (TIMAutoReplyMsg) msg;
        // A null or empty content hides the text view too, leaving an empty card.
        show(null, m.getContent(), null, null);
    }
}
