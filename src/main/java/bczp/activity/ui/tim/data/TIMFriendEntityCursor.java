/*
 * Writes a TIMFriendEntity into ObjectBox with one put that streams the entity's fields through
 * three collect calls. The property IDs come from TIMFriendEntity_ and are read once into static
 * fields. The nested Factory lets the store build a cursor for each transaction. A null string is
 * sent with property ID 0 so that its slot is skipped. The id that the store assigns is written
 * back into the entity.
 */
package bczp.activity.ui.tim.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "TIMFriendEntity": writes its properties to the store in collect calls.
 */
public final class TIMFriendEntityCursor extends Cursor<TIMFriendEntity> {

    @Internal
    static final class Factory implements CursorFactory<TIMFriendEntity> {
        @Override
        public Cursor<TIMFriendEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new TIMFriendEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reads entity.Id, which the store uses to tell an insert from an update.
     */
    private static final TIMFriendEntity_.TIMFriendEntityIdGetter ID_GETTER = TIMFriendEntity_.__ID_GETTER;

    /**
     * These IDs are cached once at class load, so no put has to look up a Property.
     */
    private final static int __ID_friendId = TIMFriendEntity_.friendId.id;
    private final static int __ID_username = TIMFriendEntity_.username.id;
    private final static int __ID_avatar = TIMFriendEntity_.avatar.id;
    private final static int __ID_sign = TIMFriendEntity_.sign.id;
    private final static int __ID_ischat = TIMFriendEntity_.ischat.id;
    private final static int __ID_ispush = TIMFriendEntity_.ispush.id;
    private final static int __ID_unread = TIMFriendEntity_.unread.id;
    private final static int __ID_lastmessdate = TIMFriendEntity_.lastmessdate.id;
    private final static int __ID_groupid = TIMFriendEntity_.groupid.id;
    private final static int __ID_accountId = TIMFriendEntity_.accountId.id;
    private final static int __ID_resIconId = TIMFriendEntity_.resIconId.id;
    private final static int __ID_sex = TIMFriendEntity_.sex.id;

    public TIMFriendEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TIMFriendEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TIMFriendEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * The three collect calls must keep this order: PUT_FLAG_FIRST opens the record, the middle
     * call with flag 0 adds to it, and PUT_FLAG_COMPLETE closes it and returns the id.
     */
    @Override
    public long put(TIMFriendEntity entity) {
        String friendId = entity.friendId;
        // Example: a null friendId yields slot ID 0, so collect400000 leaves friendId unset
        // instead of storing a null string.
        int __id_friendId = friendId != null ? __ID_friendId : 0;
        String username = entity.username;
        int __id_username = username != null ? __ID_username : 0;
        String avatar = entity.avatar;
        int __id_avatar = avatar != null ? __ID_avatar : 0;
        String sign = entity.sign;
        int __id_sign = sign != null ? __ID_sign : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id_friendId, friendId, __id_username, username, __id_avatar, avatar, __id_sign, sign);
        String unread = entity.unread;
        int __id_unread = unread != null ? __ID_unread : 0;
        String lastmessdate = entity.lastmessdate;
        int __id_lastmessdate = lastmessdate != null ? __ID_lastmessdate : 0;
        String groupid = entity.groupid;
        int __id_groupid = groupid != null ? __ID_groupid : 0;
        String accountId = entity.accountId;
        int __id_accountId = accountId != null ? __ID_accountId : 0;
        collect400000(cursor, 0, 0, __id_unread, unread, __id_lastmessdate, lastmessdate, __id_groupid, groupid, __id_accountId, accountId);
        // All four string slots are left empty here. The long slots carry ischat and ispush as 1
        // or 0, then resIconId and sex, and the unused rest are 0. An entity.Id of 0 asks the
        // store for a new id.
        long __assignedId = collect313311(cursor, entity.Id, PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_ischat, entity.ischat ? 1 : 0, __ID_ispush, entity.ispush ? 1 : 0, __ID_resIconId, entity.resIconId,
                __ID_sex, entity.sex, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back makes a later put of the same object update its row instead of
        // adding a new one.
        entity.Id = __assignedId;
        return __assignedId;
    }
}
