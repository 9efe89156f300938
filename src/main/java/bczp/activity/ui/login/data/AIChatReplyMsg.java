/*
 * Holds one AI chat reply: the chat id, the reply text, a type string, and a list of AIChatJobMsg
 * items in Data. Each of the four fields is read through its getter.
 */
package bczp.activity.ui.login.data;

import cn.cytaria.framework.base.BaseBean;
import java.util.ArrayList;

/** AIChatReplyMsg data, filled by Gson from the backend's JSON. */
public class AIChatReplyMsg extends BaseBean {
    private String ChatId;
    private ArrayList<AIChatJobMsg> Data;
    private String Reply;
    private String Type;

    public String getChatId() {
        return ChatId;
    }

    public ArrayList<AIChatJobMsg> getData() {
        return Data;
    }

    public String getReply() {
        return Reply;
    }

    public String getType() {
        return Type;
    }
}
