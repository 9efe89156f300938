package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;

/** SendAutoReplyMessage data, filled by Gson from the backend's JSON. */
public class SendAutoReplyMessage extends BaseBean {
    private String JobSn;
    private String ResSn;
    private String ToUserId;
    private String UserId;
    private String UserName;

    public void setJobSn(String value) {
        this.JobSn = value;
    }

    public void setResSn(String value) {
        this.ResSn = value;
    }

    public void setToUserId(String value) {
        this.ToUserId = value;
    }

    public void setUserId(String value) {
        this.UserId = value;
    }

    public void setUserName(String value) {
        this.UserName = value;
    }
}
