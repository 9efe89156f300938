/*
 * Describes AppUnReadMsgCountEntity to ObjectBox: the entity's name and id, its cursor factory, an
 * id getter, and one Property per stored field. Queries name fields through these static
 * Properties, for example accountId. Each EntityInfo getter returns the matching static value, so
 * no per-call state exists.
 */
package bczp.activity.dao;

import bczp.activity.dao.AppUnReadMsgCountEntityCursor.Factory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of entity "AppUnReadMsgCountEntity", in the order and with the IDs of MyObjectBox, for cursors and queries.
 */
public final class AppUnReadMsgCountEntity_ implements EntityInfo<AppUnReadMsgCountEntity> {

    public static final String __ENTITY_NAME = "AppUnReadMsgCountEntity";

    /**
     * Must equal this entity's id in the store's model; a different value points the store at
     * another entity's data.
     */
    public static final int __ENTITY_ID = 11;

    public static final Class<AppUnReadMsgCountEntity> __ENTITY_CLASS = AppUnReadMsgCountEntity.class;

    public static final String __DB_NAME = "AppUnReadMsgCountEntity";

    /**
     * Factory is AppUnReadMsgCountEntityCursor.Factory, per the import.
     */
    public static final CursorFactory<AppUnReadMsgCountEntity> __CURSOR_FACTORY = new Factory();

    @Internal
    static final AppUnReadMsgCountEntityIdGetter __ID_GETTER = new AppUnReadMsgCountEntityIdGetter();

    /**
     * Declared before the Properties on purpose: static fields start in textual order, and each
     * Property takes __INSTANCE, which would still be null if this line came after them.
     */
    public final static AppUnReadMsgCountEntity_ __INSTANCE = new AppUnReadMsgCountEntity_();

    /**
     * The arguments are: position in __ALL_PROPERTIES, property id, Java type and name; true marks
     * the id property, stored as "id".
     */
    public final static Property<AppUnReadMsgCountEntity> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<AppUnReadMsgCountEntity> accountId =
        new Property<>(__INSTANCE, 1, 2, String.class, "accountId");

    public final static Property<AppUnReadMsgCountEntity> count =
        new Property<>(__INSTANCE, 2, 3, int.class, "count");

    public final static Property<AppUnReadMsgCountEntity> type =
        new Property<>(__INSTANCE, 3, 4, String.class, "type");

    public final static Property<AppUnReadMsgCountEntity> lastReadTime =
        new Property<>(__INSTANCE, 4, 5, String.class, "lastReadTime");

    /**
     * The last field, at position 5 with property id 6; a new field would take the next pair.
     */
    public final static Property<AppUnReadMsgCountEntity> isRead =
        new Property<>(__INSTANCE, 5, 6, boolean.class, "isRead");

    /**
     * The order must follow the positions 0 to 5 given to each Property, because a Property's
     * position is its index here.
     */
    @SuppressWarnings("unchecked")
    public final static Property<AppUnReadMsgCountEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        accountId,
        count,
        type,
        lastReadTime,
        isRead
    };

    public final static Property<AppUnReadMsgCountEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<AppUnReadMsgCountEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<AppUnReadMsgCountEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AppUnReadMsgCountEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AppUnReadMsgCountEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AppUnReadMsgCountEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class AppUnReadMsgCountEntityIdGetter implements IdGetter<AppUnReadMsgCountEntity> {
        @Override
        public long getId(AppUnReadMsgCountEntity object) {
            // Reads the field directly, which works because the field is package-private and this
            // class is in the same package.
            return object.id;
        }
    }
}
