package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** AppStartInfo data, filled by Gson from the backend's JSON. */
public class AppStartInfo extends BaseBean {
}
