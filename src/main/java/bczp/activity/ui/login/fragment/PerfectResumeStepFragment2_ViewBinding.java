/*
 * Connects PerfectResumeStepFragment2's bound view fields to the views of its layout by id;
 * unbind clears them once.
 */
package bczp.activity.ui.login.fragment;

import android.view.View;
import bczp.activity.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.cytaria.framework.view.AppBlankSpacesView;
import com.flyco.roundview.RoundLinearLayout;

public class PerfectResumeStepFragment2_ViewBinding implements Unbinder {
  /**
   * The fragment under binding. It is null after unbind.
   */
  private PerfectResumeStepFragment2 target;

  public PerfectResumeStepFragment2_ViewBinding(PerfectResumeStepFragment2 target, View source) {
    this.target = target;

    // Four rows are typed as AppBlankSpacesView, which is what the fragment relies on for
    // setBlankSpacesValue and getTvBlankSpacesValueString.
    target.mLLUserEducation = Utils.findRequiredViewAsType(source, R.id.ll_user_education, "field 'mLLUserEducation'", AppBlankSpacesView.class);
    target.mLLUserSchool = Utils.findRequiredViewAsType(source, R.id.ll_user_school, "field 'mLLUserSchool'", AppBlankSpacesView.class);
    target.mLLUserMajor = Utils.findRequiredViewAsType(source, R.id.ll_user_major, "field 'mLLUserMajor'", AppBlankSpacesView.class);
    target.mLLUserGraduation = Utils.findRequiredViewAsType(source, R.id.ll_user_graduation, "field 'mLLUserGraduation'", AppBlankSpacesView.class);
    target.mLLActionNext = Utils.findRequiredViewAsType(source, R.id.ll_action_next, "field 'mLLActionNext'", RoundLinearLayout.class);
  }

  @Override
  public void unbind() {
    PerfectResumeStepFragment2 target = this.target;
    // A repeated unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no reference to the
    // old views.
    target.mLLUserEducation = null;
    target.mLLUserSchool = null;
    target.mLLUserMajor = null;
    target.mLLUserGraduation = null;
    target.mLLActionNext = null;
  }
}
