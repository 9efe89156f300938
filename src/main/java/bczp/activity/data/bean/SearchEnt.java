/*
 * One company in search results, read-only through getters: its identity, profile text and a job
 * count.
 */
package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;

/** SearchEnt data, filled by Gson from the backend's JSON. */
public class SearchEnt extends BaseBean {
    private String EntSn;
    private String EntName;
    private String EntProperty;
    private String EntEmpNum;
    private String Industry;
    private String Area;
    /**
     * An int rather than a String, so when the JSON leaves it out the getter returns 0 instead of
     * null.
     */
    private int JobCount;

    public String getEntSn() {
        return EntSn;
    }

    public String getEntName() {
        return EntName;
    }

    public String getEntProperty() {
        return EntProperty;
    }

    public String getEntEmpNum() {
        return EntEmpNum;
    }

    public String getIndustry() {
        return Industry;
    }

    public int getJobCount() {
        return JobCount;
    }
}
