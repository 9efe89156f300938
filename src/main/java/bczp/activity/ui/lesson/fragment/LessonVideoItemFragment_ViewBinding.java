/*
 * Binds the views of a LessonVideoItemFragment layout to the fragment's fields and sends six
 * clickable views to the fragment's single onViewClicked handler. The constructor looks up each
 * view by resource id under the source view. It assigns typed fields on the fragment directly and
 * also keeps its own references to the clickable views so their listeners can be removed later.
 * The constructor must run first and unbind at most once. A second unbind throws because the
 * target reference has already been cleared.
 */
package bczp.activity.ui.lesson.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bczp.activity.R;
import bczp.activity.widget.video.AppVideoPortraitView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cytaria.framework.view.DrawableStateTextView;

public class LessonVideoItemFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound, so it doubles as the flag unbind checks.
   */
  private LessonVideoItemFragment target;

  /**
   * These six view fields exist only so unbind can detach the click listeners; four of them have
   * no matching field on the fragment.
   */
  private View rlLessonBottomAdView;

  private View llLessonVipView;

  private View tvLessonTopMoreView;

  private View ivLessonVipCloseView;

  private View tvLessonBottomMoreView;

  private View ivLessonShareView;

  public LessonVideoItemFragment_ViewBinding(final LessonVideoItemFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted text names the field in that error.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", AppVideoPortraitView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvLessonContent = Utils.findRequiredViewAsType(source, R.id.tv_lesson_content, "field 'mTvLessonContent'", TextView.class);
    // The bottom ad area is stored as a plain View with no cast, both on the fragment and locally
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rl_lesson_bottom_ad, "field 'mRlLessonBottomAd' and method 'onViewClicked'");
    target.mRlLessonBottomAd = view;
    rlLessonBottomAdView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares onViewClicked, so the fragment must tell them apart by the
        // id of p0.
        target.onViewClicked(p0);
      }
    });
    target.mTvLessonAdCount = Utils.findRequiredViewAsType(source, R.id.tv_lesson_ad_count, "field 'mTvLessonAdCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_lesson_vip, "field 'mLLLessonVip' and method 'onViewClicked'");
    // castView checks the view already found is a LinearLayout, so one lookup serves both the
    // field and the listener.
    target.mLLLessonVip = Utils.castView(view, R.id.ll_lesson_vip, "field 'mLLLessonVip'", LinearLayout.class);
    llLessonVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLessonVip = Utils.findRequiredViewAsType(source, R.id.tv_lesson_vip, "field 'mTvLessonVip'", TextView.class);
    target.mIvLessonVip = Utils.findRequiredViewAsType(source, R.id.iv_lesson_vip, "field 'mIvLessonVip'", ImageView.class);
    target.mIvUserFace = Utils.findRequiredViewAsType(source, R.id.iv_user_face, "field 'mIvUserFace'", ImageView.class);
    target.mTvLessonWatchCount = Utils.findRequiredViewAsType(source, R.id.tv_lesson_watch_count, "field 'mTvLessonWatchCount'", DrawableStateTextView.class);
    // This view has no fragment field and is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_lesson_top_more, "method 'onViewClicked'");
    tvLessonTopMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lesson_vip_close, "method 'onViewClicked'");
    ivLessonVipCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lesson_bottom_more, "method 'onViewClicked'");
    tvLessonBottomMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lesson_share, "method 'onViewClicked'");
    ivLessonShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LessonVideoItemFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call trips the guard above.
    this.target = null;

    target.mVideoView = null;
    target.mTvUserName = null;
    target.mTvLessonContent = null;
    target.mRlLessonBottomAd = null;
    target.mTvLessonAdCount = null;
    target.mLLLessonVip = null;
    target.mTvLessonVip = null;
    target.mIvLessonVip = null;
    target.mIvUserFace = null;
    target.mTvLessonWatchCount = null;

    // The listeners capture target, so leaving them on the views would keep the fragment reachable
    // through its view tree.
    rlLessonBottomAdView.setOnClickListener(null);
    rlLessonBottomAdView = null;
    llLessonVipView.setOnClickListener(null);
    llLessonVipView = null;
    tvLessonTopMoreView.setOnClickListener(null);
    tvLessonTopMoreView = null;
    ivLessonVipCloseView.setOnClickListener(null);
    ivLessonVipCloseView = null;
    tvLessonBottomMoreView.setOnClickListener(null);
    tvLessonBottomMoreView = null;
    ivLessonShareView.setOnClickListener(null);
    ivLessonShareView = null;
  }
}
