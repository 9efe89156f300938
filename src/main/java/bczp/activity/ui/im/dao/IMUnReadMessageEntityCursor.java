/*
 * Writes an IMUnReadMessageEntity into the store. The Factory makes one cursor per transaction,
 * and the property IDs are copied once from IMUnReadMessageEntity_. put spreads the seventeen
 * fields over four collect calls that must run in order: the first carries PUT_FLAG_FIRST, the two
 * middle ones no flag, and the last carries PUT_FLAG_COMPLETE, the real ID and the assigned ID it
 * returns.
 */
package bczp.activity.ui.im.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "IMUnReadMessageEntity": writes its properties to the store in collect calls.
 */
public final class IMUnReadMessageEntityCursor extends Cursor<IMUnReadMessageEntity> {

    @Internal
    static final class Factory implements CursorFactory<IMUnReadMessageEntity> {
        @Override
        public Cursor<IMUnReadMessageEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new IMUnReadMessageEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final IMUnReadMessageEntity_.IMUnReadMessageEntityIdGetter ID_GETTER = IMUnReadMessageEntity_.__ID_GETTER;

    /**
     * Property IDs copied from IMUnReadMessageEntity_. Here each ID is its ordinal plus one, e.g.
     * isTop is ordinal 16, ID 17.
     */
    private final static int __ID_unReadMessageId = IMUnReadMessageEntity_.unReadMessageId.id;
    private final static int __ID_msg = IMUnReadMessageEntity_.msg.id;
    private final static int __ID_msg_id = IMUnReadMessageEntity_.msg_id.id;
    private final static int __ID_msg_type = IMUnReadMessageEntity_.msg_type.id;
    private final static int __ID_adddate = IMUnReadMessageEntity_.adddate.id;
    private final static int __ID_unreadCount = IMUnReadMessageEntity_.unreadCount.id;
    private final static int __ID_state = IMUnReadMessageEntity_.state.id;
    private final static int __ID_isChat = IMUnReadMessageEntity_.isChat.id;
    private final static int __ID_isPush = IMUnReadMessageEntity_.isPush.id;
    private final static int __ID_to = IMUnReadMessageEntity_.to.id;
    private final static int __ID_toUserName = IMUnReadMessageEntity_.toUserName.id;
    private final static int __ID_toUserAvatar = IMUnReadMessageEntity_.toUserAvatar.id;
    private final static int __ID_toSex = IMUnReadMessageEntity_.toSex.id;
    private final static int __ID_ext = IMUnReadMessageEntity_.ext.id;
    private final static int __ID_accountId = IMUnReadMessageEntity_.accountId.id;
    private final static int __ID_isTop = IMUnReadMessageEntity_.isTop.id;

    public IMUnReadMessageEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, IMUnReadMessageEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(IMUnReadMessageEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * There are eight strings, more than one call's string slots take. They go out four per call,
     * and a null string is sent with ID 0 so the store skips it.
     */
    @Override
    public long put(IMUnReadMessageEntity entity) {
        String unReadMessageId = entity.unReadMessageId;
        int __id_unReadMessageId = unReadMessageId != null ? __ID_unReadMessageId : 0;
        String msg = entity.msg;
        int __id_msg = msg != null ? __ID_msg : 0;
        String msg_id = entity.msg_id;
        int __id_msg_id = msg_id != null ? __ID_msg_id : 0;
        String to = entity.to;
        int __id_to = to != null ? __ID_to : 0;
        // Opens the write, so it needs PUT_FLAG_FIRST; its key 0 is ignored because only the final
        // call carries the real ID.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id_unReadMessageId, unReadMessageId, __id_msg, msg, __id_msg_id, msg_id, __id_to, to);
        String toUserName = entity.toUserName;
        int __id_toUserName = toUserName != null ? __ID_toUserName : 0;
        String toUserAvatar = entity.toUserAvatar;
        int __id_toUserAvatar = toUserAvatar != null ? __ID_toUserAvatar : 0;
        String ext = entity.ext;
        int __id_ext = ext != null ? __ID_ext : 0;
        String accountId = entity.accountId;
        int __id_accountId = accountId != null ? __ID_accountId : 0;
        // The second batch of four strings, with no flags because the write is neither starting
        // nor ending here.
        collect400000(cursor, 0, 0, __id_toUserName, toUserName, __id_toUserAvatar, toUserAvatar, __id_ext, ext, __id_accountId, accountId);
        // The string slots are empty (0, null), so only the six number pairs count. isChat and
        // isPush go in as 1 or 0; for example, isChat true sends the pair __ID_isChat, 1.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_msg_type, entity.msg_type, __ID_adddate, entity.adddate, __ID_unreadCount, entity.unreadCount,
                __ID_state, entity.state, __ID_isChat, entity.isChat ? 1 : 0, __ID_isPush, entity.isPush ? 1 : 0, 0, 0, 0, 0);
        // Closes the write with PUT_FLAG_COMPLETE and entity.Id, and sends toSex and isTop (1 or
        // 0). The ID it returns is the one stored, a new one when entity.Id was 0.
        long __assignedId = collect004000(cursor, entity.Id, PUT_FLAG_COMPLETE, __ID_toSex, entity.toSex, __ID_isTop, entity.isTop ? 1 : 0, 0, 0, 0, 0);
        // Written back so that a later put of this object updates its row.
        entity.Id = __assignedId;
        return __assignedId;
    }
}
