/*
 * Renders an attachment resume as a card titled "附件简历" with the file name as its text.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMChatSendAttachResume in the chat.
 */
public class TIMChatSendAttachViewHolder extends TIMCardMsgViewHolder {
    public TIMChatSendAttachViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMChatSendAttachResume m = (TIMChatSendAttachResume) msg;
        // A null file name hides the text line, leaving only the title.
        show("附件简历", m.getAttachName(), null, null);
    }
}
