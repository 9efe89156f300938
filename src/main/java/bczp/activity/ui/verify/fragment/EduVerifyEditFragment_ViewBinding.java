// Hand-written in the style of ButterKnife's generated bindings (the annotation processor is not run).
package bczp.activity.ui.verify.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;

/**
 * Binds twelve view fields of EduVerifyEditFragment to its layout. Creating this object with the
 * fragment and its root view performs the binding, and unbind undoes it. Any field added to the
 * fragment needs a matching line both in the constructor and in unbind.
 */
public class EduVerifyEditFragment_ViewBinding implements Unbinder {
  private EduVerifyEditFragment target;

  public EduVerifyEditFragment_ViewBinding(EduVerifyEditFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is absent from the layout or the
    // view has another type; the fields prefixed mLL are RelativeLayout here.
    target.mLLEdu = Utils.findRequiredViewAsType(source, R.id.ll_edu, "field 'mLLEdu'", RelativeLayout.class);
    target.mTvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'mTvEdu'", TextView.class);
    target.mLLSchool = Utils.findRequiredViewAsType(source, R.id.ll_school, "field 'mLLSchool'", RelativeLayout.class);
    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mTvSchool'", TextView.class);
    target.mLLProfessional = Utils.findRequiredViewAsType(source, R.id.ll_professional, "field 'mLLProfessional'", RelativeLayout.class);
    target.mTvProfessional = Utils.findRequiredViewAsType(source, R.id.tv_professional, "field 'mTvProfessional'", TextView.class);
    target.mLLTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLLTime'", RelativeLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLLEduNumber = Utils.findRequiredViewAsType(source, R.id.ll_edu_number, "field 'mLLEduNumber'", RelativeLayout.class);
    target.mTvEduNumber = Utils.findRequiredViewAsType(source, R.id.tv_edu_number, "field 'mTvEduNumber'", TextView.class);
    // Typed ImageView despite its name, and mLLActionAdd is a RoundLinearLayout; the field types
    // declared in the fragment must match these classes.
    target.mLLActionCardFront = Utils.findRequiredViewAsType(source, R.id.ll_action_card_front, "field 'mLLActionCardFront'", ImageView.class);
    target.mLLActionAdd = Utils.findRequiredViewAsType(source, R.id.ll_action_add, "field 'mLLActionAdd'", RoundLinearLayout.class);
  }

  @Override
  public void unbind() {
    EduVerifyEditFragment target = this.target;
    // Unbinding twice throws; target is cleared before the fields so that the check catches a
    // repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected while the fragment object still
    // exists.
    target.mLLEdu = null;
    target.mTvEdu = null;
    target.mLLSchool = null;
    target.mTvSchool = null;
    target.mLLProfessional = null;
    target.mTvProfessional = null;
    target.mLLTime = null;
    target.mTvTime = null;
    target.mLLEduNumber = null;
    target.mTvEduNumber = null;
    target.mLLActionCardFront = null;
    target.mLLActionAdd = null;
  }
}
