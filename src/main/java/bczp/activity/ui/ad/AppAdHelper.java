package bczp.activity.ui.ad;

import android.content.Context;
import android.content.SharedPreferences;

import bczp.activity.App;
import bczp.activity.ui.ad.bean.AdRouterBean;
import bczp.activity.ui.ad.bean.AppAdListResponse;

import cn.cytaria.framework.utils.AppTimeHelper;

/**
 * 首页各 tab 的弹窗广告：保存最近一次取到的广告，并记录每个 tab 当天是否已弹出（每个 tab 每天弹一次）。
 */
public class AppAdHelper {
    private static final String PREFS_NAME = "app_ad";
    private static final AppAdHelper INSTANCE = new AppAdHelper();

    private AppAdListResponse mAdListResponse;

    public static AppAdHelper get() {
        return INSTANCE;
    }

    public void setAdData(AppAdListResponse response) {
        mAdListResponse = response;
    }

    /** The pop-up ad of the tab, or null when it has none. */
    public AdRouterBean getAdData(String tag) {
        if (mAdListResponse == null || mAdListResponse.getTabs() == null) {
            return null;
        }
        return mAdListResponse.getTabs().get(tag);
    }

    /** Whether the tab's ad has not been shown today. */
    public boolean canShow(String tag) {
        return !today().equals(prefs().getString(tag, ""));
    }

    /** Counts one showing of the tab's ad: it shows again tomorrow. */
    public void updateShowCount(String tag) {
        prefs().edit().putString(tag, today()).apply();
    }

    private static String today() {
        return AppTimeHelper.getNowString().substring(0, 10);
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
