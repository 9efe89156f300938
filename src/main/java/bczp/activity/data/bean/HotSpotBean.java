/*
 * Holds a named place with coordinates and radius as strings, while Datas nests further
 * HotSpotBean objects, so one type serves both a list response and its entries.
 */
package bczp.activity.data.bean;

import cn.cytaria.framework.base.BaseBean;
import java.util.List;

/** HotSpotBean data, filled by Gson from the backend's JSON. */
public class HotSpotBean extends BaseBean {
    private String Bczpcitycode;
    private List<HotSpotBean> Datas;
    /**
     * Lat and Lng start as empty strings, so the getters give "" rather than null when the key is
     * absent.
     */
    private String Lat = "";
    private String Lng = "";
    private String Name;
    private String Radius;

    public String getBczpcitycode() {
        return Bczpcitycode;
    }

    public List<HotSpotBean> getDatas() {
        return Datas;
    }

    public String getLat() {
        return Lat;
    }

    public String getLng() {
        return Lng;
    }

    public String getName() {
        return Name;
    }

    public String getRadius() {
        return Radius;
    }

    /**
     * Only Bczpcitycode and Name can be set, so a bean built by hand carries just these two, with
     * Radius and Datas still null.
     */
    public void setBczpcitycode(String value) {
        this.Bczpcitycode = value;
    }

    public void setName(String value) {
        this.Name = value;
    }
}
