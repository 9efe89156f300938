/*
 * Location component that saves each successful fix before passing it on. On success it stores
 * latitude and longitude in AppConfig, then saves a TIMLocation built from name, address and
 * coordinates as JSON. Only after that does it forward to the caller's listener. On failure it
 * shows a network toast when the device is offline, and the other two callbacks are forwarded
 * unchanged.
 */
package bczp.activity.dao.component;

import android.app.Activity;

import bczp.activity.AppConfig;
import bczp.activity.ui.tim.data.TIMLocation;

import cn.cytaria.framework.utils.AppNetHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.widget.gson.GsonConvert;

/**
 * 负责应用定位
 */
public class AppLocationComponent2 extends LocationComponent2 {

    public AppLocationComponent2(final Activity context, LocationService2.LocationResultListener locationResultListener) {
        // The wrapper is what the base class registers with LocationService2, so the saving here
        // happens before the caller sees any result.
        super(context, new LocationService2.LocationResultListener() {
            @Override
            public void onStartLocation() {
                locationResultListener.onStartLocation();
            }

            @Override
            public void onReceiveLocationSuccess(AppLocation appLocation) {
                AppConfig.setLocationLatitude(appLocation.getLatitude());
                AppConfig.setLocationLongitude(appLocation.getLongitude());

                TIMLocation timLocation = new TIMLocation();
                timLocation.setName(appLocation.getName());
                timLocation.setAddress(appLocation.getAddress());
                timLocation.setLat(appLocation.getLatitude());
                timLocation.setLng(appLocation.getLongitude());

                AppConfig.setAppLocation(GsonConvert.toJson(timLocation));

                locationResultListener.onReceiveLocationSuccess(appLocation);
            }

            @Override
            public void onReceiveLocationFail(AppLocation appLocation) {
                // The toast appears only when there is no network; the failure is forwarded either
                // way.
                if (!AppNetHelper.hasNetwork(context)) {
                    AppToastHelper.error("请检查您的网络");
                }

                locationResultListener.onReceiveLocationFail(appLocation);
            }

            @Override
            public void onPermissionRefuse() {
                locationResultListener.onPermissionRefuse();
            }
        });

    }
}
