// Stand-in for RichAuth one-click login (a sign-in service, not served): the operator's number
// sign-in is not available here, so set-up, pre-login and login all fail (on the main thread), and the
// app falls back to its own code login.
package com.rich.oauth.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rich.oauth.callback.InitCallback;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;

public class RichAuth {

    private static final String UNAVAILABLE = "one-click login is not available on this device";
    /** Not China Mobile ("1"), Unicom ("2") or Telecom ("3"): no operator is known here. */
    private static final String OPERATOR_UNKNOWN = "0";

    private static RichAuth sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized RichAuth getInstance() {
        if (sInstance == null) {
            sInstance = new RichAuth();
        }
        return sInstance;
    }

    public void init(Context context, String appId, final InitCallback callback, long timeoutMs) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onInitFailure(UNAVAILABLE);
            }
        });
    }

    public void preLogin(Activity activity, final PreLoginCallback callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onPreLoginFailure(UNAVAILABLE);
            }
        });
    }

    public void login(Activity activity, final TokenCallback callback, UIConfigBuild config) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onTokenFailureResult(UNAVAILABLE);
            }
        });
    }

    public void closeOauthPage() {
    }

    public String getOperatorType(Context context) {
        return OPERATOR_UNKNOWN;
    }
}
