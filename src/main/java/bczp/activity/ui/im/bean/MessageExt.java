package bczp.activity.ui.im.bean;

import java.io.Serializable;

/**
 * A link of a news card or push: Url is a web page or a notification:// target that
 * IMJumpHelper.jumpToActivity opens with the ids beside it.
 */
public class MessageExt implements Serializable {
    public String Url;
    public String Title;
    public String Description;
    public String EntSn;
    public String Jobsn;
    public String ID;

    public String getUrl() {
        return Url;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public String getEntSn() {
        return EntSn;
    }

    public String getJobsn() {
        return Jobsn;
    }

    public String getID() {
        return ID;
    }
}
