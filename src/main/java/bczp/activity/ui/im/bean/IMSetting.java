package bczp.activity.ui.im.bean;

import cn.cytaria.framework.base.BaseBean;

/** IMSetting data, filled by Gson from the backend's JSON. */
public class IMSetting extends BaseBean {
}
