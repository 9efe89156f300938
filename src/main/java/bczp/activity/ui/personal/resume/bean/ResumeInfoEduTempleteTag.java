package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;

/** ResumeInfoEduTempleteTag data, filled by Gson from the backend's JSON. */
public class ResumeInfoEduTempleteTag extends BaseBean {
}
