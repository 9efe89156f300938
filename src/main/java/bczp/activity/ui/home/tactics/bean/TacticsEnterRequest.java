package bczp.activity.ui.home.tactics.bean;

import cn.cytaria.framework.base.BaseBean;

/** TacticsEnterRequest: request parameters, sent as JSON (Gson) or handed to the next screen. */
public class TacticsEnterRequest extends BaseBean {
    private String EntranceID;

    public void setEntranceID(String value) {
        this.EntranceID = value;
    }
}
