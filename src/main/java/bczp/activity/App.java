package bczp.activity;

import android.content.Context;

import bczp.activity.dao.ObjectBox;
import bczp.activity.dao.component.App3MLoginComponent;
import bczp.activity.data.OKGOLoggingInterceptor;
import bczp.activity.data.OKHttpUtilLoggingInterceptor;
import bczp.activity.ui.tim.thirdpush.AppPushHelper;

import cn.cytaria.framework.base.BaseApplication;
import cn.cytaria.framework.utils.FloatViewKit;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.OkGo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The application: keeps itself for getContext()/getApplication() and sets up the libraries the
 * whole app uses. Push, which reports the device, starts only once the user has agreed to the
 * privacy terms (here, or when the splash screen records the consent).
 */
public class App extends BaseApplication {

    private static App sApp;

    public static Context getContext() {
        return sApp.getApplicationContext();
    }

    public static App getApplication() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;

        XLog.init(AppConfig.getDebugMode() ? LogLevel.ALL : LogLevel.NONE);

        // Both HTTP libraries send the common headers (version, token, site, channel, device).
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .addInterceptor(new OKHttpUtilLoggingInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build());
        OkGo.getInstance().init(this).setOkHttpClient(new OkHttpClient.Builder()
                .addInterceptor(new OKGOLoggingInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build());

        // Screens under another one (e.g. the main screen under the login screen) get events
        // such as LOGIN at once, not only when they come back to the front.
        LiveEventBus.config().lifecycleObserverAlwaysActive(true);

        try {
            ObjectBox.init(this);
        } catch (LinkageError e) {
            // The store's native library is missing on this platform (a JVM without its build);
            // the app runs on without the local store.
            XLog.e("ObjectBox unavailable: " + e);
        }

        FloatViewKit.initLife(this);

        App3MLoginComponent.getInstance().init(this);

        if (AppConfig.getPrivacyAgree()) {
            AppPushHelper.init(this);
        }
    }
}
