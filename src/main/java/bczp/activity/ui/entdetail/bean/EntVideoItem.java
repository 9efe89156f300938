package bczp.activity.ui.entdetail.bean;

import cn.cytaria.framework.base.BaseBean;

/** EntVideoItem data, filled by Gson from the backend's JSON. */
public class EntVideoItem extends BaseBean {
    private String EntSn;
    private String ID;

    public String getEntSn() {
        return EntSn;
    }

    public String getID() {
        return ID;
    }
}
