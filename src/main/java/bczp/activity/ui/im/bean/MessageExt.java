package bczp.activity.ui.im.bean;

import cn.cytaria.framework.base.BaseBean;

/**
 * A link of a news card or push, filled by Gson from the backend's JSON: Url is a web page or a
 * notification:// target that IMJumpHelper.jumpToActivity opens with the ids beside it
 * (MainActivity reads Url and Description as fields).
 */
public class MessageExt extends BaseBean {
    public String Url;
    public String Description;
    public String EntSn;
    public String ID;
    public String Jobsn;
    public String Title;

    public String getDescription() {
        return Description;
    }

    public String getEntSn() {
        return EntSn;
    }

    public String getID() {
        return ID;
    }

    public String getJobsn() {
        return Jobsn;
    }

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }
}
