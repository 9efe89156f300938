package bczp.activity.ui.login.data;

import cn.cytaria.framework.base.BaseBean;

/** SelectRegisterChannel data, filled by Gson from the backend's JSON. */
public class SelectRegisterChannel extends BaseBean {
}
