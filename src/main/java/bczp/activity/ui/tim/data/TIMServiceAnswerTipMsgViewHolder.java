/*
 * Shows the tip text as the card content with a 转人工 button. Tapping the button posts true on the
 * live event bus key tim_service_go_customer for whatever observes it.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMServiceAnswerTipMsg in the chat.
 */
public class TIMServiceAnswerTipMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMServiceAnswerTipMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMServiceAnswerTipMsg m = (TIMServiceAnswerTipMsg) msg;
        show(null, m.getContent(), "转人工", v -> LiveEventBus.get("tim_service_go_customer").post(true));
    }
}
