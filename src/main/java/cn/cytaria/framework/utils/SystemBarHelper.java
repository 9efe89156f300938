/*
 * Adjusts the status bar of an Activity's window: icon darkness through the decor view's system UI
 * flags, and background color blended toward black. immersiveStatusBar combines both parts: it
 * first lets layout extend under the bar, then calls tintStatusBar with a transparent base, so
 * only the black overlay remains. Every method returns without effect for a null activity or on
 * platform versions older than its feature requires.
 */
package cn.cytaria.framework.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与图标深浅
 */
public class SystemBarHelper {
    private SystemBarHelper() {
    }

    /**
     * 深色状态栏图标（用于浅色背景）
     */
    public static void setStatusBarDarkMode(Activity activity) {
        setLight(activity, true);
    }

    /**
     * 浅色状态栏图标（用于深色背景）
     */
    public static void setStatusBarLightMode(Activity activity) {
        setLight(activity, false);
    }

    private static void setLight(Activity activity, boolean darkIcons) {
        // The light-status-bar flag exists from API 23, so older devices are left unchanged.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The current flags are read first, so only the light-status-bar bit changes and other
        // flags set elsewhere survive.
        int flags = decor.getSystemUiVisibility();
        flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 状态栏着色；alpha 为叠加的黑色透明度 0-1。
     */
    public static void tintStatusBar(Activity activity, int color, float alpha) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
        // this flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Lays black at strength alpha over the color: RGB is scaled by (1 - alpha) and the alpha
        // channel is raised toward 255. Opaque (255, 200, 0, 0) with alpha 0.5 gives a 255 and r
        // 100. Transparent with alpha 0.2 gives a 51 on black. The code does not clamp alpha, so
        // callers keep it within 0–1.
        int a = (int) (Color.alpha(color) * (1 - alpha) + 255 * alpha);
        int r = (int) (Color.red(color) * (1 - alpha));
        int g = (int) (Color.green(color) * (1 - alpha));
        int b = (int) (Color.blue(color) * (1 - alpha));
        window.setStatusBarColor(Color.argb(a, r, g, b));
    }

    /**
     * 内容延伸到状态栏下，状态栏透明（alpha 为黑色叠加透明度）。
     */
    public static void immersiveStatusBar(Activity activity, float alpha) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // LAYOUT_FULLSCREEN lets content draw beneath the status bar, and LAYOUT_STABLE keeps the
        // insets fixed while bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        tintStatusBar(activity, Color.TRANSPARENT, alpha);
    }
}
