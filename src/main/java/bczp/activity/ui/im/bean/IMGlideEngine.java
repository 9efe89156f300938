/*
 * An EasyPhotos ImageEngine backed by Glide, shared as one lazily created instance. getInstance
 * creates the instance under a class lock after a second null check, so concurrent first calls
 * build a single engine.
 */
package bczp.activity.ui.im.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class IMGlideEngine implements ImageEngine {
    private static IMGlideEngine instance;

    private IMGlideEngine() {
    }

    public static IMGlideEngine getInstance() {
        if (null == instance) {
            synchronized (IMGlideEngine.class) {
                if (null == instance) {
                    instance = new IMGlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        // Loads the image with a cross-fade transition into the given view.
        Glide.with(context)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGif(Context context, Uri uri, ImageView imageView) {

    }

    @Override
    public void loadGifAsBitmap(Context context, Uri uri, ImageView imageView) {
        // asBitmap decodes a GIF as a still bitmap, so no animation plays.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception {
        // submit().get() blocks the caller until the bitmap is ready, and Glide rejects this call
        // on the main thread; load failures propagate through the throws clause.
        return Glide.with(context)
                .asBitmap()
                .load(uri)
                .submit(width, height)
                .get();
    }
}
