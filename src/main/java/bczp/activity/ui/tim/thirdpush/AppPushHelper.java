package bczp.activity.ui.tim.thirdpush;

import android.content.Context;
import bczp.activity.ui.main.MainActivity;
import android.content.Intent;

import bczp.activity.AppConfig;

import cn.cytaria.framework.widget.gson.GsonConvert;

/**
 * The app's side of push: init registers the device with the push service, and
 * onNotificationOpened is what the push service's click handler calls with the push's custom data.
 */
public class AppPushHelper {
    private static final String MI_APP_ID = "YOUR_MI_APP_ID";
    private static final String MI_APP_KEY = "YOUR_MI_APP_KEY";

    /** Registers the device for push (after the privacy terms were agreed). */
    public static void init(Context context) {
        AppMiPushRegister.register(context, MI_APP_ID, MI_APP_KEY);
    }

    /**
     * A push was opened: its data is kept and the main screen, which opens the chat or page it
     * names once it can (after IM login when logged in), is brought up.
     */
    public static void onNotificationOpened(Context context, UMPushCustom custom) {
        AppConfig.setAppUMPushData(GsonConvert.toJson(custom));
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
