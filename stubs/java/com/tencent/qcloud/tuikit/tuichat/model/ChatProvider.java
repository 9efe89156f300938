// Stand-in for TUIKit's chat provider (tuichat, not served): loads a one-to-one chat's history from the IM stand-in.
package com.tencent.qcloud.tuikit.tuichat.model;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChatProvider {
    /**
     * The latest count messages with chatId before lastMessage (from the latest when null),
     * oldest first. Only one-to-one chats are kept; type (the load direction) reads backwards.
     */
    public void loadHistoryMessageList(String chatId, boolean isGroup, int count, TUIMessageBean lastMessage, int type,
                                       IUIKitCallback<List<TUIMessageBean>> callback) {
        if (isGroup) {
            callback.onError("TUIChat", -1, "group chats are not kept");
            return;
        }
        V2TIMMessage last = lastMessage != null ? lastMessage.getV2TIMMessage() : null;
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatId, count, last, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<TUIMessageBean> beans = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    beans.add(ChatMessageBuilder.parseMessage(messages.get(i)));
                }
                callback.onSuccess(beans);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIChat", code, desc);
            }
        });
    }
}
