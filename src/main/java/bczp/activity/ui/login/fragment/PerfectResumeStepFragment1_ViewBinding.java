/*
 * Connects PerfectResumeStepFragment1's bound view fields to the views of its layout by id;
 * unbind clears them once.
 */
package bczp.activity.ui.login.fragment;

import android.view.View;
import android.widget.TextView;
import bczp.activity.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.cytaria.framework.view.AppBlankSpacesView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;

public class PerfectResumeStepFragment1_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is null once unbind has run.
   */
  private PerfectResumeStepFragment1 target;

  /**
   * Each lookup fails with an exception if its id is missing under source or the view is not of
   * the named class. After a successful return, every field here refers to a view.
   */
  public PerfectResumeStepFragment1_ViewBinding(PerfectResumeStepFragment1 target, View source) {
    this.target = target;

    // Eight of the rows, from name to salary, are typed as AppBlankSpacesView, so their layout
    // views must be of that class or a subclass.
    target.mLLUserName = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'mLLUserName'", AppBlankSpacesView.class);
    // The male and female choices are two separate RoundTextView views, each bound by its own id.
    target.mTvResumeSexMale = Utils.findRequiredViewAsType(source, R.id.tv_resume_sex_male, "field 'mTvResumeSexMale'", RoundTextView.class);
    target.mTvResumeSexFemale = Utils.findRequiredViewAsType(source, R.id.tv_resume_sex_female, "field 'mTvResumeSexFemale'", RoundTextView.class);
    target.mLLUserBirthday = Utils.findRequiredViewAsType(source, R.id.ll_user_birthday, "field 'mLLUserBirthday'", AppBlankSpacesView.class);
    target.mLLJwType = Utils.findRequiredViewAsType(source, R.id.ll_jw_type, "field 'mLLJwType'", AppBlankSpacesView.class);
    target.mLLFirstWorkTime = Utils.findRequiredViewAsType(source, R.id.ll_first_work_time, "field 'mLLFirstWorkTime'", AppBlankSpacesView.class);
    target.mLLUserLiveSpacesView = Utils.findRequiredViewAsType(source, R.id.ll_user_live, "field 'mLLUserLiveSpacesView'", AppBlankSpacesView.class);
    target.mLLUserHopeJobCategory = Utils.findRequiredViewAsType(source, R.id.ll_user_hope_jobcategory, "field 'mLLUserHopeJobCategory'", AppBlankSpacesView.class);
    target.mLLUserIntentWorkPlace = Utils.findRequiredViewAsType(source, R.id.ll_user_intent_work_place, "field 'mLLUserIntentWorkPlace'", AppBlankSpacesView.class);
    target.mLLUserIntentSalary = Utils.findRequiredViewAsType(source, R.id.ll_user_intent_salary, "field 'mLLUserIntentSalary'", AppBlankSpacesView.class);
    // The next action is a RoundLinearLayout, not a text view, so its layout element must have
    // that type.
    target.mLLActionNext = Utils.findRequiredViewAsType(source, R.id.ll_action_next, "field 'mLLActionNext'", RoundLinearLayout.class);
    target.mLLActionSignOut = Utils.findRequiredViewAsType(source, R.id.ll_action_signout, "field 'mLLActionSignOut'", TextView.class);
  }

  @Override
  public void unbind() {
    PerfectResumeStepFragment1 target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields is what makes the guard above work.
    this.target = null;

    target.mLLUserName = null;
    target.mTvResumeSexMale = null;
    target.mTvResumeSexFemale = null;
    target.mLLUserBirthday = null;
    target.mLLJwType = null;
    target.mLLFirstWorkTime = null;
    target.mLLUserLiveSpacesView = null;
    target.mLLUserHopeJobCategory = null;
    target.mLLUserIntentWorkPlace = null;
    target.mLLUserIntentSalary = null;
    target.mLLActionNext = null;
    target.mLLActionSignOut = null;
  }
}
