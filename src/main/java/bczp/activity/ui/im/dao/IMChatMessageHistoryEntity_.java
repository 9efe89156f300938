/*
 * Describes IMChatMessageHistoryEntity to the object store. Each field is a static Property with
 * its ordinal, property id, Java type and name. The EntityInfo methods return the entity's name,
 * id, class, property list, id getter and cursor factory. IMChatMessageHistoryEntityCursor reads
 * the .id of these properties when writing, and the constants can serve as query conditions.
 * __INSTANCE precedes the Property fields because each property is built with it during
 * top-to-bottom static initialisation.
 */
package bczp.activity.ui.im.dao;

import bczp.activity.ui.im.dao.IMChatMessageHistoryEntityCursor.Factory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of entity "IMChatMessageHistoryEntity", in the order and with the IDs of MyObjectBox, for cursors and queries.
 */
public final class IMChatMessageHistoryEntity_ implements EntityInfo<IMChatMessageHistoryEntity> {

    public static final String __ENTITY_NAME = "IMChatMessageHistoryEntity";

    public static final int __ENTITY_ID = 6;

    public static final Class<IMChatMessageHistoryEntity> __ENTITY_CLASS = IMChatMessageHistoryEntity.class;

    public static final String __DB_NAME = "IMChatMessageHistoryEntity";

    /**
     * getCursorFactory returns this single instance.
     */
    public static final CursorFactory<IMChatMessageHistoryEntity> __CURSOR_FACTORY = new Factory();

    @Internal
    static final IMChatMessageHistoryEntityIdGetter __ID_GETTER = new IMChatMessageHistoryEntityIdGetter();

    /**
     * Must be initialised before the Property fields below, since each of them passes it to its
     * constructor.
     */
    public final static IMChatMessageHistoryEntity_ __INSTANCE = new IMChatMessageHistoryEntity_();

    /**
     * The second argument is the ordinal and the third the property id. The true flag marks Id as
     * the id property, and the last argument is its database name.
     */
    public final static Property<IMChatMessageHistoryEntity> Id =
        new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id");

    public final static Property<IMChatMessageHistoryEntity> chatId =
        new Property<>(__INSTANCE, 1, 2, String.class, "chatId");

    public final static Property<IMChatMessageHistoryEntity> chatName =
        new Property<>(__INSTANCE, 2, 3, String.class, "chatName");

    public final static Property<IMChatMessageHistoryEntity> chatAvatar =
        new Property<>(__INSTANCE, 3, 4, String.class, "chatAvatar");

    public final static Property<IMChatMessageHistoryEntity> userId =
        new Property<>(__INSTANCE, 4, 5, String.class, "userId");

    public final static Property<IMChatMessageHistoryEntity> userName =
        new Property<>(__INSTANCE, 5, 6, String.class, "userName");

    public final static Property<IMChatMessageHistoryEntity> userAvatar =
        new Property<>(__INSTANCE, 6, 7, String.class, "userAvatar");

    public final static Property<IMChatMessageHistoryEntity> msg =
        new Property<>(__INSTANCE, 7, 8, String.class, "msg");

    public final static Property<IMChatMessageHistoryEntity> ext =
        new Property<>(__INSTANCE, 8, 9, String.class, "ext");

    public final static Property<IMChatMessageHistoryEntity> msgTime =
        new Property<>(__INSTANCE, 9, 10, long.class, "msgTime");

    public final static Property<IMChatMessageHistoryEntity> msgId =
        new Property<>(__INSTANCE, 10, 11, String.class, "msgId");

    public final static Property<IMChatMessageHistoryEntity> msgType =
        new Property<>(__INSTANCE, 11, 12, int.class, "msgType");

    public final static Property<IMChatMessageHistoryEntity> sendState =
        new Property<>(__INSTANCE, 12, 13, int.class, "sendState");

    public final static Property<IMChatMessageHistoryEntity> fileServerUrl =
        new Property<>(__INSTANCE, 13, 14, String.class, "fileServerUrl");

    /**
     * Every id here is the ordinal plus one, so fileLocalUrl is ordinal 14 and id 15. In
     * IMChatMessageEntity_ the same name has id 16, so property ids cannot be shared between the
     * two classes.
     */
    public final static Property<IMChatMessageHistoryEntity> fileLocalUrl =
        new Property<>(__INSTANCE, 14, 15, String.class, "fileLocalUrl");

    public final static Property<IMChatMessageHistoryEntity> isRead =
        new Property<>(__INSTANCE, 15, 16, boolean.class, "isRead");

    public final static Property<IMChatMessageHistoryEntity> audioDuration =
        new Property<>(__INSTANCE, 16, 17, int.class, "audioDuration");

    public final static Property<IMChatMessageHistoryEntity> isFromServer =
        new Property<>(__INSTANCE, 17, 18, boolean.class, "isFromServer");

    public final static Property<IMChatMessageHistoryEntity> accountId =
        new Property<>(__INSTANCE, 18, 19, String.class, "accountId");

    /**
     * Lists the properties in ordinal order from 0 to 18. getAllProperties returns this same array
     * each time, so callers must not change it.
     */
    @SuppressWarnings("unchecked")
    public final static Property<IMChatMessageHistoryEntity>[] __ALL_PROPERTIES = new Property[]{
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
        fileServerUrl,
        fileLocalUrl,
        isRead,
        audioDuration,
        isFromServer,
        accountId
    };

    /**
     * getIdProperty returns this, the Id property flagged as the id.
     */
    public final static Property<IMChatMessageHistoryEntity> __ID_PROPERTY = Id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<IMChatMessageHistoryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<IMChatMessageHistoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<IMChatMessageHistoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<IMChatMessageHistoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<IMChatMessageHistoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class IMChatMessageHistoryEntityIdGetter implements IdGetter<IMChatMessageHistoryEntity> {
        @Override
        public long getId(IMChatMessageHistoryEntity object) {
            return object.Id;
        }
    }
}
