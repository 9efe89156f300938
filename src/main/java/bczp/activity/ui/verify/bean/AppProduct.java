package bczp.activity.ui.verify.bean;

import cn.cytaria.framework.base.BaseBean;

/** AppProduct data, filled by Gson from the backend's JSON. */
public class AppProduct extends BaseBean {
    private String Sign;

    public String getSign() {
        return Sign;
    }
}
