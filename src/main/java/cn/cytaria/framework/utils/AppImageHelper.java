/*
 * Thin wrappers over Glide that load a URL into an ImageView, showing a fixed drawable while
 * loading and on failure. Face images are cropped to a circle and pick their default drawable by
 * sex.
 */
package cn.cytaria.framework.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.cytaria.framework.R;

/**
 * 图片加载（Glide），加载中和失败时显示占位图。
 */
public class AppImageHelper {
    private AppImageHelper() {
    }

    public static void setImageViewSrc(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.framework_image_placeholder)
                .error(R.drawable.framework_image_placeholder)
                .into(imageView);
    }

    /**
     * 求职者头像；sex 为 2（女）时用女性默认头像。
     */
    public static void setEmpFaceImageViewSrc(Context context, ImageView imageView, String url, int sex) {
        // Only 2 selects the female default; every other value, including 0, uses the male one.
        int def = sex == 2 ? R.drawable.framework_face_female : R.drawable.framework_face_male;
        Glide.with(context).load(url).placeholder(def).error(def).circleCrop().into(imageView);
    }

    public static void setEmpFaceImageViewSrc(Context context, ImageView imageView, String url, String sex) {
        // Maps "2" or "女" to 2, and everything else, null included, to 1, before delegating.
        setEmpFaceImageViewSrc(context, imageView, url, "2".equals(sex) || "女".equals(sex) ? 2 : 1);
    }

    /**
     * 企业 logo
     */
    public static void setEntFaceImageViewSrc(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.framework_ent_logo)
                .error(R.drawable.framework_ent_logo)
                .into(imageView);
    }
}
