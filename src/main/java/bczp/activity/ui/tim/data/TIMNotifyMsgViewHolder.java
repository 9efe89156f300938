/*
 * Chat row for a TIMNotifyMsg that shows its Title over its Content.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMNotifyMsg in the chat.
 */
public class TIMNotifyMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMNotifyMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMNotifyMsg m = (TIMNotifyMsg) msg;
        // Url is not passed to show, and no button text or click action is given.
        show(m.getTitle(), m.getContent(), null, null);
    }
}
