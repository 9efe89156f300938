/*
 * Connects the question list, action text and title text of JobDetailEntQuestionViewHolder to
 * views found in a root view, and clears those three fields in unbind, which throws if called a
 * second time.
 */
package bczp.activity.ui.job.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class JobDetailEntQuestionViewHolder_ViewBinding implements Unbinder {
  private JobDetailEntQuestionViewHolder target;

  public JobDetailEntQuestionViewHolder_ViewBinding(JobDetailEntQuestionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class, so the layout must
    // contain all three views.
    target.mRvJobDetailQuestionList = Utils.findRequiredViewAsType(source, R.id.rv_job_detail_question_list, "field 'mRvJobDetailQuestionList'", RecyclerView.class);
    target.mTvJobDetailCommentAction = Utils.findRequiredViewAsType(source, R.id.tv_job_detail_comment_action, "field 'mTvJobDetailCommentAction'", TextView.class);
    target.mTvJobDetailCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_detail_comment_title, "field 'mTvJobDetailCommentTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    JobDetailEntQuestionViewHolder target = this.target;
    // The target is nulled before the fields, so the binding holds nothing once unbind returns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvJobDetailQuestionList = null;
    target.mTvJobDetailCommentAction = null;
    target.mTvJobDetailCommentTitle = null;
  }
}
