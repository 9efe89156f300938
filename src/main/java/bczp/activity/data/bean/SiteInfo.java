package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** SiteInfo data, filled by Gson from the backend's JSON. */
public class SiteInfo extends BaseBean {
    public String cityname;
    public String class2;
    public String sitecode;
    public String sitename;
}
