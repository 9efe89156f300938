/*
 * Shows the template tip as a card with its content only, with no title, button or items. The
 * content comes from TIMMessageBuildHelper.buildTipTempleteMessage.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMTipTempleteMsg in the chat.
 */
public class TIMTipTempleteMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMTipTempleteMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMTipTempleteMsg m = (TIMTipTempleteMsg) msg;
        show(null, m.getContent(), null, null);
    }
}
