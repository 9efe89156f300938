/*
 * Stores MissionLocalData entities in ObjectBox. put gathers taskId, the three string properties
 * and finishNum into one native collect call, then writes the returned id back into the entity.
 * The nested Factory lets the store create a cursor for each transaction.
 */
package bczp.activity.ui.mission.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for the MissionLocalData entity: writes entities to the store and reads their ids.
 */
public final class MissionLocalDataCursor extends Cursor<MissionLocalData> {
    /**
     * getId delegates to this getter, so it reads the id from the entity without touching the
     * store.
     */
    private final static MissionLocalData_.MissionLocalDataIdGetter ID_GETTER = MissionLocalData_.__ID_GETTER;

    /**
     * Property ids are read once from the MissionLocalData_ metadata and reused on every put.
     */
    private final static int __ID_finishNum = MissionLocalData_.finishNum.id;
    private final static int __ID_jobArr = MissionLocalData_.jobArr.id;
    private final static int __ID_dateStr = MissionLocalData_.dateStr.id;
    private final static int __ID_userId = MissionLocalData_.userId.id;

    public MissionLocalDataCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, MissionLocalData_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(MissionLocalData entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(MissionLocalData entity) {
        String jobArr = entity.jobArr;
        // A null string is passed with property id 0, which leaves that property out of the write
        // instead of storing a value for it.
        int __id2 = jobArr !=null ? __ID_jobArr : 0;
        String dateStr = entity.dateStr;
        int __id3 = dateStr !=null ? __ID_dateStr : 0;
        String userId = entity.userId;
        int __id4 = userId !=null ? __ID_userId : 0;

        // single collect call for all properties (first and complete put flags)
        long __assignedId = collect313311(cursor, entity.taskId, 3, __id2, jobArr, __id3, dateStr, __id4, userId, 0, null,
                __ID_finishNum, entity.finishNum, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // After put, the entity carries the id it was stored under, and the caller gets that same
        // id as the return value.
        entity.taskId = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<MissionLocalData> {
        @Override
        public Cursor<MissionLocalData> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new MissionLocalDataCursor(tx, rawCursor, boxStore);
        }
    }
}
