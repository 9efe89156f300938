/*
 * Chat row for a TIMHeroCardMsg: the title is the job name, and the second line depends on whether
 * an employer name is present.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMHeroCardMsg in the chat.
 */
public class TIMHeroCardMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMHeroCardMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMHeroCardMsg m = (TIMHeroCardMsg) msg;
        // With EntName "Shop" and ContactPeople "HR", the second text is "HR@Shop"; without an
        // EntName it falls back to Content.
        show(m.getJobName(), m.getEntName() == null ? m.getContent() : String.format("%s@%s", m.getContactPeople(), m.getEntName()), null, null);
    }
}
