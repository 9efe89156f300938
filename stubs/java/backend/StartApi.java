// Stand-in for the app's backend server (not served): what the app's start calls: start info,
// the site's tab theme, the recruiting site of a located city, the logged-in account's info, and
// the app-integrity check, which refuses as a licence server would.
package backend;

import bczp.activity.utils.UrlHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StartApi implements BackendServer.Api {

    private Store store;
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        store = server.store();
        server.route(UrlHelper.GET_APP_START_INFO, this::startInfo);
        server.route(UrlHelper.GET_APP_THEME, this::theme);
        server.route(UrlHelper.GET_SITE_CODE, this::siteCode);
        server.route(UrlHelper.GET_USER_EXTRA_INFO, this::accountInfo);
        server.route(UrlHelper.GET_UNREG_UNCOMPLETE_STEP, this::unCompleteStep);
        server.route(UrlHelper.CHECK_APK, request -> Envelope.ok(false, "App存在二次篡改和打包风险"));
    }

    // AppStartInfo: the server's time and the launch ad of the site (its picture's path an address
    // on this server), else the seed's "start"
    private Object startInfo(Request request) {
        JsonObject info;
        synchronized (store) {
            info = store.settings("start").deepCopy();
        }
        JsonObject site = store.find("sites", "SiteCode", request.siteCode());
        if (site != null && site.has("StartPicUrl")) {
            String picture = Store.str(site, "StartPicUrl");
            info.addProperty("PicUrlAndroid", picture.startsWith("/") ? server.getBaseUrl() + picture : picture);
            info.addProperty("LinkUrlAndroid", Store.str(site, "StartLinkUrl"));
        }
        info.addProperty("CurrentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        return Envelope.ok(info);
    }

    // AppThemeInfo: the site's own tab icons, else the seed's "theme"
    private Object theme(Request request) {
        JsonObject site = store.find("sites", "SiteCode", request.siteCode());
        JsonObject theme;
        synchronized (store) {
            theme = store.settings("theme").deepCopy();
            JsonElement icons = site == null ? null : site.get("IconList");
            if (icons != null && icons.isJsonArray()) {
                theme.add("IconList", icons.deepCopy());
            }
            if (!theme.has("IconList")) {
                theme.add("IconList", new JsonArray());
            }
        }
        return Envelope.ok(theme);
    }

    // SiteInfo of the located city (city/cityName, province): the site whose city name matches, with
    // its city code (class2) as the city list saves it
    private Object siteCode(Request request) {
        String city = request.param("city", request.param("cityName", ""));
        String province = request.param("province", "");
        for (JsonObject site : store.list("sites")) {
            String cityName = Store.str(site, "CityName");
            String siteName = Store.str(site, "SiteName");
            boolean sameCity = !city.isEmpty() && (city.startsWith(siteName) || cityName.startsWith(city));
            if (sameCity && (province.isEmpty() || province.equals(Store.str(site, "Province")))) {
                JsonObject info = new JsonObject();
                info.addProperty("sitecode", Store.str(site, "SiteCode"));
                info.addProperty("sitename", siteName);
                info.addProperty("class2", Store.str(site, "CityCode"));
                info.addProperty("cityname", cityName);
                return Envelope.ok(info);
            }
        }
        return Envelope.fail("该城市暂未开通招聘站点");
    }

    // The step (RegStep) an account that is not yet fully registered stopped at; none otherwise
    private Object unCompleteStep(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null || !account.has("RegStep") || "true".equals(Store.str(account, "Registered"))) {
            return Envelope.ok(null);
        }
        return Envelope.ok(account.get("RegStep").getAsInt());
    }

    // AccountInfo of the logged-in account
    private Object accountInfo(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        synchronized (store) {
            JsonObject info = account.deepCopy();
            info.remove("Password");
            info.remove("Third");
            JsonObject third = account.getAsJsonObject("Third");
            info.addProperty("HasBindWx", third != null && third.has("wx"));
            info.addProperty("HasBindQQ", third != null && third.has("QQ"));
            // the applications the account has sent (the 我的 tab's 投递记录 counter)
            String jwSn = Store.str(account, "JwSn");
            info.addProperty("JobApply", store.where("jobApplications", a -> jwSn.equals(Store.str(a, "JwSn"))).size());
            // the IM login's signature (the IM stand-in takes any non-empty one)
            info.addProperty("UserSig", "sig-" + Store.str(account, "JwSn"));
            return Envelope.ok(info);
        }
    }
}
