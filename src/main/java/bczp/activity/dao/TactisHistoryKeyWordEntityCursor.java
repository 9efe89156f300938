/*
 * Stores TactisHistoryKeyWordEntity objects, each a single keyword string, through ObjectBox:
 * Factory creates the cursor, getId reads the entity's id, and put writes the keyword in one
 * native collect call and then records the assigned id on the entity.
 */
package bczp.activity.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "TactisHistoryKeyWordEntity".
 */
public final class TactisHistoryKeyWordEntityCursor extends Cursor<TactisHistoryKeyWordEntity> {

  @Internal
  final static class Factory implements CursorFactory<TactisHistoryKeyWordEntity> {
    @Override
    public Cursor<TactisHistoryKeyWordEntity> createCursor(Transaction tx, long cursorHandle,
        BoxStore boxStoreForEntities) {
      return new TactisHistoryKeyWordEntityCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  /**
   * Reads the entity's id field for getId.
   */
  private static final TactisHistoryKeyWordEntity_.TactisHistoryKeyWordEntityIdGetter ID_GETTER = TactisHistoryKeyWordEntity_.__ID_GETTER;

  /**
   * Meta-class id of the keyword property, used in put.
   */
  private final static int __ID_keyWord = TactisHistoryKeyWordEntity_.keyWord.id;

  public TactisHistoryKeyWordEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, TactisHistoryKeyWordEntity_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(TactisHistoryKeyWordEntity entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(TactisHistoryKeyWordEntity entity) {
    String keyWord = entity.keyWord;
    // A null keyword is sent with id 0 and stays unset.
    int __id1 = keyWord != null ? __ID_keyWord : 0;

    // A single call with FIRST and COMPLETE stores the object, using only the first string slot;
    // an id of 0 makes the store assign a new one.
    long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id1, keyWord, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // The returned id is stored on the entity, so putting it again updates its row.
    entity.id = __assignedId;
    return __assignedId;
  }

}
