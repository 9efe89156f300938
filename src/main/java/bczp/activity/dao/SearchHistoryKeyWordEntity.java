package bczp.activity.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity "SearchHistoryKeyWordEntity"; its properties, IDs and UIDs are declared in MyObjectBox.
 */
@Entity
public class SearchHistoryKeyWordEntity {

    @Id
    long id;
    String keyWord;

    public SearchHistoryKeyWordEntity(long id, String keyWord) {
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
