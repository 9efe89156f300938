package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;

/** EntDetailBean data, filled by Gson from the backend's JSON. */
public class EntDetailBean extends BaseBean {
    public String Address;
    public String BusWay;
    public String ContactPeople;
    public String ContactPhone;
    public int EntLat;
    public int EntLng;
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
