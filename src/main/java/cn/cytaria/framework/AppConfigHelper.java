/*
 * Gives framework code an Application context and reads or writes string and boolean settings in
 * one private preferences file. Every accessor reopens that file through getContext(), so each
 * call needs either BaseApplication's instance or the process's Application.
 */
package cn.cytaria.framework;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import cn.cytaria.framework.base.BaseApplication;

/**
 * 框架层的设置：键值保存在 SharedPreferences（文件 {@value #PREFS_NAME}）；
 * {@link #getContext()} 给出框架层使用的 Application Context。
 */
public class AppConfigHelper {
    public static final String PREFS_NAME = "app_config_helper";

    private AppConfigHelper() {
    }

    /**
     * 当前 Application：先取 BaseApplication，其次取进程的 Application。
     */
    public static Context getContext() {
        Application app = BaseApplication.getInstance();
        if (app != null) {
            return app;
        }
        try {
            // Reflective fallback for when BaseApplication has no instance. Any failure to look up
            // or invoke the method becomes an IllegalStateException.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no Application", e);
        }
    }

    private static SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getValue(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static boolean getValue(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void setValue(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getValue already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static void setValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
