/*
 * Plain ObjectBox entity for one quick phrase: its ID, its own phrase ID, the text and the owning
 * account. The fields are package-private so IMQuickMessageEntityCursor can read them directly
 * when storing.
 */
package bczp.activity.ui.im.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity "IMQuickMessageEntity"; its properties, IDs and UIDs are declared in MyObjectBox.
 */
@Entity
public class IMQuickMessageEntity {

    /**
     * Stays 0 until the first put, which writes the store-assigned ID back here.
     */
    @Id
    long Id;
    String quickMessageId;
    String quickMessage;
    String accountId;

    public IMQuickMessageEntity() {
    }

    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public String getQuickMessageId() {
        return quickMessageId;
    }

    public String getQuickMessage() {
        return quickMessage;
    }

    public void setQuickMessage(String quickMessage) {
        this.quickMessage = quickMessage;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
