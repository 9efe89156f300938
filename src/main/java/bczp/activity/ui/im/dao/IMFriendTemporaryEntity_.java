/*
 * Gives ObjectBox the metadata for IMFriendTemporaryEntity: entity name and ID, Java class, stored
 * name, twelve Property objects, the ID property, an ID getter and the cursor factory. The static
 * fields are initialised top to bottom, and the getter methods return those same objects.
 * IMFriendTemporaryEntityCursor reads the property IDs and the ID getter from here, while the
 * factory here lets the store create that cursor.
 */
package bczp.activity.ui.im.dao;

import bczp.activity.ui.im.dao.IMFriendTemporaryEntityCursor.Factory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of entity "IMFriendTemporaryEntity", in the order and with the IDs of MyObjectBox, for cursors and queries.
 */
public final class IMFriendTemporaryEntity_ implements EntityInfo<IMFriendTemporaryEntity> {

    public static final String __ENTITY_NAME = "IMFriendTemporaryEntity";

    /**
     * Returned by getEntityId and has to match the entity ID the store's model gives this type.
     */
    public static final int __ENTITY_ID = 2;

    public static final Class<IMFriendTemporaryEntity> __ENTITY_CLASS = IMFriendTemporaryEntity.class;

    public static final String __DB_NAME = "IMFriendTemporaryEntity";

    /**
     * Held once and handed out by getCursorFactory; the store calls it to obtain an
     * IMFriendTemporaryEntityCursor.
     */
    public static final CursorFactory<IMFriendTemporaryEntity> __CURSOR_FACTORY = new Factory();

    /**
     * Package-visible so that the cursor in the same package can keep a direct reference in
     * ID_GETTER.
     */
    @Internal
    static final IMFriendTemporaryEntityIdGetter __ID_GETTER = new IMFriendTemporaryEntityIdGetter();

    /**
     * Must be initialised before the Property fields, which all receive it as their owning entity
     * info; if the order were swapped, they would be given null.
     */
    public final static IMFriendTemporaryEntity_ __INSTANCE = new IMFriendTemporaryEntity_();

    /**
     * In order, these are the ordinal 0, the property ID 1, the long type, the name, true for the
     * ID flag, and the stored name.
     */
    public final static Property<IMFriendTemporaryEntity> Id =
        new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id");

    /**
     * The ordinal is 1 and the property ID is 2; the cursor uses .id, the 2, to tag friendId in
     * its collect call.
     */
    public final static Property<IMFriendTemporaryEntity> friendId =
        new Property<>(__INSTANCE, 1, 2, String.class, "friendId");

    public final static Property<IMFriendTemporaryEntity> username =
        new Property<>(__INSTANCE, 2, 3, String.class, "username");

    public final static Property<IMFriendTemporaryEntity> avatar =
        new Property<>(__INSTANCE, 3, 4, String.class, "avatar");

    public final static Property<IMFriendTemporaryEntity> sign =
        new Property<>(__INSTANCE, 4, 5, String.class, "sign");

    public final static Property<IMFriendTemporaryEntity> ischat =
        new Property<>(__INSTANCE, 5, 6, boolean.class, "ischat");

    public final static Property<IMFriendTemporaryEntity> ispush =
        new Property<>(__INSTANCE, 6, 7, boolean.class, "ispush");

    public final static Property<IMFriendTemporaryEntity> unread =
        new Property<>(__INSTANCE, 7, 8, String.class, "unread");

    public final static Property<IMFriendTemporaryEntity> lastmessdate =
        new Property<>(__INSTANCE, 8, 9, String.class, "lastmessdate");

    public final static Property<IMFriendTemporaryEntity> groupid =
        new Property<>(__INSTANCE, 9, 10, String.class, "groupid");

    public final static Property<IMFriendTemporaryEntity> accountId =
        new Property<>(__INSTANCE, 10, 11, String.class, "accountId");

    /**
     * The last property, with ordinal 11 and property ID 12. The cursor sends it through a long
     * slot, although its type here is int.
     */
    public final static Property<IMFriendTemporaryEntity> sex =
        new Property<>(__INSTANCE, 11, 12, int.class, "sex");

    /**
     * Each property appears once in ordinal order, and the array is built after every field it
     * references, so it holds no nulls.
     */
    @SuppressWarnings("unchecked")
    public final static Property<IMFriendTemporaryEntity>[] __ALL_PROPERTIES = new Property[]{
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
     * Points at the same Id property, returned by getIdProperty.
     */
    public final static Property<IMFriendTemporaryEntity> __ID_PROPERTY = Id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<IMFriendTemporaryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<IMFriendTemporaryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<IMFriendTemporaryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<IMFriendTemporaryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<IMFriendTemporaryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the entity's Id field as it stands, which is 0 before the first put.
     */
    @Internal
    static final class IMFriendTemporaryEntityIdGetter implements IdGetter<IMFriendTemporaryEntity> {
        @Override
        public long getId(IMFriendTemporaryEntity object) {
            return object.Id;
        }
    }
}
