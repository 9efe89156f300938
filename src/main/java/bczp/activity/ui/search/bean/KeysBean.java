package bczp.activity.ui.search.bean;

import cn.cytaria.framework.base.BaseBean;

/** KeysBean data, filled by Gson from the backend's JSON. */
public class KeysBean extends BaseBean {
}
