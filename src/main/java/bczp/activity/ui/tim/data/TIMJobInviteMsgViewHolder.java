/*
 * Chat row for a TIMJobInviteMsg: the title puts a prefix before the job name, and the body stacks
 * time, address and Content.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMJobInviteMsg in the chat.
 */
public class TIMJobInviteMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMJobInviteMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMJobInviteMsg m = (TIMJobInviteMsg) msg;
        // The three parts go to joinNonEmpty with a line break as separator. No button text or
        // click action is given.
        show("面试邀请：" + m.getJobName(), joinNonEmpty("\n", m.getInterviewTime(), m.getInterviewAddress(), m.getContent()), null, null);
    }
}
