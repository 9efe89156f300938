/*
 * Describes IMFriendEntity to ObjectBox: its name, model entity ID, Java class, one Property for
 * each stored field, the ID property, the ID getter and the cursor factory. The static fields are
 * built in declaration order, and the overridden getters return those same objects.
 * IMFriendEntityCursor reads the property IDs and the ID getter from here, and the factory
 * exported here creates that cursor.
 */
package bczp.activity.ui.im.dao;

import bczp.activity.ui.im.dao.IMFriendEntityCursor.Factory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of entity "IMFriendEntity", in the order and with the IDs of MyObjectBox, for cursors and queries.
 */
public final class IMFriendEntity_ implements EntityInfo<IMFriendEntity> {

    public static final String __ENTITY_NAME = "IMFriendEntity";

    /**
     * Returned by getEntityId; it has to agree with the entity ID the store's model holds for this
     * type.
     */
    public static final int __ENTITY_ID = 4;

    public static final Class<IMFriendEntity> __ENTITY_CLASS = IMFriendEntity.class;

    public static final String __DB_NAME = "IMFriendEntity";

    /**
     * A single shared factory; each createCursor call on it builds a new IMFriendEntityCursor.
     */
    public static final CursorFactory<IMFriendEntity> __CURSOR_FACTORY = new Factory();

    /**
     * Package-visible so that IMFriendEntityCursor can hold the same getter in its ID_GETTER
     * field.
     */
    @Internal
    static final IMFriendEntityIdGetter __ID_GETTER = new IMFriendEntityIdGetter();

    /**
     * Created before any Property below because each Property constructor receives __INSTANCE. If
     * it were declared after them, it would still be null while they are built.
     */
    public final static IMFriendEntity_ __INSTANCE = new IMFriendEntity_();

    /**
     * The arguments are the ordinal, the property ID, the Java type, the name, the ID flag and the
     * stored name. Here the ordinal is 0, the ID is 1, and true marks the ID property.
     */
    public final static Property<IMFriendEntity> Id =
        new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id");

    /**
     * The cursor passes the second number, read through .id, as this string's slot ID, so friendId
     * is written under ID 2.
     */
    public final static Property<IMFriendEntity> friendId =
        new Property<>(__INSTANCE, 1, 2, String.class, "friendId");

    public final static Property<IMFriendEntity> username =
        new Property<>(__INSTANCE, 2, 3, String.class, "username");

    public final static Property<IMFriendEntity> avatar =
        new Property<>(__INSTANCE, 3, 4, String.class, "avatar");

    public final static Property<IMFriendEntity> sign =
        new Property<>(__INSTANCE, 4, 5, String.class, "sign");

    public final static Property<IMFriendEntity> ischat =
        new Property<>(__INSTANCE, 5, 6, boolean.class, "ischat");

    public final static Property<IMFriendEntity> ispush =
        new Property<>(__INSTANCE, 6, 7, boolean.class, "ispush");

    public final static Property<IMFriendEntity> unread =
        new Property<>(__INSTANCE, 7, 8, String.class, "unread");

    public final static Property<IMFriendEntity> lastmessdate =
        new Property<>(__INSTANCE, 8, 9, String.class, "lastmessdate");

    public final static Property<IMFriendEntity> groupid =
        new Property<>(__INSTANCE, 9, 10, String.class, "groupid");

    public final static Property<IMFriendEntity> accountId =
        new Property<>(__INSTANCE, 10, 11, String.class, "accountId");

    public final static Property<IMFriendEntity> sex =
        new Property<>(__INSTANCE, 11, 12, int.class, "sex");

    /**
     * Lists the properties in ordinal order 0 to 11. It is built after every property field, so no
     * entry is null.
     */
    @SuppressWarnings("unchecked")
    public final static Property<IMFriendEntity>[] __ALL_PROPERTIES = new Property[]{
        Id,
        friendId,
        username,
        avatar,
        sign,
        ischat,
        ispush,
        unread,
        lastmessdate,
        groupid,
        accountId,
        sex
    };

    /**
     * Same object as Id; getIdProperty returns it.
     */
    public final static Property<IMFriendEntity> __ID_PROPERTY = Id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<IMFriendEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<IMFriendEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<IMFriendEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<IMFriendEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<IMFriendEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the package-visible Id field directly, so no getter on the entity is needed.
     */
    @Internal
    static final class IMFriendEntityIdGetter implements IdGetter<IMFriendEntity> {
        @Override
        public long getId(IMFriendEntity object) {
            return object.Id;
        }
    }
}
