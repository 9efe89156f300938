/*
 * Writes an IMChatMessageHistoryEntity into an open transaction in four collect calls: three
 * batches of four strings, then one mixed call that writes the numeric fields and completes the
 * put. Property ids are read once from IMChatMessageHistoryEntity_ into static fields. The first
 * call carries PUT_FLAG_FIRST, and the last carries PUT_FLAG_COMPLETE with the entity's Id. The id
 * it returns is copied back into the entity. The nested Factory, returned by
 * IMChatMessageHistoryEntity_.getCursorFactory, builds instances.
 */
package bczp.activity.ui.im.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "IMChatMessageHistoryEntity": writes its properties to the store in collect calls.
 */
public final class IMChatMessageHistoryEntityCursor extends Cursor<IMChatMessageHistoryEntity> {

    /**
     * Creates a cursor bound to the given transaction and native cursor handle.
     */
    @Internal
    static final class Factory implements CursorFactory<IMChatMessageHistoryEntity> {
        @Override
        public Cursor<IMChatMessageHistoryEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new IMChatMessageHistoryEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Shares the getter that reads the entity's package-private Id field.
     */
    private static final IMChatMessageHistoryEntity_.IMChatMessageHistoryEntityIdGetter ID_GETTER = IMChatMessageHistoryEntity_.__ID_GETTER;

    /**
     * Each constant is the property's id, which here is always its ordinal plus one; for example
     * accountId has ordinal 18 and id 19.
     */
    private final static int __ID_chatId = IMChatMessageHistoryEntity_.chatId.id;
    private final static int __ID_chatName = IMChatMessageHistoryEntity_.chatName.id;
    private final static int __ID_chatAvatar = IMChatMessageHistoryEntity_.chatAvatar.id;
    private final static int __ID_userId = IMChatMessageHistoryEntity_.userId.id;
    private final static int __ID_userName = IMChatMessageHistoryEntity_.userName.id;
    private final static int __ID_userAvatar = IMChatMessageHistoryEntity_.userAvatar.id;
    private final static int __ID_msg = IMChatMessageHistoryEntity_.msg.id;
    private final static int __ID_ext = IMChatMessageHistoryEntity_.ext.id;
    private final static int __ID_msgTime = IMChatMessageHistoryEntity_.msgTime.id;
    private final static int __ID_msgId = IMChatMessageHistoryEntity_.msgId.id;
    private final static int __ID_msgType = IMChatMessageHistoryEntity_.msgType.id;
    private final static int __ID_sendState = IMChatMessageHistoryEntity_.sendState.id;
    private final static int __ID_fileServerUrl = IMChatMessageHistoryEntity_.fileServerUrl.id;
    private final static int __ID_fileLocalUrl = IMChatMessageHistoryEntity_.fileLocalUrl.id;
    private final static int __ID_isRead = IMChatMessageHistoryEntity_.isRead.id;
    private final static int __ID_audioDuration = IMChatMessageHistoryEntity_.audioDuration.id;
    private final static int __ID_isFromServer = IMChatMessageHistoryEntity_.isFromServer.id;
    private final static int __ID_accountId = IMChatMessageHistoryEntity_.accountId.id;

    public IMChatMessageHistoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, IMChatMessageHistoryEntity_.__INSTANCE, boxStore);
    }

    /**
     * The base cursor uses this to read an entity's id.
     */
    @Override
    public long getId(IMChatMessageHistoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(IMChatMessageHistoryEntity entity) {
        String chatId = entity.chatId;
        // A null string is passed with property id 0, the marker for an unused slot, so that
        // property is not written in this put.
        int __id_chatId = chatId != null ? __ID_chatId : 0;
        String chatName = entity.chatName;
        int __id_chatName = chatName != null ? __ID_chatName : 0;
        String chatAvatar = entity.chatAvatar;
        int __id_chatAvatar = chatAvatar != null ? __ID_chatAvatar : 0;
        String userId = entity.userId;
        int __id_userId = userId != null ? __ID_userId : 0;
        // Opens the put with PUT_FLAG_FIRST. The two string batches that follow pass flag 0 and
        // must come before the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id_chatId, chatId, __id_chatName, chatName, __id_chatAvatar, chatAvatar, __id_userId, userId);
        String userName = entity.userName;
        int __id_userName = userName != null ? __ID_userName : 0;
        String userAvatar = entity.userAvatar;
        int __id_userAvatar = userAvatar != null ? __ID_userAvatar : 0;
        String msg = entity.msg;
        int __id_msg = msg != null ? __ID_msg : 0;
        String ext = entity.ext;
        int __id_ext = ext != null ? __ID_ext : 0;
        collect400000(cursor, 0, 0, __id_userName, userName, __id_userAvatar, userAvatar, __id_msg, msg, __id_ext, ext);
        String msgId = entity.msgId;
        int __id_msgId = msgId != null ? __ID_msgId : 0;
        String fileServerUrl = entity.fileServerUrl;
        int __id_fileServerUrl = fileServerUrl != null ? __ID_fileServerUrl : 0;
        String fileLocalUrl = entity.fileLocalUrl;
        int __id_fileLocalUrl = fileLocalUrl != null ? __ID_fileLocalUrl : 0;
        String accountId = entity.accountId;
        int __id_accountId = accountId != null ? __ID_accountId : 0;
        // accountId goes into this fourth string slot. That leaves the final call with no strings,
        // so all four of its reference pairs are empty.
        collect400000(cursor, 0, 0, __id_msgId, msgId, __id_fileServerUrl, fileServerUrl, __id_fileLocalUrl, fileLocalUrl, __id_accountId, accountId);
        // Completes the put with entity.Id. msgTime, msgType and sendState fill the first three
        // numeric pairs, and isRead and isFromServer are written as 1 or 0 around audioDuration.
        // An Id of 0 makes the store assign a new id, and a nonzero Id writes over that stored
        // object.
        long __assignedId = collect313311(cursor, entity.Id, PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_msgTime, entity.msgTime, __ID_msgType, entity.msgType, __ID_sendState, entity.sendState,
                __ID_isRead, entity.isRead ? 1 : 0, __ID_audioDuration, entity.audioDuration, __ID_isFromServer, entity.isFromServer ? 1 : 0, 0, 0, 0, 0);
        // Copying the id back means a later put of the same instance updates the object instead of
        // inserting a new one.
        entity.Id = __assignedId;
        return __assignedId;
    }
}
