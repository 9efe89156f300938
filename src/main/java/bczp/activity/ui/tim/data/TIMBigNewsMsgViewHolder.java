/*
 * Renders a big news card whose text comes from the first ext's description and which has one link
 * per ext.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMBigNewsMsg in the chat.
 */
public class TIMBigNewsMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMBigNewsMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMBigNewsMsg m = (TIMBigNewsMsg) msg;
        // The title is getDescription(), so a message with no exts gets the title "[消息]" and no
        // content.
        show(m.getDescription(), m.getExts() == null || m.getExts().isEmpty() ? null : m.getExts().get(0).getDescription(), null, null);
        addLinks(m.getExts());
    }
}
