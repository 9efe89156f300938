package bczp.activity.ui.home.home.bean;

import cn.cytaria.framework.base.BaseBean;

/** One banner picture of a site's page (JwSearch, SearchBottom, ...): an app page or a web page. */
public class Banner extends BaseBean {
    private String PicUrl;
    private boolean IsAppPage;
    private String AppUrl;
    private String MobileUrl;

    public String getPicUrl() {
        return PicUrl;
    }

    public boolean isIsAppPage() {
        return IsAppPage;
    }

    public String getAppUrl() {
        return AppUrl;
    }

    public String getMobileUrl() {
        return MobileUrl;
    }
}
