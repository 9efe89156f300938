/*
 * ObjectBox entity for one conversation's unread state: the last message, its type and time, the
 * unread count, the peer's name, avatar and sex, flags, and the owning account.
 * IMUnReadMessageEntityCursor reads every field directly, including those without accessors here.
 */
package bczp.activity.ui.im.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity "IMUnReadMessageEntity"; its properties, IDs and UIDs are declared in MyObjectBox.
 */
@Entity
public class IMUnReadMessageEntity {

    /**
     * Stays 0 until the first put writes the assigned ID back.
     */
    @Id
    long Id;
    String unReadMessageId;
    String msg;
    String msg_id;
    int msg_type;
    /**
     * A long, stored with its full value in the cursor's number slots.
     */
    long adddate;
    int unreadCount;
    int state;
    /**
     * The cursor stores each boolean flag as 1 or 0.
     */
    boolean isChat;
    boolean isPush;
    String to;
    String toUserName;
    String toUserAvatar;
    int toSex;
    String ext;
    String accountId;
    boolean isTop;

    public IMUnReadMessageEntity() {
    }

    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
