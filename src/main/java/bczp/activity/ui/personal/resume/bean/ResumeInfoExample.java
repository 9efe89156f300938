package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;

/** ResumeInfoExample data, filled by Gson from the backend's JSON. */
public class ResumeInfoExample extends BaseBean {
}
