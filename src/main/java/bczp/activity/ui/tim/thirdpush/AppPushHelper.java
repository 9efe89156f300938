package bczp.activity.ui.tim.thirdpush;

import android.app.Application;

/**
 * Starts push delivery. Called only once the user has agreed to the privacy terms (at the consent
 * and at each later start), since registering reports the device.
 */
public class AppPushHelper {

    private static final String MI_APP_ID = "YOUR_MI_APP_ID";
    private static final String MI_APP_KEY = "YOUR_MI_APP_KEY";

    public static void init(Application application) {
        AppMiPushRegister.register(application, MI_APP_ID, MI_APP_KEY);
    }
}
