package bczp.activity.ui.tim.thirdpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;

import org.junit.Test;

/** Opening a push: its data is kept for the main screen, which is brought up. */
public class AppPushHelperTest extends BackendTestBase {

    @Test
    public void anOpenedPushIsKeptAndBringsUpTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppPushHelper.init(app);
        assertFalse(AppConfig.getAppDeviceToken().isEmpty());

        UMPushCustom custom = new UMPushCustom();
        custom.setAction("chat");
        custom.setUserId("ent100");
        AppPushHelper.onNotificationOpened(app, custom);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("bczp.activity.ui.main.MainActivity", started.getComponent().getClassName());
        assertEquals("ent100", cn.cytaria.framework.widget.gson.GsonConvert.fromJson(AppConfig.getAppUMPushData(), UMPushCustom.class).getUserId());
    }
}
