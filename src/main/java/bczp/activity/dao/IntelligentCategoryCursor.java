/*
 * Stores IntelligentCategory rows through ObjectBox, the cache that IntelligentHelper reads and
 * writes: Factory builds the cursor, getId reads the id, and put sends jwSn, the category string
 * and the mills timestamp in one collect call before copying the assigned id onto the entity.
 */
package bczp.activity.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "IntelligentCategory".
 */
public final class IntelligentCategoryCursor extends Cursor<IntelligentCategory> {

  static final class Factory implements CursorFactory<IntelligentCategory> {
    @Override
    public Cursor<IntelligentCategory> createCursor(Transaction tx, long cursorHandle,
        BoxStore boxStoreForEntities) {
      return new IntelligentCategoryCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  /**
   * Reads the entity's id field for getId.
   */
  private static final IntelligentCategory_.IntelligentCategoryIdGetter ID_GETTER = IntelligentCategory_.__ID_GETTER;

  /**
   * Property ids from the IntelligentCategory_ meta class, used to label each value in put.
   */
  private final static int __ID_jwSn = IntelligentCategory_.jwSn.id;
  private final static int __ID_intelligentCategory = IntelligentCategory_.intelligentCategory.id;
  private final static int __ID_mills = IntelligentCategory_.mills.id;

  public IntelligentCategoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, IntelligentCategory_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(IntelligentCategory entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(IntelligentCategory entity) {
    String jwSn = entity.jwSn;
    // Null strings go with id 0 and are left unset, so a row saved without a jwSn cannot match the
    // jwSn queries in IntelligentHelper.
    int __id1 = jwSn != null ? __ID_jwSn : 0;
    String intelligentCategory = entity.intelligentCategory;
    int __id2 = intelligentCategory != null ? __ID_intelligentCategory : 0;

    // mills travels in a numeric slot; a new category built with id 0 receives its id from the
    // store here.
    long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id1, jwSn, __id2, intelligentCategory, 0, null, 0, null, __ID_mills, entity.mills, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Writing the id back means IntelligentHelper's later put of the same object updates that row.
    entity.id = __assignedId;
    return __assignedId;
  }

}
