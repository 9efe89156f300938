package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;

/** ResumeDetailRequestParams data, filled by Gson from the backend's JSON. */
public class ResumeDetailRequestParams extends BaseBean {
    private String JwSn;

    public void setJwSn(String value) {
        this.JwSn = value;
    }
}
