package bczp.activity.ui.home.home.bean;

import cn.cytaria.framework.base.BaseBean;

/** AttractTalentJobItem data, filled by Gson from the backend's JSON. */
public class AttractTalentJobItem extends BaseBean {
}
