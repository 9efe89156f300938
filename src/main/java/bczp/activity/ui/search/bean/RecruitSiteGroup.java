/*
 * Groups AppCity entries under one letter. SubItems starts as an empty list, so addSubItem works
 * right after construction, while setSubItems swaps in the caller's list.
 */
package bczp.activity.ui.search.bean;

import java.util.ArrayList;
import java.util.List;

import cn.cytaria.framework.base.BaseBean;
import cn.cytaria.framework.select.bean.AppCity;

/** The recruiting sites (cities) that share one index letter, or the hot sites. */
public class RecruitSiteGroup extends BaseBean {
    private String Letter;
    private List<AppCity> SubItems = new ArrayList<>();

    public RecruitSiteGroup(String letter) {
        Letter = letter;
    }

    public String getLetter() {
        return Letter;
    }

    public List<AppCity> getSubItems() {
        return SubItems;
    }

    /**
     * Keeps the given list itself; after a null here, a later addSubItem would throw
     * NullPointerException.
     */
    public void setSubItems(List<AppCity> subItems) {
        SubItems = subItems;
    }

    public void addSubItem(AppCity city) {
        SubItems.add(city);
    }
}
