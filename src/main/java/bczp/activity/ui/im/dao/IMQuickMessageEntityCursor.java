/*
 * Writes an IMQuickMessageEntity into the store. The Factory creates one cursor per transaction
 * and handle, and the property IDs are read once from IMQuickMessageEntity_. put sends all fields
 * in a single collect call and stores the returned ID on the entity.
 */
package bczp.activity.ui.im.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "IMQuickMessageEntity": writes its properties to the store in collect calls.
 */
public final class IMQuickMessageEntityCursor extends Cursor<IMQuickMessageEntity> {

    @Internal
    static final class Factory implements CursorFactory<IMQuickMessageEntity> {
        @Override
        public Cursor<IMQuickMessageEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new IMQuickMessageEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final IMQuickMessageEntity_.IMQuickMessageEntityIdGetter ID_GETTER = IMQuickMessageEntity_.__ID_GETTER;

    /**
     * These are property IDs, not ordinals: quickMessageId is the second property but has ID 4.
     */
    private final static int __ID_quickMessageId = IMQuickMessageEntity_.quickMessageId.id;
    private final static int __ID_quickMessage = IMQuickMessageEntity_.quickMessage.id;
    private final static int __ID_accountId = IMQuickMessageEntity_.accountId.id;

    public IMQuickMessageEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, IMQuickMessageEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(IMQuickMessageEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * A null string is sent with property ID 0 so the store skips it. For example, a null
     * quickMessage sends the pair 0, null and leaves that value unset.
     */
    @Override
    public long put(IMQuickMessageEntity entity) {
        String quickMessageId = entity.quickMessageId;
        int __id_quickMessageId = quickMessageId != null ? __ID_quickMessageId : 0;
        String quickMessage = entity.quickMessage;
        int __id_quickMessage = quickMessage != null ? __ID_quickMessage : 0;
        String accountId = entity.accountId;
        int __id_accountId = accountId != null ? __ID_accountId : 0;
        // Both flags are set because one call carries the whole object. Slots come as ID-value
        // pairs; the 0, null pair and the trailing zeros are empty slots. An Id of 0 asks the
        // store for a new ID.
        long __assignedId = collect313311(cursor, entity.Id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id_quickMessageId, quickMessageId, __id_quickMessage, quickMessage, __id_accountId, accountId, 0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // With the ID written back, a second put of the same object replaces its row instead of
        // adding a new one.
        entity.Id = __assignedId;
        return __assignedId;
    }
}
