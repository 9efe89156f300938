/*
 * Writes an IMFriendTemporaryEntity to ObjectBox and returns its store ID. The store gets cursors
 * through the nested Factory, which IMFriendTemporaryEntity_ exports. The property IDs and the ID
 * getter are copied from IMFriendTemporaryEntity_ into static fields when the class loads. put
 * copies the entity's fields into locals and sends them in three native collect calls: two batches
 * of four strings, then a final call with the booleans, sex and the object ID, which finishes the
 * put.
 */
package bczp.activity.ui.im.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "IMFriendTemporaryEntity": writes its properties to the store in collect calls.
 */
public final class IMFriendTemporaryEntityCursor extends Cursor<IMFriendTemporaryEntity> {

    /**
     * Creates a new cursor for each transaction and native cursor handle that the store passes in.
     */
    @Internal
    static final class Factory implements CursorFactory<IMFriendTemporaryEntity> {
        @Override
        public Cursor<IMFriendTemporaryEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new IMFriendTemporaryEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Shares the single getter held by IMFriendTemporaryEntity_, so getId reads the same Id field
     * the entity info reports.
     */
    private static final IMFriendTemporaryEntity_.IMFriendTemporaryEntityIdGetter ID_GETTER = IMFriendTemporaryEntity_.__ID_GETTER;

    /**
     * These IDs come from the Property objects in IMFriendTemporaryEntity_, ranging from
     * friendId's 2 to sex's 12.
     */
    private final static int __ID_friendId = IMFriendTemporaryEntity_.friendId.id;
    private final static int __ID_username = IMFriendTemporaryEntity_.username.id;
    private final static int __ID_avatar = IMFriendTemporaryEntity_.avatar.id;
    private final static int __ID_sign = IMFriendTemporaryEntity_.sign.id;
    private final static int __ID_ischat = IMFriendTemporaryEntity_.ischat.id;
    private final static int __ID_ispush = IMFriendTemporaryEntity_.ispush.id;
    private final static int __ID_unread = IMFriendTemporaryEntity_.unread.id;
    private final static int __ID_lastmessdate = IMFriendTemporaryEntity_.lastmessdate.id;
    private final static int __ID_groupid = IMFriendTemporaryEntity_.groupid.id;
    private final static int __ID_accountId = IMFriendTemporaryEntity_.accountId.id;
    private final static int __ID_sex = IMFriendTemporaryEntity_.sex.id;

    /**
     * The cursor handle comes from Factory; the entity info passed to the parent ties this cursor
     * to IMFriendTemporaryEntity.
     */
    public IMFriendTemporaryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, IMFriendTemporaryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(IMFriendTemporaryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(IMFriendTemporaryEntity entity) {
        String friendId = entity.friendId;
        // Choosing ID 0 for a null value makes the collect call ignore that pair. For example,
        // with sign null the first batch writes only the other three strings.
        int __id_friendId = friendId != null ? __ID_friendId : 0;
        String username = entity.username;
        int __id_username = username != null ? __ID_username : 0;
        String avatar = entity.avatar;
        int __id_avatar = avatar != null ? __ID_avatar : 0;
        String sign = entity.sign;
        int __id_sign = sign != null ? __ID_sign : 0;
        // The opening call of the sequence; it passes key 0 because the object ID is sent only
        // with the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id_friendId, friendId, __id_username, username, __id_avatar, avatar, __id_sign, sign);
        String unread = entity.unread;
        int __id_unread = unread != null ? __ID_unread : 0;
        String lastmessdate = entity.lastmessdate;
        int __id_lastmessdate = lastmessdate != null ? __ID_lastmessdate : 0;
        String groupid = entity.groupid;
        int __id_groupid = groupid != null ? __ID_groupid : 0;
        String accountId = entity.accountId;
        int __id_accountId = accountId != null ? __ID_accountId : 0;
        // Flag 0 continues the sequence started above without closing it, so this call must come
        // between the first and the last.
        collect400000(cursor, 0, 0, __id_unread, unread, __id_lastmessdate, lastmessdate, __id_groupid, groupid, __id_accountId, accountId);
        // Ends the put with PUT_FLAG_COMPLETE and returns the ID in use. The four string and
        // byte-array pairs are all skipped; the booleans become 1 or 0 in long slots, sex fills
        // the third long slot, and the int, float and double pairs are left at 0.
        long __assignedId = collect313311(cursor, entity.Id, PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_ischat, entity.ischat ? 1 : 0, __ID_ispush, entity.ispush ? 1 : 0, __ID_sex, entity.sex,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Keeps the entity in step with the store; if Id was 0, it now holds the new ID, so a
        // second put updates the object.
        entity.Id = __assignedId;
        return __assignedId;
    }
}
