/*
 * Renders the resume card titled "沟通简历", with the user and job names as its text.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMCommunicateResumeMsg in the chat.
 */
public class TIMCommunicateResumeMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMCommunicateResumeMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMCommunicateResumeMsg m = (TIMCommunicateResumeMsg) msg;
        // Empty parts are dropped. UserName "张三" with a null JobName gives "张三", and when both are
        // missing the text line is hidden.
        show("沟通简历", joinNonEmpty(" · ", m.getUserName(), m.getJobName()), null, null);
    }
}
