package bczp.activity.ui.search.bean;

import cn.cytaria.framework.base.BaseBean;

/** RequestSchoolJobFairs data, filled by Gson from the backend's JSON. */
public class RequestSchoolJobFairs extends BaseBean {
    private String PageIndex;
    private String CityID;

    public void setPageIndex(String value) {
        this.PageIndex = value;
    }

    public void setCityID(String value) {
        this.CityID = value;
    }
}
