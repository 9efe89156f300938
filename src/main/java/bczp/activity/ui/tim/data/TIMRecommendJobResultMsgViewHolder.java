/*
 * Chat row for a TIMRecommendJobResultMsg that shows its job name over its Content, with no
 * button.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMRecommendJobResultMsg in the chat.
 */
public class TIMRecommendJobResultMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMRecommendJobResultMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // JobSn is not displayed; only JobName and Content reach show.
        TIMRecommendJobResultMsg m = (TIMRecommendJobResultMsg) msg;
        show(m.getJobName(), m.getContent(), null, null);
    }
}
