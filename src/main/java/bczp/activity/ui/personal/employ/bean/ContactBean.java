package bczp.activity.ui.personal.employ.bean;

import cn.cytaria.framework.base.BaseBean;

/** ContactBean data, filled by Gson from the backend's JSON. */
public class ContactBean extends BaseBean {
    public String Name;
    public String Phone;
}
