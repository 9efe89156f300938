package bczp.activity.ui.im.bean;

import cn.cytaria.framework.base.BaseBean;

/** IMXgParams data, filled by Gson from the backend's JSON. */
public class IMXgParams extends BaseBean {
    private String ToUserid;
    private String ToUsername;

    public String getToUserid() {
        return ToUserid;
    }

    public String getToUsername() {
        return ToUsername;
    }
}
