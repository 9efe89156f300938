/*
 * Chat row for a TIMRecommendJobMsg with a "同意投递" button; a click posts the message on the
 * "im_request_recommend" LiveEventBus channel.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMRecommendJobMsg in the chat.
 */
public class TIMRecommendJobMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMRecommendJobMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMRecommendJobMsg m = (TIMRecommendJobMsg) msg;
        // The body joins Money and EntName with " · ". The title puts "为你推荐职位：" before the job
        // name by plain concatenation.
        show("为你推荐职位：" + m.getJobName(), joinNonEmpty(" · ", m.getMoney(), m.getEntName()), "同意投递", v -> LiveEventBus.get("im_request_recommend").post(m));
    }
}
