package bczp.activity.ui.circle.bean;

import cn.cytaria.framework.base.BaseBean;

/** CircleMsg data, filled by Gson from the backend's JSON. */
public class CircleMsg extends BaseBean {
    private String Timestamp;
    private String ExtContent;
    private int MsgType;

    public String getTimestamp() {
        return Timestamp;
    }

    public void setExtContent(String value) {
        this.ExtContent = value;
    }

    public void setMsgType(int value) {
        this.MsgType = value;
    }
}
