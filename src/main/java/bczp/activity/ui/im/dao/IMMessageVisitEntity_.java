/*
 * Supplies ObjectBox with the metadata for IMMessageVisitEntity: name, model entity ID, class,
 * five Property objects, ID property, ID getter and cursor factory. The fields are built in
 * declaration order, and the getters return them unchanged. IMMessageVisitEntityCursor reads the
 * property IDs and the ID getter from here.
 */
package bczp.activity.ui.im.dao;

import bczp.activity.ui.im.dao.IMMessageVisitEntityCursor.Factory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of entity "IMMessageVisitEntity", in the order and with the IDs of MyObjectBox, for cursors and queries.
 */
public final class IMMessageVisitEntity_ implements EntityInfo<IMMessageVisitEntity> {

    public static final String __ENTITY_NAME = "IMMessageVisitEntity";

    /**
     * getEntityId returns this, and it has to match the entity ID the store's model holds for this
     * type.
     */
    public static final int __ENTITY_ID = 17;

    public static final Class<IMMessageVisitEntity> __ENTITY_CLASS = IMMessageVisitEntity.class;

    public static final String __DB_NAME = "IMMessageVisitEntity";

    /**
     * A single factory, which the store calls to obtain an IMMessageVisitEntityCursor.
     */
    public static final CursorFactory<IMMessageVisitEntity> __CURSOR_FACTORY = new Factory();

    @Internal
    static final IMMessageVisitEntityIdGetter __ID_GETTER = new IMMessageVisitEntityIdGetter();

    /**
     * Must exist before the Property fields below, which all take it as their owner; otherwise
     * they would hold null.
     */
    public final static IMMessageVisitEntity_ __INSTANCE = new IMMessageVisitEntity_();

    /**
     * Ordinal 0 with property ID 1; true flags it as the ID property, stored as "id".
     */
    public final static Property<IMMessageVisitEntity> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The cursor passes property ID 2, read through .id, when writing count into a long slot.
     */
    public final static Property<IMMessageVisitEntity> count =
        new Property<>(__INSTANCE, 1, 2, int.class, "count");

    public final static Property<IMMessageVisitEntity> dateString =
        new Property<>(__INSTANCE, 2, 3, String.class, "dateString");

    public final static Property<IMMessageVisitEntity> name =
        new Property<>(__INSTANCE, 3, 4, String.class, "name");

    public final static Property<IMMessageVisitEntity> accountId =
        new Property<>(__INSTANCE, 4, 5, String.class, "accountId");

    /**
     * Holds every property once, in ordinal order 0 to 4. It is built after them, so there are no
     * null entries.
     */
    @SuppressWarnings("unchecked")
    public final static Property<IMMessageVisitEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        count,
        dateString,
        name,
        accountId
    };

    /**
     * The same object as id, returned by getIdProperty.
     */
    public final static Property<IMMessageVisitEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<IMMessageVisitEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<IMMessageVisitEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<IMMessageVisitEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<IMMessageVisitEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<IMMessageVisitEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the id field as it currently stands, which is 0 before the first put.
     */
    @Internal
    static final class IMMessageVisitEntityIdGetter implements IdGetter<IMMessageVisitEntity> {
        @Override
        public long getId(IMMessageVisitEntity object) {
            return object.id;
        }
    }
}
