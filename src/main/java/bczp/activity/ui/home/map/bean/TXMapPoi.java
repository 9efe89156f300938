/*
 * POI record read through public fields: title, address, a nested location with lat and lng, and
 * ad_info holding the city; a nested object missing from the JSON leaves its field null.
 */
package bczp.activity.ui.home.map.bean;

import cn.cytaria.framework.base.BaseBean;
import java.io.Serializable;

/** TXMapPoi data, filled by Gson from the backend's JSON. */
public class TXMapPoi extends BaseBean {
    public AdInfo ad_info;
    public String address;
    public Location location;
    public String title;

    public static class AdInfo implements Serializable {
        public String city;
    }

    public static class Location implements Serializable {
        public double lat;
        public double lng;
    }
}
