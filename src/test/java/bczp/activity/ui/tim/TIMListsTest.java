/*
 * Drives TIMViewModel directly, without views, against the test backend. Each test signs a seeker
 * in, starts a load, and waits for the LiveData to hold a value before reading it. The tests cover
 * three cases: recommended jobs leaving out employers the seeker already has a conversation with,
 * the interest list shrinking once a hero card is answered, and the WeChat exchange check allowing
 * one request per employer.
 */
package bczp.activity.ui.tim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.ui.tim.data.TIMInterestMsg;
import bczp.activity.ui.tim.data.TIMRecommendJobMsg;
import bczp.activity.ui.tim.viewmodel.TIMViewModel;

import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The IM tab's lists (recommended jobs, interested employers) and the WeChat exchange rule. */
public class TIMListsTest extends BackendTestBase {

    /**
     * Maps a list of recommend or interest cards to their job serial numbers, keeping list order.
     * Any element that is not a TIMRecommendJobMsg is cast to TIMInterestMsg, so an element of
     * another type throws ClassCastException.
     */
    private static List<String> jobSns(List<? extends Object> cards) {
        List<String> sns = new ArrayList<>();
        for (Object card : cards) {
            sns.add(card instanceof TIMRecommendJobMsg ? ((TIMRecommendJobMsg) card).getJobSn() : ((TIMInterestMsg) card).getJobSn());
        }
        return sns;
    }

    @Test
    public void recommendedJobsLeaveOutEmployersAlreadyChattedWith() {
        AppConfig.setSelectCitySiteCode("1");
        logIn("1003");
        TIMApi.Login();
        // After this message ent200 is an employer the seeker has chatted with, and the asserts
        // below expect 61001 to stay while 62001 and 63001 drop out.
        V2TIMManager.receiveC2CMessage("ent200", "白城", null, "1003", V2TIMManager.getMessageManager().createTextMessage("你好"));
        TIMViewModel viewModel = new TIMViewModel();
        viewModel.getTIMRecommendList();
        // The LiveData stays null until the load ends, so a non-null value marks the finished
        // request.
        awaitUi(() -> viewModel.getTIMRecommendListLiveData().getValue() != null);
        List<String> shown = jobSns(viewModel.getTIMRecommendListLiveData().getValue());
        assertTrue(shown.contains("61001"));
        assertFalse(shown.contains("62001"));
        assertFalse(shown.contains("63001"));
        // jobSns keeps list order, so an index found in the sn list also indexes the card list.
        TIMRecommendJobMsg card = viewModel.getTIMRecommendListLiveData().getValue().get(shown.indexOf("61001"));
        assertEquals("ent100", card.getIMID());
        assertEquals("白城鹤翔科技有限公司", card.getEntName());
    }

    @Test
    public void interestedEmployersAreTheSeekersUnansweredHeroCards() {
        logIn("1001");
        TIMApi.Login();
        TIMViewModel viewModel = new TIMViewModel();
        viewModel.getTIMInterestList();
        awaitUi(() -> viewModel.getTIMInterestListLiveData().getValue() != null);
        ArrayList<TIMInterestMsg> cards = viewModel.getTIMInterestListLiveData().getValue();
        // Seeker 1001 has two unanswered cards; the first one is card 701 for job 62001.
        assertEquals(2, cards.size());
        assertEquals("62001", cards.get(0).getJobSn());
        assertEquals(701, cards.get(0).getID());

        // Answering card 701 is expected to give its stored row an Agree property. The test waits
        // for that before reloading, and the reloaded list must then hold one card.
        viewModel.staticHeroCard("701");
        awaitUi(() -> backend.store().find("im_hero_cards", "ID", "701").has("Agree"));
        viewModel.getTIMInterestList();
        // The test waits on the size and not on non-null, because the LiveData still holds the
        // earlier list of two.
        awaitUi(() -> viewModel.getTIMInterestListLiveData().getValue().size() == 1);
    }

    @Test
    public void weChatIsAskedForOncePerEmployer() {
        logIn("1004");
        TIMApi.Login();
        TIMViewModel viewModel = new TIMViewModel();
        // The first check for ent300 must post true, which allows the exchange.
        viewModel.checkCanExchange("ent300");
        awaitUi(() -> Boolean.TRUE.equals(viewModel.getCheckCanExchangeLiveData().getValue()));

        // Sending the request shows a toast. getWeiChat then reports the WeChat id that was sent,
        // wx_zhaoliu.
        TIMApi.sendRequestWeiChat("ent300", "wx_zhaoliu");
        awaitUi(() -> "已发送交换微信请求".equals(ShadowToast.getTextOfLatestToast()));
        // A one-element array lets the callback lambda store its result, because a lambda can only
        // capture effectively final locals.
        String[] weChat = new String[1];
        TIMApi.getWeiChat(w -> weChat[0] = w);
        awaitUi(() -> weChat[0] != null);
        assertEquals("wx_zhaoliu", weChat[0]);

        // The same check after a request has been sent is refused with the 您已向对方发送过交换微信请求 toast.
        viewModel.checkCanExchange("ent300");
        awaitUi(() -> "您已向对方发送过交换微信请求".equals(ShadowToast.getTextOfLatestToast()));
    }
}
