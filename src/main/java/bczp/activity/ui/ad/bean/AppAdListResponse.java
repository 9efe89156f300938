package bczp.activity.ui.ad.bean;

import cn.cytaria.framework.base.BaseBean;

import java.util.Map;

/** AppAdListResponse data, filled by Gson from the backend's JSON: the pop-up ad of each main tab, by the tab's tag. */
public class AppAdListResponse extends BaseBean {
    private Map<String, AdRouterBean> Tabs;

    public Map<String, AdRouterBean> getTabs() {
        return Tabs;
    }
}
