package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;

/** ResumeOpenState data, filled by Gson from the backend's JSON. */
public class ResumeOpenState extends BaseBean {
}
