/*
 * Holds one row of the message history store. It has the same chat, sender, text, time, type, send
 * state, file, read, audio and account fields as IMChatMessageEntity, but no playState or
 * fileCacheUrl. The fields are package-private so IMChatMessageHistoryEntityCursor can read them
 * directly; only some have accessors.
 */
package bczp.activity.ui.im.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity "IMChatMessageHistoryEntity"; its properties, IDs and UIDs are declared in MyObjectBox.
 */
@Entity
public class IMChatMessageHistoryEntity {

    /**
     * Stays 0 before the first put; the cursor then writes the assigned id back here.
     */
    @Id
    long Id;
    String chatId;
    String chatName;
    String chatAvatar;
    String userId;
    String userName;
    String userAvatar;
    String msg;
    String ext;
    long msgTime;
    String msgId;
    int msgType;
    int sendState;
    String fileServerUrl;
    String fileLocalUrl;
    /**
     * The cursor stores this as 1 or 0.
     */
    boolean isRead;
    int audioDuration;
    boolean isFromServer;
    String accountId;

    public IMChatMessageHistoryEntity() {
    }

    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public String getChatId() {
        return chatId;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
