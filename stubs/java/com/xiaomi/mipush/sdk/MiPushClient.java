// Stand-in for Xiaomi push (a push service, not served): registration calls do nothing but are recorded.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    static String sAppId;
    static String sAppKey;
    static boolean sRegistered;

    public static void registerPush(Context context, String appId, String appKey) {
        sAppId = appId;
        sAppKey = appKey;
        sRegistered = true;
    }

    public static void unregisterPush(Context context) {
        sRegistered = false;
    }
}
