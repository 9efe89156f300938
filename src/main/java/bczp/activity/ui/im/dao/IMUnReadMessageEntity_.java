/*
 * Describes the ObjectBox entity IMUnReadMessageEntity, entity ID 7, to the store. It holds the
 * name, the seventeen properties, the ID getter and the factory from IMUnReadMessageEntityCursor.
 * The cursor copies its property IDs from the Property constants here, and the EntityInfo getters
 * return the same static fields to the store and queries.
 */
package bczp.activity.ui.im.dao;

import bczp.activity.ui.im.dao.IMUnReadMessageEntityCursor.Factory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of entity "IMUnReadMessageEntity", in the order and with the IDs of MyObjectBox, for cursors and queries.
 */
public final class IMUnReadMessageEntity_ implements EntityInfo<IMUnReadMessageEntity> {

    public static final String __ENTITY_NAME = "IMUnReadMessageEntity";

    /**
     * Must equal the entity ID MyObjectBox declares for IMUnReadMessageEntity.
     */
    public static final int __ENTITY_ID = 7;

    public static final Class<IMUnReadMessageEntity> __ENTITY_CLASS = IMUnReadMessageEntity.class;

    public static final String __DB_NAME = "IMUnReadMessageEntity";

    public static final CursorFactory<IMUnReadMessageEntity> __CURSOR_FACTORY = new Factory();

    @Internal
    static final IMUnReadMessageEntityIdGetter __ID_GETTER = new IMUnReadMessageEntityIdGetter();

    /**
     * Static fields initialize top to bottom, so this must stay above the Property fields, which
     * take it as their owner; moved lower, they would get null.
     */
    public final static IMUnReadMessageEntity_ __INSTANCE = new IMUnReadMessageEntity_();

    /**
     * Ordinal 0 and property ID 1; true marks the ID property and "Id" is its database name.
     */
    public final static Property<IMUnReadMessageEntity> Id =
        new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id");

    /**
     * From here on each property's ID is its ordinal plus one, e.g. unReadMessageId is ordinal 1,
     * ID 2.
     */
    public final static Property<IMUnReadMessageEntity> unReadMessageId =
        new Property<>(__INSTANCE, 1, 2, String.class, "unReadMessageId");

    public final static Property<IMUnReadMessageEntity> msg =
        new Property<>(__INSTANCE, 2, 3, String.class, "msg");

    public final static Property<IMUnReadMessageEntity> msg_id =
        new Property<>(__INSTANCE, 3, 4, String.class, "msg_id");

    public final static Property<IMUnReadMessageEntity> msg_type =
        new Property<>(__INSTANCE, 4, 5, int.class, "msg_type");

    /**
     * A long property; the cursor sends it in a number slot of its third collect call.
     */
    public final static Property<IMUnReadMessageEntity> adddate =
        new Property<>(__INSTANCE, 5, 6, long.class, "adddate");

    public final static Property<IMUnReadMessageEntity> unreadCount =
        new Property<>(__INSTANCE, 6, 7, int.class, "unreadCount");

    public final static Property<IMUnReadMessageEntity> state =
        new Property<>(__INSTANCE, 7, 8, int.class, "state");

    /**
     * Declared as boolean. The cursor writes it as 1 or 0, and so does isPush below.
     */
    public final static Property<IMUnReadMessageEntity> isChat =
        new Property<>(__INSTANCE, 8, 9, boolean.class, "isChat");

    public final static Property<IMUnReadMessageEntity> isPush =
        new Property<>(__INSTANCE, 9, 10, boolean.class, "isPush");

    public final static Property<IMUnReadMessageEntity> to =
        new Property<>(__INSTANCE, 10, 11, String.class, "to");

    public final static Property<IMUnReadMessageEntity> toUserName =
        new Property<>(__INSTANCE, 11, 12, String.class, "toUserName");

    public final static Property<IMUnReadMessageEntity> toUserAvatar =
        new Property<>(__INSTANCE, 12, 13, String.class, "toUserAvatar");

    /**
     * An int written by the cursor's final collect call, together with isTop.
     */
    public final static Property<IMUnReadMessageEntity> toSex =
        new Property<>(__INSTANCE, 13, 14, int.class, "toSex");

    public final static Property<IMUnReadMessageEntity> ext =
        new Property<>(__INSTANCE, 14, 15, String.class, "ext");

    public final static Property<IMUnReadMessageEntity> accountId =
        new Property<>(__INSTANCE, 15, 16, String.class, "accountId");

    /**
     * The last property, ordinal 16 and ID 17, also sent as 1 or 0.
     */
    public final static Property<IMUnReadMessageEntity> isTop =
        new Property<>(__INSTANCE, 16, 17, boolean.class, "isTop");

    /**
     * The seventeen properties in ordinal order, so each ordinal is its index in this array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<IMUnReadMessageEntity>[] __ALL_PROPERTIES = new Property[]{
        Id,
        unReadMessageId,
        msg,
        msg_id,
        msg_type,
        adddate,
        unreadCount,
        state,
        isChat,
        isPush,
        to,
        toUserName,
        toUserAvatar,
        toSex,
        ext,
        accountId,
        isTop
    };

    /**
     * The same object as Id, so getIdProperty and Id-based queries agree.
     */
    public final static Property<IMUnReadMessageEntity> __ID_PROPERTY = Id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<IMUnReadMessageEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<IMUnReadMessageEntity>[] getAllProperties() {
        // Returns the shared array itself, not a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<IMUnReadMessageEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<IMUnReadMessageEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<IMUnReadMessageEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class IMUnReadMessageEntityIdGetter implements IdGetter<IMUnReadMessageEntity> {
        @Override
        public long getId(IMUnReadMessageEntity object) {
            // Reads the field directly; the value is 0 for an object not yet stored.
            return object.Id;
        }
    }
}
