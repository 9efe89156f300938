/*
 * Connects JobDetailWelfareViewHolder to its layout. The constructor finds each required view by
 * id under source, checks that it has the field's type, and stores it in the holder. No click
 * handlers are wired here, because the section's click is set in setData. unbind clears the
 * holder's view fields and can run only once.
 */
package bczp.activity.ui.job.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cytaria.framework.widget.emoji.EmoticonsEditText2;

import com.flyco.roundview.RoundTextView;

public class JobDetailWelfareViewHolder_ViewBinding implements Unbinder {
  private JobDetailWelfareViewHolder target;

  public JobDetailWelfareViewHolder_ViewBinding(JobDetailWelfareViewHolder target, View source) {
    this.target = target;

    // Each description string names the field that an error reports when the view is absent or has
    // another type.
    target.mClJobCompetition = Utils.findRequiredViewAsType(source, R.id.cl_job_competition, "field 'mClJobCompetition'", LinearLayout.class);
    target.mClJobToTop = Utils.findRequiredViewAsType(source, R.id.cl_job_totop, "field 'mClJobToTop'", ConstraintLayout.class);
    target.mClJobResumeAuto = Utils.findRequiredViewAsType(source, R.id.cl_job_resume_auto, "field 'mClJobResumeAuto'", ConstraintLayout.class);
    target.mTvJobDetailCompetitionTip = Utils.findRequiredViewAsType(source, R.id.tv_job_detail_competition_tip, "field 'mTvJobDetailCompetitionTip'", TextView.class);
    target.mLLJobDetailCompetitionShade = Utils.findRequiredViewAsType(source, R.id.ll_job_detail_competition_shade, "field 'mLLJobDetailCompetitionShade'", LinearLayout.class);
    target.mTvCompetitionDetail = Utils.findRequiredViewAsType(source, R.id.tv_competition_detail, "field 'mTvCompetitionDetail'", EmoticonsEditText2.class);
    target.mTvJobDetailCompetitionOpen = Utils.findRequiredViewAsType(source, R.id.tv_job_detail_competition_open, "field 'mTvJobDetailCompetitionOpen'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    JobDetailWelfareViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClJobCompetition = null;
    target.mClJobToTop = null;
    target.mClJobResumeAuto = null;
    target.mTvJobDetailCompetitionTip = null;
    target.mLLJobDetailCompetitionShade = null;
    target.mTvCompetitionDetail = null;
    target.mTvJobDetailCompetitionOpen = null;
  }
}
