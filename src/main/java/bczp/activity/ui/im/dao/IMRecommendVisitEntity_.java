/*
 * Describes the ObjectBox entity IMRecommendVisitEntity, entity ID 18, to the store. It holds the
 * name, the five properties, the ID getter and the factory from IMRecommendVisitEntityCursor. The
 * EntityInfo getters return only these static fields, and the cursor copies its property IDs from
 * the Property constants.
 */
package bczp.activity.ui.im.dao;

import bczp.activity.ui.im.dao.IMRecommendVisitEntityCursor.Factory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of entity "IMRecommendVisitEntity", in the order and with the IDs of MyObjectBox, for cursors and queries.
 */
public final class IMRecommendVisitEntity_ implements EntityInfo<IMRecommendVisitEntity> {

    public static final String __ENTITY_NAME = "IMRecommendVisitEntity";

    /**
     * Must equal the entity ID MyObjectBox declares for IMRecommendVisitEntity.
     */
    public static final int __ENTITY_ID = 18;

    public static final Class<IMRecommendVisitEntity> __ENTITY_CLASS = IMRecommendVisitEntity.class;

    public static final String __DB_NAME = "IMRecommendVisitEntity";

    public static final CursorFactory<IMRecommendVisitEntity> __CURSOR_FACTORY = new Factory();

    @Internal
    static final IMRecommendVisitEntityIdGetter __ID_GETTER = new IMRecommendVisitEntityIdGetter();

    /**
     * Static fields initialize in order, so this must come before the properties, which take it as
     * their owner.
     */
    public final static IMRecommendVisitEntity_ __INSTANCE = new IMRecommendVisitEntity_();

    /**
     * Ordinal 0 and property ID 1; true marks it as the ID property. Its name is lowercase id to
     * match the entity field.
     */
    public final static Property<IMRecommendVisitEntity> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * An int property with ordinal 1 and ID 2; the cursor sends it on every put.
     */
    public final static Property<IMRecommendVisitEntity> count =
        new Property<>(__INSTANCE, 1, 2, int.class, "count");

    public final static Property<IMRecommendVisitEntity> dateString =
        new Property<>(__INSTANCE, 2, 3, String.class, "dateString");

    public final static Property<IMRecommendVisitEntity> name =
        new Property<>(__INSTANCE, 3, 4, String.class, "name");

    public final static Property<IMRecommendVisitEntity> accountId =
        new Property<>(__INSTANCE, 4, 5, String.class, "accountId");

    /**
     * Ordinal order 0 to 4, so each property's ordinal is its index here.
     */
    @SuppressWarnings("unchecked")
    public final static Property<IMRecommendVisitEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        count,
        dateString,
        name,
        accountId
    };

    /**
     * The same object as id, so lookups by ID and getIdProperty agree.
     */
    public final static Property<IMRecommendVisitEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<IMRecommendVisitEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<IMRecommendVisitEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<IMRecommendVisitEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<IMRecommendVisitEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<IMRecommendVisitEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class IMRecommendVisitEntityIdGetter implements IdGetter<IMRecommendVisitEntity> {
        @Override
        public long getId(IMRecommendVisitEntity object) {
            // Reads the lowercase id field; the value is 0 for an object not yet stored.
            return object.id;
        }
    }
}
