/*
 * Connects the payment-success activity's two clickable views to its onViewClicked handler and
 * disconnects them again. The one-argument constructor binds against the window's decor view, so
 * it must run after the content view is set, or the required lookups fail. Each listener is
 * debounced and passes the clicked view through, which lets the activity tell the two apart by id.
 */
package bczp.activity.ui.personal.internalrefer.activity;

import android.view.View;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InnerReferPaySuccessActivity_ViewBinding implements Unbinder {
  private InnerReferPaySuccessActivity target;

  private View view2131362717;

  private View view2131365165;

  public InnerReferPaySuccessActivity_ViewBinding(InnerReferPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InnerReferPaySuccessActivity_ViewBinding(final InnerReferPaySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_activity_left_back, "method 'onViewClicked'");
    view2131362717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_introversion_check_progress, "method 'onViewClicked'");
    view2131365165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The views are kept in fields only so their listeners can be detached here.
    view2131362717.setOnClickListener(null);
    view2131362717 = null;
    view2131365165.setOnClickListener(null);
    view2131365165 = null;
  }
}
