// Stand-in for the Alipay SDK's PayTask (not served; a payment service is not rebuilt): every
// payment answers unpaid, as when the user leaves the cashier ("6001": cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers the cashier's result map: resultStatus "6001" (cancelled), never "9000" (paid). */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成");
        result.put("result", "");
        return result;
    }
}
