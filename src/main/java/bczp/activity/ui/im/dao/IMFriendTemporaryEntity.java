/*
 * Plain ObjectBox entity for one temporary friend record: a long ID, eight strings, two booleans
 * and an int named sex. IMFriendTemporaryEntityCursor reads the package-visible fields directly.
 * Fields without accessors, such as ischat or unread, are still stored from whatever package code
 * sets them.
 */
package bczp.activity.ui.im.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity "IMFriendTemporaryEntity"; its properties, IDs and UIDs are declared in MyObjectBox.
 */
@Entity
public class IMFriendTemporaryEntity {

    /**
     * 0 marks an object that has not been stored yet; put then assigns a new ID and writes it back
     * here.
     */
    @Id
    long Id;
    String friendId;
    String username;
    String avatar;
    String sign;
    boolean ischat;
    boolean ispush;
    String unread;
    String lastmessdate;
    String groupid;
    String accountId;
    int sex;

    /**
     * No-argument constructor, which ObjectBox can use to create objects when it reads them back.
     */
    public IMFriendTemporaryEntity() {
    }

    /**
     * Returns the ID the store last assigned, or 0 before the first put.
     */
    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSign() {
        return sign;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
