/*
 * Builds a placeholder drawable: a solid background color, with the icon layered on top when one
 * is given.
 */
package cn.cytaria.framework.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

/**
 * 占位图：背景色上居中放一个图标。
 */
public class AppPlaceDrawableBuilder {
    private AppPlaceDrawableBuilder() {
    }

    public static Drawable build(Drawable icon, int backgroundColor) {
        if (icon == null) {
            // Without an icon the result is only the background color.
            return new ColorDrawable(backgroundColor);
        }
        LayerDrawable layer = new LayerDrawable(new Drawable[]{new ColorDrawable(backgroundColor), icon});
        // Layer gravity exists from API 23; on older versions the icon (layer 1) keeps
        // LayerDrawable's default placement.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            layer.setLayerGravity(1, Gravity.CENTER);
        }
        return layer;
    }
}
