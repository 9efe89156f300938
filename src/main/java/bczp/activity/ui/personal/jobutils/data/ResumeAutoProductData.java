package bczp.activity.ui.personal.jobutils.data;

import cn.cytaria.framework.base.BaseBean;

/** ResumeAutoProductData data, filled by Gson from the backend's JSON. */
public class ResumeAutoProductData extends BaseBean {
    private String Sign;
    private String Name;
    private String Price;

    public String getSign() {
        return Sign;
    }

    public String getName() {
        return Name;
    }

    public String getPrice() {
        return Price;
    }
}
