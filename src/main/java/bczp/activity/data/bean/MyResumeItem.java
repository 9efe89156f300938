package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** MyResumeItem data, filled by Gson from the backend's JSON. */
public class MyResumeItem extends BaseBean {
    private String ResSn;
    private String Title;

    public String getResSn() {
        return ResSn;
    }

    public String getTitle() {
        return Title;
    }
}
