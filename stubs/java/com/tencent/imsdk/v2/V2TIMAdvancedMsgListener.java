// Stand-in for Tencent IM SDK's V2TIMAdvancedMsgListener (natives and cloud can't run here): told of incoming messages.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
