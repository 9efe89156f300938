/*
 * Connects the fields of ResumeAttachPreviewFragment to the views of its inflated layout with
 * ButterKnife.
 */
package bczp.activity.ui.personal.resume.fragment;

import android.view.View;
import android.widget.TextView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ResumeAttachPreviewFragment_ViewBinding implements Unbinder {
  private ResumeAttachPreviewFragment target;

  /**
   * Finds the view with id tvAnalyse in the inflated source and stores it in the fragment's field.
   * findRequiredViewAsType throws if that id is absent or is not a TextView, so the layout and the
   * field type must change together.
   */
  public ResumeAttachPreviewFragment_ViewBinding(ResumeAttachPreviewFragment target, View source) {
    this.target = target;

    target.mTvAnalyse = Utils.findRequiredViewAsType(source, R.id.tvAnalyse, "field 'mTvAnalyse'", TextView.class);
  }

  @Override
  public void unbind() {
    ResumeAttachPreviewFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
    // lives on.
    target.mTvAnalyse = null;
  }
}
