/*
 * pay picks the channel from the order's type: WXPAY goes to wxPay, and every other type,
 * ALIPAY_CREDIT included, is built into an Alipay order string for aliPay. aliPay blocks on a
 * worker thread and posts the outcome back through AppExecutor. wxPay runs on the caller's thread
 * and reports only failures to start, so a sent WeChat request leaves the callback untouched here.
 * notifyResult is the one path to the callback, and it drops results once onDestroy has cleared
 * the callback.
 */
package bczp.activity.utils;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.data.bean.ConfirmData;

import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Pays an order with Alipay (PayTask) or WeChat Pay (OpenSDK) and reports the outcome to its
 * PayCallback on the main thread. Follows its host's lifecycle: after ON_DESTROY no result is
 * reported. Only Alipay's "9000" counts as paid; WeChat without its app answers unpaid.
 */
public class AppPayManager implements LifecycleObserver {

    /** The pay types; getPayType() is the PayType parameter of the order request. */
    public enum PayType {
        ALIPAY(1), WXPAY(2), ALIPAY_CREDIT(3);

        private final int payType;

        PayType(int payType) {
            this.payType = payType;
        }

        public int getPayType() {
            return payType;
        }
    }

    public interface PayCallback {
        void payResult(boolean isSuccess);
    }

    private PayCallback mPayCallback;

    public AppPayManager(PayCallback payCallback) {
        this.mPayCallback = payCallback;
    }

    /** Pays an order the server created: WeChat for WXPAY, otherwise Alipay. */
    public void pay(Activity activity, ConfirmData data) {
        // A null order is ignored without any callback.
        if (data == null) {
            return;
        }
        if (data.mPayType == PayType.WXPAY) {
            wxPay(data);
        } else {
            aliPay(activity, buildAliOrderInfo(data));
        }
    }

    /** Alipay order string from the order the server sent. */
    private String buildAliOrderInfo(ConfirmData data) {
        // Each value is wrapped in double quotes and the pairs are joined with &; OrderNum A1 and
        // Pay 0.01 give out_trade_no="A1" and total_fee="0.01".
        return "partner=\"" + data.PARTNER + "\"&seller_id=\"" + data.SELLER
                + "\"&out_trade_no=\"" + data.OrderNum + "\"&subject=\"" + data.ProName
                + "\"&total_fee=\"" + data.Pay + "\"&notify_url=\"" + data.RETURNCALL_URL
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
    }

    public void aliPay(final Activity activity, final String orderInfo) {
        AppExecutor.getInstance().runWorker(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until Alipay returns, which is why it runs on the worker thread;
                // true asks Alipay to show its loading UI.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // Any other status, whether a cancel or a failure, counts as unpaid.
                final boolean paid = "9000".equals(result.get("resultStatus"));
                AppExecutor.getInstance().runUI(new Runnable() {
                    @Override
                    public void run() {
                        if (!paid) {
                            AppToastHelper.error("支付未完成");
                        }
                        notifyResult(paid);
                    }
                });
            }
        });
    }

    public void wxPay(ConfirmData data) {
        // The order's own appid wins; an empty one falls back to the app's configured WeChat id.
        String appId = AppTextHelper.isEmpty(data.appid) ? AppConfig.getWXAppId() : data.appid;
        IWXAPI api = WXAPIFactory.createWXAPI(App.getContext(), appId);
        if (!api.isWXAppInstalled()) {
            AppToastHelper.error("请先安装微信");
            notifyResult(false);
            return;
        }
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        req.packageValue = data.packagevalue;
        req.nonceStr = data.noncestr;
        req.timeStamp = data.timestamp;
        req.sign = data.sign;
        // A false result means the request did not reach WeChat and is reported as unpaid; a true
        // result reports nothing from here.
        if (!api.sendReq(req)) {
            notifyResult(false);
        }
    }

    private void notifyResult(boolean isSuccess) {
        if (mPayCallback != null) {
            mPayCallback.payResult(isSuccess);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Only the callback is cleared, not the running task, so an Alipay payment still finishes
        // but notifyResult then drops its result.
        mPayCallback = null;
    }
}
