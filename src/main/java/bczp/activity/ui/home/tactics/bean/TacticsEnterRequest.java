package bczp.activity.ui.home.tactics.bean;

import cn.cytaria.framework.base.BaseBean;

/** TacticsEnterRequest data, filled by Gson from the backend's JSON. */
public class TacticsEnterRequest extends BaseBean {
    private String EntranceID;

    public void setEntranceID(String value) {
        this.EntranceID = value;
    }
}
