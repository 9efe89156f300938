package bczp.activity.ui.mission.data;

import cn.cytaria.framework.base.BaseBean;

/** SignInListData data, filled by Gson from the backend's JSON. */
public class SignInListData extends BaseBean {
    public boolean forSignInAction;
    private boolean IsSignIn;
    private int SignInDays;

    public boolean isSignIn() {
        return IsSignIn;
    }

    public int getSignInDays() {
        return SignInDays;
    }
}
