package bczp.activity.ui.personal.setting;

import cn.cytaria.framework.base.BaseBean;

/** The push settings of the account (/jw/SettingInfo/GetData.ashx), filled by Gson. */
public class AppSettingNotify extends BaseBean {
    private boolean IsPushActivityMessage;

    public boolean isPushActivityMessage() {
        return IsPushActivityMessage;
    }
}
