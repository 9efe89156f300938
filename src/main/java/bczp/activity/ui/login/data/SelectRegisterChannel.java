package bczp.activity.ui.login.data;

import cn.cytaria.framework.base.BaseBean;

/** SelectRegisterChannel data, filled by Gson from the backend's JSON: one way the user heard of the app. */
public class SelectRegisterChannel extends BaseBean {
    private String Name;

    public String getName() {
        return Name;
    }
}
