/*
 * A local-store row counting visits, identified by a name and a date string, and tied to an
 * account.
 */
package bczp.activity.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity "AppVisitEntity"; its properties, IDs and UIDs are declared in MyObjectBox.
 */
@Entity
public class AppVisitEntity {

    /**
     * Left at 0 for a new object, so the store gives it an id when it is put.
     */
    @Id
    long id;
    int count;
    /**
     * Kept as text, so its format is whatever the writer chooses; a query can only match it as a
     * string.
     */
    String dateString;
    String name;
    /**
     * This class has no getter for it, but accountId is still one of the stored properties in
     * AppVisitEntity_.
     */
    String accountId;

    public AppVisitEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
