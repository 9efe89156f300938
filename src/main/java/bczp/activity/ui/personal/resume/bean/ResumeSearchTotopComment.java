package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;

/** ResumeSearchTotopComment data, filled by Gson from the backend's JSON. */
public class ResumeSearchTotopComment extends BaseBean {
}
