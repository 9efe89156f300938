package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;

/** ResumeTag data, filled by Gson from the backend's JSON. */
public class ResumeTag extends BaseBean {
}
