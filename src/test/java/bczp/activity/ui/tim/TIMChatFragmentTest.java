/*
 * Runs the chat screen in Robolectric as a job seeker against the test backend and the IM manager,
 * and checks both what the seeker sees and what reaches the employer. Opening a chat registers the
 * custom message types, logs the seeker into the backend and into IM in that order, and then
 * starts TIMChatActivity with the chat info as JSON. employerSees logs IM in as the employer,
 * reads that side's history of the conversation and logs back in as the seeker, so one test can
 * check both ends. Results are read from shown texts, recorded intents, toasts, the clipboard,
 * popup menus, and the backend's stored rows and requests.
 */
package bczp.activity.ui.tim;

import static bczp.activity.ui.tim.TIMTestViews.texts;
import static bczp.activity.ui.tim.TIMTestViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.entdetail.actvity.EntAccountPostJobActivity;
import bczp.activity.ui.job.activity.JobDetailActivity;
import bczp.activity.ui.tim.activity.TIMChatActivity;
import bczp.activity.ui.tim.activity.TIMSelectJobActivity;
import bczp.activity.ui.tim.activity.TIMSendResumeActivity;
import bczp.activity.ui.im.bean.MessageExt;
import bczp.activity.ui.tim.data.TIMBigNewsMsg;
import bczp.activity.ui.tim.data.TIMCommunicateJobMsg;
import bczp.activity.ui.tim.data.TIMRecommendJobMsg;
import bczp.activity.ui.tim.data.TIMSendResumeMsg;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseWebViewFragment;

import cn.cytaria.framework.widget.gson.GsonConvert;
import cn.cytaria.framework.widget.record.AudioRecordManager;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.hjq.permissions.Permission;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The chat with an employer, opened from a job page. */
public class TIMChatFragmentTest extends BackendTestBase {

    /**
     * The chat info is passed as a JSON string extra, and setup runs the activity up to resumed so
     * its views exist when the test returns.
     */
    private Activity open(String seeker, TIMChatInfo chatInfo) {
        TIMTestViews.registerMessageTypes();
        logIn(seeker);
        TIMApi.Login();
        Intent intent = new Intent().putExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO, GsonConvert.toJson(chatInfo));
        return Robolectric.buildActivity(TIMChatActivity.class, intent).setup().get();
    }

    /**
     * Chat info for a chat started from a job page. The job card's entSn is the peer id without
     * its first three characters, so ent100 gives 100, while the chat's own entSn keeps the full
     * peer id.
     */
    private static TIMChatInfo aboutJob(String peer, String jobSn, String jobName) {
        TIMCommunicateJobMsg job = new TIMCommunicateJobMsg();
        job.setJobSn(jobSn);
        job.setJobName(jobName);
        job.setJobSalary("6000-9000元");
        job.setEntSn(peer.substring(3));
        job.setCompanyName("白城鹤翔科技有限公司");
        TIMChatInfo chatInfo = new TIMChatInfo();
        chatInfo.setId(peer);
        chatInfo.setChatName("白城鹤翔科技有限公司");
        chatInfo.setIMChatJob(job);
        chatInfo.setEntSn(peer);
        return chatInfo;
    }

    /** What the employer (peer) holds of its chat with seeker, oldest first, as shown texts. */
    private static List<String> employerSees(String peer, String seeker) {
        // seen is reversed and returned right after the history request, so the history callback
        // has to run before getC2CHistoryMessageList returns. Otherwise the list would come back
        // empty.
        V2TIMManager.getInstance().logout(null);
        V2TIMManager.getInstance().login(peer, "sig", null);
        List<String> seen = new ArrayList<>();
        // Asks for up to 100 messages with no anchor message. Each message is parsed by the chat
        // kit, and its extra is kept: the summary text, such as the job card label or a picture
        // label.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(seeker, 100, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                for (V2TIMMessage message : messages) {
                    seen.add(String.valueOf(ChatMessageBuilder.parseMessage(message).getExtra()));
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // The history arrives newest first, so reversing it puts the opening message at index 0.
        // The first test reads the job card from there.
        Collections.reverse(seen);
        // Logging back in as the seeker lets the still-open chat keep sending as the seeker for
        // the rest of the test.
        V2TIMManager.getInstance().logout(null);
        V2TIMManager.getInstance().login(seeker, "sig", null);
        return seen;
    }

    /**
     * Sets the text directly and taps send. The box is not cleared here, so tests can read it
     * afterwards to see whether sending took the text.
     */
    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.edit_message_content)).setText(text);
        activity.findViewById(R.id.ll_action_send_text).performClick();
    }

    @Test
    public void aChatAboutAJobStartsWithTheJobCardAndTheAntiFraudTip() {
        // A chat opened from a job shows the job card and the anti-fraud tip. The employer's first
        // message is the job card summary, and the backend stores a first-chat row naming the
        // employer.
        Activity activity = open("1001", aboutJob("ent100", "61001", "Android开发工程师"));
        View root = activity.getWindow().getDecorView();
        awaitUi(() -> texts(root).contains("Android开发工程师"));
        awaitUi(() -> texts(root).contains("提醒：求职过程中，请警惕收取费用、索要证件、诱导贷款等行为，遇到可疑情况请及时举报。"));
        assertEquals("[沟通职位]Android开发工程师", employerSees("ent100", "1001").get(0));
        awaitUi(() -> !backend.store().list("im_first_chats").isEmpty());
        assertEquals("ent100", backend.store().list("im_first_chats").get(0).get("ent").getAsString());
    }

    @Test
    public void withAutoReplyOnTheChosenReplyNamesTheJobAndOffersTheSupplement() {
        // An auto-reply setting with selectKey 2 is stored for seeker 1002 before the chat opens.
        // The chat then shows that reply with the job name in it, plus the supplement bar with its
        // default text and edit link. The bar's send button delivers the default text to the
        // employer.
        JsonObject own = new JsonObject();
        own.addProperty("userId", "1002");
        own.addProperty("isOpen", true);
        own.addProperty("selectKey", "2");
        backend.store().add("im_auto_replies", own);
        Activity activity = open("1002", aboutJob("ent200", "62001", "销售代表"));
        View root = activity.getWindow().getDecorView();
        awaitUi(() -> texts(root).contains("您好，我有相关工作经验，可以胜任销售代表，期待您的回复。"));
        awaitUi(() -> texts(root).contains("您好，我对这个职位很感兴趣，方便的话可以进一步沟通吗？编辑快捷用语"));

        activity.findViewById(R.id.ll_action_send).performClick();
        assertTrue(employerSees("ent200", "1002").contains("您好，我对这个职位很感兴趣，方便的话可以进一步沟通吗？"));
    }

    @Test
    public void sendsTextAndCopiesItOnLongPress() {
        // A chat with no job card. Sending clears the box and the text reaches the employer. The
        // long-press menu's listener is called directly with an item looked up by id: item 1
        // copies the text and toasts, and item 4 saves it as a quick message in the backend.
        TIMChatInfo chatInfo = new TIMChatInfo();
        chatInfo.setId("ent300");
        chatInfo.setChatName("300");
        Activity activity = open("1003", chatInfo);
        View root = activity.getWindow().getDecorView();
        type(activity, "你好，请问还招人吗？");
        awaitUi(() -> texts(root).contains("你好，请问还招人吗？"));
        assertEquals("", ((EditText) activity.findViewById(R.id.edit_message_content)).getText().toString());
        assertTrue(employerSees("ent300", "1003").contains("你好，请问还招人吗？"));

        withText(root, "你好，请问还招人吗？").performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("你好，请问还招人吗？", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        awaitUi(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));

        withText(root, "你好，请问还招人吗？").performLongClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(4));
        awaitUi(() -> backend.store().find("im_quick_messages", "quickMessage", "你好，请问还招人吗？") != null);
    }

    @Test
    public void sendsAResumeForAJobOfTheEmployer() {
        // The send-resume button first opens the job picker for a result. The test answers with a
        // resume for job 61002. The chat then shows the resume as sent, the employer gets a resume
        // summary, and an ApplyJob.ashx request carries 61002 as JobSns.
        TIMChatInfo chatInfo = new TIMChatInfo();
        chatInfo.setId("ent100");
        chatInfo.setChatName("白城鹤翔科技有限公司");
        Activity activity = open("1004", chatInfo);
        View root = activity.getWindow().getDecorView();
        activity.findViewById(R.id.ll_action_send_resume).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TIMSelectJobActivity.class.getName(), pick.intent.getComponent().getClassName());

        TIMSendResumeMsg resume = new TIMSendResumeMsg();
        resume.setRessn("5004");
        resume.setResumeName("我的简历");
        resume.setCommunicateJobSn("61002");
        resume.setJobName("Java开发工程师");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_SENDRESUME, resume));
        awaitUi(() -> texts(root).contains("我的简历已发送"));
        assertTrue(employerSees("ent100", "1004").contains("[简历]我的简历"));
        awaitUi(() -> !backend.requestsTo("/Jw/ApplyJob.ashx").isEmpty());
        assertEquals("61002", backend.requestsTo("/Jw/ApplyJob.ashx").get(0).param("JobSns"));
    }

    @Test
    public void agreeingToARecommendedJobSendsTheOnlineResumeAndTellsTheEmployer() {
        // The employer's recommendation shows an agree button. Agreeing opens
        // TIMSendResumeActivity with a job card limited to the online resume. Returning a resume
        // sends the agreement message to the employer.
        TIMRecommendJobMsg recommend = new TIMRecommendJobMsg();
        recommend.setIMID("ent400");
        recommend.setJobSn("64001");
        recommend.setJobName("行政专员");
        recommend.setEntName("400");
        TIMChatInfo chatInfo = new TIMChatInfo();
        chatInfo.setId("ent400");
        chatInfo.setIMRecommend(recommend);
        Activity activity = open("1001", chatInfo);
        View root = activity.getWindow().getDecorView();
        awaitUi(() -> texts(root).contains("同意投递"));
        withText(root, "同意投递").performClick();
        awaitUi(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult send = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TIMSendResumeActivity.class.getName(), send.intent.getComponent().getClassName());
        assertTrue(((TIMCommunicateJobMsg) send.intent.getSerializableExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_COMMUNICATE_JOB)).mIsOnlyOnlineResume);

        TIMSendResumeMsg resume = new TIMSendResumeMsg();
        resume.setRessn("5001");
        resume.setCommunicateJobSn("64001");
        shadowOf(activity).receiveResult(send.intent, Activity.RESULT_OK, new Intent().putExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_SENDRESUME, resume));
        awaitUi(() -> employerSees("ent400", "1001").contains("我已同意投递该职位，简历已发送"));
    }

    /** 1002's chat with sentE9 (王经理), whom 1002 has blocked, open and showing the black-list tip. */
    private ActivityController<TIMChatActivity> openBlockedChat() {
        // The peer is blocked after the IM login but before the chat opens, so the chat finds the
        // peer already blocked and shows the tip. The controller is returned so that a test can
        // pause and resume the screen.
        TIMChatInfo chatInfo = new TIMChatInfo();
        chatInfo.setId("sentE9");
        chatInfo.setChatName("王经理");
        TIMTestViews.registerMessageTypes();
        logIn("1002");
        TIMApi.Login();
        V2TIMManager.getFriendshipManager().addToBlackList(Collections.singletonList("sentE9"), null);
        Intent intent = new Intent().putExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO, GsonConvert.toJson(chatInfo));
        ActivityController<TIMChatActivity> chat = Robolectric.buildActivity(TIMChatActivity.class, intent).setup();
        View root = chat.get().getWindow().getDecorView();
        awaitUi(() -> texts(root).contains("您已将王经理加入黑名单，无法收发消息"));
        return chat;
    }

    @Test
    public void aBlockedPeerGetsTheTipAndCannotBeWrittenTo() {
        // Sending to the blocked peer only toasts, keeps the text in the box and sends nothing to
        // the employer. The block is lifted at the end through the same friendship manager.
        Activity activity = openBlockedChat().get();
        type(activity, "在吗");
        awaitUi(() -> "您已将对方加入黑名单，无法发送消息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("在吗", ((EditText) activity.findViewById(R.id.edit_message_content)).getText().toString());
        assertFalse(employerSees("sentE9", "1002").contains("在吗"));
        V2TIMManager.getFriendshipManager().deleteFromBlackList(Collections.singletonList("sentE9"), null);
    }

    @Test
    public void unblockingThePeerWhilePausedRemovesTheTipAndKeepsItsNewMessage() {
        ActivityController<TIMChatActivity> chat = openBlockedChat();
        View root = chat.get().getWindow().getDecorView();
        String tip = "您已将王经理加入黑名单，无法收发消息";

        // The unblock and the peer's new message both happen while the screen is paused. The
        // message must show even before resume, and after resume the tip must go while the message
        // stays.
        chat.pause();
        V2TIMManager.getFriendshipManager().deleteFromBlackList(Collections.singletonList("sentE9"), null);
        V2TIMManager.receiveC2CMessage("sentE9", "王经理", null, "1002", V2TIMManager.getMessageManager().createTextMessage("你好"));
        awaitUi(() -> texts(root).contains("你好"));
        chat.resume();
        // Stops waiting once either the tip or the message is gone. The assertions that follow
        // then show which one happened, and print all shown texts if the message is missing.
        awaitUi(() -> !texts(root).contains(tip) || !texts(root).contains("你好"));
        assertTrue(texts(root).toString(), texts(root).contains("你好"));
        assertFalse(texts(root).contains(tip));
    }

    @Test
    public void aQuestionTappedOnTheJobPageOpensTheChatAndIsAsked() throws Exception {
        // JobDetailActivity.show only records an intent on the application, so the job page is
        // built from that intent. The question is the first shown text ending in an ASCII question
        // mark. Tapping it opens the chat, which sends the job card and then the question to
        // ent300.
        TIMTestViews.registerMessageTypes();
        logIn("1002");
        TIMApi.Login();
        JobDetailActivity.show(RuntimeEnvironment.getApplication(), "63002");
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity job = Robolectric.buildActivity(JobDetailActivity.class, page).setup().get();
        View jobRoot = job.getWindow().getDecorView();
        awaitUi(() -> texts(jobRoot).stream().anyMatch(t -> t.endsWith("?")));
        String question = texts(jobRoot).stream().filter(t -> t.endsWith("?")).findFirst().get();
        withText(jobRoot, question).performClick();
        Intent chat = shadowOf(job).getNextStartedActivity();
        assertEquals(TIMChatActivity.class.getName(), chat.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(TIMChatActivity.class, chat).setup().get();
        View root = activity.getWindow().getDecorView();
        awaitUi(() -> texts(root).contains(question) && texts(root).contains("销售代表"));
        assertEquals(Arrays.asList("[沟通职位]销售代表", question), employerSees("ent300", "1002"));
        // the answer has been read once the button shows as disabled
        TextView call = activity.findViewById(R.id.ll_action_call_phone);
        awaitUi(() -> call.getCurrentTextColor() == Color.parseColor("#D1D1D1"));
        // Tapping the greyed call button only shows a toast that the company has no phone.
        call.performClick();
        assertEquals("很抱歉！该企业暂无联系电话。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendsAPictureAndAVoiceAndRevokesTextToEditItAgain() throws Exception {
        TIMChatInfo chatInfo = new TIMChatInfo();
        chatInfo.setId("entE500");
        chatInfo.setChatName("E500");
        Activity activity = open("1004", chatInfo);
        View root = activity.getWindow().getDecorView();
        // Storage permission is granted first, so the picture button starts a content picker. The
        // picker is answered with a 4x4 PNG written to a temporary file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        activity.findViewById(R.id.ll_action_send_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The recorder counts whole seconds; a shorter recording is dropped.
        AudioRecordManager.getInstance().startRecord();
        // With the main looper paused, advancing it by 1100 ms makes the recording just over one
        // second. It is therefore kept and shown as a one-second voice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        AudioRecordManager.getInstance().end();
        awaitUi(() -> texts(root).contains("[图片]") && texts(root).contains("[语音] 1\""));

        type(activity, "这句要撤回");
        awaitUi(() -> texts(root).contains("这句要撤回"));
        withText(root, "这句要撤回").performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 2 of the long-press menu revokes the text. The chat then shows a notice with a
        // re-edit link, and tapping the link puts the text back in the box.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        awaitUi(() -> texts(root).contains("你撤回了一条消息 重新编辑"));
        // Only the employer's first two messages are compared: the picture, then the voice, in the
        // order sent.
        assertEquals(Arrays.asList("[图片]", "[语音] 1\""), employerSees("entE500", "1004").subList(0, 2));
        withText(root, "你撤回了一条消息 重新编辑").performClick();
        assertEquals("这句要撤回", ((EditText) activity.findViewById(R.id.edit_message_content)).getText().toString());
        // Draining the looper runs any work the chat has still queued before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stores an open auto-reply setting with selectKey 1 for the seeker, opens the chat, and waits
     * for the supplement bar, which these tests then act on.
     */
    private Activity withAutoReply(String seeker, TIMChatInfo chatInfo) {
        JsonObject own = new JsonObject();
        own.addProperty("userId", seeker);
        own.addProperty("isOpen", true);
        own.addProperty("selectKey", "1");
        backend.store().add("im_auto_replies", own);
        Activity activity = open(seeker, chatInfo);
        awaitUi(() -> activity.findViewById(R.id.ll_sencond_send_autoreply).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void theSupplementEditedInTheBarIsStoredAndSent() {
        // Tapping the bar's text opens an edit dialog. Confirming stores the new supplement in the
        // backend, hides the bar and sends the new text to the employer.
        Activity activity = withAutoReply("1002", aboutJob("ent100", "61003", "前台接待"));
        activity.findViewById(R.id.tv_auto_reply_message_content).performClick();
        awaitUi(() -> activity.findViewById(R.id.et_tim_dialog_content) != null);
        ((EditText) activity.findViewById(R.id.et_tim_dialog_content)).setText("您好，我下周一就可以到岗。");
        activity.findViewById(R.id.tv_tim_dialog_confirm).performClick();
        awaitUi(() -> backend.store().find("im_supplements", "content", "您好，我下周一就可以到岗。") != null);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_sencond_send_autoreply).getVisibility());
        assertTrue(employerSees("ent100", "1002").contains("您好，我下周一就可以到岗。"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void closingTheSupplementBarSendsNothing() {
        // Closing the bar hides it, and the default supplement text is never sent to the employer.
        Activity activity = withAutoReply("1001", aboutJob("ent300", "63003", "家教"));
        activity.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_sencond_send_autoreply).getVisibility());
        assertFalse(employerSees("ent300", "1001").contains("您好，我对这个职位很感兴趣，方便的话可以进一步沟通吗？"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One link of a news card: a title and the page it opens.
     */
    private static MessageExt news(String title, String url) {
        MessageExt ext = new MessageExt();
        ext.Title = title;
        ext.Url = url;
        return ext;
    }

    @Test
    public void eachLinkOfANewsCardOpensItsPage() {
        TIMTestViews.registerMessageTypes();
        logIn("1003");
        TIMApi.Login();
        // Queued work from the logins is run before the news card arrives from the employer.
        shadowOf(Looper.getMainLooper()).idle();
        TIMBigNewsMsg card = new TIMBigNewsMsg();
        // The card is delivered before the chat opens, as a custom message holding the card's JSON
        // in UTF-8. Tapping the second link opens the share web page with that link's URL.
        card.setExts(Arrays.asList(news("夏季招聘会", "http://127.0.0.1/news/1.html"), news("秋季招聘会", "http://127.0.0.1/news/2.html")));
        V2TIMManager.receiveC2CMessage("ent400", "昆明春城", null, "1003",
                V2TIMManager.getMessageManager().createCustomMessage(card.toJson().getBytes(StandardCharsets.UTF_8)));
        TIMChatInfo chatInfo = new TIMChatInfo();
        chatInfo.setId("ent400");
        chatInfo.setChatName("昆明春城");
        Activity activity = open("1003", chatInfo);
        View root = activity.getWindow().getDecorView();
        awaitUi(() -> texts(root).contains("秋季招聘会"));

        withText(root, "秋季招聘会").performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppShareWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(((AppWebViewParams) page.getSerializableExtra(BaseWebViewFragment.ARGUMENT_CLASS_WEBVIEW_PARAMS)).getJumpUrl().endsWith("/news/2.html"));
    }

    @Test
    public void tappingTheEmployersAvatarOpensTheCompanysJobs() {
        TIMTestViews.registerMessageTypes();
        logIn("1003");
        TIMApi.Login();
        shadowOf(Looper.getMainLooper()).idle();
        V2TIMManager.receiveC2CMessage("ent400", "昆明春城", null, "1003", V2TIMManager.getMessageManager().createTextMessage("您好，看到您的简历了"));
        TIMChatInfo chatInfo = new TIMChatInfo();
        chatInfo.setId("ent400");
        chatInfo.setChatName("昆明春城");
        Activity activity = open("1003", chatInfo);
        View root = activity.getWindow().getDecorView();
        awaitUi(() -> texts(root).contains("您好，看到您的简历了"));
        // The message row is two levels above the text, and its first child is tapped as the
        // employer's avatar. That opens the company's job list, which is then built and must show
        // two of its jobs.
        View row = (View) withText(root, "您好，看到您的简历了").getParent().getParent();
        ((ViewGroup) row).getChildAt(0).performClick();
        Intent jobs = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntAccountPostJobActivity.class.getName(), jobs.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(EntAccountPostJobActivity.class, jobs).setup().get();
        View page = list.getWindow().getDecorView();
        awaitUi(() -> texts(page).contains("行政专员") && texts(page).contains("电话销售"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
