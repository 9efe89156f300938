package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;

/** Industry data, filled by Gson from the backend's JSON. */
public class Industry extends BaseBean {
}
