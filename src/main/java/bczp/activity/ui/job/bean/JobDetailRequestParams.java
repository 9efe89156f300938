package bczp.activity.ui.job.bean;

import cn.cytaria.framework.base.BaseBean;

/** JobDetailRequestParams: request parameters, sent as JSON (Gson) or handed to the next screen. */
public class JobDetailRequestParams extends BaseBean {
    private String JobSn;
    private String KeyWord;
    /** The job shown; the job page reads it. */
    public String mJobSn;
    /** The search words to highlight, or empty. */
    public String mKeyWord;
    public boolean mShowBack = true;
    /** Set when the page is one of the swipe-paging host's pages. */
    public boolean mViewpagerMode;

    public JobDetailRequestParams(String jobSn) {
        JobSn = jobSn;
        mJobSn = jobSn;
    }

    public boolean isViewpagerMode() {
        return mViewpagerMode;
    }

    /** The search words, split on blanks. */
    public String[] getKeywords() {
        return mKeyWord == null ? new String[0] : mKeyWord.trim().split("\\s+");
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
        this.mKeyWord = value;
    }
}
