/*
 * Connects a JobCompetitionAdviceHolder to its inflated layout. The constructor finds six views by
 * id and stores them in the holder's fields, then routes clicks on two views to the holder's
 * onViewClicked. unbind undoes all of this and may be called only once.
 */
package bczp.activity.ui.job.viewholder.competition;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class JobCompetitionAdviceHolder_ViewBinding implements Unbinder {
  private JobCompetitionAdviceHolder target;

  private View needToCompleteView;

  private View takeALookView;

  public JobCompetitionAdviceHolder_ViewBinding(final JobCompetitionAdviceHolder target,
                                                View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // type, and the quoted field name appears in that error message.
    target.mTvAdviceTip1 = Utils.findRequiredViewAsType(source, R.id.tv_advice_tip1, "field 'mTvAdviceTip1'", TextView.class);
    target.mTvAdviceTip2 = Utils.findRequiredViewAsType(source, R.id.tv_advice_tip2, "field 'mTvAdviceTip2'", TextView.class);
    target.mTvAdviceTip3 = Utils.findRequiredViewAsType(source, R.id.tv_advice_tip3, "field 'mTvAdviceTip3'", TextView.class);
    target.mLLIncompleteTitle = Utils.findRequiredViewAsType(source, R.id.ll_advice_incomplete_title, "field 'mLLIncompleteTitle'", LinearLayout.class);
    target.mRclNoNeedComplete = Utils.findRequiredViewAsType(source, R.id.rcl_no_need_complete, "field 'mRclNoNeedComplete'", LinearLayout.class);
    target.mRclNeedComplete = Utils.findRequiredViewAsType(source, R.id.rcl_need_complete, "field 'mRclNeedComplete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_need_to_complete, "method 'onViewClicked'");
    // Each clickable view is kept in a field so that unbind can later detach its listener.
    needToCompleteView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // cannot start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_a_look, "method 'onViewClicked'");
    takeALookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JobCompetitionAdviceHolder target = this.target;
    // A second call to unbind fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAdviceTip1 = null;
    target.mTvAdviceTip2 = null;
    target.mTvAdviceTip3 = null;
    target.mLLIncompleteTitle = null;
    target.mRclNoNeedComplete = null;
    target.mRclNeedComplete = null;

    // Removing the listeners drops the anonymous listeners' references to the holder, so the views
    // no longer keep it alive.
    needToCompleteView.setOnClickListener(null);
    needToCompleteView = null;
    takeALookView.setOnClickListener(null);
    takeALookView = null;
  }
}
