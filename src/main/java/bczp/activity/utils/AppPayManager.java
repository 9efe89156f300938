package bczp.activity.utils;

import android.app.Activity;

import androidx.lifecycle.LifecycleObserver;

import bczp.activity.data.bean.ConfirmData;

/**
 * Pays an order created by the server (ConfirmData) with the chosen pay type and reports the
 * result. WeChat Pay and Alipay are payment services that cannot run here: every payment answers
 * unpaid (payResult(false)).
 */
public class AppPayManager implements LifecycleObserver {

    public enum PayType {
        ALIPAY(1), WXPAY(2), ALIPAY_CREDIT(3);

        private final int mPayType;

        PayType(int payType) {
            mPayType = payType;
        }

        /** The PayType value the order request sends. */
        public int getPayType() {
            return mPayType;
        }
    }

    public interface PayCallback {
        void payResult(boolean success);
    }

    private final PayCallback mPayCallback;

    public AppPayManager(PayCallback callback) {
        mPayCallback = callback;
    }

    /** No payment service answers here, so the order stays unpaid. */
    public void pay(Activity activity, ConfirmData data) {
        if (mPayCallback != null) {
            mPayCallback.payResult(false);
        }
    }
}
