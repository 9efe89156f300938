/*
 * Connects the fields of ResumeDetailNewFragment to the views of its inflated layout with
 * ButterKnife.
 */
package bczp.activity.ui.personal.resume.fragment;

import android.view.View;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cytaria.framework.view.AppScrollView;

public class ResumeDetailNewFragment_ViewBinding implements Unbinder {
  private ResumeDetailNewFragment target;

  /**
   * Binds the scroll view once, at construction. The view with id sv_resume_detail_view must be an
   * AppScrollView, or findRequiredViewAsType throws and the fragment cannot start.
   */
  public ResumeDetailNewFragment_ViewBinding(ResumeDetailNewFragment target, View source) {
    this.target = target;

    target.mSvResumeDetailView = Utils.findRequiredViewAsType(source, R.id.sv_resume_detail_view, "field 'mSvResumeDetailView'", AppScrollView.class);
  }

  @Override
  public void unbind() {
    ResumeDetailNewFragment target = this.target;
    // The null check makes unbind a one-time call; repeating it is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch mSvResumeDetailView until it is bound again.
    target.mSvResumeDetailView = null;
  }
}
