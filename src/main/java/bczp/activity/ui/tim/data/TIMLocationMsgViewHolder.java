/*
 * Chat row for a TIMLocation that shows its name over its address; the coordinates and city are
 * not displayed.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMLocation in the chat.
 */
public class TIMLocationMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMLocationMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Both trailing arguments are null, so no button text and no click action are given.
        TIMLocation m = (TIMLocation) msg;
        show(m.getName(), m.getAddress(), null, null);
    }
}
