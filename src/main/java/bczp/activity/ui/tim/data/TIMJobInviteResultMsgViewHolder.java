/*
 * Chat row for a TIMJobInviteResultMsg that shows the job name as title and Content as body, with
 * no button.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMJobInviteResultMsg in the chat.
 */
public class TIMJobInviteResultMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMJobInviteResultMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The cast throws ClassCastException if this holder is bound to another message type.
        TIMJobInviteResultMsg m = (TIMJobInviteResultMsg) msg;
        show(m.getJobName(), m.getContent(), null, null);
    }
}
