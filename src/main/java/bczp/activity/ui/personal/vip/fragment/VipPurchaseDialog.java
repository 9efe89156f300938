/*
 * Shows a bottom sheet for buying a VIP card in a chosen quantity. The caller sets the card with
 * setVipCard or setBlackVipCard before the sheet is shown, and initView then fills in the image,
 * title, struck-through original price and a starting count of 1. Plus and minus taps recompute
 * the total and the saving, and the pay tap asks VipViewModel to create an order. When the order
 * LiveData emits, the order is kept and passed to AppPayManager, whose callback opens the order
 * detail on success and dismisses the sheet either way.
 */
package bczp.activity.ui.personal.vip.fragment;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.data.bean.ConfirmData;
import bczp.activity.ui.personal.order.activity.OrderDetailActivity;
import bczp.activity.ui.personal.vip.bean.VipProductBean;
import bczp.activity.ui.personal.vip.viewmodel.VipViewModel;
import bczp.activity.utils.AppPayManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cytaria.framework.base.BaseBottomSheetDialogFragment;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.view.ConstraintRadioGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

@Deprecated
public class VipPurchaseDialog extends BaseBottomSheetDialogFragment<VipViewModel> {
    @BindView(R.id.iv_vip_purchase_card)
    ImageView mIvVipPurchaseCard;
    @BindView(R.id.tv_vip_purchase_title)
    TextView mTvVipPurchaseTitle;
    @BindView(R.id.tv_vip_purchase_origin_price)
    TextView mTvVipPurchaseOriginPrice;
    @BindView(R.id.tv_vip_purchase_count)
    TextView mTvVipPurchaseCount;
    @BindView(R.id.tv_vip_purchase_amount)
    TextView mTvVipPurchaseAmount;
    @BindView(R.id.tv_vip_purchase_amount_save)
    TextView mTvVipPurchaseAmountSave;
    @BindView(R.id.rg_pay_type)
    ConstraintRadioGroup mRgPayType;

    /**
     * Starts at 0 so that the onCountChange(true) call in initView raises it to 1.
     */
    private int mDefaultCount = 0;
    /**
     * Must be set through setVipCard or setBlackVipCard before initView, which reads it with no
     * null check.
     */
    private VipProductBean.VipCardBean mVipCardBean;

    private boolean mIsBlackCard;//是否为黑卡
    /**
     * Assigned only in the radio group listener, so it holds the last option the user tapped.
     */
    AppPayManager.PayType mPayType;
    /**
     * Kept because the pay callback receives only a boolean, and the order number for the detail
     * screen has to come from here.
     */
    ConfirmData mConfirmData;
    AppPayManager mAppPayManager;

    public void setVipCard(VipProductBean.VipCardBean vipCard) {
        this.mVipCardBean = vipCard;
    }

    /**
     * Same as setVipCard, but it also sets mIsBlackCard, which is only ever set to true here;
     * initView uses it to pick the black card image over the gold one.
     */
    public void setBlackVipCard(VipProductBean.VipCardBean vipCard) {
        this.mVipCardBean = vipCard;
        this.mIsBlackCard = true;
    }

    @Override
    public void onStart() {
        super.onStart();


        final View view = getView();
        // Posting defers the work until after layout, so getHeight returns the measured height;
        // setting the peek height to that height opens the sheet with all of its content showing.
        view.post(new Runnable() {
            @Override
            public void run() {
                // The cast relies on the sheet's content sitting directly in a CoordinatorLayout
                // child that carries a BottomSheetBehavior.
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
                behavior.setPeekHeight(view.getHeight());
            }
        });

    }

    @Override
    public void initView() {
        mIvVipPurchaseCard.setImageResource(mIsBlackCard ? R.drawable.ic_vip_purchase_black_card : R.drawable.ic_vip_purchase_gold_card);
        mTvVipPurchaseTitle.setText(mVipCardBean.getName());
        mTvVipPurchaseOriginPrice.setText(String.format("原价 ￥%s/%s", mVipCardBean.getOriginalPrice(), mVipCardBean.getUnit()));
        mTvVipPurchaseOriginPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);//基线穿过文字

        // Raises the count from 0 to 1 and fills the count, amount and saving texts in one step.
        onCountChange(true);

        mRgPayType.setItemCheckListener(new ConstraintRadioGroup.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int checkedId) {
                // Any checked id other than the WeChat item is treated as Alipay.
                mPayType = (checkedId == R.id.tv_vip_purchase_wxpay) ? AppPayManager.PayType.WXPAY : AppPayManager.PayType.ALIPAY;
            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Observing with this ties delivery to the dialog's lifecycle, so an order never reaches a
        // destroyed dialog.
        mViewModel.getVipOrderLiveData().observe(this, new Observer<ConfirmData>() {
            @Override
            public void onChanged(ConfirmData data) {
                mConfirmData = data;
                mAppPayManager.pay(getActivity(), data);
            }
        });

        // mAppPayManager is assigned inside this call, before any order can arrive, because an
        // order only comes after a network round trip started by the pay tap.
        lifecycle.addObserver(mAppPayManager = new AppPayManager(new AppPayManager.PayCallback() {
            @Override
            public void payResult(boolean result) {
                if (result) {
                    // The order detail opens only on success with a stored order, but the sheet is
                    // dismissed on both success and failure.
                    if (mConfirmData != null)
                        OrderDetailActivity.show(getContext(), mConfirmData.OrderNum);
                }

                dismiss();
            }
        }));
    }


    /**
     * 单数购买加加，减减
     *
     * @param isPlus true 加加
     */
    private void onCountChange(boolean isPlus) {
        // Example: at count 1, minus keeps 1 and shows a toast, and plus gives 2; with price 30
        // and original price 50, count 2 shows "￥60" and "节省￥40元".
        if (isPlus) {
            mDefaultCount++;
        } else {
            if (mDefaultCount <= 1) {
                mDefaultCount = 1;
                AppToastHelper.show("数量不能低于1");
            } else {
                mDefaultCount--;
            }
        }
        mTvVipPurchaseCount.setText(String.valueOf(mDefaultCount));
        mTvVipPurchaseAmount.setText("￥" + mVipCardBean.getPrice() * mDefaultCount);
        mTvVipPurchaseAmountSave.setText("节省￥" + (mVipCardBean.getOriginalPrice() - mVipCardBean.getPrice()) * mDefaultCount + "元");
    }

    /**
     * tv_vip_purchase_count is wired here, but it falls through to default, so tapping the count
     * does nothing.
     */
    @OnClick({R.id.iv_vip_purchase_close, R.id.iv_vip_purchase_minus, R.id.iv_vip_purchase_plus, R.id.tv_vip_purchase_pay, R.id.tv_vip_purchase_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_vip_purchase_close:
                dismiss();
                break;
            case R.id.iv_vip_purchase_minus://减
                onCountChange(false);
                break;
            case R.id.iv_vip_purchase_plus://加
                onCountChange(true);
                break;
            case R.id.tv_vip_purchase_pay:
                // Nothing comes back from this call; the created order arrives later through the
                // order LiveData observed in initLifeCycles.
                mViewModel.purchaseVip(mPayType, mVipCardBean.getSign(), mDefaultCount);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_purchase_dialog;
    }
}
