package bczp.activity.ui.search.bean;

import cn.cytaria.framework.base.BaseBean;

/** SchoolJobFair data, filled by Gson from the backend's JSON. */
public class SchoolJobFair extends BaseBean {
}
