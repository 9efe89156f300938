/*
 * Holds a company's detail page as parsed from the backend: contact, address and position fields,
 * plus its jobs and videos as lists of other beans. Each field is public, read directly by
 * callers, and null when the JSON leaves it out.
 */
package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;

/** EntDetailBean data, filled by Gson from the backend's JSON. */
public class EntDetailBean extends BaseBean {
    public String Address;
    public String BusWay;
    public String ContactPeople;
    public String ContactPhone;
    /**
     * Absent coordinates stay at 0.0, the same value as a real zero.
     */
    public double EntLat;
    public double EntLng;
    public String EntSn;
    public String EntName;
    public String EntProperty;
    public String EntEmpNum;
    public String Intro;
    public java.util.ArrayList<JobDetailBean> Jobs;
    public java.util.ArrayList<bczp.activity.ui.entdetail.bean.EntVideoItem> Videos;
    public String EntLogo;
    public String Workplace;

    public static class NewMedal implements Serializable {
        private String Icon;
        private String MedalName;

        public String getIcon() {
            return Icon;
        }

        public String getMedalName() {
            return MedalName;
        }
    }
}
