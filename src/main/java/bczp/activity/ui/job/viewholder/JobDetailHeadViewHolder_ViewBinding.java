/*
 * Connects the view fields of JobDetailHeadViewHolder to the views of an inflated layout. The
 * constructor looks up each id in source and assigns the view to the matching field of the target.
 * unbind sets the same fields back to null. Binding has to happen before the holder reads its
 * fields. unbind can run only once per binding.
 */
package bczp.activity.ui.job.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of JobDetailHeadViewHolder. Each lookup throws if its id is missing or the view
 * has another type.
 */
public class JobDetailHeadViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null after unbind, and that is how a second unbind is detected.
   */
  private JobDetailHeadViewHolder target;

  public JobDetailHeadViewHolder_ViewBinding(JobDetailHeadViewHolder target, View source) {
    this.target = target;

    // The string argument names the field for the exception message raised when the id is absent
    // or the view has another type.
    target.mIvWeixinCLose = Utils.findRequiredViewAsType(source, R.id.iv_weixin_close, "field 'mIvWeixinCLose'", ImageView.class);
    target.mTvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'mTvJobName'", TextView.class);
    target.mTvJobSalary = Utils.findRequiredViewAsType(source, R.id.tv_job_salary, "field 'mTvJobSalary'", TextView.class);
    target.mTvJobLocation = Utils.findRequiredViewAsType(source, R.id.tv_job_location, "field 'mTvJobLocation'", TextView.class);
    target.mTvJobFulltime = Utils.findRequiredViewAsType(source, R.id.tv_job_fulltime, "field 'mTvJobFulltime'", TextView.class);
    target.mTvJobAge = Utils.findRequiredViewAsType(source, R.id.tv_job_age, "field 'mTvJobAge'", TextView.class);
    target.mTvJobEducation = Utils.findRequiredViewAsType(source, R.id.tv_job_education, "field 'mTvJobEducation'", TextView.class);
    target.mTvJobYears = Utils.findRequiredViewAsType(source, R.id.tv_job_years, "field 'mTvJobYears'", TextView.class);
    target.mTvJobLodging = Utils.findRequiredViewAsType(source, R.id.tv_job_lodging, "field 'mTvJobLodging'", TextView.class);
    target.mLlWeixinTip = Utils.findRequiredViewAsType(source, R.id.llWeixinTip, "field 'mLlWeixinTip'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    JobDetailHeadViewHolder target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding also drops its own reference to the
    // holder.
    this.target = null;

    // Nulling each field leaves the holder with no reference to the bound views once unbind
    // returns.
    target.mIvWeixinCLose = null;
    target.mTvJobName = null;
    target.mTvJobSalary = null;
    target.mTvJobLocation = null;
    target.mTvJobFulltime = null;
    target.mTvJobAge = null;
    target.mTvJobEducation = null;
    target.mTvJobYears = null;
    target.mTvJobLodging = null;
    target.mLlWeixinTip = null;
  }
}
