/*
 * A bottom sheet where the user picks a product from a three-column grid, a payment type and an
 * optional coupon, then places an order and pays for it. setData and setSelectData must be called
 * before initView, which hands the list to the adapter and requests coupons for the selected
 * product. Choosing a product requests coupons again, and the coupon live data refreshes the
 * coupon row. The bottom button requests an order, and the order live data starts
 * AppPayManager.pay. The pay result is posted to the UI thread, reported to PayCallback with the
 * order number, and then the sheet is dismissed.
 */
package bczp.activity.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.data.bean.ConfirmData;
import bczp.activity.data.bean.CouponListData;
import bczp.activity.ui.job.viewmodel.JobCompetinessViewModel;
import bczp.activity.ui.mission.CouponListDialog;
import bczp.activity.ui.verify.AppProductAdapter;
import bczp.activity.ui.verify.bean.AppProduct;
import bczp.activity.utils.AppExecutor;
import bczp.activity.utils.AppPayManager;

import cn.cytaria.framework.base.BaseBottomSheetDialogFragment;
import cn.cytaria.framework.base.listener.AppOnQuickClickListener;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.UIHelper;
import cn.cytaria.framework.view.ConstraintRadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

public class AppProductPayDialog extends BaseBottomSheetDialogFragment<JobCompetinessViewModel> {
    RecyclerView mRvProductList;
    ConstraintRadioGroup mRgPayTypeGroup;

    LinearLayout llCoupon;
    TextView tvCouponTip;
    TextView tvCoupon;

    AppPayManager mAppPayManager;
    CouponListDialog mCouponListDialog;

    List<AppProduct> mProductList = new ArrayList<>();
    /**
     * Used as the payment type until the user checks another option in mRgPayTypeGroup.
     */
    AppPayManager.PayType mPayType = AppPayManager.PayType.ALIPAY_CREDIT;
    AppProductAdapter mAppProductAdapter;
    AppProduct mSelectAppProduct;
    PayCallback mPayCallback;
    ConfirmData mConfirmData;
    CouponListData mCouponListData;
    CouponListData.CouponData mSelectCoupon;

    /**
     * Builds a new list, so later changes to the caller's list do not reach the adapter.
     */
    public <T extends AppProduct> void setData(List<T> data) {
        mProductList = new ArrayList<>();
        mProductList.addAll(data);
    }

    public void setSelectData(AppProduct selectData) {
        this.mSelectAppProduct = selectData;
    }

    public void setPayCallback(PayCallback mPayCallback) {
        this.mPayCallback = mPayCallback;
    }

    /**
     * Receives the payment result and the order number of the most recently confirmed order.
     */
    public interface PayCallback {
        void paySuccess(boolean result, String orderNum);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_pay_dialog2;
    }

    @Override
    public void initView() {
        super.initView();
        mRvProductList = mRoot.findViewById(R.id.rv_product_list);
        mRgPayTypeGroup = mRoot.findViewById(R.id.rg_pay_type_group);
        mRgPayTypeGroup = mRoot.findViewById(R.id.rg_pay_type_group);
        llCoupon = mRoot.findViewById(R.id.llCoupon);
        tvCouponTip = mRoot.findViewById(R.id.tvCouponTip);
        tvCoupon = mRoot.findViewById(R.id.tvCoupon);
        // When AppConfig.isBaiCheng() is false, both Alipay options are hidden.
        if (!AppConfig.isBaiCheng()) {
            mRoot.findViewById(R.id.tv_ali_pay).setVisibility(View.GONE);
            mRoot.findViewById(R.id.tv_ali_pay_credit).setVisibility(View.GONE);
        }

        mAppProductAdapter = new AppProductAdapter();
        mAppProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped item as selected and requests coupons for its sign, because
                // coupons are loaded per product.
                AppProduct currProduct = mAppProductAdapter.getItem(position);
                mAppProductAdapter.setSelectProduct(currProduct);
                mViewModel.loadJwCoupon(mAppProductAdapter.getSelectProduct().getSign());
            }
        });
        mRvProductList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // 10 dp spacing, with the span count 3 matching the grid layout manager.
        mRvProductList.addItemDecoration(new AppRvSpaceDecorator(UIHelper.dpToPx(getContext(), 10), 3));
        mRvProductList.setAdapter(mAppProductAdapter);
        mAppProductAdapter.setNewData(mProductList);

        // Applies the product passed to setSelectData, if one was given, after the list has been
        // set.
        if (mSelectAppProduct != null) {
            mAppProductAdapter.setSelectProduct(mSelectAppProduct);
        }
        mRgPayTypeGroup.setItemCheckListener(new ConstraintRadioGroup.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int resid) {
                // Maps the checked option's view id to a pay type; any other id leaves mPayType
                // unchanged.
                switch (resid) {
                    case R.id.tv_wx_pay:
                        mPayType = AppPayManager.PayType.WXPAY;
                        break;
                    case R.id.tv_ali_pay:
                        mPayType = AppPayManager.PayType.ALIPAY;
                        break;
                    case R.id.tv_ali_pay_credit:
                        mPayType = AppPayManager.PayType.ALIPAY_CREDIT;
                        break;
                }
            }
        });

        mRoot.findViewById(R.id.iv_vip_purchase_close).setOnClickListener(new AppOnQuickClickListener() {
            @Override
            public void onFastClick(View v) {
                dismiss();
            }
        });

        mRoot.findViewById(R.id.ll_bottom_button).setOnClickListener(new AppOnQuickClickListener() {
            @Override
            public void onFastClick(View v) {
                // 0 is sent when no coupon has been chosen.
                int couponId = 0;
                if (mSelectCoupon != null) {
                    couponId = mSelectCoupon.getCouponId();
                }
                // Orders the currently selected product's sign and count; the result arrives
                // through getOrderLiveData, which is observed in initLifeCycles.
                mViewModel.loadProductOrder(mPayType, mAppProductAdapter.getSelectProduct().getSign(), mAppProductAdapter.getSelectProduct().getCount(), couponId);
            }
        });
        llCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon picker opens only after coupon data has arrived with a nonzero count;
                // otherwise a toast says no coupon is available.
                if (mCouponListData != null && mCouponListData.getCount() != 0) {
                    // The picker is created once and reused; its list is refreshed on every open.
                    if (mCouponListDialog == null) {
                        mCouponListDialog = new CouponListDialog(requireActivity());
                        mCouponListDialog.setCouponSelect(new CouponListDialog.CouponSelect() {
                            @Override
                            public void onCouponSelect(CouponListData.CouponData couponData) {
                                mSelectCoupon = couponData;
                                updateCouponStatus();
                            }
                        });
                    }
                    mCouponListDialog.setCouponListData(mCouponListData);
                    mCouponListDialog.show();
                }else {
                    AppToastHelper.error("当前无抵用券可用");
                }
            }
        });
        // Initial coupon request for the product that is selected when the sheet opens.
        mViewModel.loadJwCoupon(mAppProductAdapter.getSelectProduct().getSign());
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        // post defers until after layout, so getHeight returns the measured height. Setting the
        // peek height to that height shows the whole sheet in its collapsed state.
        view.post(new Runnable() {
            @Override
            public void run() {
                // Requires the sheet's parent to use CoordinatorLayout params with a
                // BottomSheetBehavior; otherwise a cast fails.
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
                behavior.setPeekHeight(view.getHeight());
            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // The manager is created here and registered as a lifecycle observer below.
        mAppPayManager = new AppPayManager(new AppPayManager.PayCallback() {
            @Override
            public void payResult(boolean success) {
                // Moves the callback and the dismissal onto the UI thread through AppExecutor.
                AppExecutor.getInstance().runUI(new Runnable() {
                    @Override
                    public void run() {
                        if (mPayCallback != null) {
                            // mConfirmData is set by the order observer just before pay starts, so
                            // it holds the order being paid.
                            mPayCallback.paySuccess(success, mConfirmData.OrderNum);
                        }
                        safeDismiss();
                    }
                });
            }
        });
        lifecycle.addObserver(mAppPayManager);
        // Bound to this fragment's lifecycle; each new ConfirmData starts a payment.
        mViewModel.getOrderLiveData().observe(this, new Observer<ConfirmData>() {
            @Override
            public void onChanged(ConfirmData data) {
                mConfirmData = data;
                mAppPayManager.pay(getActivity(), data);
            }
        });
        mViewModel.getJobCouponLiveData().observe(this, new Observer<CouponListData>() {
            @Override
            public void onChanged(CouponListData mCouponListData) {
                // The parameter shadows the field, so the field is qualified with the outer this.
                AppProductPayDialog.this.mCouponListData = mCouponListData;
                updateCouponStatus();
            }
        });
    }

    /**
     * Handles three cases. With a coupon chosen, price 20 and name X show "20元X抵用券". With none
     * chosen and a count of 3, it shows "3张抵扣券可用". With a count of 0, it shows grey no-coupon
     * text. mCouponListData must be non-null here, which both callers ensure.
     */
    private void updateCouponStatus() {
        if (mCouponListData.getCount() > 0) {
            if (mSelectCoupon != null) {
                tvCouponTip.setVisibility(View.GONE);
                tvCoupon.setVisibility(View.VISIBLE);
                tvCoupon.setTextColor(ContextCompat.getColor(requireContext(), R.color.read_dot_bg));
                tvCoupon.setText(String.format("%s元%s抵用券", mSelectCoupon.getPrice(), mSelectCoupon.getName()));
            } else {
                tvCouponTip.setVisibility(View.VISIBLE);
                tvCoupon.setVisibility(View.GONE);
                tvCouponTip.setText(String.format("%s张抵扣券可用", mCouponListData.getCount()));
            }
        } else {
            tvCouponTip.setVisibility(View.GONE);
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_aaaaaa));
            tvCoupon.setText("当前无抵用券可用");
        }
    }

    private void safeDismiss() {
        // Does nothing once the fragment is detached, has no view, or is destroyed.
        if (!isAdded() || getView() == null || getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        Lifecycle.State state = getLifecycle().getCurrentState();
        // A plain dismiss after state has been saved can throw, so in other states
        // dismissAllowingStateLoss is used.
        if (state == Lifecycle.State.RESUMED || state == Lifecycle.State.STARTED) {
            dismiss();
        } else {
            dismissAllowingStateLoss();
        }
    }
}
