package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** Account data, filled by Gson from the backend's JSON. */
public class Account extends BaseBean {
}
