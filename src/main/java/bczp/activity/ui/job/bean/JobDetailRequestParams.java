package bczp.activity.ui.job.bean;

import cn.cytaria.framework.base.BaseBean;

/** JobDetailRequestParams: request parameters, sent as JSON (Gson) or handed to the next screen. */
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
