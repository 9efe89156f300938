/*
 * A local-store row pairing a jwSn value with an intelligentCategory string and a mills number.
 */
package bczp.activity.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity "IntelligentCategory"; its properties, IDs and UIDs are declared in MyObjectBox.
 */
@Entity
public class IntelligentCategory {

    /**
     * A new object keeps 0 here, and the store fills in an id when the object is put.
     */
    @Id
    long id;
    String jwSn;
    String intelligentCategory;
    /**
     * A long, stored as a long property, as IntelligentCategory_ declares it.
     */
    long mills;

    public IntelligentCategory() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getJwSn() {
        return jwSn;
    }

    public void setJwSn(String jwSn) {
        this.jwSn = jwSn;
    }

    public String getIntelligentCategory() {
        return intelligentCategory;
    }

    public void setIntelligentCategory(String intelligentCategory) {
        this.intelligentCategory = intelligentCategory;
    }

    public long getMills() {
        return mills;
    }

    public void setMills(long mills) {
        this.mills = mills;
    }
}
