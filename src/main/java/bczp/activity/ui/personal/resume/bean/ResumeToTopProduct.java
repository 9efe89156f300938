package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;

/** ResumeToTopProduct data, filled by Gson from the backend's JSON. */
public class ResumeToTopProduct extends BaseBean {
}
