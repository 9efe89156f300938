/*
 * Write-only parameter bean: callers fill it through the setters and hand the whole object on,
 * since it has no getters. Unset fields keep Java defaults (null for the strings, 0 for the ints,
 * false for IsApp), so a caller that skips a setter still sends a value for every primitive field.
 */
package bczp.activity.ui.home.home.bean;

import cn.cytaria.framework.base.BaseBean;

/** AttractTalentDataRequest: request parameters, sent as JSON (Gson) or handed to the next screen. */
public class AttractTalentDataRequest extends BaseBean {
    private String IP;
    private boolean IsApp;
    private String JwName;
    private String JwSn;
    private int Location;
    /**
     * PageIndex is a String, unlike the int counters beside it, so the caller must convert the
     * page number to text.
     */
    private String PageIndex;
    private int PortType;
    private String ResJobCategory;
    private String Sex;
    private int ShowCount;
    private int ShowType;
    private String SiteCoe;

    public void setIP(String value) {
        this.IP = value;
    }

    public void setIsApp(boolean value) {
        this.IsApp = value;
    }

    public void setJwName(String value) {
        this.JwName = value;
    }

    public void setJwSn(String value) {
        this.JwSn = value;
    }

    public void setLocation(int value) {
        this.Location = value;
    }

    public void setPageIndex(String value) {
        this.PageIndex = value;
    }

    public void setPortType(int value) {
        this.PortType = value;
    }

    public void setResJobCategory(String value) {
        this.ResJobCategory = value;
    }

    public void setSex(String value) {
        this.Sex = value;
    }

    public void setShowCount(int value) {
        this.ShowCount = value;
    }

    public void setShowType(int value) {
        this.ShowType = value;
    }

    public void setSiteCoe(String value) {
        this.SiteCoe = value;
    }
}
