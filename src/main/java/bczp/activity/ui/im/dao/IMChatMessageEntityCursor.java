/*
 * Writes an IMChatMessageEntity into an open transaction by passing its fields to the native
 * cursor in five collect calls. Property ids are read once from IMChatMessageEntity_ into static
 * fields, so each put only reads entity fields and checks strings for null. The first call carries
 * PUT_FLAG_FIRST and the last carries PUT_FLAG_COMPLETE together with the entity's Id. That last
 * call returns the id, which is copied back into the entity. The nested Factory, returned by
 * IMChatMessageEntity_.getCursorFactory, builds instances for a transaction and native handle.
 */
package bczp.activity.ui.im.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "IMChatMessageEntity": writes its properties to the store in collect calls.
 */
public final class IMChatMessageEntityCursor extends Cursor<IMChatMessageEntity> {

    /**
     * Creates a cursor bound to the given transaction and native cursor handle.
     */
    @Internal
    static final class Factory implements CursorFactory<IMChatMessageEntity> {
        @Override
        public Cursor<IMChatMessageEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new IMChatMessageEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Shares the getter that reads the entity's package-private Id field directly.
     */
    private static final IMChatMessageEntity_.IMChatMessageEntityIdGetter ID_GETTER = IMChatMessageEntity_.__ID_GETTER;

    private final static int __ID_chatId = IMChatMessageEntity_.chatId.id;
    private final static int __ID_chatName = IMChatMessageEntity_.chatName.id;
    private final static int __ID_chatAvatar = IMChatMessageEntity_.chatAvatar.id;
    private final static int __ID_userId = IMChatMessageEntity_.userId.id;
    private final static int __ID_userName = IMChatMessageEntity_.userName.id;
    private final static int __ID_userAvatar = IMChatMessageEntity_.userAvatar.id;
    private final static int __ID_msg = IMChatMessageEntity_.msg.id;
    private final static int __ID_ext = IMChatMessageEntity_.ext.id;
    private final static int __ID_msgTime = IMChatMessageEntity_.msgTime.id;
    private final static int __ID_msgId = IMChatMessageEntity_.msgId.id;
    private final static int __ID_msgType = IMChatMessageEntity_.msgType.id;
    private final static int __ID_sendState = IMChatMessageEntity_.sendState.id;
    /**
     * These are property ids, not ordinals: playState resolves to 21 although its ordinal is 13,
     * so each constant must come from the Property's .id.
     */
    private final static int __ID_playState = IMChatMessageEntity_.playState.id;
    private final static int __ID_fileServerUrl = IMChatMessageEntity_.fileServerUrl.id;
    private final static int __ID_fileCacheUrl = IMChatMessageEntity_.fileCacheUrl.id;
    private final static int __ID_fileLocalUrl = IMChatMessageEntity_.fileLocalUrl.id;
    private final static int __ID_isRead = IMChatMessageEntity_.isRead.id;
    private final static int __ID_audioDuration = IMChatMessageEntity_.audioDuration.id;
    private final static int __ID_isFromServer = IMChatMessageEntity_.isFromServer.id;
    private final static int __ID_accountId = IMChatMessageEntity_.accountId.id;

    public IMChatMessageEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, IMChatMessageEntity_.__INSTANCE, boxStore);
    }

    /**
     * The base cursor uses this to read an entity's id, through the shared getter.
     */
    @Override
    public long getId(IMChatMessageEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(IMChatMessageEntity entity) {
        String chatId = entity.chatId;
        // A null string is passed with property id 0, the same marker used for unused slots, so
        // nothing is written for that property in this put.
        int __id_chatId = chatId != null ? __ID_chatId : 0;
        String chatName = entity.chatName;
        int __id_chatName = chatName != null ? __ID_chatName : 0;
        String chatAvatar = entity.chatAvatar;
        int __id_chatAvatar = chatAvatar != null ? __ID_chatAvatar : 0;
        String userId = entity.userId;
        int __id_userId = userId != null ? __ID_userId : 0;
        // Opens the put with PUT_FLAG_FIRST. The calls that follow pass flag 0 and must come after
        // this one and before the completing call.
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
        String fileCacheUrl = entity.fileCacheUrl;
        int __id_fileCacheUrl = fileCacheUrl != null ? __ID_fileCacheUrl : 0;
        String fileLocalUrl = entity.fileLocalUrl;
        int __id_fileLocalUrl = fileLocalUrl != null ? __ID_fileLocalUrl : 0;
        collect400000(cursor, 0, 0, __id_msgId, msgId, __id_fileServerUrl, fileServerUrl, __id_fileCacheUrl, fileCacheUrl, __id_fileLocalUrl, fileLocalUrl);
        String accountId = entity.accountId;
        int __id_accountId = accountId != null ? __ID_accountId : 0;
        // accountId fills the only used reference slot; the other three reference pairs are empty.
        // msgTime, msgType and sendState fill the first three numeric pairs, and playState, isRead
        // (as 1 or 0) and audioDuration fill the next three. The trailing zero pairs carry
        // nothing.
        collect313311(cursor, 0, 0,
                __id_accountId, accountId, 0, null, 0, null, 0, null,
                __ID_msgTime, entity.msgTime, __ID_msgType, entity.msgType, __ID_sendState, entity.sendState,
                __ID_playState, entity.playState, __ID_isRead, entity.isRead ? 1 : 0, __ID_audioDuration, entity.audioDuration, 0, 0, 0, 0);
        // Completes the put with entity.Id. An Id of 0 makes the store assign a new id, and a
        // nonzero Id writes over that stored object. Writing the result back means a later put of
        // the same instance updates the object instead of inserting a new one.
        long __assignedId = collect004000(cursor, entity.Id, PUT_FLAG_COMPLETE, __ID_isFromServer, entity.isFromServer ? 1 : 0, 0, 0, 0, 0, 0, 0);
        entity.Id = __assignedId;
        return __assignedId;
    }
}
