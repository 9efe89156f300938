/*
 * Chooses the title by direction: the sender sees that the request was sent, and the receiver sees
 * that the peer wants to exchange. The WeChat id is the content.
 */
package bczp.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Shows a TIMWeiChatMsg in the chat.
 */
public class TIMWeiChatMsgViewHolder extends TIMCardMsgViewHolder {
    public TIMWeiChatMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TIMWeiChatMsg m = (TIMWeiChatMsg) msg;
        show(m.isSelf() ? "已发送交换微信请求" : "对方想和你交换微信", m.getWeiChat(), null, null);
    }
}
