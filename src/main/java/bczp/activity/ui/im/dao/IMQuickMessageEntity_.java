/*
 * Describes the ObjectBox entity IMQuickMessageEntity, entity ID 12, to the store. It holds the
 * name, the four properties with their IDs, the ID getter and the cursor factory from
 * IMQuickMessageEntityCursor. The EntityInfo getters return these shared static fields, and the
 * cursor reads its property IDs from the Property constants here.
 */
package bczp.activity.ui.im.dao;

import bczp.activity.ui.im.dao.IMQuickMessageEntityCursor.Factory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of entity "IMQuickMessageEntity", in the order and with the IDs of MyObjectBox, for cursors and queries.
 */
public final class IMQuickMessageEntity_ implements EntityInfo<IMQuickMessageEntity> {

    public static final String __ENTITY_NAME = "IMQuickMessageEntity";

    /**
     * Must equal the entity ID MyObjectBox declares for IMQuickMessageEntity.
     */
    public static final int __ENTITY_ID = 12;

    public static final Class<IMQuickMessageEntity> __ENTITY_CLASS = IMQuickMessageEntity.class;

    public static final String __DB_NAME = "IMQuickMessageEntity";

    public static final CursorFactory<IMQuickMessageEntity> __CURSOR_FACTORY = new Factory();

    @Internal
    static final IMQuickMessageEntityIdGetter __ID_GETTER = new IMQuickMessageEntityIdGetter();

    /**
     * Must be created before the Property fields below, because static initializers run top to
     * bottom and each property takes this instance as its owner.
     */
    public final static IMQuickMessageEntity_ __INSTANCE = new IMQuickMessageEntity_();

    public final static Property<IMQuickMessageEntity> Id =
        new Property<>(__INSTANCE, 0, 1, long.class, "Id", true, "Id");

    /**
     * Ordinal 1 but property ID 4: IDs here do not follow ordinals, so renumbering them would
     * break the match with the stored model.
     */
    public final static Property<IMQuickMessageEntity> quickMessageId =
        new Property<>(__INSTANCE, 1, 4, String.class, "quickMessageId");

    /**
     * Ordinal 2, property ID 2.
     */
    public final static Property<IMQuickMessageEntity> quickMessage =
        new Property<>(__INSTANCE, 2, 2, String.class, "quickMessage");

    public final static Property<IMQuickMessageEntity> accountId =
        new Property<>(__INSTANCE, 3, 3, String.class, "accountId");

    /**
     * Listed in ordinal order 0 to 3.
     */
    @SuppressWarnings("unchecked")
    public final static Property<IMQuickMessageEntity>[] __ALL_PROPERTIES = new Property[]{
        Id,
        quickMessageId,
        quickMessage,
        accountId
    };

    /**
     * Same object as Id, so getIdProperty and queries on Id refer to one property.
     */
    public final static Property<IMQuickMessageEntity> __ID_PROPERTY = Id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<IMQuickMessageEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<IMQuickMessageEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<IMQuickMessageEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<IMQuickMessageEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<IMQuickMessageEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class IMQuickMessageEntityIdGetter implements IdGetter<IMQuickMessageEntity> {
        @Override
        public long getId(IMQuickMessageEntity object) {
            // Reads the field directly; the value is 0 for an object not yet stored.
            return object.Id;
        }
    }
}
