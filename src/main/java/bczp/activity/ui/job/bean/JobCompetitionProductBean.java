package bczp.activity.ui.job.bean;

import cn.cytaria.framework.base.BaseBean;

/** JobCompetitionProductBean data, filled by Gson from the backend's JSON. */
public class JobCompetitionProductBean extends BaseBean {
}
