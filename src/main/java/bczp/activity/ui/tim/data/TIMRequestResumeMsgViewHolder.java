/*
 * Chat row for a TIMRequestResumeMsg with a "发送简历" button; a click posts true on the
 * "im_request_resume" LiveEventBus channel.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMRequestResumeMsg in the chat.
 */
public class TIMRequestResumeMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMRequestResumeMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMRequestResumeMsg m = (TIMRequestResumeMsg) msg;
        // Unlike the interest and recommend rows, the post carries only true, not the message, so
        // a subscriber receives nothing of Content.
        show("对方想要一份你的简历", m.getContent(), "发送简历", v -> LiveEventBus.get("im_request_resume").post(true));
    }
}
