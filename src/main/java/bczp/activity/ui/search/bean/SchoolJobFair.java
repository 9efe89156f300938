/*
 * One campus job fair whose fields are private with getters only, so they can be filled only
 * through reflection, as Gson does; SchoolJobFairDetail adds Content and EntSn.
 */
package bczp.activity.ui.search.bean;

import cn.cytaria.framework.base.BaseBean;

/** SchoolJobFair data, filled by Gson from the backend's JSON. */
public class SchoolJobFair extends BaseBean {
    private String ID;
    private String Title;
    private String School;
    private String CityName;
    private String HoldTime;
    private String Address;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getSchool() {
        return School;
    }

    public String getCityName() {
        return CityName;
    }

    public String getHoldTime() {
        return HoldTime;
    }

    public String getAddress() {
        return Address;
    }
}
