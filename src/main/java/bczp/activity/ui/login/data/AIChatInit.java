package bczp.activity.ui.login.data;

import cn.cytaria.framework.base.BaseBean;
import java.util.ArrayList;

/** AIChatInit data, filled by Gson from the backend's JSON. */
public class AIChatInit extends BaseBean {
    private String ChatId;
    private ArrayList<AIChatJobMsg> Data;

    public String getChatId() {
        return ChatId;
    }

    public ArrayList<AIChatJobMsg> getData() {
        return Data;
    }
}
