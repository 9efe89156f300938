package bczp.activity.ui.job.bean;

import cn.cytaria.framework.base.BaseBean;

/** JobCompetitionAccess data, filled by Gson from the backend's JSON. */
public class JobCompetitionAccess extends BaseBean {
    public int Code;
    public String Message;
}
