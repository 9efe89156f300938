/*
 * Describes TIMFriendEntity to ObjectBox: its name, entity ID 15, one Property per field, an id
 * getter and the cursor factory. The EntityInfo overrides only return these static values, which
 * the cursor and queries read. Each Property pairs a position in __ALL_PROPERTIES with a property
 * ID, and the two need not match: resIconId sits at position 11 with ID 13, while sex sits at 12
 * with ID 12.
 */
package bczp.activity.ui.tim.data;

import bczp.activity.ui.tim.data.TIMFriendEntityCursor.Factory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of entity "TIMFriendEntity", in the order and with the IDs of MyObjectBox, for cursors and queries.
 */
public final class TIMFriendEntity_ implements EntityInfo<TIMFriendEntity> {

    public static final String __ENTITY_NAME = "TIMFriendEntity";

    public static final int __ENTITY_ID = 15;

    public static final Class<TIMFriendEntity> __ENTITY_CLASS = TIMFriendEntity.class;

    public static final String __DB_NAME = "TIMFriendEntity";

    /**
     * Hands the store a new TIMFriendEntityCursor for each transaction that asks for one.
     */
    public static final CursorFactory<TIMFriendEntity> __CURSOR_FACTORY = new Factory();

    @Internal
    static final TIMFriendEntityIdGetter __ID_GETTER = new TIMFriendEntityIdGetter();

    /**
     * This is created before the Property fields below, which pass it to their constructors. If it
     * were moved after them, static initialisation order would hand each Property a null owner.
     */
    public final static TIMFriendEntity_ __INSTANCE = new TIMFriendEntity_();

    /**
     * The true argument marks Id as the id property, matching __ID_PROPERTY below.
     */
    public final static Property<TIMFriendEntity> Id =
        new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id");

    public final static Property<TIMFriendEntity> friendId =
        new Property<>(__INSTANCE, 1, 2, String.class, "friendId");

    public final static Property<TIMFriendEntity> username =
        new Property<>(__INSTANCE, 2, 3, String.class, "username");

    public final static Property<TIMFriendEntity> avatar =
        new Property<>(__INSTANCE, 3, 4, String.class, "avatar");

    public final static Property<TIMFriendEntity> sign =
        new Property<>(__INSTANCE, 4, 5, String.class, "sign");

    public final static Property<TIMFriendEntity> ischat =
        new Property<>(__INSTANCE, 5, 6, boolean.class, "ischat");

    public final static Property<TIMFriendEntity> ispush =
        new Property<>(__INSTANCE, 6, 7, boolean.class, "ispush");

    public final static Property<TIMFriendEntity> unread =
        new Property<>(__INSTANCE, 7, 8, String.class, "unread");

    public final static Property<TIMFriendEntity> lastmessdate =
        new Property<>(__INSTANCE, 8, 9, String.class, "lastmessdate");

    public final static Property<TIMFriendEntity> groupid =
        new Property<>(__INSTANCE, 9, 10, String.class, "groupid");

    public final static Property<TIMFriendEntity> accountId =
        new Property<>(__INSTANCE, 10, 11, String.class, "accountId");

    /**
     * The cursor writes values by these IDs, not by position, so swapping 13 here with 12 on sex
     * would store resIconId and sex in each other's slot.
     */
    public final static Property<TIMFriendEntity> resIconId =
        new Property<>(__INSTANCE, 11, 13, int.class, "resIconId");

    public final static Property<TIMFriendEntity> sex =
        new Property<>(__INSTANCE, 12, 12, int.class, "sex");

    /**
     * The order runs from position 0 to 12, so each Property's position is also its index in this
     * array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<TIMFriendEntity>[] __ALL_PROPERTIES = new Property[]{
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
        resIconId,
        sex
    };

    public final static Property<TIMFriendEntity> __ID_PROPERTY = Id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<TIMFriendEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<TIMFriendEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TIMFriendEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TIMFriendEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TIMFriendEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the field directly, which works because TIMFriendEntity keeps Id package-private in
     * this same package.
     */
    @Internal
    static final class TIMFriendEntityIdGetter implements IdGetter<TIMFriendEntity> {
        @Override
        public long getId(TIMFriendEntity object) {
            return object.Id;
        }
    }
}
