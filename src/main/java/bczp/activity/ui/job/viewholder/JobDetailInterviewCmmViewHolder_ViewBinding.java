/*
 * Connects JobDetailInterviewCmmViewHolder to its inflated layout. The constructor looks up each
 * required view by id inside source, checks its type, stores it in the holder's field, and wires
 * the comment action view to onViewClicked. unbind undoes both steps and may run only once; after
 * it, the holder's view fields are null. Each description string names the field or method that an
 * error reports when a required view is missing or has the wrong type.
 */
package bczp.activity.ui.job.viewholder;

import android.view.View;
import android.widget.TextView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.willy.ratingbar.ScaleRatingBar;

public class JobDetailInterviewCmmViewHolder_ViewBinding implements Unbinder {
  private JobDetailInterviewCmmViewHolder target;

  /**
   * Holds the action view so that unbind can remove the click listener set on it.
   */
  private View view7f0a0d4c;

  public JobDetailInterviewCmmViewHolder_ViewBinding(final JobDetailInterviewCmmViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvJobDetailCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_detail_comment_title, "field 'mTvJobDetailCommentTitle'", TextView.class);
    target.mTvEvaluateInterviewOverallScore = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_interview_overall_score, "field 'mTvEvaluateInterviewOverallScore'", TextView.class);
    target.mRbJobDescription = Utils.findRequiredViewAsType(source, R.id.rb_job_description, "field 'mRbJobDescription'", ScaleRatingBar.class);
    target.mTvJobDescription = Utils.findRequiredViewAsType(source, R.id.tv_job_description, "field 'mTvJobDescription'", TextView.class);
    target.mTvEvaluateInterviewUserCount = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_interview_user_count, "field 'mTvEvaluateInterviewUserCount'", TextView.class);
    target.mRbInterviewer = Utils.findRequiredViewAsType(source, R.id.rb_interviewer, "field 'mRbInterviewer'", ScaleRatingBar.class);
    target.mTvInterviewer = Utils.findRequiredViewAsType(source, R.id.tv_interviewer, "field 'mTvInterviewer'", TextView.class);
    target.mRbEnvironmentSituation = Utils.findRequiredViewAsType(source, R.id.rb_environment_situation, "field 'mRbEnvironmentSituation'", ScaleRatingBar.class);
    target.mTvEnvironmentSituation = Utils.findRequiredViewAsType(source, R.id.tv_environment_situation, "field 'mTvEnvironmentSituation'", TextView.class);
    target.mFlowLayoutEvaluateInterview = Utils.findRequiredViewAsType(source, R.id.flow_layout_evaluate_interview, "field 'mFlowLayoutEvaluateInterview'", FlowLayout.class);
    target.mPllDianpingEmptyView = Utils.findRequiredView(source, R.id.pll_dianping_emptyview, "field 'mPllDianpingEmptyView'");
    target.mLlInterviewCommentView = Utils.findRequiredView(source, R.id.ll_interview_comment_view, "field 'mLlInterviewCommentView'");
    // The action view is found without a type cast because only its click is needed.
    view = Utils.findRequiredView(source, R.id.tv_job_detail_comment_action, "method 'onViewClicked'");
    view7f0a0d4c = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JobDetailInterviewCmmViewHolder target = this.target;
    // target is cleared here first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvJobDetailCommentTitle = null;
    target.mTvEvaluateInterviewOverallScore = null;
    target.mRbJobDescription = null;
    target.mTvJobDescription = null;
    target.mTvEvaluateInterviewUserCount = null;
    target.mRbInterviewer = null;
    target.mTvInterviewer = null;
    target.mRbEnvironmentSituation = null;
    target.mTvEnvironmentSituation = null;
    target.mFlowLayoutEvaluateInterview = null;
    target.mPllDianpingEmptyView = null;
    target.mLlInterviewCommentView = null;

    // Removing the listener drops the reference from the action view back to the holder.
    view7f0a0d4c.setOnClickListener(null);
    view7f0a0d4c = null;
  }
}
