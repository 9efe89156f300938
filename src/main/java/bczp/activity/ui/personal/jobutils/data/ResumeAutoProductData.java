package bczp.activity.ui.personal.jobutils.data;

import cn.cytaria.framework.base.BaseBean;

/** ResumeAutoProductData data, filled by Gson from the backend's JSON. */
public class ResumeAutoProductData extends BaseBean {
}
