package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;

/** ResumeWorkExprhelp2 data, filled by Gson from the backend's JSON. */
public class ResumeWorkExprhelp2 extends BaseBean {
    private String Title;
    private String Content;

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }
}
