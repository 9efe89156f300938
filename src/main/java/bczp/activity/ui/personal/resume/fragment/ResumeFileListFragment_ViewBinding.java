/*
 * Connects the fields of ResumeFileListFragment to the views of its inflated layout with
 * ButterKnife.
 */
package bczp.activity.ui.personal.resume.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

public class ResumeFileListFragment_ViewBinding implements Unbinder {
  private ResumeFileListFragment target;

  /**
   * Both views must exist in the layout with the expected types: ll_action_upload as a
   * RoundTextView and ll_resume_template as a ConstraintLayout. Otherwise the lookup throws.
   */
  public ResumeFileListFragment_ViewBinding(ResumeFileListFragment target, View source) {
    this.target = target;

    // The field name suggests a LinearLayout, but the view is bound and cast as a RoundTextView.
    target.mLLActionUpload = Utils.findRequiredViewAsType(source, R.id.ll_action_upload, "field 'mLLActionUpload'", RoundTextView.class);
    target.mLlResumeTemplate = Utils.findRequiredViewAsType(source, R.id.ll_resume_template, "field 'mLlResumeTemplate'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ResumeFileListFragment target = this.target;
    // Clearing target first means that a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are nulled in the same order they were bound, so no view reference outlives
    // unbind.
    target.mLLActionUpload = null;
    target.mLlResumeTemplate = null;
  }
}
