/*
 * Holds one resume attachment's id, display URL, title and analyse flag, all read through getters;
 * the title is the only value that can be changed afterwards.
 */
package bczp.activity.ui.personal.resume.bean;

import cn.cytaria.framework.base.BaseBean;

/** ResumeAttach data, filled by Gson from the backend's JSON. */
public class ResumeAttach extends BaseBean {
    private String Id;
    private String ShowUrl;
    private String Title;
    private boolean IsAnalyze;

    public String getId() {
        return Id;
    }

    public String getShowUrl() {
        return ShowUrl;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * Returns false whenever IsAnalyze was never set.
     */
    public boolean isIsAnalyze() {
        return IsAnalyze;
    }

    public void setTitle(String value) {
        this.Title = value;
    }
}
