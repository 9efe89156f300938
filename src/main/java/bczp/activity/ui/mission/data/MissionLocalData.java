package bczp.activity.ui.mission.data;

import java.text.SimpleDateFormat;
import java.util.Locale;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity "MissionLocalData": one day's local progress of a mission for one user; its properties, IDs and UIDs are declared in MyObjectBox.
 */
@Entity
public class MissionLocalData {

    /** The day key that dateStr is stored under. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    @Id(assignable = true)
    public long taskId;
    public int finishNum;
    public String jobArr;
    public String dateStr;
    public String userId;

    public MissionLocalData() {
    }
}
