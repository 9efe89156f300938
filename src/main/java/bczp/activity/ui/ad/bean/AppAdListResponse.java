package bczp.activity.ui.ad.bean;

import cn.cytaria.framework.base.BaseBean;

/** AppAdListResponse data, filled by Gson from the backend's JSON. */
public class AppAdListResponse extends BaseBean {
}
