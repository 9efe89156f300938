package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;

/** JobProgress data, filled by Gson from the backend's JSON. */
public class JobProgress extends BaseBean {
}
