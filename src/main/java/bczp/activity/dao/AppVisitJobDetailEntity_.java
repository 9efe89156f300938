/*
 * Gives ObjectBox the stored shape of AppVisitJobDetailEntity: entity name and id, cursor factory,
 * id getter, and one Property per field for queries. The getters only return these static fields.
 */
package bczp.activity.dao;

import bczp.activity.dao.AppVisitJobDetailEntityCursor.Factory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of entity "AppVisitJobDetailEntity", in the order and with the IDs of MyObjectBox, for cursors and queries.
 */
public final class AppVisitJobDetailEntity_ implements EntityInfo<AppVisitJobDetailEntity> {

    public static final String __ENTITY_NAME = "AppVisitJobDetailEntity";

    /**
     * This entity's id in the store's model; it must stay unchanged for existing data to be found.
     */
    public static final int __ENTITY_ID = 22;

    public static final Class<AppVisitJobDetailEntity> __ENTITY_CLASS = AppVisitJobDetailEntity.class;

    public static final String __DB_NAME = "AppVisitJobDetailEntity";

    public static final CursorFactory<AppVisitJobDetailEntity> __CURSOR_FACTORY = new Factory();

    @Internal
    static final AppVisitJobDetailEntityIdGetter __ID_GETTER = new AppVisitJobDetailEntityIdGetter();

    /**
     * Declared above the Properties, which receive it while the class initialises in textual
     * order; moved below them, it would reach them as null.
     */
    public final static AppVisitJobDetailEntity_ __INSTANCE = new AppVisitJobDetailEntity_();

    /**
     * The arguments are: position 0, property id 1, type, name; true marks the id property, stored
     * as "id".
     */
    public final static Property<AppVisitJobDetailEntity> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<AppVisitJobDetailEntity> count =
        new Property<>(__INSTANCE, 1, 2, int.class, "count");

    public final static Property<AppVisitJobDetailEntity> dateString =
        new Property<>(__INSTANCE, 2, 3, String.class, "dateString");

    /**
     * Position 3 and property id 4, the last of four fields.
     */
    public final static Property<AppVisitJobDetailEntity> name =
        new Property<>(__INSTANCE, 3, 4, String.class, "name");

    /**
     * Each Property's position is its index here, so the order must stay id, count, dateString,
     * name.
     */
    @SuppressWarnings("unchecked")
    public final static Property<AppVisitJobDetailEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        count,
        dateString,
        name
    };

    public final static Property<AppVisitJobDetailEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<AppVisitJobDetailEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<AppVisitJobDetailEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AppVisitJobDetailEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AppVisitJobDetailEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AppVisitJobDetailEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class AppVisitJobDetailEntityIdGetter implements IdGetter<AppVisitJobDetailEntity> {
        @Override
        public long getId(AppVisitJobDetailEntity object) {
            // Reads the package-private field straight from the object, without calling getId.
            return object.id;
        }
    }
}
