package bczp.activity.ui.discovery.bean;

import cn.cytaria.framework.base.BaseBean;

/** Polymerization data, filled by Gson from the backend's JSON. */
public class Polymerization extends BaseBean {
    public String strCode;
    private String Title;
    private String Url;

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }
}
