package bczp.activity.ui.personal.jobutils.data;

import cn.cytaria.framework.base.BaseBean;

/** ResumeAutoDataBean data, filled by Gson from the backend's JSON. */
public class ResumeAutoDataBean extends BaseBean {
}
