package bczp.activity.ui.home.home.bean;

import cn.cytaria.framework.base.BaseBean;

/** AttractTalentMultiItem data, filled by Gson from the backend's JSON. */
public class AttractTalentMultiItem extends BaseBean {
}
