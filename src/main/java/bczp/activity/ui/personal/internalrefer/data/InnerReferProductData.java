package bczp.activity.ui.personal.internalrefer.data;

import cn.cytaria.framework.base.BaseBean;

/** InnerReferProductData data, filled by Gson from the backend's JSON. */
public class InnerReferProductData extends BaseBean {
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
