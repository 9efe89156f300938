/*
 * Shows one unpaid order taken from the fragment arguments and lets the user pay it by Alipay,
 * Alipay credit or WeChat. initArguments reads the OrderLog, fills the product, price, count, time
 * and order-number views, and wires three option rows that each set mPayType. The pay button sends
 * both Alipay types straight to AppPayManager with fields copied from the OrderLog. WeChat first
 * fetches prepay fields from the server in getWeiXinData. mAppPayManager must already exist from
 * initLifeCycles when pay is pressed, and its callback ends the host activity once a result
 * arrives.
 */
package bczp.activity.ui.personal.order.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import bczp.activity.AppConfig;
import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.data.bean.ConfirmData;
import bczp.activity.data.bean.OrderLog;
import bczp.activity.data.bean.WeiXinOrderBean;
import bczp.activity.ui.personal.order.activity.OrderDetailActivity;
import bczp.activity.ui.personal.order.activity.OrderUnpayDetailActivity;
import bczp.activity.utils.AppPayManager;
import bczp.activity.utils.UrlHelper;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseTitleFragment;
import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.utils.AppToastHelper;

import com.flyco.roundview.RoundTextView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class OrderUnPayDetailFragment extends BaseTitleFragment {
    @BindView(R.id.iv_product_pic)
    ImageView mIvProductPic;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_product_price)
    TextView mTvProductPrice;
    @BindView(R.id.tv_order_create_time_value)
    TextView mTvOrderCreateTimeValue;
    @BindView(R.id.tv_product_total_price)
    TextView mTvProductTotalPrice;
    @BindView(R.id.tv_product_buy_number)
    TextView mTvProductBuyNumber;
    @BindView(R.id.tv_order_number_value)
    TextView mTvOrderNumberValue;
    @BindView(R.id.iv_action_alipay_credit)
    ImageView mIvActionAlipayCredit;
    @BindView(R.id.ll_action_alipay_credit)
    LinearLayout mLLActionAlipayCredit;
    @BindView(R.id.iv_action_alipay)
    ImageView mIvActionAlipay;
    @BindView(R.id.ll_action_alipay)
    LinearLayout mLLActionAlipay;
    @BindView(R.id.iv_action_weinxin_pay)
    ImageView mIvActionWeixinPay;
    @BindView(R.id.ll_action_weixin_pay)
    LinearLayout mLLActionWeixinPay;
    @BindView(R.id.ll_action_pay)
    RoundTextView mLLActionPay;

    /**
     * Set in initArguments and read by the pay button, the WeChat request and the pay callback, so
     * every later step assumes it is non-null.
     */
    private OrderLog mOrderLog;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Created in initLifeCycles and used by both the Alipay and the WeChat paths to start the
     * payment.
     */
    AppPayManager mAppPayManager;

    public OrderUnPayDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle must hold an OrderLog under OrderUnpayDetailActivity.ARGUMENT_CLASS_ORDER_LOG,
     * because initArguments dereferences it at once.
     */
    public static OrderUnPayDetailFragment newInstance(Bundle bundle) {
        OrderUnPayDetailFragment fragment =
                new OrderUnPayDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        mOrderLog = (OrderLog) bundle.getSerializable(OrderUnpayDetailActivity.ARGUMENT_CLASS_ORDER_LOG);
        GlideApp.with(getContext()).load(mOrderLog.getPayIcon()).into(mIvProductPic);
        mTvProductName.setText(mOrderLog.getProductName());
        // Amounts get a "￥" prefix and the count an "x" prefix, so a pay of 99 shows as "￥99" and
        // a count of 2 as "x2".
        mTvProductPrice.setText(String.format("￥%s", mOrderLog.getPay()));
        mTvOrderCreateTimeValue.setText(mOrderLog.getPostDate());
        mTvProductTotalPrice.setText(String.format("￥%s", mOrderLog.getTotalPrice()));
        mTvProductBuyNumber.setText(String.format("x%s", mOrderLog.getProductCount()));
        mTvOrderNumberValue.setText(mOrderLog.getOrderNum());

        // Each of the three rows checks its own icon and unchecks the other two, so after any
        // click only one option shows as checked and mPayType matches it.
        mLLActionAlipayCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvActionAlipayCredit.setImageResource(R.drawable.ic_app_item_check_2);
                mIvActionAlipay.setImageResource(R.drawable.ic_app_item_uncheck_2);
                mIvActionWeixinPay.setImageResource(R.drawable.ic_app_item_uncheck_2);
                mPayType = AppPayManager.PayType.ALIPAY_CREDIT;
            }
        });

        mLLActionAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIvActionAlipayCredit.setImageResource(R.drawable.ic_app_item_uncheck_2);
                mIvActionAlipay.setImageResource(R.drawable.ic_app_item_check_2);
                mIvActionWeixinPay.setImageResource(R.drawable.ic_app_item_uncheck_2);
                mPayType = AppPayManager.PayType.ALIPAY;
            }
        });

        mLLActionWeixinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIvActionAlipayCredit.setImageResource(R.drawable.ic_app_item_uncheck_2);
                mIvActionAlipay.setImageResource(R.drawable.ic_app_item_uncheck_2);
                mIvActionWeixinPay.setImageResource(R.drawable.ic_app_item_check_2);
                mPayType = AppPayManager.PayType.WXPAY;
            }
        });
        // Both Alipay types share one path that needs no server call, and any other type, which
        // only the WeChat row can set, first needs prepay data from the server.
        mLLActionPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //阿里支付
                if (mPayType == AppPayManager.PayType.ALIPAY || mPayType == AppPayManager.PayType.ALIPAY_CREDIT) {
                    // The order's partner, seller, key and callback URL come from the OrderLog,
                    // and mPayType records which of the two Alipay types was picked.
                    ConfirmData confirmData = new ConfirmData();
                    confirmData.ProName = mOrderLog.getProductName();
                    confirmData.OrderNum = mOrderLog.getOrderNum();
                    confirmData.Pay = mOrderLog.getPay();
                    confirmData.PARTNER = mOrderLog.getPARTNER();
                    confirmData.SELLER = mOrderLog.getSELLER();
                    confirmData.RSA_PRIVATE = mOrderLog.getRSA_PRIVATE();
                    confirmData.RETURNCALL_URL = mOrderLog.getRETURNCALL_URL();
                    confirmData.mPayType = mPayType;
                    mAppPayManager.pay(getActivity(), confirmData);
                } else {
                    getWeiXinData(mOrderLog.getOrderNum());
                }
            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // On success the order detail screen opens for the same order number, and on success or
        // failure the host activity finishes, so the unpaid screen does not stay open after a
        // result.
        mAppPayManager = new AppPayManager(new AppPayManager.PayCallback() {
            @Override
            public void payResult(boolean isSuccess) {
                if (isSuccess) {
                    OrderDetailActivity.show(getActivity(), mOrderLog.getOrderNum());
                }
                getActivity().finish();
            }
        });
        // Registering the manager as an observer ties it to this fragment's lifecycle.
        lifecycle.addObserver(mAppPayManager);
    }

    /**
     * Sends a GET to WEIXINPAY with the order number and app channel, and on success builds
     * ConfirmData from the returned prepay fields plus the app's WeChat app id.
     */
    private void getWeiXinData(String OrderNo) {
        OkHttpUtils.get()
                .url(UrlHelper.WEIXINPAY)
                .addParams("OrderNo", OrderNo)
                .addParams("channel", AppConfig.getAppChannel())
                .build()
                .execute(new AppJsonCallback<AppResponse<WeiXinOrderBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast, and no payment starts.
                        AppToastHelper.error(getActivity().getString(R.string.network_error));
                    }

                    @Override
                    public void onResponse(AppResponse<WeiXinOrderBean> response, int id) {
                        // A payment starts only when the code is a success and Data is present,
                        // and each other case shows the server's message.
                        if (response.isSuccessCode()) {
                            if (response.Data != null) {
                                WeiXinOrderBean orderBean = response.getData();
                                ConfirmData data = new ConfirmData();
                                data.appid = AppConfig.getWXAppId();
                                data.partnerid = orderBean.partnerid;
                                data.prepayid = orderBean.prepayid;
                                data.packagevalue = orderBean.packagevalue;
                                data.noncestr = orderBean.noncestr;
                                data.timestamp = orderBean.timestamp;
                                data.sign = orderBean.sign;
                                data.mPayType = AppPayManager.PayType.WXPAY;
                                mAppPayManager.pay(getActivity(), data);
                            } else {
                                AppToastHelper.error(response.getMessage());
                            }
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.order_unpay_detail_fragment;
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white_full;
    }

    /**
     * Starts as Alipay credit, so pressing pay before picking any row takes the Alipay path with
     * the credit type.
     */
    AppPayManager.PayType mPayType = AppPayManager.PayType.ALIPAY_CREDIT;
}
