package bczp.activity.ui.personal.jobutils.data;

import cn.cytaria.framework.base.BaseBean;

/** ResumeAutoDataBean data, filled by Gson from the backend's JSON. */
public class ResumeAutoDataBean extends BaseBean {
    private boolean State;
    private String JobCategory;
    private String City;

    public boolean isState() {
        return State;
    }

    public String getJobCategory() {
        return JobCategory;
    }

    public String getCity() {
        return City;
    }
}
