/*
 * Puts an IMPullTimeEntity into ObjectBox with one collect call and returns the ID the store uses.
 * The nested Factory creates a cursor for each transaction. IMPullTimeEntity_ supplies the entity
 * info, the property IDs for the two strings, and the ID getter.
 */
package bczp.activity.ui.im.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "IMPullTimeEntity": writes its properties to the store in collect calls.
 */
public final class IMPullTimeEntityCursor extends Cursor<IMPullTimeEntity> {

    /**
     * Builds a new cursor for each transaction and handle, as requested through the entity info's
     * cursor factory.
     */
    @Internal
    static final class Factory implements CursorFactory<IMPullTimeEntity> {
        @Override
        public Cursor<IMPullTimeEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new IMPullTimeEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final IMPullTimeEntity_.IMPullTimeEntityIdGetter ID_GETTER = IMPullTimeEntity_.__ID_GETTER;

    /**
     * Read once from IMPullTimeEntity_, which must be initialised by then.
     */
    private final static int __ID_pulltime = IMPullTimeEntity_.pulltime.id;
    private final static int __ID_accountId = IMPullTimeEntity_.accountId.id;

    public IMPullTimeEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, IMPullTimeEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(IMPullTimeEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(IMPullTimeEntity entity) {
        String pulltime = entity.pulltime;
        // A null pulltime is paired with ID 0, so the collect call skips it rather than writing a
        // value.
        int __id_pulltime = pulltime != null ? __ID_pulltime : 0;
        String accountId = entity.accountId;
        int __id_accountId = accountId != null ? __ID_accountId : 0;
        // One call both opens and completes the put. Only the first two string slots are used, and
        // every other slot has ID 0. If entity.Id is 0, the store assigns a new ID.
        long __assignedId = collect313311(cursor, entity.Id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id_pulltime, pulltime, __id_accountId, accountId, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Keeping the assigned ID on the entity makes a repeated put update the same record.
        entity.Id = __assignedId;
        return __assignedId;
    }
}
