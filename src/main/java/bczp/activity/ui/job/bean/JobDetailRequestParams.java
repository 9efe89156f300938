package bczp.activity.ui.job.bean;

import cn.cytaria.framework.base.BaseBean;

/** JobDetailRequestParams data, filled by Gson from the backend's JSON. */
public class JobDetailRequestParams extends BaseBean {
    private String JobSn;
    private String KeyWord;

    public JobDetailRequestParams(String jobSn) {
        JobSn = jobSn;
    }

    public JobDetailRequestParams() {
    }

    public String getJobSn() {
        return JobSn;
    }

    public String getKeyWord() {
        return KeyWord;
    }

    public void setKeyWord(String value) {
        this.KeyWord = value;
    }
}
