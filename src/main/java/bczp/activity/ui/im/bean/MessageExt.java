package bczp.activity.ui.im.bean;

import cn.cytaria.framework.base.BaseBean;

/** MessageExt data, filled by Gson from the backend's JSON. */
public class MessageExt extends BaseBean {
    public String Url;
    private String Description;
    private String EntSn;
    private String ID;
    private String Jobsn;
    private String Title;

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
