package bczp.activity.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bczp.activity.GlideApp;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The full-screen portrait player of the lesson and explore-shop video pagers: the cover picture
 * until the video plays, its size reported through {@link CoverLoad} (the page lays out landscape
 * covers differently), and a notice when the video is gone.
 */
public class AppVideoPortraitView extends StandardGSYVideoPlayer {

    /** Told the cover's size once the picture has loaded. */
    public interface CoverLoad {
        void onCoverLoad(int width, int height);
    }

    private CoverLoad mCoverLoad;
    private TextView mErrorView;

    public AppVideoPortraitView(Context context) {
        super(context);
    }

    public AppVideoPortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCoverLoad(CoverLoad coverLoad) {
        mCoverLoad = coverLoad;
    }

    public void loadCoverImage(String url, int res) {
        ImageView cover = new ImageView(getContext());
        cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (res != 0) {
            cover.setImageResource(res);
        }
        GlideApp.with(getContext().getApplicationContext()).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (mCoverLoad != null) {
                    mCoverLoad.onCoverLoad(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                }
                return false;
            }
        }).into(cover);
        setThumbImageView(cover);
    }

    /** The video can't be played: says so over the player. */
    public void showError() {
        if (mErrorView == null) {
            mErrorView = new TextView(getContext());
            mErrorView.setText("视频已失效");
            mErrorView.setTextColor(Color.WHITE);
            mErrorView.setGravity(Gravity.CENTER);
            addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mErrorView.setVisibility(VISIBLE);
    }
}
