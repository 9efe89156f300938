/*
 * Describes the MissionLocalData entity to ObjectBox. Static constants hold its name, entity ID,
 * class and database name. Five Property objects give each field's ordinal and model ID. The
 * EntityInfo getters only return those constants, so the store, its cursors and its queries all
 * read one shared description. The single __INSTANCE is passed into every Property, so each
 * property points back at this same descriptor.
 */
package bczp.activity.ui.mission.data;

import bczp.activity.ui.mission.data.MissionLocalDataCursor.Factory;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties of entity "MissionLocalData", in the order and with the IDs of MyObjectBox, for cursors and queries.
 */
public final class MissionLocalData_ implements EntityInfo<MissionLocalData> {

    public static final String __ENTITY_NAME = "MissionLocalData";

    public static final int __ENTITY_ID = 19;

    public static final Class<MissionLocalData> __ENTITY_CLASS = MissionLocalData.class;

    public static final String __DB_NAME = "MissionLocalData";

    public static final CursorFactory<MissionLocalData> __CURSOR_FACTORY = new Factory();

    /**
     * An object's ID is its own taskId, read as stored; MissionLocalData marks the ID assignable,
     * so the caller picks it rather than the store.
     */
    @Internal
    static final MissionLocalDataIdGetter __ID_GETTER = new MissionLocalDataIdGetter();

    public final static MissionLocalData_ __INSTANCE = new MissionLocalData_();

    /**
     * The arguments are the descriptor, the ordinal (its position in __ALL_PROPERTIES), the
     * property ID in the model, the Java type and the field name; the trailing true and name mark
     * taskId as the ID property and give its database name.
     */
    public final static Property<MissionLocalData> taskId =
        new Property<>(__INSTANCE, 0, 1, long.class, "taskId", true, "taskId");

    public final static Property<MissionLocalData> finishNum =
        new Property<>(__INSTANCE, 1, 5, int.class, "finishNum");

    public final static Property<MissionLocalData> jobArr =
        new Property<>(__INSTANCE, 2, 6, String.class, "jobArr");

    public final static Property<MissionLocalData> dateStr =
        new Property<>(__INSTANCE, 3, 4, String.class, "dateStr");

    public final static Property<MissionLocalData> userId =
        new Property<>(__INSTANCE, 4, 7, String.class, "userId");

    /**
     * Ordered by ordinal 0 to 4, so each property's array index equals its ordinal even though the
     * model IDs run 1, 5, 6, 4, 7.
     */
    @SuppressWarnings("unchecked")
    public final static Property<MissionLocalData>[] __ALL_PROPERTIES = new Property[]{
        taskId,
        finishNum,
        jobArr,
        dateStr,
        userId
    };

    public final static Property<MissionLocalData> __ID_PROPERTY = taskId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<MissionLocalData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<MissionLocalData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MissionLocalData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MissionLocalData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MissionLocalData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class MissionLocalDataIdGetter implements IdGetter<MissionLocalData> {
        @Override
        public long getId(MissionLocalData object) {
            return object.taskId;
        }
    }
}
