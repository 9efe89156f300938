package bczp.activity.ui.im.bean;

import cn.cytaria.framework.base.BaseBean;

/** IMXgParams: request parameters, sent as JSON (Gson) or handed to the next screen. */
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
