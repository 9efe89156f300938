/*
 * Builds one ImageView per banner page for BaseBanner, which calls onCreateItemView with a
 * position into mDatas. A local resource id is set directly; otherwise the picture URL is loaded
 * with Glide, showing the placeholder until it arrives.
 */
package bczp.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.data.bean.AppBanner;

import cn.cytaria.framework.widget.banner.widget.Banner.base.BaseBanner;

/**
 * The app's picture banner: one AppBanner (picture URL, or a drawable) per page.
 */
public class AppBannerView extends BaseBanner<AppBanner, AppBannerView> {

    public AppBannerView(Context context) {
        super(context);
    }

    public AppBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateItemView(int position) {
        AppBanner banner = mDatas.get(position);
        // A new view on each call, center-cropped to fill the page.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Zero or below counts as no resource: a banner with resId 0 and an image URL takes the
        // Glide branch.
        if (banner.getResId() > 0) {
            imageView.setImageResource(banner.getResId());
        } else {
            GlideApp.with(getContext()).load(banner.getImgUrl()).placeholder(R.drawable.ic_app_place_holder).into(imageView);
        }
        return imageView;
    }
}
