/*
 * Describes the ObjectBox entity IMPullTimeEntity to the store: its name, entity ID 3, its three
 * properties, how to read an object's ID, and the factory that makes its cursors. The EntityInfo
 * getters only return the static fields, so the store, cursors and queries all share these single
 * instances.
 */
package bczp.activity.ui.im.dao;

import bczp.activity.ui.im.dao.IMPullTimeEntityCursor.Factory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of entity "IMPullTimeEntity", in the order and with the IDs of MyObjectBox, for cursors and queries.
 */
public final class IMPullTimeEntity_ implements EntityInfo<IMPullTimeEntity> {

    public static final String __ENTITY_NAME = "IMPullTimeEntity";

    /**
     * Must equal the entity ID MyObjectBox declares for IMPullTimeEntity.
     */
    public static final int __ENTITY_ID = 3;

    public static final Class<IMPullTimeEntity> __ENTITY_CLASS = IMPullTimeEntity.class;

    public static final String __DB_NAME = "IMPullTimeEntity";

    public static final CursorFactory<IMPullTimeEntity> __CURSOR_FACTORY = new Factory();

    @Internal
    static final IMPullTimeEntityIdGetter __ID_GETTER = new IMPullTimeEntityIdGetter();

    /**
     * Static fields initialize in textual order, so this instance must exist before the properties
     * below, which pass it as their owner; placed lower, they would receive null.
     */
    public final static IMPullTimeEntity_ __INSTANCE = new IMPullTimeEntity_();

    /**
     * The arguments are the owner, ordinal 0, property ID 1, type and name; true marks the ID
     * property, and the last argument is the database name.
     */
    public final static Property<IMPullTimeEntity> Id =
        new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id");

    public final static Property<IMPullTimeEntity> pulltime =
        new Property<>(__INSTANCE, 1, 2, String.class, "pulltime");

    public final static Property<IMPullTimeEntity> accountId =
        new Property<>(__INSTANCE, 2, 3, String.class, "accountId");

    /**
     * The order follows ordinals 0 to 2, so each property's ordinal is its index here.
     */
    @SuppressWarnings("unchecked")
    public final static Property<IMPullTimeEntity>[] __ALL_PROPERTIES = new Property[]{
        Id,
        pulltime,
        accountId
    };

    public final static Property<IMPullTimeEntity> __ID_PROPERTY = Id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<IMPullTimeEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<IMPullTimeEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<IMPullTimeEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<IMPullTimeEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<IMPullTimeEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class IMPullTimeEntityIdGetter implements IdGetter<IMPullTimeEntity> {
        @Override
        public long getId(IMPullTimeEntity object) {
            // Returns the raw field; it stays 0 until the object has been stored.
            return object.Id;
        }
    }
}
