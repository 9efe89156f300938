// Hand-written in the style of ButterKnife's generated bindings (the annotation processor is not run).
package bczp.activity.ui.personal.order.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

/**
 * Binds fourteen views under a given root view to fields of an OrderUnPayDetailFragment, and
 * clears them all again in unbind().
 */
public class OrderUnPayDetailFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(). That is how a second unbind is detected.
   */
  private OrderUnPayDetailFragment target;

  /**
   * Each lookup throws an IllegalStateException naming the field when the id is missing from
   * source or the view has another type. Layout ids and field types must therefore stay in step.
   */
  public OrderUnPayDetailFragment_ViewBinding(OrderUnPayDetailFragment target, View source) {
    this.target = target;

    target.mIvProductPic = Utils.findRequiredViewAsType(source, R.id.iv_product_pic, "field 'mIvProductPic'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    target.mTvOrderCreateTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time_value, "field 'mTvOrderCreateTimeValue'", TextView.class);
    target.mTvProductTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_total_price, "field 'mTvProductTotalPrice'", TextView.class);
    target.mTvProductBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_product_buy_number, "field 'mTvProductBuyNumber'", TextView.class);
    target.mTvOrderNumberValue = Utils.findRequiredViewAsType(source, R.id.tv_order_number_value, "field 'mTvOrderNumberValue'", TextView.class);
    target.mIvActionAlipayCredit = Utils.findRequiredViewAsType(source, R.id.iv_action_alipay_credit, "field 'mIvActionAlipayCredit'", ImageView.class);
    target.mLLActionAlipayCredit = Utils.findRequiredViewAsType(source, R.id.ll_action_alipay_credit, "field 'mLLActionAlipayCredit'", LinearLayout.class);
    target.mIvActionAlipay = Utils.findRequiredViewAsType(source, R.id.iv_action_alipay, "field 'mIvActionAlipay'", ImageView.class);
    target.mLLActionAlipay = Utils.findRequiredViewAsType(source, R.id.ll_action_alipay, "field 'mLLActionAlipay'", LinearLayout.class);
    target.mIvActionWeixinPay = Utils.findRequiredViewAsType(source, R.id.iv_action_weinxin_pay, "field 'mIvActionWeixinPay'", ImageView.class);
    target.mLLActionWeixinPay = Utils.findRequiredViewAsType(source, R.id.ll_action_weixin_pay, "field 'mLLActionWeixinPay'", LinearLayout.class);
    // The view with id ll_action_pay is bound as a RoundTextView, so the layout must declare that
    // type for this id.
    target.mLLActionPay = Utils.findRequiredViewAsType(source, R.id.ll_action_pay, "field 'mLLActionPay'", RoundTextView.class);
  }

  /**
   * Nulls every bound field, so the fragment keeps no references to its views. Call it at most
   * once per binding.
   */
  @Override
  public void unbind() {
    OrderUnPayDetailFragment target = this.target;
    // A second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the target before the fields are cleared, so any later call hits the
    // check above.
    this.target = null;

    target.mIvProductPic = null;
    target.mTvProductName = null;
    target.mTvProductPrice = null;
    target.mTvOrderCreateTimeValue = null;
    target.mTvProductTotalPrice = null;
    target.mTvProductBuyNumber = null;
    target.mTvOrderNumberValue = null;
    target.mIvActionAlipayCredit = null;
    target.mLLActionAlipayCredit = null;
    target.mIvActionAlipay = null;
    target.mLLActionAlipay = null;
    target.mIvActionWeixinPay = null;
    target.mLLActionWeixinPay = null;
    target.mLLActionPay = null;
  }
}
