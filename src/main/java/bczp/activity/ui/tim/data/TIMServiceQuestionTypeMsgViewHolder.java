/*
 * Renders question types as a titled card with the message content, no button, and one item per
 * type. Tapping an item posts that TIMServiceQuestionTypeEntity on tim_service_question_type. A
 * null type list leaves only the title and content.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows the customer service's question types; tapping one asks for its questions.
 */
public class TIMServiceQuestionTypeMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMServiceQuestionTypeMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMServiceQuestionTypeMsg m = (TIMServiceQuestionTypeMsg) msg;
        show("问题分类", m.getContent(), null, null);
        if (m.getTypes() != null) {
            for (TIMServiceQuestionTypeEntity type : m.getTypes()) {
                addItem(type.getName(), v -> LiveEventBus.get("tim_service_question_type").post(type));
            }
        }
    }
}
