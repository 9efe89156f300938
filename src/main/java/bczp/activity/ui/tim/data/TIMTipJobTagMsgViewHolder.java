/*
 * Shows the job-tag tip as a card with content only: no title, button or items.
 * TIMMessageBuildHelper.buildTipJobTagMessage fills that content.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMTipJobTagMsg in the chat.
 */
public class TIMTipJobTagMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMTipJobTagMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMTipJobTagMsg m = (TIMTipJobTagMsg) msg;
        show(null, m.getContent(), null, null);
    }
}
