package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;

/** ResumeState data, filled by Gson from the backend's JSON. */
public class ResumeState extends BaseBean {
}
