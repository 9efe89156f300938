/*
 * Shows toasts with the application context from AppConfigHelper, built and shown on the main
 * thread whichever thread calls. The public methods differ only in gravity, vertical offset and
 * duration; show, success and error currently look the same.
 */
package cn.cytaria.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import cn.cytaria.framework.AppConfigHelper;

/**
 * 全局 Toast：可在任意线程调用，空文字不显示。
 */
public class AppToastHelper {

    private AppToastHelper() {
    }

    public static void show(String msg) {
        toast(msg, Gravity.NO_GRAVITY, 0);
    }

    public static void success(String msg) {
        toast(msg, Gravity.NO_GRAVITY, 0);
    }

    public static void error(String msg) {
        toast(msg, Gravity.NO_GRAVITY, 0);
    }

    /**
     * 较长时间显示的错误提示
     */
    public static void error2(String msg) {
        toast(msg, Gravity.NO_GRAVITY, 0, Toast.LENGTH_LONG);
    }

    /**
     * 显示在屏幕下方、离底部较远的错误提示
     */
    public static void errorMargin(String msg) {
        // The 300 is a pixel offset upward from the bottom edge, since setGravity takes its
        // offsets in pixels.
        toast(msg, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 300);
    }

    public static void showCenter(String msg) {
        toast(msg, Gravity.CENTER, 0);
    }

    private static void toast(String msg, int gravity, int yOffset) {
        toast(msg, gravity, yOffset, Toast.LENGTH_SHORT);
    }

    private static void toast(final String msg, final int gravity, final int yOffset, final int duration) {
        // Null or zero-length text returns here, before any thread hop.
        if (AppTextHelper.isEmpty(msg)) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(AppConfigHelper.getContext(), msg, duration);
                // With NO_GRAVITY the platform's default toast position is kept.
                if (gravity != Gravity.NO_GRAVITY) {
                    toast.setGravity(gravity, 0, yOffset);
                }
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            // A new main-looper Handler is made on each call; it only posts the runnable and is
            // not kept.
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
