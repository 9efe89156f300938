/*
 * Shows a live room's stream in a small floating window and handles its two touch targets.
 * setTIMLiveRoomDetail stores the room, configures the player view with the room's RTMP play URL
 * and starts it; given null, it releases all players instead. Closing the window, or the stream
 * ending or failing, exits the floating view kit. Tapping the content also opens the full audience
 * screen for the stored room.
 */
package bczp.activity.ui.live.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bczp.activity.R;
import bczp.activity.ui.live.activity.TIMLiveAudienceActivity;
import bczp.activity.ui.live.data.TIMLiveRoomDetail;
import bczp.activity.widget.video.AppLiveView;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseViewHolder;
import cn.cytaria.framework.utils.FloatViewKit;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class TIMLiveFlowViewHolder extends BaseViewHolder {

  /**
   * Filled by view binding before initView runs; declared as the shared AppLiveView player even
   * though the field name mentions a cloud video view.
   */
  @BindView(R.id.video_view) AppLiveView mTXCloudVideoView;
  @BindView(R.id.iv_close_window) ImageView mIvCloseWindow;
  @BindView(R.id.ll_content) ConstraintLayout mLLContent;

  public TIMLiveFlowViewHolder(Context context) {
    super(context);
  }

  /**
   * Keeps the last non-null room; a null argument leaves it unchanged, so the content tap still
   * opens that earlier room.
   */
  TIMLiveRoomDetail mTIMLiveRoomDetail;
  public void setTIMLiveRoomDetail(TIMLiveRoomDetail data) {
    if (data != null) {
      this.mTIMLiveRoomDetail = data;

      // Skips player setup when the views are not yet bound, but the room is still stored above.
      if (this.mTXCloudVideoView != null) {
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures off, playback cached while playing, and full screen locked to landscape
        // and sized automatically, without animation.
        gsyVideoOption.setUrl(this.mTIMLiveRoomDetail.getPlayRtmpUrl())
                      .setIsTouchWiget(false)
                      .setCacheWithPlay(true)
                      .setRotateViewAuto(true)
                      .setLockLand(true)
                      .setAutoFullWithSize(true)
                      .setShowFullAnimation(false)
                      .setNeedLockFull(true)
                      .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                          super.onAutoComplete(url, objects);
                          // When the stream finishes, the whole floating window is dismissed
                          // rather than left showing a stopped player.
                          FloatViewKit.getKit().exitKit();
                        }

                        @Override
                        public void onPlayError(String url, Object... objects) {
                          super.onPlayError(url, objects);
                          FloatViewKit.getKit().exitKit();
                        }
                      });
        gsyVideoOption.build(this.mTXCloudVideoView);
        // Must follow build, because the player only gets its URL and options from the builder
        // call.
        this.mTXCloudVideoView.startPlayLogic();
      }
    } else {
      // releaseAllVideos goes through the global GSYVideoManager, so it stops every GSY player in
      // the process, not only this one.
      if (this.mTXCloudVideoView != null) GSYVideoManager.releaseAllVideos();
    }
  }


  @Override
  protected void initView() {
    mIvCloseWindow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mTXCloudVideoView != null) GSYVideoManager.releaseAllVideos();
        FloatViewKit.getKit().exitKit();
      }
    });
    mLLContent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mTXCloudVideoView != null) GSYVideoManager.releaseAllVideos();
        FloatViewKit.getKit().exitKit();
        // The player is released and the float closed before the activity opens, so the small
        // window does not keep playing beside the full screen.
        TIMLiveAudienceActivity.show(mContext, mTIMLiveRoomDetail.getId(), mTIMLiveRoomDetail.getEntSn());
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.tim_live_float_view;
  }
}
