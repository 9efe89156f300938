/*
 * Holds a resume serial number and two flags from the backend. All three are read-only here, since
 * the class has no setters.
 */
package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;

/** ResumePrefect data, filled by Gson from the backend's JSON. */
public class ResumePrefect extends BaseBean {
    private String ResSn;
    private boolean ShowResumeCompeteTip;
    private boolean UnPass;

    public String getResSn() {
        return ResSn;
    }

    public boolean isShowResumeCompeteTip() {
        return ShowResumeCompeteTip;
    }

    public boolean isUnPass() {
        return UnPass;
    }
}
