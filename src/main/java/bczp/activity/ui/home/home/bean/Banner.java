package bczp.activity.ui.home.home.bean;

import cn.cytaria.framework.base.BaseBean;

/** Banner data, filled by Gson from the backend's JSON. */
public class Banner extends BaseBean {
}
