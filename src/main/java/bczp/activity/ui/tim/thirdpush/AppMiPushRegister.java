/*
 * Registers and unregisters the device with MiPushClient through static helpers, and each call
 * catches every Throwable, so a push SDK failure never reaches the caller and is silently dropped.
 */
package bczp.activity.ui.tim.thirdpush;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;

public class AppMiPushRegister {
    /**
     * 注册小米推送
     */
    public static void register(Context context, String miAppId, String miAppKey) {
        try {
            MiPushClient.registerPush(context, miAppId, miAppKey);
        } catch (Throwable e) {}
    }

    /**
     * 解绑小米推送
     */
    public static void unregister(Context context) {
        try {
            MiPushClient.unregisterPush(context);
        } catch (Throwable e) {}
    }
}
