package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** ResumeDetailBean data, filled by Gson from the backend's JSON. */
public class ResumeDetailBean extends BaseBean {
    private String Jw_Name;
    private String Jw_SN;
    private String ShareLink;

    public String getJw_Name() {
        return Jw_Name;
    }

    public String getJw_SN() {
        return Jw_SN;
    }

    public String getShareLink() {
        return ShareLink;
    }
}
