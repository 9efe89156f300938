package bczp.activity.ui.mission.data;

import cn.cytaria.framework.base.BaseBean;

/** MallListData data, filled by Gson from the backend's JSON. */
public class MallListData extends BaseBean {
}
