/*
 * Connects ResumeIndustryShadeActivity's bound view fields to the views of its layout by id;
 * unbind clears them once.
 */
package bczp.activity.ui.personal.resume.activity;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import bczp.activity.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ResumeIndustryShadeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind sets it to null.
   */
  private ResumeIndustryShadeActivity target;

  public ResumeIndustryShadeActivity_ViewBinding(ResumeIndustryShadeActivity target) {
    // The window's decor view is the root searched for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  public ResumeIndustryShadeActivity_ViewBinding(ResumeIndustryShadeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id isn't found or the view isn't of the given type; the
    // quoted field description goes into that message.
    target.mIvResumeIndustryBtn1 = Utils.findRequiredViewAsType(source, R.id.iv_resume_industry_btn1, "field 'mIvResumeIndustryBtn1'", ImageView.class);
    target.mIvResumeIndustryBtn2 = Utils.findRequiredViewAsType(source, R.id.iv_resume_industry_btn2, "field 'mIvResumeIndustryBtn2'", ImageView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ResumeIndustryShadeActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.mIvResumeIndustryBtn1 = null;
    target.mIvResumeIndustryBtn2 = null;
    target.mContentView = null;
  }
}
