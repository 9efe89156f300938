package bczp.activity.ui.home.home.bean;

import cn.cytaria.framework.base.BaseBean;

/** AttractTalentEntItem data, filled by Gson from the backend's JSON. */
public class AttractTalentEntItem extends BaseBean {
}
