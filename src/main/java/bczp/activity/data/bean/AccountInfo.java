package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** AccountInfo data, filled by Gson from the backend's JSON. */
public class AccountInfo extends BaseBean {
}
