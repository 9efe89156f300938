package bczp.activity.ui.mission.data;

import cn.cytaria.framework.base.BaseBean;

/** MallExchangeData data, filled by Gson from the backend's JSON. */
public class MallExchangeData extends BaseBean {
}
