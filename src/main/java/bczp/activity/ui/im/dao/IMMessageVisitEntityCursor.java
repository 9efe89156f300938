/*
 * Writes an IMMessageVisitEntity to ObjectBox with a single collect call and returns the resulting
 * ID. The store gets this cursor from the nested Factory, which IMMessageVisitEntity_ exports. The
 * property IDs and the ID getter are copied from IMMessageVisitEntity_ at class load. Three
 * strings and one int fit in one collect313311 call, so the put opens and closes in that call.
 */
package bczp.activity.ui.im.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "IMMessageVisitEntity": writes its properties to the store in collect calls.
 */
public final class IMMessageVisitEntityCursor extends Cursor<IMMessageVisitEntity> {

    /**
     * Creates a fresh cursor for each transaction and cursor handle passed in.
     */
    @Internal
    static final class Factory implements CursorFactory<IMMessageVisitEntity> {
        @Override
        public Cursor<IMMessageVisitEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new IMMessageVisitEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final IMMessageVisitEntity_.IMMessageVisitEntityIdGetter ID_GETTER = IMMessageVisitEntity_.__ID_GETTER;

    /**
     * Taken from the Property objects in IMMessageVisitEntity_, for example 2 for count and 5 for
     * accountId.
     */
    private final static int __ID_count = IMMessageVisitEntity_.count.id;
    private final static int __ID_dateString = IMMessageVisitEntity_.dateString.id;
    private final static int __ID_name = IMMessageVisitEntity_.name.id;
    private final static int __ID_accountId = IMMessageVisitEntity_.accountId.id;

    public IMMessageVisitEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, IMMessageVisitEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(IMMessageVisitEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(IMMessageVisitEntity entity) {
        String dateString = entity.dateString;
        // A null value is paired with ID 0, which tells the collect call to skip it; with
        // dateString null, only name and accountId are written as strings.
        int __id_dateString = dateString != null ? __ID_dateString : 0;
        String name = entity.name;
        int __id_name = name != null ? __ID_name : 0;
        String accountId = entity.accountId;
        int __id_accountId = accountId != null ? __ID_accountId : 0;
        // FIRST and COMPLETE are combined because this is the only call in the put. The strings
        // take the three string slots, the byte-array slot is empty, and count uses the first long
        // slot. With entity.id 0, a new ID is assigned.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id_dateString, dateString, __id_name, name, __id_accountId, accountId, 0, null,
                __ID_count, entity.count, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The assigned ID is stored back so that another put of the same object updates it rather
        // than adding a new one.
        entity.id = __assignedId;
        return __assignedId;
    }
}
