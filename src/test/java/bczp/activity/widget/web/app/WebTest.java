/*
 * Exercises AppShareWebViewActivity and its script bridge, the share sheet, PayNewActivity and
 * AdViewModel under Robolectric, reaching the backend through BackendTestBase. Most tests open a
 * page through page(): it calls AppShareWebViewActivity.show from a throwaway host, then builds
 * the real activity from the intent that show recorded. The WebView and its shadow are then
 * reached through webView(). Bridge tests fetch the RunJavascript object registered under
 * RunJavascript.KEY and call it as page script would. Some make that call from a separate thread
 * and then idle the main looper, so UI work posted by the bridge runs before the asserts.
 */
package bczp.activity.widget.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.activity.PayNewActivity;
import bczp.activity.data.bean.Account;
import bczp.activity.ui.entdetail.actvity.EntDetailActivity;
import bczp.activity.ui.job.activity.JobDetailActivity;
import bczp.activity.ui.login.activity.LoginByPwdActivity;
import bczp.activity.ui.mission.activity.MissionActivity;
import bczp.activity.ui.personal.diagnosis.ResumeDiagnosisActivity;
import bczp.activity.ui.search.activity.ListedCompaniesActivity;
import bczp.activity.ui.tim.activity.TIMChatActivity;
import bczp.activity.ui.live.activity.TIMLiveListActivity;
import bczp.activity.ui.ad.AppAdHelper;
import bczp.activity.ui.ad.bean.HomeAdBean;
import bczp.activity.ui.ad.viewmodel.AdViewModel;
import bczp.activity.ui.personal.order.activity.OrderActivity;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.UrlHelper;
import bczp.activity.view.AppShareBottomDialog;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseWebViewFragment;
import cn.cytaria.framework.base.BaseWebViewFragment2;

import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * Web pages, sharing a page, paying from a page (Pay:) and the main tabs' pop-up ads, against the
 * backend stand-in.
 */
public class WebTest extends BackendTestBase {

    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The page that AppShareWebViewActivity was started with. */
    private static AppWebViewParams openedPage(AppCompatActivity activity) {
        // Takes the next started intent off the queue and fails unless it targets
        // AppShareWebViewActivity. The page arrives as serialized AppWebViewParams under
        // ARGUMENT_CLASS_WEBVIEW_PARAMS.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppShareWebViewActivity.class.getName(), next.getComponent().getClassName());
        return (AppWebViewParams) next.getSerializableExtra(BaseWebViewFragment.ARGUMENT_CLASS_WEBVIEW_PARAMS);
    }

    @Test
    public void pagesOpenOnTheBackendSettingHostWithTheirPathAndQuery() {
        AppCompatActivity activity = host();
        AppWebViewParams params = new AppWebViewParams();
        // app_link1 is a string resource. It is expected to open on BASE_URL_WEB_URL with the path
        // /agreement/user.aspx and its query type=user kept.
        params.setJumpUrl(activity.getString(R.string.app_link1));
        AppShareWebViewActivity.show(activity, params);
        assertEquals(AppConfig.BASE_URL_WEB_URL + "/agreement/user.aspx?type=user", openedPage(activity).getJumpUrl());

        // The params object is reused here. A URL that is already on the web base must come out
        // unchanged.
        params.setJumpUrl(AppConfig.BASE_URL_WEB_URL + "/JwVip/Index3.aspx");
        AppShareWebViewActivity.show(activity, params);
        assertEquals(AppConfig.BASE_URL_WEB_URL + "/JwVip/Index3.aspx", openedPage(activity).getJumpUrl());
    }

    /** Starts the page screen as AppShareWebViewActivity.show would. */
    private static AppShareWebViewActivity page(String url, String shareTitle) {
        AppCompatActivity from = host();
        AppWebViewParams params = new AppWebViewParams();
        params.setJumpUrl(url);
        params.setShareTitle(shareTitle);
        AppShareWebViewActivity.show(from, params);
        // The intent that show recorded is replayed to build the real AppShareWebViewActivity, so
        // its extras arrive exactly as show packed them.
        return Robolectric.buildActivity(AppShareWebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static WebView webView(AppShareWebViewActivity activity) {
        // The WebView belongs to the BaseWebViewFragment2 placed in fl_detail_content. The cast
        // fails if any other fragment holds that container.
        return ((BaseWebViewFragment2) activity.getSupportFragmentManager().findFragmentById(cn.cytaria.framework.R.id.fl_detail_content)).getAppWebView();
    }

    private static String started(AppCompatActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so a missing start fails the class-name assert
        // instead of throwing. Like the other helpers, it removes the intent it reads.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aPageLoadsWithTheAccountAndSiteAndKnownLinksOpenTheirScreens() {
        Account account = logIn("1001");
        // Site code 1 must appear twice in the loaded URL, once as gsitecode and once as sitecode.
        AppConfig.setSelectCitySiteCode("1");
        String url = AppConfig.BASE_URL_WEB_URL + "/activity/summer/index.aspx";
        AppShareWebViewActivity activity = page("https://m.recruit-portal.example/activity/summer/index.aspx", "夏季招聘会");
        WebView web = webView(activity);
        // The expected load is the page URL followed by the account token, VERSION_CODE, device=3,
        // the channel and both site codes, in this order.
        assertEquals(url + "?token=" + account.getToken() + "&v=" + AppConfig.VERSION_CODE + "&device=3&channel="
                + AppConfig.getAppChannel() + "&gsitecode=1&sitecode=1", shadowOf(web).getLastLoadedUrl());

        // the title bar's share hands the page to the share service
        activity.findViewById(R.id.iv_activity_right_btn1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat).performClick();
        // The title-bar share opens a dialog, and its tv_share_wechat button creates the share.
        // The last entry of ShareAction.getShared is taken as that share. It must carry the bare
        // page URL, without the query added on load, plus the title given to page().
        ShareAction share = ShareAction.getShared().get(ShareAction.getShared().size() - 1);
        assertEquals(url, share.getWeb().toUrl());
        assertEquals("夏季招聘会", share.getWeb().getTitle());

        // a job link opens the job screen over the page; the listed-companies page replaces it
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppConfig.BASE_URL_WEB_URL + "/Job/61001.html"));
        assertEquals(JobDetailActivity.class.getName(), started(activity));
        assertTrue(!activity.isFinishing());
        // Unlike the job link, the IPO page starts ListedCompaniesActivity and also finishes the
        // page activity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppConfig.BASE_URL_WEB_URL + "/IPO/index.aspx");
        assertEquals(ListedCompaniesActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());

        // a live room's link opens the live rooms in place of the page
        AppShareWebViewActivity live = page(url, null);
        // A live link with a room query still opens the list of live rooms, not a single room, and
        // closes the page.
        shadowOf(webView(live)).getWebViewClient().shouldOverrideUrlLoading(webView(live), AppConfig.BASE_URL_WEB_URL + "/live/index.aspx?room=12");
        assertEquals(TIMLiveListActivity.class.getName(), started(live));
        assertTrue(live.isFinishing());
    }

    @Test
    public void thePagesBridgeCommandsReachTheirScreensOnceLoggedIn() {
        AppShareWebViewActivity activity = page(AppConfig.BASE_URL_WEB_URL + "/jw/Ent.aspx", null);
        RunJavascript bridge = (RunJavascript) shadowOf(webView(activity)).getJavascriptInterface(RunJavascript.KEY);
        // While logged out, a JobSn command must open LoginByPwdActivity instead of the job.
        bridge.runOnAndroidJavaScript("JobSn:61001");
        assertEquals(LoginByPwdActivity.class.getName(), started(activity));

        logIn("1001");
        // Each command is a bridge string as page script would send it: a keyword, optionally
        // followed by a colon and an argument, such as JobSn:61001 or an im chat target written as
        // JSON. Each must start the class in its row.
        String[][] commands = {
                {"JobSn:61001", JobDetailActivity.class.getName()}, {"EntSn:100", EntDetailActivity.class.getName()},
                {"Task", MissionActivity.class.getName()}, {"OrderList", OrderActivity.class.getName()},
                {"resumediagnosis", ResumeDiagnosisActivity.class.getName()}, {"Pay:vip_month", PayNewActivity.class.getName()},
                {"vip", AppShareWebViewActivity.class.getName()},
                {"im:{\"ToUserid\":\"ent100\",\"ToUsername\":\"王经理\"}", TIMChatActivity.class.getName()}};
        for (String[] command : commands) {
            bridge.runOnAndroidJavaScript(command[0]);
            assertEquals(command[0], command[1], started(activity));
        }
        // no WeChat here: the page's WeChat payment stays unpaid and the orders list opens
        bridge.runOnAndroidJavaScript("WxPay:wxapp:nonce:partner:prepay:1700000000:sign:Sign=WXPay");
        awaitUi(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(OrderActivity.class.getName(), started(activity));

        bridge.runOnAndroidJavaScript("Tel:0436-3210001");
        // Tel opens a call dialog showing the number in tv_dialog_number instead of starting an
        // activity.
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("0436-3210001", ((android.widget.TextView) call.findViewById(R.id.tv_dialog_number)).getText().toString());
        bridge.runOnAndroidJavaScript("PageClose");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aShareCommandFromTheBridgeThreadOpensTheShareSheet() throws InterruptedException {
        AppShareWebViewActivity activity = page(AppConfig.BASE_URL_WEB_URL + "/jw/Ent.aspx", null);
        RunJavascript bridge = (RunJavascript) shadowOf(webView(activity)).getJavascriptInterface(RunJavascript.KEY);
        // The bridge is called from a background thread, as WebView delivers JavascriptInterface
        // calls. A one-slot array lets the handler pass back any uncaught exception, and
        // assertNull prints it as its message.
        Throwable[] thrown = new Throwable[1];
        Thread bridgeThread = new Thread(() -> bridge.getResultJavaScript("share:http://127.0.0.1/page.aspx#夏季招聘会"));
        bridgeThread.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        bridgeThread.start();
        bridgeThread.join();
        assertNull(String.valueOf(thrown[0]), thrown[0]);
        // UI work that the bridge posted to the main looper runs only once the looper is idled.
        // The share sheet must be showing after that.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof AppShareBottomDialog && sheet.isShowing());
    }

    @Test
    public void theTitleColourAndCloseShareCommandsFromTheBridgeThreadChangeTheTitleBar() throws InterruptedException {
        AppShareWebViewActivity activity = page(AppConfig.BASE_URL_WEB_URL + "/jw/Ent.aspx", null);
        // The bridge is held as Object, and onGetTitle(String) and onCloseShare() are looked up by
        // reflection. Because invoke wraps a thrown exception, the catch keeps its cause.
        Object bridge = shadowOf(webView(activity)).getJavascriptInterface(RunJavascript.KEY);
        // tv_right_title is made visible first, so that onCloseShare setting it to GONE can be
        // observed.
        activity.findViewById(R.id.tv_right_title).setVisibility(View.VISIBLE);
        Throwable[] thrown = new Throwable[1];
        Thread bridgeThread = new Thread(() -> {
            try {
                bridge.getClass().getMethod("onGetTitle", String.class).invoke(bridge, "");
                // An empty colour is sent first, then #ffffff. The test needs the empty value not
                // to throw and the title bar to end up white.
                bridge.getClass().getMethod("onGetTitle", String.class).invoke(bridge, "#ffffff");
                bridge.getClass().getMethod("onCloseShare").invoke(bridge);
            } catch (Throwable e) {
                thrown[0] = e.getCause() != null ? e.getCause() : e;
            }
        });
        bridgeThread.start();
        bridgeThread.join();
        assertNull(String.valueOf(thrown[0]), thrown[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.rv_activity_title).getBackground()).getColor());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_right_title).getVisibility());
    }

    @Test
    public void sharingAPageHandsItToTheShareServiceAndCopyingPutsTheLinkOnTheClipboard() {
        AppCompatActivity activity = host();
        // Counting the shares first lets the test check that this click adds exactly one, whatever
        // earlier entries getShared already holds.
        int before = ShareAction.getShared().size();
        AppShareBottomDialog dialog = new AppShareBottomDialog(activity);
        dialog.jumpUrl("http://127.0.0.1/page.aspx").title("夏季招聘会").description("点击查看详情");
        dialog.show();
        dialog.findViewById(R.id.tv_share_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<ShareAction> shared = ShareAction.getShared();
        assertEquals(before + 1, shared.size());
        ShareAction share = shared.get(shared.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals("http://127.0.0.1/page.aspx", share.getWeb().toUrl());
        assertEquals("夏季招聘会", share.getWeb().getTitle());
        // No WeChat app here: the share fails and the user is told.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        dialog.show();
        dialog.findViewById(R.id.tv_share_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/page.aspx", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payingAProductFromAPageCreatesTheOrderAndLeavesItUnpaid() {
        logIn("1001");
        // vip_month is the product code that the Pay:vip_month bridge command carries. The screen
        // shows it unchanged in tv_pay_product.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayNewActivity.class).putExtra("PAYTYPE", "vip_month");
        PayNewActivity activity = Robolectric.buildActivity(PayNewActivity.class, intent).setup().get();
        assertEquals("vip_month", ((android.widget.TextView) activity.findViewById(R.id.tv_pay_product)).getText().toString());
        // Orders in the backend store's personalOrders list are counted before paying, so the new
        // order is the last entry afterwards.
        int orders = backend.store().list("personalOrders").size();

        activity.findViewById(R.id.tv_pay_wechat).performClick();
        // Creating the order does not finish at once, so the test waits for the screen to close.
        awaitUi(activity::isFinishing);

        List<JsonObject> all = backend.store().list("personalOrders");
        assertEquals(orders + 1, all.size());
        JsonObject order = all.get(all.size() - 1);
        assertEquals("VIP月卡", order.get("ProductName").getAsString());
        // PayType 2 is the value expected for a tv_pay_wechat payment. Paid must be false because
        // no payment completes.
        assertEquals("2", order.get("PayType").getAsString());
        assertTrue(!order.get("Paid").getAsBoolean());
        // Unpaid: the user is sent to the orders list to pay later.
        assertEquals(OrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTabPopsItsAdOnceADayAndTheLaunchAdLinkIsKept() {
        // AdViewModel loads its ads asynchronously. Each step waits for the LiveData it fills
        // before reading from AppAdHelper.
        AdViewModel model = new AdViewModel();
        model.getAppPopAdData();
        awaitUi(() -> model.getPopAdLiveData().getValue() != null);
        // Pop-up ads are kept per tab name: none is expected for 消息 and one for 我的.
        assertNull(AppAdHelper.get().getAdData("消息"));
        assertNotNull(AppAdHelper.get().getAdData("我的"));

        // handleAdDialog must post a HomeAdBean tagged with the requested tab and holding its
        // loaded drawable.
        model.handleAdDialog("职位");
        awaitUi(() -> model.getAdDrawableLiveData().getValue() != null);
        HomeAdBean ad = model.getAdDrawableLiveData().getValue();
        assertEquals("职位", ad.mTag);
        assertNotNull(ad.mDrawable);

        // Once shown, the same tab's ad waits for tomorrow.
        model.updateAdDialogCount("职位");
        assertTrue(!AppAdHelper.get().canShow("职位"));
        assertTrue(AppAdHelper.get().canShow("我的"));

        // getOpenAd stores the launch ad's link in AppConfig. The wait ends once the link is
        // non-empty, and it must end in /activity/open/index.aspx.
        model.getOpenAd();
        awaitUi(() -> !AppConfig.getAdImageLinkUrl().isEmpty());
        assertTrue(AppConfig.getAdImageLinkUrl().endsWith("/activity/open/index.aspx"));
    }
}
