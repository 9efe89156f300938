package bczp.activity.widget.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.activity.PayNewActivity;
import bczp.activity.ui.ad.AppAdHelper;
import bczp.activity.ui.ad.bean.HomeAdBean;
import bczp.activity.ui.ad.viewmodel.AdViewModel;
import bczp.activity.ui.personal.order.activity.OrderActivity;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.view.AppShareBottomDialog;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseWebViewFragment;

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
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppShareWebViewActivity.class.getName(), next.getComponent().getClassName());
        return (AppWebViewParams) next.getSerializableExtra(BaseWebViewFragment.ARGUMENT_CLASS_WEBVIEW_PARAMS);
    }

    @Test
    public void pagesOpenOnTheBackendSettingHostWithTheirPathAndQuery() {
        AppCompatActivity activity = host();
        AppWebViewParams params = new AppWebViewParams();
        params.setJumpUrl(activity.getString(R.string.app_link1));
        AppShareWebViewActivity.show(activity, params);
        assertEquals(AppConfig.BASE_URL_WEB_URL + "/agreement/user.aspx?type=user", openedPage(activity).getJumpUrl());

        params.setJumpUrl(AppConfig.BASE_URL_WEB_URL + "/JwVip/Index3.aspx");
        AppShareWebViewActivity.show(activity, params);
        assertEquals(AppConfig.BASE_URL_WEB_URL + "/JwVip/Index3.aspx", openedPage(activity).getJumpUrl());
    }

    @Test
    public void sharingAPageHandsItToTheShareServiceAndCopyingPutsTheLinkOnTheClipboard() {
        AppCompatActivity activity = host();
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayNewActivity.class).putExtra("PAYTYPE", "vip_month");
        PayNewActivity activity = Robolectric.buildActivity(PayNewActivity.class, intent).setup().get();
        assertEquals("vip_month", ((android.widget.TextView) activity.findViewById(R.id.tv_pay_product)).getText().toString());
        int orders = backend.store().list("personalOrders").size();

        activity.findViewById(R.id.tv_pay_wechat).performClick();
        awaitUi(activity::isFinishing);

        List<JsonObject> all = backend.store().list("personalOrders");
        assertEquals(orders + 1, all.size());
        JsonObject order = all.get(all.size() - 1);
        assertEquals("VIP月卡", order.get("ProductName").getAsString());
        assertEquals("2", order.get("PayType").getAsString());
        assertTrue(!order.get("Paid").getAsBoolean());
        // Unpaid: the user is sent to the orders list to pay later.
        assertEquals(OrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTabPopsItsAdOnceADayAndTheLaunchAdLinkIsKept() {
        AdViewModel model = new AdViewModel();
        model.getAppPopAdData();
        awaitUi(() -> model.getPopAdLiveData().getValue() != null);
        assertNull(AppAdHelper.get().getAdData("消息"));
        assertNotNull(AppAdHelper.get().getAdData("我的"));

        model.handleAdDialog("职位");
        awaitUi(() -> model.getAdDrawableLiveData().getValue() != null);
        HomeAdBean ad = model.getAdDrawableLiveData().getValue();
        assertEquals("职位", ad.mTag);
        assertNotNull(ad.mDrawable);

        // Once shown, the same tab's ad waits for tomorrow.
        model.updateAdDialogCount("职位");
        assertTrue(!AppAdHelper.get().canShow("职位"));
        assertTrue(AppAdHelper.get().canShow("我的"));

        model.getOpenAd();
        awaitUi(() -> !AppConfig.getAdImageLinkUrl().isEmpty());
        assertTrue(AppConfig.getAdImageLinkUrl().endsWith("/activity/open/index.aspx"));
    }
}
