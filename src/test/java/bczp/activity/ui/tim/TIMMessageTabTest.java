/*
 * Follows the screens reached from the 消息 tab. Each test builds the tab through tab(), taps a row,
 * and uses open() to turn the intent that Robolectric recorded into a real activity of the named
 * class, so the test can go on to assert on the next screen. Rows for hero cards and quick phrases
 * are added to the backend store before the tab is built. The system conversations appear when
 * messages arrive from fixed sender ids such as sys_emp_other, sys_new_job and sys_emp_who_see_me.
 */
package bczp.activity.ui.tim;

import static bczp.activity.ui.tim.TIMTestViews.clickItem;
import static bczp.activity.ui.tim.TIMTestViews.texts;
import static bczp.activity.ui.tim.TIMTestViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.personal.resume.activity.NewJobListActivity;
import bczp.activity.ui.personal.whosee.activity.WhoSeeMeActivity;
import bczp.activity.ui.tim.activity.TIMChatActivity;
import bczp.activity.ui.tim.activity.TIMOtherActivity;
import bczp.activity.ui.tim.data.TIMSendResumeMsg;
import bczp.activity.ui.tim.fragment.TIMConversationsFragment;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseWebViewFragment;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Jobs reached from the 消息 tab: an interested employer's card, the other services, a quick phrase
 * in chat.
 */
public class TIMMessageTabTest extends BackendTestBase {

    /**
     * Prepares the tab for a seeker in this order: register the custom types, choose the sub-page,
     * sign in to the backend and then to IM, and only then create the fragment. commitNow adds the
     * fragment synchronously, so its views exist by the time this returns.
     */
    private Activity tab(String seeker, int subPage) {
        TIMTestViews.registerMessageTypes();
        AppConfig.setIMTabPosition(subPage);
        logIn(seeker);
        TIMApi.Login();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TIMConversationsFragment()).commitNow();
        return activity;
    }

    /** Opens the row showing text and starts the screen it leads to. */
    private static Activity open(Activity from, String text) throws Exception {
        clickItem(from.getWindow().getDecorView(), text);
        // getNextStartedActivity removes the intent it returns, so calling open twice on the same
        // tab opens each started screen in turn.
        Intent started = shadowOf(from).getNextStartedActivity();
        // Class.forName on the recorded component name, narrowed with asSubclass, lets one helper
        // build any target screen. The intent that was started is passed in, so its extras reach
        // the new activity.
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
    }

    @Test
    public void anInterestedEmployersCardAppliesWithTheChosenResume() throws Exception {
        JsonObject hero = new JsonObject();
        hero.addProperty("ID", 709);
        hero.addProperty("JwSn", "1003");
        hero.addProperty("JobSn", "64001");
        // Hero card 709 ties seeker 1003 to job 64001, and it is stored before tab() so that
        // sub-page 1 can list it under the job name 行政专员.
        backend.store().add("im_hero_cards", hero);
        Activity activity = tab("1003", 1);
        awaitUi(() -> texts(activity.getWindow().getDecorView()).contains("行政专员"));
        Activity chat = open(activity, "行政专员");
        View root = chat.getWindow().getDecorView();
        awaitUi(() -> texts(root).stream().anyMatch(t -> t.endsWith("对你感兴趣")));
        // Opening the chat is expected to mark the stored card with a Read property.
        awaitUi(() -> hero.has("Read"));

        withText(root, "投递简历").performClick();
        // 投递简历 starts a screen for a result. The test does not run that screen; instead it answers
        // with a TIMSendResumeMsg for resume 5003 and job 64001.
        ShadowActivity.IntentForResult send = shadowOf(chat).getNextStartedActivityForResult();
        TIMSendResumeMsg resume = new TIMSendResumeMsg();
        resume.setRessn("5003");
        resume.setCommunicateJobSn("64001");
        shadowOf(chat).receiveResult(send.intent, Activity.RESULT_OK, new Intent().putExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_SENDRESUME, resume));
        // That result must lead to an ApplyJob request whose JobSns parameter is the card's job,
        // 64001.
        awaitUi(() -> !backend.requestsTo("/Jw/ApplyJob.ashx").isEmpty());
        assertEquals("64001", backend.requestsTo("/Jw/ApplyJob.ashx").get(0).param("JobSns"));
    }

    @Test
    public void theOtherServicesChatListsServicesThatOpenTheirPages() throws Exception {
        Activity activity = tab("1001", 0);
        // A message from sys_emp_other makes the 其他服务 row, and tapping that row opens
        // TIMOtherActivity, which lists the services.
        V2TIMManager.receiveC2CMessage("sys_emp_other", "其他服务", null, "1001", V2TIMManager.getMessageManager().createTextMessage("新的服务上线了"));
        awaitUi(() -> texts(activity.getWindow().getDecorView()).contains("新的服务上线了"));
        Activity other = open(activity, "其他服务");
        assertEquals(TIMOtherActivity.class, other.getClass());
        awaitUi(() -> texts(other.getWindow().getDecorView()).contains("简历填写技巧"));

        clickItem(other.getWindow().getDecorView(), "简历填写技巧");
        Intent page = shadowOf(other).getNextStartedActivity();
        assertEquals(AppShareWebViewActivity.class.getName(), page.getComponent().getClassName());
        AppWebViewParams params = (AppWebViewParams) page.getSerializableExtra(BaseWebViewFragment.ARGUMENT_CLASS_WEBVIEW_PARAMS);
        // Only the path suffix is checked, so the host part of the URL does not matter here.
        assertTrue(params.getJumpUrl().endsWith("/help/resume.html"));
    }

    @Test
    public void aQuickPhraseFromTheChatPanelFillsTheInput() throws Exception {
        JsonObject phrase = new JsonObject();
        phrase.addProperty("quickMessageId", "q1");
        phrase.addProperty("quickMessage", "您好，请问还招人吗？");
        phrase.addProperty("accountId", "1002");
        // The quick phrase is stored for account 1002, the seeker who signs in below.
        backend.store().add("im_quick_messages", phrase);
        Activity activity = tab("1002", 0);
        V2TIMManager.receiveC2CMessage("ent400", "白城远航物流", null, "1002", V2TIMManager.getMessageManager().createTextMessage("你好"));
        awaitUi(() -> texts(activity.getWindow().getDecorView()).contains("白城远航物流"));
        Activity chat = open(activity, "白城远航物流");
        assertEquals(TIMChatActivity.class, chat.getClass());
        View root = chat.getWindow().getDecorView();

        // Opens the quick-message panel. Tapping a phrase must copy its text into the input field.
        chat.findViewById(R.id.ll_action_quick_message).performClick();
        awaitUi(() -> texts(root).contains("您好，请问还招人吗？"));
        clickItem(root, "您好，请问还招人吗？");
        assertEquals("您好，请问还招人吗？", ((EditText) chat.findViewById(R.id.edit_message_content)).getText().toString());
    }

    @Test
    public void theNewJobsAndWhoSawMeChatsOpenTheirPages() throws Exception {
        Activity activity = tab("1004", 0);
        V2TIMManager.receiveC2CMessage("sys_new_job", "新职位", null, "1004", V2TIMManager.getMessageManager().createTextMessage("有新职位上线"));
        // The 谁看过我 conversation arrives with the text "2", and the row is expected to show 0 once
        // the page has been visited.
        V2TIMManager.receiveC2CMessage("sys_emp_who_see_me", "谁看过我", null, "1004", V2TIMManager.getMessageManager().createTextMessage("2"));
        View root = activity.getWindow().getDecorView();
        awaitUi(() -> texts(root).contains("谁看过我") && texts(root).contains("新职位"));

        Activity newJobs = open(activity, "新职位");
        assertEquals(NewJobListActivity.class, newJobs.getClass());
        awaitUi(() -> texts(newJobs.getWindow().getDecorView()).contains("Android开发工程师"));

        Activity whoSawMe = open(activity, "谁看过我");
        assertEquals(WhoSeeMeActivity.class, whoSawMe.getClass());
        awaitUi(() -> {
            List<String> shown = texts(root);
            // texts() lists views depth first, so the first text after the 谁看过我 title is read as
            // that row's count.
            return "0".equals(shown.get(shown.indexOf("谁看过我") + 1));
        });
    }
}
