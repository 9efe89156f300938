/*
 * Stores AppVisitJobDetailEntity objects through ObjectBox: Factory wraps a transaction and native
 * handle in this cursor, getId reads the entity's id, and put sends dateString, name and count in
 * a single collect call, then stores the returned id on the entity.
 */
package bczp.activity.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "AppVisitJobDetailEntity".
 */
public final class AppVisitJobDetailEntityCursor extends Cursor<AppVisitJobDetailEntity> {

  @Internal
  final static class Factory implements CursorFactory<AppVisitJobDetailEntity> {
    @Override
    public Cursor<AppVisitJobDetailEntity> createCursor(Transaction tx, long cursorHandle,
        BoxStore boxStoreForEntities) {
      return new AppVisitJobDetailEntityCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  /**
   * Reads the entity's id field on behalf of getId.
   */
  private static final AppVisitJobDetailEntity_.AppVisitJobDetailEntityIdGetter ID_GETTER = AppVisitJobDetailEntity_.__ID_GETTER;

  /**
   * Property ids from the meta class; each one names the slot its value fills in the native put.
   */
  private final static int __ID_dateString = AppVisitJobDetailEntity_.dateString.id;
  private final static int __ID_name = AppVisitJobDetailEntity_.name.id;
  private final static int __ID_count = AppVisitJobDetailEntity_.count.id;

  public AppVisitJobDetailEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, AppVisitJobDetailEntity_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(AppVisitJobDetailEntity entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(AppVisitJobDetailEntity entity) {
    String dateString = entity.dateString;
    // A null string is sent with id 0, so the property is left unset.
    int __id1 = dateString != null ? __ID_dateString : 0;
    String name = entity.name;
    int __id2 = name != null ? __ID_name : 0;

    // Only two string slots are used here, so the third goes as 0/null; an entity id of 0 gets a
    // fresh id from the store.
    long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id1, dateString, __id2, name, 0, null, 0, null, __ID_count, entity.count, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // The assigned id is stored on the entity, so a later put updates the same row.
    entity.id = __assignedId;
    return __assignedId;
  }

}
