/*
 * Place bean with business id 1014, holding a name, street address, city, city code, and latitude
 * and longitude. Its description tags the name with "[位置]", and its view holder shows the name and
 * address.
 */
package bczp.activity.ui.tim.data;

/**
 * A place: the app's last location (AppConfig.getAppLocation() holds it as JSON), a picked point
 * of the map, and a location message (business id 1014).
 */
public class TIMLocation extends TIMCustomMsg {
    private String name;
    private String address;
    private String city;
    private String cityCode;
    /**
     * These are primitive doubles, so when unset they read 0.0 rather than null.
     */
    private double lat;
    private double lng;

    public TIMLocation() {
        super(1014);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public String getDescription() {
        // Example: name "Park" gives "[位置]Park"; a null name gives "[位置]" alone.
        return "[位置]" + (name == null ? "" : name);
    }
}
