/*
 * Chat row for a TIMDefraudMsg that passes only its Content to the inherited show, as the second
 * argument.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMDefraudMsg in the chat.
 */
public class TIMDefraudMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMDefraudMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The cast throws ClassCastException if this holder is bound to any other message type.
        TIMDefraudMsg m = (TIMDefraudMsg) msg;
        show(null, m.getContent(), null, null);
    }
}
