package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** FeedbackTypeData data, filled by Gson from the backend's JSON. */
public class FeedbackTypeData extends BaseBean {
    private String Code;
    private String Name;

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }
}
