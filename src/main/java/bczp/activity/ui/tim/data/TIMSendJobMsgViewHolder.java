/*
 * Chat row for a TIMSendJobMsg that shows the job name over its Money, with no button.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMSendJobMsg in the chat.
 */
public class TIMSendJobMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMSendJobMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // JobSN and communicateJob are not displayed; only JobName and Money reach show.
        TIMSendJobMsg m = (TIMSendJobMsg) msg;
        show(m.getJobName(), m.getMoney(), null, null);
    }
}
