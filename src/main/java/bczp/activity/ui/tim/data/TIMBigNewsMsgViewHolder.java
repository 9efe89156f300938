package bczp.activity.ui.tim.data;

import android.view.View;

import bczp.activity.ui.im.activity.IMJumpHelper;
import bczp.activity.ui.im.bean.MessageExt;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMBigNewsMsg in the chat.
 */
public class TIMBigNewsMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMBigNewsMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMBigNewsMsg m = (TIMBigNewsMsg) msg;
        show(m.getDescription(), m.getExts() == null || m.getExts().isEmpty() ? null : m.getExts().get(0).getDescription(), null, null);
        if (m.getExts() != null) {
            for (MessageExt ext : m.getExts()) {
                addItem(ext.getTitle(), v -> IMJumpHelper.jumpToActivity(v.getContext(), ext));
            }
        }
    }
}
