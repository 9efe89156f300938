package bczp.activity.ui.search.bean;

import cn.cytaria.framework.base.BaseBean;

/** ServerSearchHopeJobInfo data, filled by Gson from the backend's JSON. */
public class ServerSearchHopeJobInfo extends BaseBean {
    private String ListJobCategory;
    private String ListJobCategoryCn;
    private String ResMoney;
    private String SalaryCn;

    public String getListJobCategory() {
        return ListJobCategory;
    }

    public String getListJobCategoryCn() {
        return ListJobCategoryCn;
    }

    public String getResMoney() {
        return ResMoney;
    }

    public String getSalaryCn() {
        return SalaryCn;
    }
}
