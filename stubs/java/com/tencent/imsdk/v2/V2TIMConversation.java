// Stand-in for Tencent IM SDK's V2TIMConversation (natives and cloud can't run here): a one-to-one conversation of the in-process store.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;

    private final String userID;
    int unreadCount;
    V2TIMMessage lastMessage;

    V2TIMConversation(String userID) {
        this.userID = userID;
    }

    public int getType() {
        return V2TIM_C2C;
    }

    public String getUserID() {
        return userID;
    }

    public String getShowName() {
        V2TIMUserFullInfo info = V2TIMManager.profiles.get(userID);
        return info != null && info.getNickName() != null ? info.getNickName() : userID;
    }

    public String getFaceUrl() {
        V2TIMUserFullInfo info = V2TIMManager.profiles.get(userID);
        return info != null ? info.getFaceUrl() : null;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
