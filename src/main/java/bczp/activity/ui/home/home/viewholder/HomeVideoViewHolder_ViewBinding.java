/*
 * ButterKnife binding for HomeVideoViewHolder: the constructor looks up the four annotated views
 * in the given root and stores them in the holder's fields, and unbind clears those fields again.
 */
package bczp.activity.ui.home.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

public class HomeVideoViewHolder_ViewBinding implements Unbinder {
  private HomeVideoViewHolder target;

  public HomeVideoViewHolder_ViewBinding(HomeVideoViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has the wrong type, so
    // the layout must contain all four.
    target.mLLActionChangeVideoInfo = Utils.findRequiredViewAsType(source, R.id.ll_action_change_video_info, "field 'mLLActionChangeVideoInfo'", RoundTextView.class);
    target.mRvHomeVideo = Utils.findRequiredViewAsType(source, R.id.rv_home_video, "field 'mRvHomeVideo'", RecyclerView.class);
    target.mLLHomeVideoWrapper = Utils.findRequiredViewAsType(source, R.id.ll_home_video_wrapper, "field 'mLLHomeVideoWrapper'", LinearLayout.class);
    target.mLLActionMoreVideoInfo = Utils.findRequiredViewAsType(source, R.id.ll_action_more_video_info, "field 'mLLActionMoreVideoInfo'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    HomeVideoViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLActionChangeVideoInfo = null;
    target.mRvHomeVideo = null;
    target.mLLHomeVideoWrapper = null;
    target.mLLActionMoreVideoInfo = null;
  }
}
