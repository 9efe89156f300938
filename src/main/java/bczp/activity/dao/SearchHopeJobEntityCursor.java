/*
 * Stores SearchHopeJobEntity objects through ObjectBox. Factory builds the cursor and getId reads
 * the id. The entity has seven string properties, more than the three string slots of
 * collect313311, so put sends the first four with collect400000 and the other three with
 * collect313311, then writes the assigned id back onto the entity.
 */
package bczp.activity.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "SearchHopeJobEntity".
 */
public final class SearchHopeJobEntityCursor extends Cursor<SearchHopeJobEntity> {

  @Internal
  final static class Factory implements CursorFactory<SearchHopeJobEntity> {
    @Override
    public Cursor<SearchHopeJobEntity> createCursor(Transaction tx, long cursorHandle,
        BoxStore boxStoreForEntities) {
      return new SearchHopeJobEntityCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  /**
   * Reads the entity's id field for getId.
   */
  private static final SearchHopeJobEntity_.SearchHopeJobEntityIdGetter ID_GETTER = SearchHopeJobEntity_.__ID_GETTER;

  /**
   * Property ids for the seven string fields, in the order put sends them.
   */
  private final static int __ID_jobType = SearchHopeJobEntity_.jobType.id;
  private final static int __ID_jobTypeCode = SearchHopeJobEntity_.jobTypeCode.id;
  private final static int __ID_salary = SearchHopeJobEntity_.salary.id;
  private final static int __ID_salaryCode = SearchHopeJobEntity_.salaryCode.id;
  private final static int __ID_jobCategory = SearchHopeJobEntity_.jobCategory.id;
  private final static int __ID_jobCategoryName = SearchHopeJobEntity_.jobCategoryName.id;
  private final static int __ID_accountId = SearchHopeJobEntity_.accountId.id;

  public SearchHopeJobEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, SearchHopeJobEntity_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(SearchHopeJobEntity entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(SearchHopeJobEntity entity) {
    String jobType = entity.jobType;
    // Each null string is sent with property id 0, so that property is left unset.
    int __id1 = jobType != null ? __ID_jobType : 0;
    String jobTypeCode = entity.jobTypeCode;
    int __id2 = jobTypeCode != null ? __ID_jobTypeCode : 0;
    String salary = entity.salary;
    int __id3 = salary != null ? __ID_salary : 0;
    String salaryCode = entity.salaryCode;
    int __id4 = salaryCode != null ? __ID_salaryCode : 0;

    // The first call carries only PUT_FLAG_FIRST and key 0, so it only collects these four values;
    // nothing is stored and no id is assigned yet.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, jobType, __id2, jobTypeCode, __id3, salary, __id4, salaryCode);
    String jobCategory = entity.jobCategory;
    // The remaining three strings are read after the first call and go out in the second.
    int __id5 = jobCategory != null ? __ID_jobCategory : 0;
    String jobCategoryName = entity.jobCategoryName;
    int __id6 = jobCategoryName != null ? __ID_jobCategoryName : 0;
    String accountId = entity.accountId;
    int __id7 = accountId != null ? __ID_accountId : 0;
    // PUT_FLAG_COMPLETE on this call stores the object built from both calls under entity.id, or
    // under a new id if that is 0. The two calls must run in this order, FIRST and then COMPLETE.
    long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
        __id5, jobCategory, __id6, jobCategoryName, __id7, accountId, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // The id from the completing call is copied onto the entity, so a later put updates the same
    // row.
    entity.id = __assignedId;
    return __assignedId;
  }

}
