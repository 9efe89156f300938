package bczp.activity.ui.mission.data;

import cn.cytaria.framework.base.BaseBean;

/** MissionData data, filled by Gson from the backend's JSON. */
public class MissionData extends BaseBean {
    private int FinishNum;
    private long TaskId;
    private int TaskStatus;
    private int TotalNum;
    private String TaskName;

    public int getFinishNum() {
        return FinishNum;
    }

    public long getTaskId() {
        return TaskId;
    }

    public int getTaskStatus() {
        return TaskStatus;
    }

    public String getTaskName() {
        return TaskName;
    }

    public int getTotalNum() {
        return TotalNum;
    }

    public void setFinishNum(int value) {
        this.FinishNum = value;
    }

    public void setTaskStatus(int value) {
        this.TaskStatus = value;
    }
}
