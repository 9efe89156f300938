package bczp.activity.dao;

import bczp.activity.dao.SearchHopeJobEntityCursor.Factory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of entity "SearchHopeJobEntity", in the order and with the IDs of MyObjectBox, for cursors and queries.
 */
public final class SearchHopeJobEntity_ implements EntityInfo<SearchHopeJobEntity> {

    public static final String __ENTITY_NAME = "SearchHopeJobEntity";

    public static final int __ENTITY_ID = 14;

    public static final Class<SearchHopeJobEntity> __ENTITY_CLASS = SearchHopeJobEntity.class;

    public static final String __DB_NAME = "SearchHopeJobEntity";

    public static final CursorFactory<SearchHopeJobEntity> __CURSOR_FACTORY = new Factory();

    @Internal
    static final SearchHopeJobEntityIdGetter __ID_GETTER = new SearchHopeJobEntityIdGetter();

    public final static SearchHopeJobEntity_ __INSTANCE = new SearchHopeJobEntity_();

    public final static Property<SearchHopeJobEntity> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<SearchHopeJobEntity> jobType =
        new Property<>(__INSTANCE, 1, 2, String.class, "jobType");

    public final static Property<SearchHopeJobEntity> jobTypeCode =
        new Property<>(__INSTANCE, 2, 3, String.class, "jobTypeCode");

    public final static Property<SearchHopeJobEntity> salary =
        new Property<>(__INSTANCE, 3, 4, String.class, "salary");

    public final static Property<SearchHopeJobEntity> salaryCode =
        new Property<>(__INSTANCE, 4, 5, String.class, "salaryCode");

    public final static Property<SearchHopeJobEntity> jobCategory =
        new Property<>(__INSTANCE, 5, 6, String.class, "jobCategory");

    public final static Property<SearchHopeJobEntity> jobCategoryName =
        new Property<>(__INSTANCE, 6, 7, String.class, "jobCategoryName");

    public final static Property<SearchHopeJobEntity> accountId =
        new Property<>(__INSTANCE, 7, 8, String.class, "accountId");

    @SuppressWarnings("unchecked")
    public final static Property<SearchHopeJobEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        jobType,
        jobTypeCode,
        salary,
        salaryCode,
        jobCategory,
        jobCategoryName,
        accountId
    };

    public final static Property<SearchHopeJobEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<SearchHopeJobEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<SearchHopeJobEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SearchHopeJobEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SearchHopeJobEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SearchHopeJobEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class SearchHopeJobEntityIdGetter implements IdGetter<SearchHopeJobEntity> {
        @Override
        public long getId(SearchHopeJobEntity object) {
            return object.id;
        }
    }
}
