package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** SearchEnt data, filled by Gson from the backend's JSON. */
public class SearchEnt extends BaseBean {
}
