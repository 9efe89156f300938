/*
 * Shows the top-resume tip as a card with its content only, with no title, button or items. The
 * content comes from TIMMessageBuildHelper.buildTipTopResumeMessage.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMTipTopResumeMsg in the chat.
 */
public class TIMTipTopResumeMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMTipTopResumeMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMTipTopResumeMsg m = (TIMTipTopResumeMsg) msg;
        show(null, m.getContent(), null, null);
    }
}
