package bczp.activity.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The live-room player (the room's stream URL), in the room and in its floating window.
 */
public class AppLiveView extends StandardGSYVideoPlayer {

    public AppLiveView(Context context) {
        super(context);
    }

    public AppLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
