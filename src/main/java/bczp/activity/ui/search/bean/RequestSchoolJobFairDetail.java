package bczp.activity.ui.search.bean;

import cn.cytaria.framework.base.BaseBean;

/** RequestSchoolJobFairDetail data, filled by Gson from the backend's JSON. */
public class RequestSchoolJobFairDetail extends BaseBean {
    private String ID;

    public void setID(String value) {
        this.ID = value;
    }
}
