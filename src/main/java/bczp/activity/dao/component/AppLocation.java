/*
 * Plain location record with coordinates, province, city, address and name. It is exposed both as
 * public capitalised fields and as getters and setters, and is handed to LocationService2 result
 * listeners on success and failure.
 */
package bczp.activity.dao.component;

import cn.cytaria.framework.base.BaseBean;

public class AppLocation extends BaseBean {

    public double Latitude;
    public double Longitude;
    public String City;
    public String Address;
    public String Province;

    public String Name;

    public double getLatitude() {
        return Latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getAddress() {

        return Address;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
