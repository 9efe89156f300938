package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;

/** ResumeVideo data, filled by Gson from the backend's JSON. */
public class ResumeVideo extends BaseBean {
}
