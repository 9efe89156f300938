package bczp.activity.dao;

import bczp.activity.dao.TactisHistoryKeyWordEntityCursor.Factory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of entity "TactisHistoryKeyWordEntity", in the order and with the IDs of MyObjectBox, for cursors and queries.
 */
public final class TactisHistoryKeyWordEntity_ implements EntityInfo<TactisHistoryKeyWordEntity> {

    public static final String __ENTITY_NAME = "TactisHistoryKeyWordEntity";

    public static final int __ENTITY_ID = 16;

    public static final Class<TactisHistoryKeyWordEntity> __ENTITY_CLASS = TactisHistoryKeyWordEntity.class;

    public static final String __DB_NAME = "TactisHistoryKeyWordEntity";

    public static final CursorFactory<TactisHistoryKeyWordEntity> __CURSOR_FACTORY = new Factory();

    @Internal
    static final TactisHistoryKeyWordEntityIdGetter __ID_GETTER = new TactisHistoryKeyWordEntityIdGetter();

    public final static TactisHistoryKeyWordEntity_ __INSTANCE = new TactisHistoryKeyWordEntity_();

    public final static Property<TactisHistoryKeyWordEntity> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<TactisHistoryKeyWordEntity> keyWord =
        new Property<>(__INSTANCE, 1, 2, String.class, "keyWord");

    @SuppressWarnings("unchecked")
    public final static Property<TactisHistoryKeyWordEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        keyWord
    };

    public final static Property<TactisHistoryKeyWordEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<TactisHistoryKeyWordEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<TactisHistoryKeyWordEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TactisHistoryKeyWordEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TactisHistoryKeyWordEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TactisHistoryKeyWordEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class TactisHistoryKeyWordEntityIdGetter implements IdGetter<TactisHistoryKeyWordEntity> {
        @Override
        public long getId(TactisHistoryKeyWordEntity object) {
            return object.id;
        }
    }
}
