// Stand-in for Tencent IM SDK's V2TIMManager (its natives and Tencent's cloud can't run here): login and user profiles over an in-process store of one-to-one conversations, messages and black lists.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class V2TIMManager {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();

    /** What one user keeps: conversations by peer (latest first), each conversation's messages (oldest first), the black list. */
    static class Account {
        final LinkedHashMap<String, V2TIMConversation> conversations = new LinkedHashMap<>();
        final Map<String, List<V2TIMMessage>> messages = new HashMap<>();
        final Set<String> blackList = new LinkedHashSet<>();
    }

    static final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private static final Map<String, Account> accounts = new HashMap<>();
    private static final AtomicLong nextId = new AtomicLong(1);
    private static String loginUser;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            if (callback != null) callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        loginUser = userID;
        // The SDK answers a login later, on the main thread, never inside the call.
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) callback.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** Profiles of the users that are known (set by themselves or carried by their messages); unknown ids are left out. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        for (String id : userIDList) {
            if (profiles.containsKey(id)) list.add(profiles.get(id));
        }
        callback.onSuccess(list);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            if (callback != null) callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMUserFullInfo own = profile(loginUser);
        if (info.getNickName() != null) own.setNickname(info.getNickName());
        if (info.getFaceUrl() != null) own.setFaceUrl(info.getFaceUrl());
        if (callback != null) callback.onSuccess();
    }

    /**
     * The receive path: {@code sender} (with the given nick name and avatar, may be null) sends
     * {@code msg}, made by the message manager's create methods, to {@code receiver}. It is stored
     * in the sender's conversation and, unless the receiver has the sender on the black list, in
     * the receiver's as unread, and when the receiver is the logged-in user the
     * message and conversation listeners are told, on the main thread, as for a real incoming message.
     */
    public static void receiveC2CMessage(String sender, String nickName, String faceUrl, String receiver, V2TIMMessage msg) {
        runOnMain(() -> {
            V2TIMUserFullInfo info = profile(sender);
            if (nickName != null) info.setNickname(nickName);
            if (faceUrl != null) info.setFaceUrl(faceUrl);
            msg.sender = sender;
            msg.nickName = info.getNickName();
            msg.faceUrl = info.getFaceUrl();
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            if (!receiver.equals(sender)) {
                store(sender, receiver, copyOf(msg));
            }
            if (account(receiver).blackList.contains(sender)) {
                return;
            }
            store(receiver, sender, msg);
            if (receiver.equals(loginUser)) {
                MESSAGE_MANAGER.notifyNewMessage(msg);
            }
        });
    }

    /** Empties the store: every user's conversations, messages, black list and profile; the login stays. */
    public static void clearStore() {
        accounts.clear();
        profiles.clear();
    }

    static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    static V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo info = profiles.get(userID);
        if (info == null) {
            info = new V2TIMUserFullInfo();
            info.userID = userID;
            profiles.put(userID, info);
        }
        return info;
    }

    static Account account(String userID) {
        Account account = accounts.get(userID);
        if (account == null) {
            account = new Account();
            accounts.put(userID, account);
        }
        return account;
    }

    /** The same message as another user's store keeps it. */
    static V2TIMMessage copyOf(V2TIMMessage msg) {
        if (msg.msgID == null) msg.msgID = newMsgID();
        if (msg.timestamp == 0) msg.timestamp = System.currentTimeMillis() / 1000;
        V2TIMMessage copy = new V2TIMMessage();
        copy.msgID = msg.msgID;
        copy.sender = msg.sender;
        copy.nickName = msg.nickName;
        copy.faceUrl = msg.faceUrl;
        copy.timestamp = msg.timestamp;
        copy.status = msg.status;
        copy.elemType = msg.elemType;
        copy.textElem = msg.textElem;
        copy.customElem = msg.customElem;
        copy.imageElem = msg.imageElem;
        copy.soundElem = msg.soundElem;
        return copy;
    }

    static String newMsgID() {
        return "msg" + nextId.getAndIncrement();
    }

    /** Adds msg to owner's conversation with peer, moves it to the top, and tells the owner's conversation listeners. */
    static void store(String owner, String peer, V2TIMMessage msg) {
        store(owner, peer, msg, true);
    }

    /** As store, where countUnread false keeps an incoming message (one put in locally) from the unread count. */
    static void store(String owner, String peer, V2TIMMessage msg, boolean countUnread) {
        Account account = account(owner);
        msg.userID = peer;
        if (msg.msgID == null) msg.msgID = newMsgID();
        if (msg.timestamp == 0) msg.timestamp = System.currentTimeMillis() / 1000;
        List<V2TIMMessage> list = account.messages.get(peer);
        if (list == null) {
            list = new ArrayList<>();
            account.messages.put(peer, list);
        }
        list.add(msg);
        V2TIMConversation conversation = account.conversations.remove(peer);
        boolean isNew = conversation == null;
        if (isNew) conversation = new V2TIMConversation(peer);
        conversation.lastMessage = msg;
        boolean incoming = countUnread && !owner.equals(msg.sender);
        msg.read = !incoming;
        if (incoming) conversation.unreadCount++;
        // Latest conversation first: re-insert at the head.
        LinkedHashMap<String, V2TIMConversation> reordered = new LinkedHashMap<>();
        reordered.put(peer, conversation);
        reordered.putAll(account.conversations);
        account.conversations.clear();
        account.conversations.putAll(reordered);
        if (owner.equals(loginUser)) {
            CONVERSATION_MANAGER.notifyChanged(conversation, isNew, incoming);
        }
    }

    static List<V2TIMMessage> messagesOf(String owner, String peer) {
        List<V2TIMMessage> list = account(owner).messages.get(peer);
        return list != null ? list : Collections.emptyList();
    }
}
