/*
 * Describes IntelligentCategory to ObjectBox: entity name and id, cursor factory, id getter, and
 * one Property per field that queries can filter on, for example jwSn. The EntityInfo methods hand
 * back these static values.
 */
package bczp.activity.dao;

import bczp.activity.dao.IntelligentCategoryCursor.Factory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of entity "IntelligentCategory", in the order and with the IDs of MyObjectBox, for cursors and queries.
 */
public final class IntelligentCategory_ implements EntityInfo<IntelligentCategory> {

    public static final String __ENTITY_NAME = "IntelligentCategory";

    /**
     * Must match this entity's id in the store's model, or the class maps to the wrong stored
     * data.
     */
    public static final int __ENTITY_ID = 9;

    public static final Class<IntelligentCategory> __ENTITY_CLASS = IntelligentCategory.class;

    public static final String __DB_NAME = "IntelligentCategory";

    /**
     * Factory here is IntelligentCategoryCursor.Factory, as imported.
     */
    public static final CursorFactory<IntelligentCategory> __CURSOR_FACTORY = new Factory();

    @Internal
    static final IntelligentCategoryIdGetter __ID_GETTER = new IntelligentCategoryIdGetter();

    /**
     * Declared before the Properties because they take it as an argument during textual-order
     * static initialisation.
     */
    public final static IntelligentCategory_ __INSTANCE = new IntelligentCategory_();

    /**
     * The arguments are: position 0, property id 1, long type, name; true marks this as the id
     * property, stored as "id".
     */
    public final static Property<IntelligentCategory> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<IntelligentCategory> jwSn =
        new Property<>(__INSTANCE, 1, 2, String.class, "jwSn");

    public final static Property<IntelligentCategory> intelligentCategory =
        new Property<>(__INSTANCE, 2, 3, String.class, "intelligentCategory");

    /**
     * Declared as long.class, matching the long field in IntelligentCategory.
     */
    public final static Property<IntelligentCategory> mills =
        new Property<>(__INSTANCE, 3, 4, long.class, "mills");

    /**
     * This array is indexed by each Property's position, so its order must stay 0 to 3 as declared
     * above.
     */
    @SuppressWarnings("unchecked")
    public final static Property<IntelligentCategory>[] __ALL_PROPERTIES = new Property[]{
        id,
        jwSn,
        intelligentCategory,
        mills
    };

    public final static Property<IntelligentCategory> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<IntelligentCategory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<IntelligentCategory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<IntelligentCategory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<IntelligentCategory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<IntelligentCategory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class IntelligentCategoryIdGetter implements IdGetter<IntelligentCategory> {
        @Override
        public long getId(IntelligentCategory object) {
            // Works because id is package-private and this getter lives in the same package.
            return object.id;
        }
    }
}
