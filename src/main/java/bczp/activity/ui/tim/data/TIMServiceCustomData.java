package bczp.activity.ui.tim.data;

/**
 * The answer of GET_SERVICE_GO_CUSTOMER: whether a person took the chat, and what they say.
 */
public class TIMServiceCustomData implements java.io.Serializable {
    private boolean Success;
    private String Msg;

    public boolean isSuccess() {
        return Success;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }
}
