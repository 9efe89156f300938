package bczp.activity.ui.login.data;

import cn.cytaria.framework.base.BaseBean;

/** AIChatInit data, filled by Gson from the backend's JSON. */
public class AIChatInit extends BaseBean {
    private String ChatId;
    private String Data;

    public String getChatId() {
        return ChatId;
    }

    public String getData() {
        return Data;
    }
}
