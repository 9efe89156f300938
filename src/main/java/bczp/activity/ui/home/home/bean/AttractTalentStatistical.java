/*
 * Write-only bean with the same fields as AttractTalentDataRequest minus PageIndex, but every
 * value here is a String, including IsApp, Location and ShowCount, so callers format numbers and
 * flags themselves. A field that is never set stays null, and Gson by default leaves null fields
 * out of its JSON.
 */
package bczp.activity.ui.home.home.bean;

import cn.cytaria.framework.base.BaseBean;

/** AttractTalentStatistical: request parameters, sent as JSON (Gson) or handed to the next screen. */
public class AttractTalentStatistical extends BaseBean {
    private String IP;
    private String IsApp;
    private String JwName;
    private String JwSn;
    private String Location;
    private String PortType;
    private String ResJobCategory;
    private String Sex;
    private String ShowCount;
    private String ShowType;
    private String SiteCoe;

    public void setIP(String value) {
        this.IP = value;
    }

    /**
     * IsApp takes text here, where AttractTalentDataRequest takes a boolean.
     */
    public void setIsApp(String value) {
        this.IsApp = value;
    }

    public void setJwName(String value) {
        this.JwName = value;
    }

    public void setJwSn(String value) {
        this.JwSn = value;
    }

    public void setLocation(String value) {
        this.Location = value;
    }

    public void setPortType(String value) {
        this.PortType = value;
    }

    public void setResJobCategory(String value) {
        this.ResJobCategory = value;
    }

    public void setSex(String value) {
        this.Sex = value;
    }

    public void setShowCount(String value) {
        this.ShowCount = value;
    }

    public void setShowType(String value) {
        this.ShowType = value;
    }

    public void setSiteCoe(String value) {
        this.SiteCoe = value;
    }
}
