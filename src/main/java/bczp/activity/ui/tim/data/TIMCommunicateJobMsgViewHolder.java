/*
 * Renders the job card: the job name as the title and the job's details joined into one line.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMCommunicateJobMsg in the chat.
 */
public class TIMCommunicateJobMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMCommunicateJobMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMCommunicateJobMsg m = (TIMCommunicateJobMsg) msg;
        // Null or empty parts are skipped. For example, salary "5k", a null place, education "",
        // experience "3年" and company "A" give "5k · 3年 · A".
        show(m.getJobName(), joinNonEmpty(" · ", m.getJobSalary(), m.getJobWorkPlace(), m.getJobEduExpr(), m.getJobWorkExpr(), m.getCompanyName()), null, null);
    }
}
