package bczp.activity.ui.search.bean;

import cn.cytaria.framework.base.BaseBean;

/** SchoolJobFairDetail data, filled by Gson from the backend's JSON. */
public class SchoolJobFairDetail extends BaseBean {
}
