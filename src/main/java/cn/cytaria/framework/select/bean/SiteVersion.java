/*
 * Holds two lists of site cities, the hot sites and the full site list. Each list is created empty
 * on first access, so callers never receive null.
 */
package cn.cytaria.framework.select.bean;

import java.util.ArrayList;

import cn.cytaria.framework.base.BaseBean;

/**
 * 分站表：热门分站和全部分站。
 */
public class SiteVersion extends BaseBean {
    private ArrayList<AppCity> HotSite;
    private ArrayList<AppCity> Site;

    public ArrayList<AppCity> getHotSite() {
        if (HotSite == null) {
            HotSite = new ArrayList<>();
        }
        return HotSite;
    }

    public ArrayList<AppCity> getSite() {
        if (Site == null) {
            Site = new ArrayList<>();
        }
        return Site;
    }
}
