package bczp.activity.ui.home.map.bean;

import cn.cytaria.framework.base.BaseBean;

/** TianDiTuCity data, filled by Gson from the backend's JSON. */
public class TianDiTuCity extends BaseBean {
}
