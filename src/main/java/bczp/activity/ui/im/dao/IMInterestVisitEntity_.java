/*
 * Tells ObjectBox how IMInterestVisitEntity is laid out: its name, model entity ID, class, five
 * Property objects, ID property, ID getter and cursor factory. Static fields are set up in the
 * order written, and every getter only returns one of them. IMInterestVisitEntityCursor reads the
 * property IDs and the getter from here.
 */
package bczp.activity.ui.im.dao;

import bczp.activity.ui.im.dao.IMInterestVisitEntityCursor.Factory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of entity "IMInterestVisitEntity", in the order and with the IDs of MyObjectBox, for cursors and queries.
 */
public final class IMInterestVisitEntity_ implements EntityInfo<IMInterestVisitEntity> {

    public static final String __ENTITY_NAME = "IMInterestVisitEntity";

    /**
     * Returned by getEntityId; it must agree with the entity ID recorded for this type in the
     * store's model.
     */
    public static final int __ENTITY_ID = 20;

    public static final Class<IMInterestVisitEntity> __ENTITY_CLASS = IMInterestVisitEntity.class;

    public static final String __DB_NAME = "IMInterestVisitEntity";

    /**
     * One shared instance that the store calls to create an IMInterestVisitEntityCursor.
     */
    public static final CursorFactory<IMInterestVisitEntity> __CURSOR_FACTORY = new Factory();

    @Internal
    static final IMInterestVisitEntityIdGetter __ID_GETTER = new IMInterestVisitEntityIdGetter();

    /**
     * Created ahead of the Property fields because each one takes it as its owner; declared later,
     * they would receive null.
     */
    public final static IMInterestVisitEntity_ __INSTANCE = new IMInterestVisitEntity_();

    /**
     * Ordinal 0 and property ID 1, with true marking the ID property and "id" as its stored name.
     */
    public final static Property<IMInterestVisitEntity> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Property ID 2 is what the cursor sends for count, in a long slot.
     */
    public final static Property<IMInterestVisitEntity> count =
        new Property<>(__INSTANCE, 1, 2, int.class, "count");

    public final static Property<IMInterestVisitEntity> dateString =
        new Property<>(__INSTANCE, 2, 3, String.class, "dateString");

    public final static Property<IMInterestVisitEntity> name =
        new Property<>(__INSTANCE, 3, 4, String.class, "name");

    public final static Property<IMInterestVisitEntity> accountId =
        new Property<>(__INSTANCE, 4, 5, String.class, "accountId");

    /**
     * Properties appear in ordinal order 0 to 4, and the array is built after all of them, so no
     * entry is null.
     */
    @SuppressWarnings("unchecked")
    public final static Property<IMInterestVisitEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        count,
        dateString,
        name,
        accountId
    };

    /**
     * The same object as id, returned by getIdProperty.
     */
    public final static Property<IMInterestVisitEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<IMInterestVisitEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<IMInterestVisitEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<IMInterestVisitEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<IMInterestVisitEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<IMInterestVisitEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the package-visible id field directly; it yields 0 for an object that has not been
     * put.
     */
    @Internal
    static final class IMInterestVisitEntityIdGetter implements IdGetter<IMInterestVisitEntity> {
        @Override
        public long getId(IMInterestVisitEntity object) {
            return object.id;
        }
    }
}
