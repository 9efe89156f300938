/*
 * Connects ResumeInfoSelfAssessmenModifyFragment's bound view fields to the views of its layout by id;
 * unbind clears them once.
 */
package bczp.activity.ui.personal.resume.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import bczp.activity.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ResumeInfoSelfAssessmenModifyFragment_ViewBinding implements Unbinder {
  private ResumeInfoSelfAssessmenModifyFragment target;

  /**
   * Binds the self-assessment editor, its character counter, the AI action, the AI analysis tip
   * and the link to tactic details. Each lookup throws if its id is missing or has a different
   * view class.
   */
  public ResumeInfoSelfAssessmenModifyFragment_ViewBinding(ResumeInfoSelfAssessmenModifyFragment target, View source) {
    this.target = target;

    // edit_blank_spaces_value is a plain EditText here. In ResumeInfoWorkContentModifyFragment the
    // same id is bound as a RichEditor, so each layout must match its own binding.
    target.mEditBlanckSpacesValue = Utils.findRequiredViewAsType(source, R.id.edit_blank_spaces_value, "field 'mEditBlanckSpacesValue'", EditText.class);
    // The counter is a TextView that sits beside the editor under its own id.
    target.mEditBlanckSpacesValueCount = Utils.findRequiredViewAsType(source, R.id.edit_blank_spaces_value_count, "field 'mEditBlanckSpacesValueCount'", TextView.class);
    // The AI action is bound as a FrameLayout, so the view with id ll_action_ai must be one.
    target.mLLActionAi = Utils.findRequiredViewAsType(source, R.id.ll_action_ai, "field 'mLLActionAi'", FrameLayout.class);
    // The AI analysis tip needs a ConstraintLayout in this layout.
    target.mLLAIAnalysisTip = Utils.findRequiredViewAsType(source, R.id.ll_ai_analysis_tip, "field 'mLLAIAnalysisTip'", ConstraintLayout.class);
    // The link to tactic details is bound as a FrameLayout.
    target.mLLJumpTacticDetail = Utils.findRequiredViewAsType(source, R.id.ll_jump_tactic_detail, "field 'mLLJumpTacticDetail'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ResumeInfoSelfAssessmenModifyFragment target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five bound fields are released, so none of them holds the old view after unbinding.
    target.mEditBlanckSpacesValue = null;
    target.mEditBlanckSpacesValueCount = null;
    target.mLLActionAi = null;
    target.mLLAIAnalysisTip = null;
    target.mLLJumpTacticDetail = null;
  }
}
