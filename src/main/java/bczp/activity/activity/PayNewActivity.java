/*
 * Lets the user pay for the product the intent names. initView shows the product and the optional
 * company and wires the payment buttons. Each tap asks the view model for an order, and an order
 * arriving on getOrderLiveData goes to AppPayManager, whose callback decides what happens after
 * payment. initLifeCycles must run before any order arrives, because the observer uses
 * mAppPayManager, which is created there.
 */
package bczp.activity.activity;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.data.bean.ConfirmData;
import bczp.activity.ui.job.viewmodel.JobCompetinessViewModel;
import bczp.activity.ui.personal.order.activity.OrderActivity;
import bczp.activity.utils.AppPayManager;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.utils.AppTextHelper;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 付费页：网页 Pay:/GoJwPay 指令带来的产品（extra "PAYTYPE" 为产品标识，"EntSN" 为所查的公司）。
 * 选支付方式后下单（PAY_RELATE AddOrder）并支付；支付成功刷新账号并关闭，未支付则打开我的订单。
 */
public class PayNewActivity extends BaseViewModelActivity<JobCompetinessViewModel> {

    /**
     * Created in initLifeCycles, which also registers it as an observer of this activity's
     * lifecycle.
     */
    private AppPayManager mAppPayManager;
    private String mPayType;
    /**
     * Null or empty when the intent carries no "EntSN"; the company line is then hidden.
     */
    private String mEntSn;

    @Override
    protected int getLayoutId() {
        return R.layout.web_pay_new_activity;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_activity_title)).setText(R.string.web_pay_title);
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        mPayType = getIntent().getStringExtra("PAYTYPE");
        mEntSn = getIntent().getStringExtra("EntSN");
        ((TextView) findViewById(R.id.tv_pay_product)).setText(mPayType);
        TextView entView = findViewById(R.id.tv_pay_ent);
        entView.setVisibility(AppTextHelper.isEmpty(mEntSn) ? View.GONE : View.VISIBLE);
        entView.setText(mEntSn);
        findViewById(R.id.tv_pay_wechat).setOnClickListener(v -> order(AppPayManager.PayType.WXPAY));
        View aliPay = findViewById(R.id.tv_pay_alipay);
        // The Alipay button shows only when isBaiCheng() is true, and a hidden button gets no
        // taps.
        aliPay.setVisibility(AppConfig.isBaiCheng() ? View.VISIBLE : View.GONE);
        aliPay.setOnClickListener(v -> order(AppPayManager.PayType.ALIPAY));
    }

    private void order(AppPayManager.PayType payType) {
        // Nothing comes back here: the order arrives on getOrderLiveData and reaches the observer
        // set up in initLifeCycles.
        mViewModel.loadProductOrder(payType, mPayType, "1", 0);
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mAppPayManager = new AppPayManager(new AppPayManager.PayCallback() {
            @Override
            public void payResult(boolean isSuccess) {
                // On success, other screens are told to reload the account; otherwise the order
                // list opens. Both paths close this page.
                if (isSuccess) {
                    LiveEventBus.get("REFRESH_ACCOUNT").post(new Object());
                } else {
                    OrderActivity.show(PayNewActivity.this);
                }
                finish();
            }
        });
        lifecycle.addObserver(mAppPayManager);
        // Tied to this activity, so an order is handled only while the activity is active; each
        // ConfirmData starts one payment.
        mViewModel.getOrderLiveData().observe(this, new Observer<ConfirmData>() {
            @Override
            public void onChanged(ConfirmData data) {
                mAppPayManager.pay(PayNewActivity.this, data);
            }
        });
    }
}
