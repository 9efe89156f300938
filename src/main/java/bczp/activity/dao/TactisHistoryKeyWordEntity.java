package bczp.activity.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity "TactisHistoryKeyWordEntity"; its properties, IDs and UIDs are declared in MyObjectBox.
 */
@Entity
public class TactisHistoryKeyWordEntity {

    @Id
    long id;
    String keyWord;

    public TactisHistoryKeyWordEntity(long id, String keyWord) {
        this.id = id;
        this.keyWord = keyWord;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
