/*
 * Binds the views of a TacticsThemeFragment's inflated layout to that fragment's fields, and
 * clears those fields again. The constructor finds each view by id under the given source view and
 * assigns it to the target. unbind() later nulls the same fields. An instance is meant to be
 * unbound once: a second unbind() finds no target and throws.
 */
package bczp.activity.ui.home.tactics.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.view.AppBannerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cytaria.framework.widget.behavior.FixAppBarLayout;
import cn.cytaria.framework.widget.indicator.FlycoPageIndicaor;

public class TacticsThemeFragment_ViewBinding implements Unbinder {
  private TacticsThemeFragment target;

  /**
   * ButterKnife's required lookups throw an exception naming the field when an id is absent from
   * the source view or has the wrong type, so a layout change that drops one of these ids fails
   * here rather than leaving a null field.
   */
  public TacticsThemeFragment_ViewBinding(TacticsThemeFragment target, View source) {
    this.target = target;

    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", FixAppBarLayout.class);
    target.mAppBannerView = Utils.findRequiredViewAsType(source, R.id.app_banner, "field 'mAppBannerView'", AppBannerView.class);
    target.mRvTacticHot = Utils.findRequiredViewAsType(source, R.id.rv_tactic_hot, "field 'mRvTacticHot'", RecyclerView.class);
    target.mLLUtilsIndicator = Utils.findRequiredViewAsType(source, R.id.ll_utils_indicator, "field 'mLLUtilsIndicator'", FlycoPageIndicaor.class);
    // This one is assigned as a plain View with no cast, so any view type under this id satisfies
    // it.
    target.mFlBannerIndicator = Utils.findRequiredView(source, R.id.fl_banner_indicator, "field 'mFlBannerIndicator'");
    target.mLLJumpTacticTop = Utils.findRequiredViewAsType(source, R.id.ll_jump_tactic_top, "field 'mLLJumpTacticTop'", LinearLayout.class);
    target.mLLJumpResumeHelper = Utils.findRequiredViewAsType(source, R.id.ll_jump_resume_helper, "field 'mLLJumpResumeHelper'", ImageView.class);
    target.mLLJumpInterviewHelper = Utils.findRequiredViewAsType(source, R.id.ll_jump_interview_helper, "field 'mLLJumpInterviewHelper'", ImageView.class);
    target.mLLJumpJobTacitcs = Utils.findRequiredViewAsType(source, R.id.ll_jump_job_tactics, "field 'mLLJumpJobTacitcs'", ImageView.class);
  }

  @Override
  public void unbind() {
    TacticsThemeFragment target = this.target;
    // The target reference doubles as the "still bound" flag, so a second unbind() lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so this binding holds no reference to the fragment
    // afterwards.
    this.target = null;

    target.mAppbarLayout = null;
    target.mAppBannerView = null;
    target.mRvTacticHot = null;
    target.mLLUtilsIndicator = null;
    target.mFlBannerIndicator = null;
    target.mLLJumpTacticTop = null;
    target.mLLJumpResumeHelper = null;
    target.mLLJumpInterviewHelper = null;
    target.mLLJumpJobTacitcs = null;
  }
}
