package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;

/** ResumeInfoWorkTempleteTag data, filled by Gson from the backend's JSON. */
public class ResumeInfoWorkTempleteTag extends BaseBean {
    private String Title;
    private String Content;

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }
}
