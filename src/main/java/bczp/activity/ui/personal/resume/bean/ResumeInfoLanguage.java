package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;

/** ResumeInfoLanguage data, filled by Gson from the backend's JSON. */
public class ResumeInfoLanguage extends BaseBean {
}
