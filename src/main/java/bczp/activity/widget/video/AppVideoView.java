package bczp.activity.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import bczp.activity.GlideApp;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's inline video player (job and company videos in lists): the standard player with the
 * video's cover picture shown until it plays.
 */
public class AppVideoView extends StandardGSYVideoPlayer {

    public AppVideoView(Context context) {
        super(context);
    }

    public AppVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the picture at url as the cover; res is the placeholder (0: none). */
    public void loadCoverImage(String url, int res) {
        ImageView cover = new ImageView(getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (res != 0) {
            cover.setImageResource(res);
        }
        GlideApp.with(getContext().getApplicationContext()).load(url).into(cover);
        setThumbImageView(cover);
    }
}
