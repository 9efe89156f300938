/*
 * Covers opening a push notification. onNotificationOpened keeps the push data in AppConfig and
 * starts MainActivity. The second test then builds MainActivity from that started intent, for a
 * seeker who is signed in. It expects MainActivity to start TIMChatActivity for the push's user
 * and to clear the kept data.
 */
package bczp.activity.ui.tim.thirdpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.ui.main.MainActivity;
import bczp.activity.ui.tim.TIMChatInfo;
import bczp.activity.ui.tim.TIMConfig;
import bczp.activity.ui.tim.activity.TIMChatActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.junit.Test;

/** Opening a push: its data is kept for the main screen, which is brought up and opens its chat. */
public class AppPushHelperTest extends BackendTestBase {

    @Test
    public void anOpenedPushIsKeptAndBringsUpTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppPushHelper.init(app);
        // no push service here to give a device token: none is made up
        assertEquals("", AppConfig.getAppDeviceToken());

        // A push with action chat from user ent100; both the action and the user id go into the
        // kept data.
        UMPushCustom custom = new UMPushCustom();
        custom.setAction("chat");
        custom.setUserId("ent100");
        AppPushHelper.onNotificationOpened(app, custom);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("bczp.activity.ui.main.MainActivity", started.getComponent().getClassName());
        // The kept push data is a JSON string of a UMPushCustom, so it is parsed back before its
        // user id is compared.
        assertEquals("ent100", cn.cytaria.framework.widget.gson.GsonConvert.fromJson(AppConfig.getAppUMPushData(), UMPushCustom.class).getUserId());
    }

    @Test
    public void aChatPushOpensItsChatOnceTheMainScreenIsSignedInToIM() {
        logIn("1004");
        Application app = RuntimeEnvironment.getApplication();
        UMPushCustom custom = new UMPushCustom();
        custom.setAction("chat");
        custom.setUserId("sentE7");
        custom.setUserName("刘经理");
        AppPushHelper.onNotificationOpened(app, custom);

        // MainActivity is built from the intent the helper started, so it receives the same
        // extras; setup takes it through create, start and resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        try {
            // The test peeks without removing the intent, so the next line can still take it.
            awaitUi(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
            Intent chat = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(TIMChatActivity.class.getName(), chat.getComponent().getClassName());
            TIMChatInfo chatInfo = cn.cytaria.framework.widget.gson.GsonConvert.fromJson(chat.getStringExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO), TIMChatInfo.class);
            assertEquals("sentE7", chatInfo.getId());
            assertEquals("刘经理", chatInfo.getChatName());
            // The kept data is empty once the chat has opened, so the same push does not open the
            // chat a second time.
            assertEquals("", AppConfig.getAppUMPushData());
        } finally {
            // Destroying in finally tears MainActivity down even when an assertion fails.
            main.destroy();
        }
    }
}
