/*
 * Connects VipPurchaseDialog's view fields to the inflated layout and sends taps on five views to
 * its onViewClicked. The constructor finds each required view by id and casts it to the expected
 * type, and it throws with the quoted field or method description if a view is missing. The
 * clickable views are kept in fields so that unbind can detach their listeners. unbind clears the
 * dialog's fields and those listeners, and it may run only once.
 */
package bczp.activity.ui.personal.vip.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cytaria.framework.view.ConstraintRadioGroup;

public class VipPurchaseDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the bindings are still live.
   */
  private VipPurchaseDialog target;

  /**
   * This and the other view fields are kept only so unbind can remove their click listeners.
   */
  private View viewTvVipPurchaseCount;

  private View viewIvVipPurchaseMinus;

  private View viewIvVipPurchasePlus;

  private View viewTvVipPurchasePay;

  private View viewIvVipPurchaseClose;

  public VipPurchaseDialog_ViewBinding(VipPurchaseDialog target, View source) {
    this.target = target;

    View view;
    target.mIvVipPurchaseCard = Utils.findRequiredViewAsType(source, R.id.iv_vip_purchase_card, "field 'mIvVipPurchaseCard'", ImageView.class);
    target.mTvVipPurchaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_purchase_title, "field 'mTvVipPurchaseTitle'", TextView.class);
    target.mTvVipPurchaseOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_purchase_origin_price, "field 'mTvVipPurchaseOriginPrice'", TextView.class);
    // The count view needs both a field and a click handler, so it is found once and then cast,
    // rather than using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_vip_purchase_count, "field 'mTvVipPurchaseCount' and method 'onViewClicked'");
    target.mTvVipPurchaseCount = Utils.castView(view, R.id.tv_vip_purchase_count, "field 'mTvVipPurchaseCount'", TextView.class);
    viewTvVipPurchaseCount = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on pay does not
    // send two purchase requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvVipPurchaseAmount = Utils.findRequiredViewAsType(source, R.id.tv_vip_purchase_amount, "field 'mTvVipPurchaseAmount'", TextView.class);
    target.mTvVipPurchaseAmountSave = Utils.findRequiredViewAsType(source, R.id.tv_vip_purchase_amount_save, "field 'mTvVipPurchaseAmountSave'", TextView.class);
    target.mRgPayType = Utils.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'mRgPayType'", ConstraintRadioGroup.class);
    // The minus, plus, pay and close views have only a handler, so they are stored here but not on
    // the dialog.
    view = Utils.findRequiredView(source, R.id.iv_vip_purchase_minus, "method 'onViewClicked'");
    viewIvVipPurchaseMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_purchase_plus, "method 'onViewClicked'");
    viewIvVipPurchasePlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_purchase_pay, "method 'onViewClicked'");
    viewTvVipPurchasePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_purchase_close, "method 'onViewClicked'");
    viewIvVipPurchaseClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipPurchaseDialog target = this.target;
    // A second unbind throws here instead of failing on the already cleared fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvVipPurchaseCard = null;
    target.mTvVipPurchaseTitle = null;
    target.mTvVipPurchaseOriginPrice = null;
    target.mTvVipPurchaseCount = null;
    target.mTvVipPurchaseAmount = null;
    target.mTvVipPurchaseAmountSave = null;
    target.mRgPayType = null;

    // Removing the listeners drops the anonymous classes' references to the dialog, so the views
    // no longer keep it reachable.
    viewTvVipPurchaseCount.setOnClickListener(null);
    viewTvVipPurchaseCount = null;
    viewIvVipPurchaseMinus.setOnClickListener(null);
    viewIvVipPurchaseMinus = null;
    viewIvVipPurchasePlus.setOnClickListener(null);
    viewIvVipPurchasePlus = null;
    viewTvVipPurchasePay.setOnClickListener(null);
    viewTvVipPurchasePay = null;
    viewIvVipPurchaseClose.setOnClickListener(null);
    viewIvVipPurchaseClose = null;
  }
}
