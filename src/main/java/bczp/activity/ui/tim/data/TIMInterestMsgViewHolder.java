/*
 * Chat row for a TIMInterestMsg with a "投递简历" button; a click posts the message on the
 * "im_request_interest" LiveEventBus channel.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMInterestMsg in the chat.
 */
public class TIMInterestMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMInterestMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMInterestMsg m = (TIMInterestMsg) msg;
        // The second line joins JobName and Money with " · " through joinNonEmpty. The posted
        // value is the message itself, so a subscriber gets all of its fields.
        show(m.getEntName() + "对你感兴趣", joinNonEmpty(" · ", m.getJobName(), m.getMoney()), "投递简历", v -> LiveEventBus.get("im_request_interest").post(m));
    }
}
