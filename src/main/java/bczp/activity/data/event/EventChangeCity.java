package bczp.activity.data.event;

import cn.cytaria.framework.select.bean.AppCity;

/**
 * Posted when the user picks a city; isUpdateLocation tells whether it came with a new location.
 */
public class EventChangeCity {

    private boolean isUpdateLocation;
    private AppCity appCity;

    public EventChangeCity(boolean isUpdateLocation, AppCity appCity) {
        this.isUpdateLocation = isUpdateLocation;
        this.appCity = appCity;
    }

    public boolean isUpdateLocation() {
        return isUpdateLocation;
    }
}
