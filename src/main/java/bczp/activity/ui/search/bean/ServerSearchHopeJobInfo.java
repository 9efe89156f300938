/*
 * Holds two category lists, ListJobCategory and ListJobCategoryCn, and two salary strings,
 * ResMoney and SalaryCn, through getters only; nothing here keeps the two lists the same length,
 * so code indexing them together must check their sizes.
 */
package bczp.activity.ui.search.bean;

import cn.cytaria.framework.base.BaseBean;
import java.util.List;

/** ServerSearchHopeJobInfo data, filled by Gson from the backend's JSON. */
public class ServerSearchHopeJobInfo extends BaseBean {
    private List<String> ListJobCategory;
    private List<String> ListJobCategoryCn;
    private String ResMoney;
    private String SalaryCn;

    public List<String> getListJobCategory() {
        return ListJobCategory;
    }

    public List<String> getListJobCategoryCn() {
        return ListJobCategoryCn;
    }

    public String getResMoney() {
        return ResMoney;
    }

    public String getSalaryCn() {
        return SalaryCn;
    }
}
