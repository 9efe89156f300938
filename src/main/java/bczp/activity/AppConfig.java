package bczp.activity;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

/**
 * The app's settings. Backend hosts come from one JVM system property, {@link #BACKEND_PROPERTY}
 * (default {@link #DEFAULT_BACKEND}), read when this class loads, so every URL of the app points at
 * the same backend. Everything the user or the server changes is kept in SharedPreferences.
 */
public class AppConfig {

    /** System property naming the backend host, e.g. -Dapp.backend=http://127.0.0.1:8080/ */
    public static final String BACKEND_PROPERTY = "app.backend";
    public static final String DEFAULT_BACKEND = "http://127.0.0.1:8080/";

    /** API host, without a trailing slash: callers append "/path". */
    public static String BASE_URL = backendUrl();
    /** Host of the IM helper API. */
    public static String BASE_URL_IM = BASE_URL;
    /** Host of the web pages. */
    public static String BASE_URL_WEB_URL = BASE_URL;

    /** App version sent as "v" with every request. */
    public static final String VERSION_CODE = "100";

    public static final String APP_FILE_PROVIDER = "bczp.activity.fileprovider";

    /** Job the user came from before logging in or registering, sent as RegJobSn. */
    public static String mRegJobSn = "";

    /** The code's own debug switch: off, so every check (integrity, update) stays in force. */
    private static final boolean DEBUG_MODE = false;

    private static final String PREFS_NAME = "app_config";

    private static List<?> sSearchJobs = new ArrayList<>();

    /**
     * The backend host given by the setting, without a trailing slash.
     */
    public static String backendUrl() {
        String url = System.getProperty(BACKEND_PROPERTY, DEFAULT_BACKEND);
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /** URL of the job-seeker API (OkGo POST, "data" = RSA JSON). */
    public static String getJwApiUrl(String path) {
        return BASE_URL + "/JwApi/" + path;
    }

    /** URL of the employer API. */
    public static String getEntApiUrl(String path) {
        return BASE_URL + "/EntApi/" + path;
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    private static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    private static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getDebugMode() {
        return DEBUG_MODE;
    }

    // What the build is: flavour, name, channels, WeChat app id, one-click login, rent-house page.

    public static boolean isBaiCheng() {
        return true;
    }

    public static boolean isYunNan() {
        return false;
    }

    public static String getAppName() {
        return App.getContext().getString(R.string.app_name);
    }

    /** Release channel, sent as "channel". */
    public static String getAppChannel() {
        return "android";
    }

    /** Statistics channel, sent as "appChannel" ("ynqz" is the YunNan build's). */
    public static String getBaiduChannel() {
        return isYunNan() ? "ynqz" : "bczp";
    }

    public static String getWXAppId() {
        return "YOUR_WX_APP_ID";
    }

    /** Whether the one-click login entry is offered. */
    public static boolean openAutoLogin() {
        return isBaiCheng() || isYunNan();
    }

    public static String getRentHouseUrl() {
        return BASE_URL_WEB_URL + "/zhaopin/renthouse/index.aspx";
    }

    // The city the user picked and its site code, kept across starts.

    public static String getSelectCitySiteCode() {
        return getString("select_city_site_code", "0");
    }

    public static void setSelectCitySiteCode(String siteCode) {
        putString("select_city_site_code", siteCode);
    }

    public static String getSelectCityName() {
        return getString("select_city_name", "");
    }

    public static void setSelectCityName(String name) {
        putString("select_city_name", name);
    }

    public static String getSelectCityCode() {
        return getString("select_city_code", "");
    }

    public static void setSelectCityCode(String code) {
        putString("select_city_code", code);
    }

    public static boolean getHasSelectCityState() {
        return getBoolean("has_select_city", false);
    }

    public static void setHasSeleCityState(boolean selected) {
        putBoolean("has_select_city", selected);
    }

    // The last location the device reported.

    /** The last location as TIMLocation JSON; "{}" when none is known. */
    public static String getAppLocation() {
        return getString("app_location", "{}");
    }

    public static void setAppLocation(String locationJson) {
        putString("app_location", locationJson);
    }

    public static double getLocationLatitude() {
        return Double.longBitsToDouble(prefs().getLong("location_latitude", Double.doubleToLongBits(0)));
    }

    public static void setLocationLatitude(double latitude) {
        prefs().edit().putLong("location_latitude", Double.doubleToLongBits(latitude)).apply();
    }

    public static double getLocationLongitude() {
        return Double.longBitsToDouble(prefs().getLong("location_longitude", Double.doubleToLongBits(0)));
    }

    public static void setLocationLongitude(double longitude) {
        prefs().edit().putLong("location_longitude", Double.doubleToLongBits(longitude)).apply();
    }

    /** City code where the user is: the city chosen or located in the city picker. */
    public static String getLocationCityCode() {
        return getSelectCityCode();
    }

    // What the start screens, the privacy consent and push keep.

    public static boolean getPrivacyAgree() {
        return getBoolean("privacy_agree", false);
    }

    public static void setPrivacyAgree(boolean agree) {
        putBoolean("privacy_agree", agree);
    }

    /** Whether the guide is still to be shown (until GuideActivity calls setNeedShowGuide(false)). */
    public static boolean getNeedShowGuide() {
        return getBoolean("need_show_guide", true);
    }

    public static void setNeedShowGuide(boolean need) {
        putBoolean("need_show_guide", need);
    }

    public static String getIMServerTime() {
        return getString("im_server_time", "");
    }

    public static void setImServerTime(String time) {
        putString("im_server_time", time);
    }

    public static String getAdImageLinkUrl() {
        return getString("ad_image_link_url", "");
    }

    public static void setAdImageLinkUrl(String url) {
        putString("ad_image_link_url", url);
    }

    /** Push token, sent as UmKey / deviceid. */
    public static String getAppDeviceToken() {
        return getString("app_device_token", "");
    }

    public static void setAppDeviceToken(String token) {
        putString("app_device_token", token);
    }

    /** A push that arrived before it could be opened, as UMPushCustom JSON. */
    public static String getAppUMPushData() {
        return getString("app_um_push_data", "");
    }

    public static void setAppUMPushData(String data) {
        putString("app_um_push_data", data);
    }

    public static int getIMTabPosition() {
        return prefs().getInt("im_tab_position", 0);
    }

    public static void setIMTabPosition(int position) {
        prefs().edit().putInt("im_tab_position", position).apply();
    }

    // Which one-time tips each screen has shown, and the choices screens keep.

    public static boolean getIsNeedViewPagerTip() {
        return getBoolean("need_viewpager_tip", true);
    }

    public static void setNeedViewpagerTip(boolean need) {
        putBoolean("need_viewpager_tip", need);
    }

    public static boolean isLessonShown() {
        return getBoolean("lesson_shown", false);
    }

    public static void setLessonShow(boolean shown) {
        putBoolean("lesson_shown", shown);
    }

    public static boolean isExploreShow() {
        return getBoolean("explore_shown", false);
    }

    public static void setExploreShow(boolean shown) {
        putBoolean("explore_shown", shown);
    }

    /** Whether the registration of this IM account still has to offer the mini program. */
    public static boolean getRegisterNavigateMini(String imId) {
        return getBoolean("register_navigate_mini_" + imId, true);
    }

    public static void setRegisterNavigateMini(String imId, boolean need) {
        putBoolean("register_navigate_mini_" + imId, need);
    }

    /** A registration draft prefilled from a job page, as JSON. */
    public static void setRegisterResume(Object registerInfo) {
        putString("register_resume", new Gson().toJson(registerInfo));
    }

    /** The guess-you-like filter as JSON; "" when the user has set none. */
    public static String getHomeSpeculateLikeCustomization() {
        return getString("home_speculate_like_customization", "");
    }

    /** The job list that a job page pages through. */
    public static void setSearchJobs(List<?> jobs) {
        sSearchJobs = jobs;
    }

    public static List<?> getSearchJobs() {
        return sSearchJobs;
    }
}
