package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;

/** ResumeTagsBean data, filled by Gson from the backend's JSON. */
public class ResumeTagsBean extends BaseBean {
    private String Name;

    public String getName() {
        return Name;
    }
}
