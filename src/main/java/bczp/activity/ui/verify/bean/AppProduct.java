package bczp.activity.ui.verify.bean;

import cn.cytaria.framework.base.BaseBean;

/** AppProduct data, filled by Gson from the backend's JSON. */
public class AppProduct extends BaseBean {
    private String Sign;
    private String Name;
    private String Count;
    private String Price;

    public String getSign() {
        return Sign;
    }

    public String getName() {
        return Name;
    }

    /** The amount bought (days, uses), sent as the order's count. */
    public String getCount() {
        return Count;
    }

    public String getPrice() {
        return Price;
    }
}
