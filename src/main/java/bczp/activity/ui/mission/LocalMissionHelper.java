package bczp.activity.ui.mission;

import bczp.activity.dao.ObjectBox;
import bczp.activity.ui.mission.data.MissionLocalData;
import bczp.activity.utils.AppAccountHelper;

import io.objectbox.Box;

import java.util.Date;

/**
 * Counts the logged-in user's progress on today's missions on the device (MissionLocalData, one
 * record per task), which the mission list merges over the server's counts: a chat, or a job
 * page viewed (each job counted once a day).
 */
public class LocalMissionHelper {
    /** 浏览职位: the jobs viewed today. */
    public static final long TASK_VIEW_JOB = 22;

    private static LocalMissionHelper sHelper;

    public static synchronized LocalMissionHelper getHelper() {
        if (sHelper == null) {
            sHelper = new LocalMissionHelper();
        }
        return sHelper;
    }

    public void updateTask(long taskId) {
        record(taskId, null);
    }

    public void updateTaskJob(String jobSn) {
        record(TASK_VIEW_JOB, jobSn);
    }

    private void record(long taskId, String jobSn) {
        if (!AppAccountHelper.isLogin()) {
            return;
        }
        Box<MissionLocalData> box = ObjectBox.get().boxFor(MissionLocalData.class);
        String today = MissionLocalData.DATE_FORMAT.format(new Date());
        String userId = AppAccountHelper.getIMID();
        MissionLocalData data = box.get(taskId);
        if (data == null || !today.equals(data.dateStr) || !userId.equals(data.userId)) {
            data = new MissionLocalData();
            data.taskId = taskId;
            data.dateStr = today;
            data.userId = userId;
            data.jobArr = "";
        }
        if (jobSn != null) {
            String jobs = data.jobArr == null ? "" : data.jobArr;
            if (("," + jobs + ",").contains("," + jobSn + ",")) {
                return;
            }
            data.jobArr = jobs.isEmpty() ? jobSn : jobs + "," + jobSn;
        }
        data.finishNum++;
        box.put(data);
    }
}
