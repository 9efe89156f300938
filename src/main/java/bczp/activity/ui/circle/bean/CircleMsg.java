package bczp.activity.ui.circle.bean;

import cn.cytaria.framework.base.BaseBean;

/** CircleMsg data, filled by Gson from the backend's JSON. */
public class CircleMsg extends BaseBean {
    private String Timestamp;
    private int MsgType;

    public String getTimestamp() {
        return Timestamp;
    }

    public void setMsgType(int value) {
        this.MsgType = value;
    }
}
