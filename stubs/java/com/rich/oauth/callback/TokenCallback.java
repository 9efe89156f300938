// Stand-in for RichAuth one-click login (a sign-in service, not served): events of the sign-in page.
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

public interface TokenCallback {
    void onTokenSuccessResult(String accessToken, String accessCode);

    void onTokenFailureResult(String error);

    void onOtherLoginWayResult();

    void onBackPressedListener();

    void onCheckboxChecked(Context context, JSONObject ret);

    void onLoginClickStart(Context context, JSONObject ret);

    void onLoginClickComplete(Context context, JSONObject ret);
}
