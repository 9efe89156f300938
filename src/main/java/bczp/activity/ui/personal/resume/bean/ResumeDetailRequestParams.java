package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;

/** ResumeDetailRequestParams: request parameters, sent as JSON (Gson) or handed to the next screen. */
public class ResumeDetailRequestParams extends BaseBean {
    private String JwSn;

    public void setJwSn(String value) {
        this.JwSn = value;
    }
}
