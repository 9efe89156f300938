/*
 * Describes IMChatMessageEntity to the object store. Each field is a static Property that carries
 * its ordinal, property id, Java type and name. The EntityInfo methods return the entity's name,
 * id, class, property list, id getter and cursor factory. IMChatMessageEntityCursor reads the .id
 * of these properties when writing, and the same constants can be used as query conditions.
 * __INSTANCE is declared before the Property fields because static fields initialise top to
 * bottom, and each property is built with it.
 */
package bczp.activity.ui.im.dao;

import bczp.activity.ui.im.dao.IMChatMessageEntityCursor.Factory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of entity "IMChatMessageEntity", in the order and with the IDs of MyObjectBox, for cursors and queries.
 */
public final class IMChatMessageEntity_ implements EntityInfo<IMChatMessageEntity> {

    public static final String __ENTITY_NAME = "IMChatMessageEntity";

    public static final int __ENTITY_ID = 5;

    public static final Class<IMChatMessageEntity> __ENTITY_CLASS = IMChatMessageEntity.class;

    public static final String __DB_NAME = "IMChatMessageEntity";

    /**
     * getCursorFactory returns this single instance.
     */
    public static final CursorFactory<IMChatMessageEntity> __CURSOR_FACTORY = new Factory();

    @Internal
    static final IMChatMessageEntityIdGetter __ID_GETTER = new IMChatMessageEntityIdGetter();

    public final static IMChatMessageEntity_ __INSTANCE = new IMChatMessageEntity_();

    /**
     * The second argument is the ordinal and the third the property id. The true flag marks Id as
     * the id property, and the last argument is its database name.
     */
    public final static Property<IMChatMessageEntity> Id =
        new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id");

    public final static Property<IMChatMessageEntity> chatId =
        new Property<>(__INSTANCE, 1, 2, String.class, "chatId");

    public final static Property<IMChatMessageEntity> chatName =
        new Property<>(__INSTANCE, 2, 3, String.class, "chatName");

    public final static Property<IMChatMessageEntity> chatAvatar =
        new Property<>(__INSTANCE, 3, 4, String.class, "chatAvatar");

    public final static Property<IMChatMessageEntity> userId =
        new Property<>(__INSTANCE, 4, 5, String.class, "userId");

    public final static Property<IMChatMessageEntity> userName =
        new Property<>(__INSTANCE, 5, 6, String.class, "userName");

    public final static Property<IMChatMessageEntity> userAvatar =
        new Property<>(__INSTANCE, 6, 7, String.class, "userAvatar");

    public final static Property<IMChatMessageEntity> msg =
        new Property<>(__INSTANCE, 7, 8, String.class, "msg");

    public final static Property<IMChatMessageEntity> ext =
        new Property<>(__INSTANCE, 8, 9, String.class, "ext");

    public final static Property<IMChatMessageEntity> msgTime =
        new Property<>(__INSTANCE, 9, 10, long.class, "msgTime");

    public final static Property<IMChatMessageEntity> msgId =
        new Property<>(__INSTANCE, 10, 11, String.class, "msgId");

    public final static Property<IMChatMessageEntity> msgType =
        new Property<>(__INSTANCE, 11, 12, int.class, "msgType");

    public final static Property<IMChatMessageEntity> sendState =
        new Property<>(__INSTANCE, 12, 13, int.class, "sendState");

    /**
     * playState has ordinal 13 but id 21. Up to sendState (ordinal 12, id 13) each id is the
     * ordinal plus one. From fileServerUrl (ordinal 14, id 14) onward, id and ordinal are equal.
     * So neither number can be derived from the other.
     */
    public final static Property<IMChatMessageEntity> playState =
        new Property<>(__INSTANCE, 13, 21, int.class, "playState");

    public final static Property<IMChatMessageEntity> fileServerUrl =
        new Property<>(__INSTANCE, 14, 14, String.class, "fileServerUrl");

    public final static Property<IMChatMessageEntity> fileCacheUrl =
        new Property<>(__INSTANCE, 15, 15, String.class, "fileCacheUrl");

    public final static Property<IMChatMessageEntity> fileLocalUrl =
        new Property<>(__INSTANCE, 16, 16, String.class, "fileLocalUrl");

    public final static Property<IMChatMessageEntity> isRead =
        new Property<>(__INSTANCE, 17, 17, boolean.class, "isRead");

    public final static Property<IMChatMessageEntity> audioDuration =
        new Property<>(__INSTANCE, 18, 18, int.class, "audioDuration");

    public final static Property<IMChatMessageEntity> isFromServer =
        new Property<>(__INSTANCE, 19, 19, boolean.class, "isFromServer");

    public final static Property<IMChatMessageEntity> accountId =
        new Property<>(__INSTANCE, 20, 20, String.class, "accountId");

    /**
     * Lists the properties in ordinal order from 0 to 20. getAllProperties returns this same array
     * each time, so a caller that changes it changes it for everyone.
     */
    @SuppressWarnings("unchecked")
    public final static Property<IMChatMessageEntity>[] __ALL_PROPERTIES = new Property[]{
        Id,
        chatId,
        chatName,
        chatAvatar,
        userId,
        userName,
        userAvatar,
        msg,
        ext,
        msgTime,
        msgId,
        msgType,
        sendState,
        playState,
        fileServerUrl,
        fileCacheUrl,
        fileLocalUrl,
        isRead,
        audioDuration,
        isFromServer,
        accountId
    };

    /**
     * getIdProperty returns this, the Id property flagged as the id.
     */
    public final static Property<IMChatMessageEntity> __ID_PROPERTY = Id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<IMChatMessageEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<IMChatMessageEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<IMChatMessageEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<IMChatMessageEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<IMChatMessageEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class IMChatMessageEntityIdGetter implements IdGetter<IMChatMessageEntity> {
        @Override
        public long getId(IMChatMessageEntity object) {
            return object.Id;
        }
    }
}
