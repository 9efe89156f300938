package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** Account data, filled by Gson from the backend's JSON. */
public class Account extends BaseBean {
    private AccountInfo AccouontInfo;
    private String JwName;
    private String JwSn;
    private String ResSn;
    private int State;
    private String Token;

    public AccountInfo getAccouontInfo() {
        return AccouontInfo;
    }

    public String getJwName() {
        return JwName;
    }

    public String getJwSn() {
        return JwSn;
    }

    public String getResSn() {
        return ResSn;
    }

    public int getState() {
        return State;
    }

    public String getToken() {
        return Token;
    }

    public void setAccouontInfo(AccountInfo value) {
        this.AccouontInfo = value;
    }
}
