/*
 * Renders the question list card with a fixed title, a 转人工 button that posts on
 * tim_service_go_customer, and one tappable item per question.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows the customer service's questions; tapping one asks for its answer.
 */
public class TIMServiceQuestionListMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMServiceQuestionListMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMServiceQuestionListMsg m = (TIMServiceQuestionListMsg) msg;
        // Null and empty are treated the same: both show 没有找到相关问题 as the content and add no items.
        boolean empty = m.getQuestions() == null || m.getQuestions().isEmpty();
        show("猜你想问", empty ? "没有找到相关问题" : null, "转人工", v -> LiveEventBus.get("tim_service_go_customer").post(true));
        if (!empty) {
            for (TIMServiceQuestionEntity question : m.getQuestions()) {
                // The lambda captures this iteration's question, so each item posts its own
                // TIMServiceQuestionEntity on tim_service_question.
                addItem(question.getQuestion(), v -> LiveEventBus.get("tim_service_question").post(question));
            }
        }
    }
}
