package bczp.activity.ui.search.bean;

import cn.cytaria.framework.base.BaseBean;

/** JobSection data, filled by Gson from the backend's JSON. */
public class JobSection extends BaseBean {
}
