package bczp.activity.ui.search.bean;

import cn.cytaria.framework.base.BaseBean;

/** ListedCompanyParams data, filled by Gson from the backend's JSON. */
public class ListedCompanyParams extends BaseBean {
    private String SiteCode;
    private String SiteName;

    public void setSiteCode(String value) {
        this.SiteCode = value;
    }

    public void setSiteName(String value) {
        this.SiteName = value;
    }
}
