/*
 * Tells ObjectBox how AppVisitEntity is stored: entity name and id, cursor factory, id getter, and
 * a Property per field, which queries use as conditions. Every EntityInfo method returns one of
 * these static values.
 */
package bczp.activity.dao;

import bczp.activity.dao.AppVisitEntityCursor.Factory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of entity "AppVisitEntity", in the order and with the IDs of MyObjectBox, for cursors and queries.
 */
public final class AppVisitEntity_ implements EntityInfo<AppVisitEntity> {

    public static final String __ENTITY_NAME = "AppVisitEntity";

    /**
     * This id ties the class to its entity in the store's model and must not change while stored
     * data exists.
     */
    public static final int __ENTITY_ID = 10;

    public static final Class<AppVisitEntity> __ENTITY_CLASS = AppVisitEntity.class;

    public static final String __DB_NAME = "AppVisitEntity";

    public static final CursorFactory<AppVisitEntity> __CURSOR_FACTORY = new Factory();

    @Internal
    static final AppVisitEntityIdGetter __ID_GETTER = new AppVisitEntityIdGetter();

    /**
     * Declared before the Properties because each one passes __INSTANCE; static fields start in
     * textual order.
     */
    public final static AppVisitEntity_ __INSTANCE = new AppVisitEntity_();

    /**
     * The arguments are: position, property id, type and name; true flags the id property, and
     * "id" is its stored name.
     */
    public final static Property<AppVisitEntity> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<AppVisitEntity> count =
        new Property<>(__INSTANCE, 1, 2, int.class, "count");

    public final static Property<AppVisitEntity> dateString =
        new Property<>(__INSTANCE, 2, 3, String.class, "dateString");

    public final static Property<AppVisitEntity> name =
        new Property<>(__INSTANCE, 3, 4, String.class, "name");

    /**
     * Position 4 with property id 5, the last field of this entity.
     */
    public final static Property<AppVisitEntity> accountId =
        new Property<>(__INSTANCE, 4, 5, String.class, "accountId");

    /**
     * Positions 0 to 4 index this array, so its order must match them.
     */
    @SuppressWarnings("unchecked")
    public final static Property<AppVisitEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        count,
        dateString,
        name,
        accountId
    };

    /**
     * The same object as id, given again as the id property that getIdProperty returns.
     */
    public final static Property<AppVisitEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<AppVisitEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<AppVisitEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AppVisitEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AppVisitEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AppVisitEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class AppVisitEntityIdGetter implements IdGetter<AppVisitEntity> {
        @Override
        public long getId(AppVisitEntity object) {
            // Direct field access, which works because AppVisitEntity keeps its fields
            // package-private in this package.
            return object.id;
        }
    }
}
