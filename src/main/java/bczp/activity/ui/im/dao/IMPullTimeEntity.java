package bczp.activity.ui.im.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity "IMPullTimeEntity"; its properties, IDs and UIDs are declared in MyObjectBox.
 */
@Entity
public class IMPullTimeEntity {

    @Id
    long Id;
    String pulltime;
    String accountId;

    public IMPullTimeEntity() {
    }

    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
