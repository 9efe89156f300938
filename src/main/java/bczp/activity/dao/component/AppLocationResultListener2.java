/*
 * No-op implementation of all four location callbacks, so callers can subclass it and override
 * only the events they need.
 */
package bczp.activity.dao.component;

/**
 * 定位结果回调
 */
public class AppLocationResultListener2 implements LocationService2.LocationResultListener {
    @Override
    public void onStartLocation() {

    }

    @Override
    public void onReceiveLocationSuccess(AppLocation amapLocation) {

    }

    @Override
    public void onReceiveLocationFail(AppLocation amapLocation) {

    }

    @Override
    public void onPermissionRefuse() {

    }
}
