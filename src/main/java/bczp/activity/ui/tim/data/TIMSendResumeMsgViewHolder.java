/*
 * Chat row for a TIMSendResumeMsg whose title depends on who sent the message.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMSendResumeMsg in the chat.
 */
public class TIMSendResumeMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMSendResumeMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMSendResumeMsg m = (TIMSendResumeMsg) msg;
        // isSelf picks the title: "我的简历已发送" for the user's own message and "简历" otherwise. The
        // body joins ResumeName and JobName with " · ".
        show(m.isSelf() ? "我的简历已发送" : "简历", joinNonEmpty(" · ", m.getResumeName(), m.getJobName()), null, null);
    }
}
