/*
 * Shows the call record as a card whose only part is the summary, so a record with no content
 * shows the fixed call label.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMTRTCMsg in the chat.
 */
public class TIMTRTCMsgViewHoler extends TIMCardMsgViewHolder {
    public TIMTRTCMsgViewHoler(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMTRTCMsg m = (TIMTRTCMsg) msg;
        show(null, m.getDescription(), null, null);
    }
}
