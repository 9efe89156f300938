package bczp.activity.ui.job.bean;

import cn.cytaria.framework.base.BaseBean;

/** EntQuestionListDataBean data, filled by Gson from the backend's JSON. */
public class EntQuestionListDataBean extends BaseBean {
}
