/*
 * Bind state of the account's two third-party logins, with a bound flag and a nickname for each.
 * The flags are primitive booleans, so a missing key reads as not bound.
 */
package bczp.activity.ui.account.data;

import cn.cytaria.framework.base.BaseBean;

/** ThirdPartyBean data, filled by Gson from the backend's JSON. */
public class ThirdPartyBean extends BaseBean {
    private String QqNickName;
    private String WechatNickName;
    private boolean QqBind;
    private boolean WechatBind;

    public String getQqNickName() {
        return QqNickName;
    }

    public String getWechatNickName() {
        return WechatNickName;
    }

    public boolean isQqBind() {
        return QqBind;
    }

    public boolean isWechatBind() {
        return WechatBind;
    }
}
