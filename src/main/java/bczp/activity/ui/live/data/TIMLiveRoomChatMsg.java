package bczp.activity.ui.live.data;

import cn.cytaria.framework.base.BaseBean;

/** TIMLiveRoomChatMsg data, filled by Gson from the backend's JSON. */
public class TIMLiveRoomChatMsg extends BaseBean {
    public String Aligment;
    private String Msg;
    private int MsgType;
    private String Name;
    private String Time;
    private String UserId;

    public void setAligment(String value) {
        this.Aligment = value;
    }

    public void setMsg(String value) {
        this.Msg = value;
    }

    public void setMsgType(int value) {
        this.MsgType = value;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public void setTime(String value) {
        this.Time = value;
    }

    public void setUserId(String value) {
        this.UserId = value;
    }
}
