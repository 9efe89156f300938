// Stand-in for TUIKit's TUIMessageBean (tuichat, not served): a message as the chat list shows it, read from its V2TIMMessage.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

public abstract class TUIMessageBean implements Serializable {
    public static final int MSG_STATUS_SEND_SUCCESS = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
    public static final int MSG_STATUS_SEND_FAIL = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
    public static final int MSG_STATUS_REVOKE = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;

    private transient V2TIMMessage v2TIMMessage;
    private Object extra;

    /** Reads this bean's own fields (and its extra, the text a conversation list shows) from msg. */
    public abstract void onProcessMessage(V2TIMMessage msg);

    public void setCommonAttribute(V2TIMMessage msg) {
        this.v2TIMMessage = msg;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getId() {
        return v2TIMMessage != null ? v2TIMMessage.getMsgID() : null;
    }

    public String getSender() {
        return v2TIMMessage != null ? v2TIMMessage.getSender() : null;
    }

    public int getStatus() {
        return v2TIMMessage != null ? v2TIMMessage.getStatus() : MSG_STATUS_SEND_SUCCESS;
    }

    public boolean isSelf() {
        return v2TIMMessage == null || v2TIMMessage.isSelf();
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
