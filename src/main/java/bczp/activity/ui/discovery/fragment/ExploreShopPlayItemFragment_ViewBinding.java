/*
 * Connects the item fragment to its layout: each annotated field gets the view with its id,
 * checked against the expected type. The logo, the share icon and the job row send their clicks to
 * onViewClicked. unbind reverses this by clearing the fields and detaching the listeners, after
 * which the binding cannot be used again.
 */
package bczp.activity.ui.discovery.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import bczp.activity.R;
import bczp.activity.widget.video.AppVideoPortraitView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cytaria.framework.view.AppLimitLayout;

import com.flyco.roundview.RoundLinearLayout;

public class ExploreShopPlayItemFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the binding as already cleared.
   */
  private ExploreShopPlayItemFragment target;

  /**
   * The rl_job, iv_ent_logo and iv_share views are kept in these fields only so unbind can remove
   * their click listeners.
   */
  private View view7f0a09d2;

  private View view7f0a03f0;

  private View view7f0a0498;

  @UiThread
  public ExploreShopPlayItemFragment_ViewBinding(final ExploreShopPlayItemFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, naming the field in the
    // message, so a layout without one of these ids fails at bind time rather than later.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", AppVideoPortraitView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvLessonContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvLessonContent'", AppLimitLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_job, "field 'mRLJob' and method 'onViewClicked'");
    target.mRLJob = Utils.castView(view, R.id.rl_job, "field 'mRLJob'", ConstraintLayout.class);
    view7f0a09d2 = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked, which
    // also applies its own 500 ms window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_job_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ent_logo, "field 'mIvUserFace' and method 'onViewClicked'");
    target.mIvUserFace = Utils.castView(view, R.id.iv_ent_logo, "field 'mIvUserFace'", ImageView.class);
    view7f0a03f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLLJobContent = Utils.findRequiredViewAsType(source, R.id.ll_job_content, "field 'mLLJobContent'", RoundLinearLayout.class);
    target.mTvJobContent = Utils.findRequiredViewAsType(source, R.id.tv_job_content, "field 'mTvJobContent'", TextView.class);
    // The share icon has no field in the fragment, so only view7f0a0498 holds it.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view7f0a0498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreShopPlayItemFragment target = this.target;
    // A second unbind call throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mTvUserName = null;
    target.mTvLessonContent = null;
    target.mRLJob = null;
    target.mTvCount = null;
    target.mIvUserFace = null;
    target.mLLJobContent = null;
    target.mTvJobContent = null;

    // Listeners are detached so the views no longer reach the fragment after it is unbound.
    view7f0a09d2.setOnClickListener(null);
    view7f0a09d2 = null;
    view7f0a03f0.setOnClickListener(null);
    view7f0a03f0 = null;
    view7f0a0498.setOnClickListener(null);
    view7f0a0498 = null;
  }
}
