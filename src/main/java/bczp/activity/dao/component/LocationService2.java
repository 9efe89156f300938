/*
 * Runs a single one-shot location fix through the Baidu LocationClient and reports it via
 * LocationResultListener. The constructor creates the client and applies an option set that is
 * built lazily and cached. start() registers a fresh listener and starts the client; on the first
 * result that listener stops the client and unregisters itself, so each start() produces at most
 * one result callback. GPS, network and offline results are copied into an AppLocation and passed
 * to onReceiveLocationSuccess, and any other type calls onReceiveLocationFail with null. The
 * listener field is read only when a result arrives, so it can be set before or after start().
 */
package bczp.activity.dao.component;

import android.content.Context;

import cn.cytaria.framework.widget.gson.GsonConvert;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.elvishew.xlog.XLog;

/**
 * <pre>
 *      desc   : 定位服务2
 * </pre>
 */
public class LocationService2 {

    /**
     * 百度定位SDK
     */
    private LocationClient mLocationClient = null;
    /**
     * 定位结果监听接口
     */
    public interface LocationResultListener {
        void onStartLocation();

        /**
         * Receives only results whose type is GPS, network or offline, and both name and address
         * carry the SDK's address string.
         */
        void onReceiveLocationSuccess(AppLocation location);

        /**
         * This class always passes null here, never a partial location, so implementations must
         * not dereference the argument.
         */
        void onReceiveLocationFail(AppLocation location);

        void onPermissionRefuse();
    }
    /**
     * 定位结果监听
     */
    private LocationResultListener mLocationResultListener;
    /**
     * 定位配置
     */
    private LocationClientOption mOption;
    /**
     * 上下文
     */
    Context mContext;

    /**
     * If the LocationClient constructor throws, the exception is printed and mLocationClient stays
     * null; start() then returns at once and no listener method is ever called.
     */
    public LocationService2(Context mContext) {
        this.mContext = mContext;

        try {
            mLocationClient = new LocationClient(mContext);//声明LocationClient类
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != mLocationClient) {
            mLocationClient.setLocOption(getDefaultLocationClientOption());
        }
    }

    public void start() {
        if (null == mLocationClient) {
            return;
        }

        // Without this check a second start() while running would register a second listener, and
        // one fix would be delivered twice.
        if (mLocationClient.isStarted()) {
            return;
        }
        //定位及逆地理编码功能子类接口BDAbstractLocationListener
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation pBDLocation) {
                // 单次定位，收到结果后停止并注销监听
                mLocationClient.stop();
                // Passing this removes only this anonymous listener, so the next start() registers
                // exactly one new listener.
                mLocationClient.unRegisterLocationListener(this);
                XLog.e("定位结束" + GsonConvert.toJson(pBDLocation));

                // Only these three types count as success; a result of any other type, such as a
                // server or network error code, goes to the fail branch.
                if (pBDLocation.getLocType() == BDLocation.TypeGpsLocation
                        || pBDLocation.getLocType() == BDLocation.TypeNetWorkLocation
                        || pBDLocation.getLocType() == BDLocation.TypeOffLineLocation) {

                    //百度定位结果
                    AppLocation appLocation = new AppLocation();
                    appLocation.setLatitude(pBDLocation.getLatitude());
                    appLocation.setLongitude(pBDLocation.getLongitude());
                    // The address string is present because getDefaultLocationClientOption calls
                    // setIsNeedAddress(true).
                    appLocation.setName(pBDLocation.getAddrStr());
                    appLocation.setCity(pBDLocation.getCity());
                    appLocation.setProvince(pBDLocation.getProvince());
                    appLocation.setAddress(pBDLocation.getAddrStr());

                    XLog.e(GsonConvert.toJson(appLocation));

                    // If destory() has run or no listener was set, the result is logged and then
                    // dropped.
                    if (null != mLocationResultListener) {
                        mLocationResultListener.onReceiveLocationSuccess(appLocation);
                    }
                } else {
                    if (null != mLocationResultListener) {
                        mLocationResultListener.onReceiveLocationFail(null);
                    }
                }
            }
        });
        //启动定位
        mLocationClient.start();
    }

    /**
     * Clears only the listener reference; the client and any listener registered by start() are
     * kept, so a later fix is logged but not delivered.
     */
    public void destory() {
        if (null != mLocationResultListener) {
            mLocationResultListener = null;
        }

    }
    /**
     * 设置定位结果监听
     *
     * @param pLocationResultListener 定位结果监听接口
     */
    public void setLocationResultListener(LocationResultListener pLocationResultListener) {
        mLocationResultListener = pLocationResultListener;
    }
    /**
     * 获取默认的定位设置
     *
     * @return LocationClientOption SDK百度定位配置
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // Built on the first call and cached in mOption, so the constructor and every later caller
        // get the same instance.
        if (mOption == null) {
            mOption = new LocationClientOption();//百度SDK定位配置
            /**
             * 设置定位模式：高精度
             */
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            /**
             * 设置定位结果的坐标系类型：bd09ll（百度经纬度坐标）
             */
            mOption.setCoorType("bd09ll");
            /**
             * 设置发起定位请求的间隔，0代表单次定位
             */
            mOption.setScanSpan(0);//扫描间隔（毫秒）
            mOption.setIsNeedAddress(true);//需要地址信息
            mOption.setIsNeedLocationDescribe(true);
            /**
             * 不需要设备方向信息
             */
            mOption.setNeedDeviceDirect(false);
            /**
             * 设置是否当GPS有效时按照1S/1次频率输出GPS结果
             */
            mOption.setLocationNotify(false);
            /**
             * 定位SDK内部是一个service，并放到了独立进程。
             * 设置是否在stop的时候杀死这个进程
             */

            mOption.setIgnoreKillProcess(false);
            mOption.setIsNeedLocationDescribe(true);//需要位置描述信息
            mOption.SetIgnoreCacheException(false);
            // Together with Hight_Accuracy mode this lets GPS be used, and a GPS fix arrives as
            // TypeGpsLocation, which start() treats as success.
            mOption.setOpenGps(true); // 设置GPS有效
            /**
             * 不需要海拔信息
             */
            mOption.setIsNeedAltitude(false);

        }
        return mOption;
    }
}
