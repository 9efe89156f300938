package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** ResumeInfoGoldTag data, filled by Gson from the backend's JSON. */
public class ResumeInfoGoldTag extends BaseBean {
}
