/*
 * Connects the floating live window's video view, close button and content area to the view
 * holder's fields by id, and sets them back to null on unbind. unbind may run only once; a repeat
 * call throws.
 */
package bczp.activity.ui.live.view;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bczp.activity.R;
import bczp.activity.widget.video.AppLiveView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TIMLiveFlowViewHolder_ViewBinding implements Unbinder {
  private TIMLiveFlowViewHolder target;

  public TIMLiveFlowViewHolder_ViewBinding(TIMLiveFlowViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class.
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mTXCloudVideoView'", AppLiveView.class);
    target.mIvCloseWindow = Utils.findRequiredViewAsType(source, R.id.iv_close_window, "field 'mIvCloseWindow'", ImageView.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLLContent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TIMLiveFlowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a repeated unbind hit the guard above.
    this.target = null;

    target.mTXCloudVideoView = null;
    target.mIvCloseWindow = null;
    target.mLLContent = null;
  }
}
