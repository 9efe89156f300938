package bczp.activity.ui.search.bean;

import cn.cytaria.framework.base.BaseBean;

/** ListedCompanyParams: request parameters, sent as JSON (Gson) or handed to the next screen. */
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
