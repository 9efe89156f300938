/*
 * Writes an IMRecommendVisitEntity into the store. The Factory builds one cursor per transaction,
 * the property IDs come from IMRecommendVisitEntity_, and put sends the three strings and the
 * count in one collect call. The ID the store returns is then set on the entity.
 */
package bczp.activity.ui.im.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "IMRecommendVisitEntity": writes its properties to the store in collect calls.
 */
public final class IMRecommendVisitEntityCursor extends Cursor<IMRecommendVisitEntity> {

    @Internal
    static final class Factory implements CursorFactory<IMRecommendVisitEntity> {
        @Override
        public Cursor<IMRecommendVisitEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new IMRecommendVisitEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final IMRecommendVisitEntity_.IMRecommendVisitEntityIdGetter ID_GETTER = IMRecommendVisitEntity_.__ID_GETTER;

    /**
     * Property ID 2, copied once from IMRecommendVisitEntity_.count.
     */
    private final static int __ID_count = IMRecommendVisitEntity_.count.id;
    private final static int __ID_dateString = IMRecommendVisitEntity_.dateString.id;
    private final static int __ID_name = IMRecommendVisitEntity_.name.id;
    private final static int __ID_accountId = IMRecommendVisitEntity_.accountId.id;

    public IMRecommendVisitEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, IMRecommendVisitEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(IMRecommendVisitEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * The strings are null-checked and a null one gets property ID 0 so the store skips it. count
     * is always sent with its real ID because an int cannot be null.
     */
    @Override
    public long put(IMRecommendVisitEntity entity) {
        String dateString = entity.dateString;
        int __id_dateString = dateString != null ? __ID_dateString : 0;
        String name = entity.name;
        int __id_name = name != null ? __ID_name : 0;
        String accountId = entity.accountId;
        int __id_accountId = accountId != null ? __ID_accountId : 0;
        // count goes into the first number slot after the strings. The 0, null pair and the
        // remaining zeros are empty slots, and id 0 asks for a new ID.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id_dateString, dateString, __id_name, name, __id_accountId, accountId, 0, null,
                __ID_count, entity.count, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Storing the returned ID here makes a later put update this row instead of inserting
        // another.
        entity.id = __assignedId;
        return __assignedId;
    }
}
