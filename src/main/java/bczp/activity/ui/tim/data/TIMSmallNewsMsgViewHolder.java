/*
 * Uses getDescription as the title, so the title is the first ext's title, or the fallback label
 * when there are no exts. The content is the first ext's description, or null when there are none.
 * Every ext is then added as a link.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMSmallNewsMsg in the chat.
 */
public class TIMSmallNewsMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMSmallNewsMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMSmallNewsMsg m = (TIMSmallNewsMsg) msg;
        show(m.getDescription(), m.getExts() == null || m.getExts().isEmpty() ? null : m.getExts().get(0).getDescription(), null, null);
        addLinks(m.getExts());
    }
}
