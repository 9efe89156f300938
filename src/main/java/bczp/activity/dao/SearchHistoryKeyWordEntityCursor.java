/*
 * Stores SearchHistoryKeyWordEntity objects, one keyword string each, through ObjectBox: Factory
 * builds the cursor, getId reads the entity's id, and put writes the keyword in a single native
 * collect call and copies the assigned id back onto the entity.
 */
package bczp.activity.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "SearchHistoryKeyWordEntity".
 */
public final class SearchHistoryKeyWordEntityCursor extends Cursor<SearchHistoryKeyWordEntity> {

  @Internal
  final static class Factory implements CursorFactory<SearchHistoryKeyWordEntity> {
    @Override
    public Cursor<SearchHistoryKeyWordEntity> createCursor(Transaction tx, long cursorHandle,
        BoxStore boxStoreForEntities) {
      return new SearchHistoryKeyWordEntityCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  /**
   * Reads the entity's id field for getId.
   */
  private static final SearchHistoryKeyWordEntity_.SearchHistoryKeyWordEntityIdGetter ID_GETTER = SearchHistoryKeyWordEntity_.__ID_GETTER;

  /**
   * Meta-class id of the keyword property, sent with the value in put.
   */
  private final static int __ID_keyWord = SearchHistoryKeyWordEntity_.keyWord.id;

  public SearchHistoryKeyWordEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, SearchHistoryKeyWordEntity_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(SearchHistoryKeyWordEntity entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(SearchHistoryKeyWordEntity entity) {
    String keyWord = entity.keyWord;
    // A null keyword is sent with id 0, so the property is stored as unset.
    int __id1 = keyWord != null ? __ID_keyWord : 0;

    // Only the first string slot carries data and every other slot is zero or null; an entity id
    // of 0 gets a new id from the store.
    long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id1, keyWord, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Storing the returned id makes a later put of the same object an update.
    entity.id = __assignedId;
    return __assignedId;
  }

}
