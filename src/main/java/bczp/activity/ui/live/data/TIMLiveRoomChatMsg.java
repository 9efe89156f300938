/*
 * Carries one room chat message. TIMLiveRoomChatAdapter reads its type, name, text and time, and
 * the sender id and side can only be set.
 */
package bczp.activity.ui.live.data;

import cn.cytaria.framework.base.BaseBean;

/** TIMLiveRoomChatMsg: values handed between screens, not read from the backend. */
public class TIMLiveRoomChatMsg extends BaseBean {
    /**
     * The side the message belongs on. It can only be written, through setAligment.
     */
    private Aligment mAligment;
    private String Msg;
    /**
     * The type code read by TIMLiveRoomChatAdapter. It defaults to 0, which the adapter renders in
     * the same "name：message" form as 2001.
     */
    private int MsgType;
    private String Name;
    private String Time;
    private String UserId;

    public String getMsg() {
        return Msg;
    }

    public int getMsgType() {
        return MsgType;
    }

    public String getName() {
        return Name;
    }

    public String getTime() {
        return Time;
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

    public void setAligment(Aligment aligment) {
        mAligment = aligment;
    }

    /** Which side of the room chat a message shows on. */
    public enum Aligment {
        LEFT, RIGHT
    }
}
