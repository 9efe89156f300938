/*
 * Connects the refund fragment to its layout. Each annotated field is looked up in the given
 * source view and type-checked, and the confirm button gets a debounced listener that calls
 * onViewClicked. Every lookup is required, so a layout missing one of these ids fails when binding
 * rather than later when the view is used. unbind undoes this work: it nulls the fragment's view
 * fields and detaches the button listener, so the views are not held once the fragment's view is
 * gone.
 */
package bczp.activity.ui.personal.internalrefer.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cytaria.framework.view.AppScrollView;

public class InnerReferApplyDrawbackFragment_ViewBinding implements Unbinder {
  private InnerReferApplyDrawbackFragment target;

  private View view2131364813;

  /**
   * There is only a two-argument constructor, so the caller must supply the fragment's root view;
   * nothing here falls back to a window's decor view.
   */
  public InnerReferApplyDrawbackFragment_ViewBinding(final InnerReferApplyDrawbackFragment target,
      View source) {
    this.target = target;

    View view;
    target.mAppScrollView = Utils.findRequiredViewAsType(source, R.id.app_scroll_view, "field 'mAppScrollView'", AppScrollView.class);
    target.mTvIntroversionProductName = Utils.findRequiredViewAsType(source, R.id.tv_introversion_product_name, "field 'mTvIntroversionProductName'", TextView.class);
    target.mTvIntroversionProductCount = Utils.findRequiredViewAsType(source, R.id.tv_introversion_product_count, "field 'mTvIntroversionProductCount'", TextView.class);
    target.mTvDrawbackAmount = Utils.findRequiredViewAsType(source, R.id.tv_drawback_amount, "field 'mTvDrawbackAmount'", TextView.class);
    target.mTvDrawbackAmountTip = Utils.findRequiredViewAsType(source, R.id.tv_drawback_amount_tip, "field 'mTvDrawbackAmountTip'", TextView.class);
    target.mEtDrawbackAliAccount = Utils.findRequiredViewAsType(source, R.id.et_drawback_ali_account, "field 'mEtDrawbackAliAccount'", EditText.class);
    target.mEtDrawbackRealName = Utils.findRequiredViewAsType(source, R.id.et_drawback_real_name, "field 'mEtDrawbackRealName'", EditText.class);
    target.mEtDrawbackPhone = Utils.findRequiredViewAsType(source, R.id.et_drawback_phone, "field 'mEtDrawbackPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_confirm, "method 'onViewClicked'");
    view2131364813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped, since the fragment's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local so its fields can still be cleared after this.target is nulled;
    // nulling it also makes a repeated unbind throw.
    InnerReferApplyDrawbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppScrollView = null;
    target.mTvIntroversionProductName = null;
    target.mTvIntroversionProductCount = null;
    target.mTvDrawbackAmount = null;
    target.mTvDrawbackAmountTip = null;
    target.mEtDrawbackAliAccount = null;
    target.mEtDrawbackRealName = null;
    target.mEtDrawbackPhone = null;

    // The button has no field in the fragment, so it is kept here to let its listener be removed.
    view2131364813.setOnClickListener(null);
    view2131364813 = null;
  }
}
