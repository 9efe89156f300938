/*
 * Converts coordinates between the BD-09 and GCJ-02 systems, measures great-circle distance, and
 * launches navigation in one of three map apps chosen by package name. Each navigation method
 * builds that app's URI from a start and an end point, escapes the place names, and hands the URI
 * to start, which aims the intent at that one package. The two conversions are approximate
 * inverses of each other. Callers convert points to the system each app expects before calling it.
 */
package cn.cytaria.framework.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 坐标换算（百度 BD-09 与高德/腾讯 GCJ-02）、距离和打开第三方地图导航。
 */
public class MapUtil {
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_TENCENT_MAP = "com.tencent.map";
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private MapUtil() {
    }

    /**
     * BD-09 转 GCJ-02，返回 {lat, lng}
     */
    public static double[] bdToGaoDe(double bdLat, double bdLng) {
        // The fixed offsets are removed first, then the radius and angle corrections are undone.
        // The result array holds latitude first because z times the sine of theta follows the y
        // axis, which carries latitude.
        double x = bdLng - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    /**
     * GCJ-02 转 BD-09，返回 {lat, lng}
     */
    public static double[] gaoDeToBaidu(double gdLat, double gdLng) {
        double x = gdLng;
        double y = gdLat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        // Applies the corrections in the opposite direction and adds the fixed offsets back last,
        // mirroring bdToGaoDe.
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /**
     * 两点间球面距离（米）
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        // Haversine formula with the WGS-84 equatorial radius in metres. Two points one degree of
        // latitude apart on the same meridian give a = 0.017453 rad, and 0.017453 × 6378137 is
        // about 111319 m.
        double r = 6378137.0;
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * r;
    }

    public static boolean isBaiduMapInstalled(Context context) {
        return isInstalled(context, PN_BAIDU_MAP);
    }

    public static boolean isGdMapInstalled(Context context) {
        return isInstalled(context, PN_GAODE_MAP);
    }

    public static boolean isTencentMapInstalled(Context context) {
        return isInstalled(context, PN_TENCENT_MAP);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup throws matters. On newer Android versions, package
            // visibility rules can make an installed app look absent unless the manifest declares
            // these packages.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 百度地图导航（BD-09 坐标）
     */
    public static void openBaiDuNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        // latlng takes latitude then longitude, and a pipe joins each point to its escaped name.
        String uri = "baidumap://map/direction?origin=latlng:" + slat + "," + slon + "|name:" + encode(sname)
                + "&destination=latlng:" + dlat + "," + dlon + "|name:" + encode(dname) + "&mode=driving";
        start(context, uri, PN_BAIDU_MAP);
    }

    /**
     * 高德地图导航（GCJ-02 坐标）
     */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        // Start and end are passed as separate latitude and longitude parameters next to their
        // escaped names.
        String uri = "amapuri://route/plan/?sourceApplication=app&slat=" + slat + "&slon=" + slon
                + "&sname=" + encode(sname) + "&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + encode(dname)
                + "&dev=0&t=0";
        start(context, uri, PN_GAODE_MAP);
    }

    /**
     * 腾讯地图导航（GCJ-02 坐标）
     */
    public static void openTencentMap(Context context, double slat, double slon, String sname,
                                      double dlat, double dlon, String dname) {
        // fromcoord and tocoord take latitude then longitude, separated by a comma.
        String uri = "qqmap://map/routeplan?type=drive&from=" + encode(sname) + "&fromcoord=" + slat + "," + slon
                + "&to=" + encode(dname) + "&tocoord=" + dlat + "," + dlon + "&referer=app";
        start(context, uri, PN_TENCENT_MAP);
    }

    private static String encode(String s) {
        // Null names become empty instead of the text null. Uri.encode escapes pipes, ampersands
        // and spaces, so a name cannot break the query.
        return s == null ? "" : Uri.encode(s);
    }

    private static void start(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage limits the intent to that one app, so startActivity throws
        // ActivityNotFoundException when the app is not installed; call the matching isInstalled
        // check first. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
