package bczp.activity.dao;

import bczp.activity.dao.SearchHistoryKeyWordEntityCursor.Factory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of entity "SearchHistoryKeyWordEntity", in the order and with the IDs of MyObjectBox, for cursors and queries.
 */
public final class SearchHistoryKeyWordEntity_ implements EntityInfo<SearchHistoryKeyWordEntity> {

    public static final String __ENTITY_NAME = "SearchHistoryKeyWordEntity";

    public static final int __ENTITY_ID = 8;

    public static final Class<SearchHistoryKeyWordEntity> __ENTITY_CLASS = SearchHistoryKeyWordEntity.class;

    public static final String __DB_NAME = "SearchHistoryKeyWordEntity";

    public static final CursorFactory<SearchHistoryKeyWordEntity> __CURSOR_FACTORY = new Factory();

    @Internal
    static final SearchHistoryKeyWordEntityIdGetter __ID_GETTER = new SearchHistoryKeyWordEntityIdGetter();

    public final static SearchHistoryKeyWordEntity_ __INSTANCE = new SearchHistoryKeyWordEntity_();

    public final static Property<SearchHistoryKeyWordEntity> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<SearchHistoryKeyWordEntity> keyWord =
        new Property<>(__INSTANCE, 1, 2, String.class, "keyWord");

    @SuppressWarnings("unchecked")
    public final static Property<SearchHistoryKeyWordEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        keyWord
    };

    public final static Property<SearchHistoryKeyWordEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<SearchHistoryKeyWordEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<SearchHistoryKeyWordEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SearchHistoryKeyWordEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SearchHistoryKeyWordEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SearchHistoryKeyWordEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class SearchHistoryKeyWordEntityIdGetter implements IdGetter<SearchHistoryKeyWordEntity> {
        @Override
        public long getId(SearchHistoryKeyWordEntity object) {
            return object.id;
        }
    }
}
