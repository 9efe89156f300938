/*
 * A row of the local store holding an unread-message count for one account and message type, with
 * a last-read time and a read flag.
 */
package bczp.activity.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity "AppUnReadMsgCountEntity"; its properties, IDs and UIDs are declared in MyObjectBox.
 */
@Entity
public class AppUnReadMsgCountEntity {

    /**
     * An id of 0 marks a new object; the store assigns the real id when the object is put.
     */
    @Id
    long id;
    /**
     * Package-private like the other fields, so code in this package, such as the id getter in
     * AppUnReadMsgCountEntity_, reads them directly.
     */
    String accountId;
    int count;
    String type;
    String lastReadTime;
    boolean isRead;

    public AppUnReadMsgCountEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
