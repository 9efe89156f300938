/*
 * Persists AppUnReadMsgCountEntity objects through ObjectBox's native cursor: the nested Factory
 * builds the cursor for a transaction, getId reads the entity's id, and put packs every property
 * into one native collect call, keyed by property ids from the AppUnReadMsgCountEntity_ meta
 * class, then writes the assigned id back into the entity.
 */
package bczp.activity.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "AppUnReadMsgCountEntity".
 */
public final class AppUnReadMsgCountEntityCursor extends Cursor<AppUnReadMsgCountEntity> {

  @Internal
  final static class Factory implements CursorFactory<AppUnReadMsgCountEntity> {
    @Override
    public Cursor<AppUnReadMsgCountEntity> createCursor(Transaction tx, long cursorHandle,
        BoxStore boxStoreForEntities) {
      return new AppUnReadMsgCountEntityCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  /**
   * Reads the id field of an entity, so the base Cursor can tell new objects from stored ones.
   */
  private static final AppUnReadMsgCountEntity_.AppUnReadMsgCountEntityIdGetter ID_GETTER = AppUnReadMsgCountEntity_.__ID_GETTER;


  /**
   * Property ids from the meta class; put passes them to the native layer to say which slot each
   * value fills.
   */
  private final static int __ID_accountId = AppUnReadMsgCountEntity_.accountId.id;
  private final static int __ID_count = AppUnReadMsgCountEntity_.count.id;
  private final static int __ID_type = AppUnReadMsgCountEntity_.type.id;
  private final static int __ID_lastReadTime = AppUnReadMsgCountEntity_.lastReadTime.id;
  private final static int __ID_isRead = AppUnReadMsgCountEntity_.isRead.id;

  public AppUnReadMsgCountEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, AppUnReadMsgCountEntity_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(AppUnReadMsgCountEntity entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(AppUnReadMsgCountEntity entity) {
    String accountId = entity.accountId;
    // A null string is sent with property id 0, so that slot is skipped and the property stays
    // unset instead of holding a value.
    int __id1 = accountId != null ? __ID_accountId : 0;
    String type = entity.type;
    int __id2 = type != null ? __ID_type : 0;
    String lastReadTime = entity.lastReadTime;
    int __id3 = lastReadTime != null ? __ID_lastReadTime : 0;

    // One call with FIRST and COMPLETE writes the whole object; an entity id of 0 asks the store
    // for a new id. isRead travels as a number, true as 1 and false as 0.
    long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id1, accountId, __id2, type, __id3, lastReadTime, 0, null, __ID_count, entity.count, __ID_isRead, entity.isRead ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Writing the id back means a second put of the same object updates its row rather than adding
    // another.
    entity.id = __assignedId;
    return __assignedId;
  }

}
