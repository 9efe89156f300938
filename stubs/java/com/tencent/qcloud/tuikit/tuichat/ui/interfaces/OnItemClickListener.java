// Stand-in for TUIKit's OnItemClickListener (tuichat, not served): clicks on a message of the chat list.
package com.tencent.qcloud.tuikit.tuichat.ui.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public abstract class OnItemClickListener {
    public void onMessageLongClick(View view, int position, TUIMessageBean messageInfo) {
    }

    public void onUserIconClick(View view, int position, TUIMessageBean messageInfo) {
    }

    /** A click on the notice of one's own revoked message. */
    public void onReEditRevokeMessage(View view, int position, TUIMessageBean messageInfo) {
    }
}
