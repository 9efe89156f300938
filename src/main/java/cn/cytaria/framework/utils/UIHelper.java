/*
 * Converts between dp and pixels with the context's display density, and reads the screen size and
 * status bar height from resources.
 */
package cn.cytaria.framework.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸与屏幕
 */
public class UIHelper {
    private UIHelper() {
    }

    public static int dpToPx(Context context, double dp) {
        // Adding 0.5 before truncating rounds: 10 dp at density 2.75 is 27.5, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        // Same rounding in reverse: 100 px at density 3.0 is 33.3, so 33 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name and returns 0 when it is not
        // found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
