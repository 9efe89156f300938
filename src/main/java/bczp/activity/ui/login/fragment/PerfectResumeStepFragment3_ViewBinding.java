/*
 * Connects PerfectResumeStepFragment3's bound view fields to the views of its layout by id;
 * unbind clears them once.
 */
package bczp.activity.ui.login.fragment;

import android.view.View;
import android.widget.TextView;
import bczp.activity.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.cytaria.framework.view.AppBlankSpacesView;
import cn.cytaria.framework.view.ToggleButton;
import com.flyco.roundview.RoundLinearLayout;

public class PerfectResumeStepFragment3_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment. unbind clears it.
   */
  private PerfectResumeStepFragment3 target;

  /**
   * Every lookup is type-checked. If the layout lacks one of these ids, or has a view of another
   * class under it, construction throws with the quoted field name.
   */
  public PerfectResumeStepFragment3_ViewBinding(PerfectResumeStepFragment3 target, View source) {
    this.target = target;

    target.mTvStepTip = Utils.findRequiredViewAsType(source, R.id.tv_step_tip, "field 'mTvStepTip'", TextView.class);
    target.mLLUserWorkExperienceCompanyName = Utils.findRequiredViewAsType(source, R.id.ll_user_work_experience_company_name, "field 'mLLUserWorkExperienceCompanyName'", AppBlankSpacesView.class);
    target.mLLUserWorkExperienceCompanyJob = Utils.findRequiredViewAsType(source, R.id.ll_user_work_experience_company_job, "field 'mLLUserWorkExperienceCompanyJob'", AppBlankSpacesView.class);
    // The start and end times are plain TextView views, not AppBlankSpacesView rows like the
    // company and job fields.
    target.mTvWorkStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvWorkStartTime'", TextView.class);
    target.mTvWorkEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvWorkEndTime'", TextView.class);
    target.mLLUserWorkExperienceWorkContent = Utils.findRequiredViewAsType(source, R.id.ll_user_work_experience_work_content, "field 'mLLUserWorkExperienceWorkContent'", AppBlankSpacesView.class);
    // Must resolve to the framework's ToggleButton class from cn.cytaria.framework.view, not the
    // Android widget.
    target.mToggleButton = Utils.findRequiredViewAsType(source, R.id.tb_block_ent, "field 'mToggleButton'", ToggleButton.class);
    target.mLLActionNext = Utils.findRequiredViewAsType(source, R.id.ll_action_next, "field 'mLLActionNext'", RoundLinearLayout.class);
    // The pass action is a TextView, unlike the next action, which is a RoundLinearLayout.
    target.mLLActionPass = Utils.findRequiredViewAsType(source, R.id.ll_action_pass, "field 'mLLActionPass'", TextView.class);
  }

  @Override
  public void unbind() {
    PerfectResumeStepFragment3 target = this.target;
    // The check relies on the target being nulled below, so only the first call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the nine fields set in the constructor is cleared here.
    target.mTvStepTip = null;
    target.mLLUserWorkExperienceCompanyName = null;
    target.mLLUserWorkExperienceCompanyJob = null;
    target.mTvWorkStartTime = null;
    target.mTvWorkEndTime = null;
    target.mLLUserWorkExperienceWorkContent = null;
    target.mToggleButton = null;
    target.mLLActionNext = null;
    target.mLLActionPass = null;
  }
}
