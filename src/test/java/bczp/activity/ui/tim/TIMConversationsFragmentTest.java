/*
 * Checks the conversation list of the 消息 tab from end to end. Seeker 1004 signs in to the backend
 * and to IM and receives two text messages from one employer. The fragment is hosted in a bare
 * AppCompatActivity, and the laid-out texts are read to find the last message, the unread count
 * and the tab title. Tapping the row must start TIMChatActivity for that employer, and the 推荐职位
 * sub-page must then show a recommended job.
 */
package bczp.activity.ui.tim;

import static bczp.activity.ui.tim.TIMTestViews.clickItem;
import static bczp.activity.ui.tim.TIMTestViews.texts;
import static bczp.activity.ui.tim.TIMTestViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.ui.tim.activity.TIMChatActivity;
import bczp.activity.ui.tim.fragment.TIMConversationsFragment;

import cn.cytaria.framework.widget.gson.GsonConvert;

import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The 消息 tab: conversations with their last message and unread count, and the sub-pages. */
public class TIMConversationsFragmentTest extends BackendTestBase {

    @Test
    public void listsConversationsWithUnreadCountsAndOpensOne() {
        // Registered first, as the main screen would do, so that chat rows of the custom types can
        // be built.
        TIMTestViews.registerMessageTypes();
        // Sub-page 0 is chosen before the fragment is created, so the fragment opens on it.
        AppConfig.setIMTabPosition(0);
        logIn("1004");
        TIMApi.Login();
        // Two messages from the same sender make one row that shows the later text and an unread
        // count of 2, and that count also appears in the tab title 消息(2).
        V2TIMManager.receiveC2CMessage("entE600", "白城远航物流", null, "1004", V2TIMManager.getMessageManager().createTextMessage("你好，看了你的简历"));
        V2TIMManager.receiveC2CMessage("entE600", "白城远航物流", null, "1004", V2TIMManager.getMessageManager().createTextMessage("方便面试吗？"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TIMConversationsFragment()).commitNow();
        View root = activity.getWindow().getDecorView();
        awaitUi(() -> texts(root).contains("方便面试吗？"));
        assertTrue(texts(root).contains("白城远航物流"));
        // texts() returns every visible text, so this matches any view that shows exactly "2".
        assertTrue(texts(root).contains("2"));
        assertTrue(texts(root).contains("消息(2)"));

        clickItem(root, "白城远航物流");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(TIMChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat info arrives as a JSON string extra, so it is parsed back with GsonConvert
        // before its peer id is compared.
        assertEquals("entE600", GsonConvert.fromJson(chat.getStringExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO), TIMChatInfo.class).getId());

        withText(root, "推荐职位").performClick();
        awaitUi(() -> texts(root).contains("Android开发工程师"));
    }
}
