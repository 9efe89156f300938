/*
 * Collects the job and resume numbers, sender and recipient ids and the user name for an
 * auto-reply message. Callers fill it through the setters before it is sent.
 */
package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;

/** SendAutoReplyMessage: request parameters, sent as JSON (Gson) or handed to the next screen. */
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

    /**
     * ResSn and UserName have setters but no getters in this class; the getters cover only the job
     * number and the two user ids.
     */
    public String getJobSn() {
        return JobSn;
    }

    public String getToUserId() {
        return ToUserId;
    }

    public String getUserId() {
        return UserId;
    }
}
