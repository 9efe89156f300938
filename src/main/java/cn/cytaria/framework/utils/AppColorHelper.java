/*
 * Maps a scroll offset onto a title bar's background color, a text's color or a view's alpha. The
 * ratio of offset to distance drives a channel-by-channel blend between two colors. The three
 * handle methods share one ratio rule, and the two color ones resolve resource ids through
 * getNewColorByStartEndColor before calling evaluate.
 */
package cn.cytaria.framework.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class AppColorHelper {
    public AppColorHelper() {
    }

    /**
     * A ratio of at most 3 is clamped to 0..1, and a ratio above 3 leaves the view untouched. For
     * example, 150 over 100 gives 1.5, clamped to 1 for the end color, while 400 over 100 gives 4
     * and skips the update.
     */
    public static void handleTitleBarColorEvaluate(Context mContext, View titleBar, float slideY, float distance, int startColor, int endColor) {
        float f = slideY / distance;
        if(!((double)f > 3.0D)) {
            if((double)f < 0.0D) {
                f = 0.0F;
            } else if((double)f > 1.0D) {
                f = 1.0F;
            }

            int newColor = getNewColorByStartEndColor(mContext, f, startColor, endColor);
            titleBar.setBackgroundColor(newColor);
        }
    }

    public static void handleTextColorEvaluate(Context mContext, TextView tv, float slideY, float distance, int startColor, int endColor) {
        float f = slideY / distance;
        if(!((double)f > 3.0D)) {
            if((double)f < 0.0D) {
                f = 0.0F;
            } else if((double)f > 1.0D) {
                f = 1.0F;
            }

            int newColor = getNewColorByStartEndColor(mContext, f, startColor, endColor);
            tv.setTextColor(newColor);
        }
    }

    public static void handleTitleBarAlphaEvaluate(View titleBar, float slideY, float distance) {
        float f = slideY / distance;
        if(!((double)f > 3.0D)) {
            if((double)f < 0.0D) {
                f = 0.0F;
            } else if((double)f > 1.0D) {
                f = 1.0F;
            }

            titleBar.setAlpha(f);
        }
    }

    /**
     * startColor and endColor are color resource ids, resolved through the context's resources.
     */
    public static int getNewColorByStartEndColor(Context context, float fraction, int startColor, int endColor) {
        int startColor1 = context.getResources().getColor(startColor);
        int endColor1 = context.getResources().getColor(endColor);
        return evaluate(fraction, startColor1, endColor1);
    }

    /**
     * Blends A, R, G and B separately, truncating each step toward zero. At fraction 0.5, opaque
     * black to opaque white gives 127 in each color channel, which is 0xFF7F7F7F. Addition binds
     * tighter than the shifts, so each channel sum is shifted into place before the ORs join them.
     */
    public static int evaluate(float fraction, int startValue, int endValue) {
        int startA = startValue >> 24 & 255;
        int startR = startValue >> 16 & 255;
        int startG = startValue >> 8 & 255;
        int startB = startValue & 255;
        int endA = endValue >> 24 & 255;
        int endR = endValue >> 16 & 255;
        int endG = endValue >> 8 & 255;
        int endB = endValue & 255;
        return startA + (int)(fraction * (float)(endA - startA)) << 24 | startR + (int)(fraction * (float)(endR - startR)) << 16 | startG + (int)(fraction * (float)(endG - startG)) << 8 | startB + (int)(fraction * (float)(endB - startB));
    }
}
