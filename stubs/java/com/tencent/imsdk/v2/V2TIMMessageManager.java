// Stand-in for Tencent IM SDK's V2TIMMessageManager (natives and cloud can't run here): makes, sends, stores, revokes and reads one-to-one messages in the in-process store.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        msg.textElem = new V2TIMTextElem(text);
        return msg;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        msg.customElem = new V2TIMCustomElem(data, description, extension);
        return msg;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        msg.imageElem = new V2TIMImageElem(imagePath);
        return msg;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        msg.soundElem = new V2TIMSoundElem(soundPath, duration);
        return msg;
    }

    private V2TIMMessage newMessage(int elemType) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.elemType = elemType;
        msg.sender = V2TIMManager.getInstance().getLoginUser();
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        return msg;
    }

    /**
     * Sends a one-to-one message (groupID must be null): it is stored in the sender's conversation
     * with receiver and, unless the receiver has the sender on the black list, in the receiver's.
     * A message that failed before is sent again in place. Returns the message id.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // The callback runs inside this call, unlike the SDK, which answers after its server
        // replies; priority, onlineUserOnly and offlinePushInfo are ignored here.
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            if (callback != null) callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return message.msgID;
        }
        // A group message, with groupID set, fails here, unlike the SDK, which sends it to the
        // group.
        if (receiver == null || receiver.isEmpty() || groupID != null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            if (callback != null) callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "only one-to-one messages are kept");
            return message.msgID;
        }
        message.sender = self;
        V2TIMUserFullInfo own = V2TIMManager.profile(self);
        message.nickName = own.getNickName();
        message.faceUrl = own.getFaceUrl();
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        boolean resend = message.msgID != null && V2TIMManager.messagesOf(self, receiver).contains(message);
        if (!resend) {
            V2TIMManager.store(self, receiver, message);
        }
        if (!receiver.equals(self) && !V2TIMManager.account(receiver).blackList.contains(self)) {
            V2TIMManager.store(receiver, self, V2TIMManager.copyOf(message));
        }
        if (callback != null) callback.onSuccess(message);
        return message.msgID;
    }

    /** The latest count messages with userID before lastMsg (all when it is null), latest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMMessage> all = V2TIMManager.messagesOf(self, userID);
        int end = lastMsg == null ? all.size() : all.indexOf(lastMsg);
        if (end < 0) end = all.size();
        List<V2TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(all.get(i));
        }
        callback.onSuccess(page);
    }

    /**
     * Stores msg from sender to userID without sending it, in the logged-in user's conversation with
     * the other of the two (the sender's, when userID is the logged-in user), as read.
     */
    public void insertC2CMessageToLocalStorage(V2TIMMessage msg, String userID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) {
            if (callback != null) callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        msg.sender = sender;
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        V2TIMManager.store(self, self.equals(userID) ? sender : userID, msg, false);
        if (callback != null) callback.onSuccess(msg);
    }

    /** Revokes one of the logged-in user's sent messages, for both sides. */
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        // No time limit since sending is checked here, unlike the SDK, whose server refuses a
        // revoke after a configured time. The other side's listeners are not told of the revoke
        // either.
        if (self == null || !self.equals(msg.sender) || msg.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
            if (callback != null) callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "message can't be revoked");
            return;
        }
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        for (V2TIMMessage copy : V2TIMManager.messagesOf(msg.userID, self)) {
            if (copy.msgID.equals(msg.msgID)) copy.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        }
        if (callback != null) callback.onSuccess();
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) {
            if (callback != null) callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation conversation = V2TIMManager.account(self).conversations.get(userID);
        if (conversation != null && conversation.unreadCount > 0) {
            conversation.unreadCount = 0;
            for (V2TIMMessage m : V2TIMManager.messagesOf(self, userID)) m.read = true;
            V2TIMManager.getConversationManager().notifyChanged(conversation, false, true);
        }
        if (callback != null) callback.onSuccess();
    }

    void notifyNewMessage(V2TIMMessage msg) {
        for (V2TIMAdvancedMsgListener listener : new ArrayList<>(listeners)) {
            listener.onRecvNewMessage(msg);
        }
    }
}
