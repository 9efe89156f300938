package bczp.activity.ui.mission.data;

import cn.cytaria.framework.base.BaseBean;
import java.util.List;

/** MissionListData data, filled by Gson from the backend's JSON. */
public class MissionListData extends BaseBean {
    private List<MissionData> AchievementTask;
    private List<MissionData> DayTask;
    private List<MissionData> NewTask;

    public List<MissionData> getAchievementTask() {
        return AchievementTask;
    }

    public List<MissionData> getDayTask() {
        return DayTask;
    }

    public List<MissionData> getNewTask() {
        return NewTask;
    }
}
