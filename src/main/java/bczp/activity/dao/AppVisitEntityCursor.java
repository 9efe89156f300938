/*
 * Stores AppVisitEntity objects through ObjectBox: Factory creates the cursor, getId reads the
 * entity's id, and put sends the three string properties and the count to the native store in one
 * collect call before copying the assigned id back into the entity.
 */
package bczp.activity.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "AppVisitEntity".
 */
public final class AppVisitEntityCursor extends Cursor<AppVisitEntity> {

  @Internal
  final static class Factory implements CursorFactory<AppVisitEntity> {
    @Override
    public Cursor<AppVisitEntity> createCursor(Transaction tx, long cursorHandle,
        BoxStore boxStoreForEntities) {
      return new AppVisitEntityCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  /**
   * Used by getId to read the entity's id field.
   */
  private static final AppVisitEntity_.AppVisitEntityIdGetter ID_GETTER = AppVisitEntity_.__ID_GETTER;

  /**
   * Meta-class property ids, one for each persisted field, sent with the values in put.
   */
  private final static int __ID_dateString = AppVisitEntity_.dateString.id;
  private final static int __ID_name = AppVisitEntity_.name.id;
  private final static int __ID_count = AppVisitEntity_.count.id;
  private final static int __ID_accountId = AppVisitEntity_.accountId.id;

  public AppVisitEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, AppVisitEntity_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(AppVisitEntity entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(AppVisitEntity entity) {
    String dateString = entity.dateString;
    // Id 0 for a null string tells the native call to leave that property out.
    int __id1 = dateString != null ? __ID_dateString : 0;
    String name = entity.name;
    int __id2 = name != null ? __ID_name : 0;
    String accountId = entity.accountId;
    int __id3 = accountId != null ? __ID_accountId : 0;

    // FIRST together with COMPLETE means all properties go in a single call; count fills a numeric
    // slot and the remaining slots are zero and unused.
    long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id1, dateString, __id2, name, __id3, accountId, 0, null, __ID_count, entity.count, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Copying the returned id onto the entity makes later puts of the same object update its row.
    entity.id = __assignedId;
    return __assignedId;
  }

}
