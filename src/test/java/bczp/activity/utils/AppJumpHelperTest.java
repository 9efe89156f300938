/*
 * Calls AppJumpHelper.jumpToActivity from a plain AppCompatActivity with banner and menu-tile
 * action codes, and checks which screen or web page each code starts. The helpers build on one
 * another: jump fires a code and takes the started intent, assertOpens compares that intent's
 * target class, and page pulls the jump URL out of an AppShareWebViewActivity intent. The main
 * test first runs logged out, where each member code must land on LoginByPwdActivity. It then
 * calls logIn and repeats those codes expecting their real screens, so the two phases must run in
 * this order.
 */
package bczp.activity.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.ui.discovery.activity.ExploreShopPlayListActivity;
import bczp.activity.ui.entdetail.actvity.EntDetailActivity;
import bczp.activity.ui.entdetail.actvity.EntVideoThemeActivity;
import bczp.activity.ui.home.map.activity.MapWorkActivity;
import bczp.activity.ui.home.salaryCalculator.activity.WorkPlaceExponentActivity;
import bczp.activity.ui.home.tactics.activity.TacticsThemeActivity;
import bczp.activity.ui.live.activity.TIMLiveListActivity;
import bczp.activity.ui.login.activity.LoginByPwdActivity;
import bczp.activity.ui.main.MainActivity;
import bczp.activity.ui.mission.activity.MissionActivity;
import bczp.activity.ui.personal.blockcompany.BlockCompanyActivity;
import bczp.activity.ui.personal.jobutils.activity.JobUtilsActivity;
import bczp.activity.ui.personal.jobutils.activity.ResumeSearchToTopActivity;
import bczp.activity.ui.personal.jobutils.activity.SMSNotifyActivity;
import bczp.activity.ui.personal.resume.activity.ResumeAutoRefreshActivity;
import bczp.activity.ui.personal.resume.activity.ResumeInfoGoldTagActivity;
import bczp.activity.ui.personal.resume.activity.ResumeManageActivity1;
import bczp.activity.ui.rank.activity.RankActivity;
import bczp.activity.ui.search.activity.AIResultListActivity;
import bczp.activity.ui.search.activity.ListedCompaniesActivity;
import bczp.activity.ui.search.activity.SearchJobTabActivity;
import bczp.activity.ui.verify.activity.EduVerifyListActivity;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseWebViewFragment;

/** The banner and menu-tile codes of AppJumpHelper, each to its screen or page. */
public class AppJumpHelperTest extends BackendTestBase {

    /**
     * Takes the next started intent off the queue, so each call sees only what this jump started.
     * The action is the assertNotNull message, so a code that starts nothing fails by name.
     */
    private static Intent jump(AppCompatActivity host, String action, String data) {
        AppJumpHelper.jumpToActivity(host, action, data);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(action, next);
        return next;
    }

    private static void assertOpens(AppCompatActivity host, Class<?> screen, String action, String data) {
        assertEquals(action, screen.getName(), jump(host, action, data).getComponent().getClassName());
    }

    /**
     * Fails unless the intent targets AppShareWebViewActivity. It then returns the jump URL of the
     * AppWebViewParams stored under ARGUMENT_CLASS_WEBVIEW_PARAMS.
     */
    private static String page(Intent intent) {
        assertEquals(AppShareWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return ((AppWebViewParams) intent.getSerializableExtra(BaseWebViewFragment.ARGUMENT_CLASS_WEBVIEW_PARAMS)).getJumpUrl();
    }

    @Test
    public void eachCodeReachesItsScreenOrPageAndTheMemberOnesAskForALoginFirst() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Each row pairs an action code with the screen it must start with empty data and no
        // login. SalaryCalculator and vane both lead to WorkPlaceExponentActivity.
        Object[][] open = {
                {"WorkNearby", MapWorkActivity.class}, {"LiveRoom", TIMLiveListActivity.class},
                {"ListedCompany", ListedCompaniesActivity.class}, {"SalaryCalculator", WorkPlaceExponentActivity.class},
                {"vane", WorkPlaceExponentActivity.class}, {"ent_rank", RankActivity.class},
                {"visit_shop", ExploreShopPlayListActivity.class}, {"jw_course", TacticsThemeActivity.class},
                {"video_show", EntVideoThemeActivity.class}, {"FullTimeJob", SearchJobTabActivity.class},
                {"AIJOB", AIResultListActivity.class}};
        for (Object[] row : open) {
            assertOpens(host, (Class<?>) row[1], (String) row[0], "");
        }
        // ent_index takes the company id as its data, here 100, and must open EntDetailActivity.
        assertOpens(host, EntDetailActivity.class, "ent_index", "100");
        assertEquals(AppConfig.getRentHouseUrl(), page(jump(host, "renthouse", "")));
        // A full web address, whether given as data or, on the next line, as the action itself,
        // must open on AppConfig.BASE_URL_WEB_URL with only its path kept.
        assertEquals(AppConfig.BASE_URL_WEB_URL + "/help/resume.html", page(jump(host, "webUrl", "https://m.recruit-portal.example/help/resume.html")));
        assertEquals(AppConfig.BASE_URL_WEB_URL + "/activity/summer/index.aspx", page(jump(host, "https://m.recruit-portal.example/activity/summer/index.aspx", "")));

        // Still logged out here, so each of these codes must start LoginByPwdActivity instead of
        // its own screen.
        String[] members = {"jwvip", "VipMonth", "circle", "vip_card", "EduAuth", "MsmNotice", "JobSearchAccelerator",
                "myresume", "PersonalHighlight", "ShieldEnt", "RefreshRes", "resume_top"};
        for (String action : members) {
            assertOpens(host, LoginByPwdActivity.class, action, "");
        }

        // After logIn, the codes that asked for a login must reach their pages and screens.
        logIn("1001");
        assertEquals(UrlHelper.VIP, page(jump(host, "jwvip", "")));
        // VipMonth and VipYear add paytype 1 and paytype 3 to UrlHelper.VIP. VipYear also appends
        // its data, so JobSn=61001 gives VIP?paytype=3&JobSn=61001. VipMonth, with empty data, is
        // expected to keep a trailing &.
        assertEquals(UrlHelper.VIP + "?paytype=1&", page(jump(host, "VipMonth", "")));
        assertEquals(UrlHelper.VIP + "?paytype=3&JobSn=61001", page(jump(host, "VipYear", "JobSn=61001")));
        Intent circle = jump(host, "circle", "");
        assertEquals(MainActivity.class.getName(), circle.getComponent().getClassName());
        // circle opens MainActivity instead of a screen of its own and passes 2 in the jump_action
        // extra. The -1 is only the default for a missing extra.
        assertEquals(2, circle.getIntExtra("jump_action", -1));
        Object[][] opened = {
                {"vip_card", MissionActivity.class}, {"EduAuth", EduVerifyListActivity.class},
                {"MsmNotice", SMSNotifyActivity.class}, {"JobSearchAccelerator", JobUtilsActivity.class},
                {"myresume", ResumeManageActivity1.class}, {"PersonalHighlight", ResumeInfoGoldTagActivity.class},
                {"ShieldEnt", BlockCompanyActivity.class}, {"RefreshRes", ResumeAutoRefreshActivity.class},
                {"resume_top", ResumeSearchToTopActivity.class}};
        for (Object[] row : opened) {
            assertOpens(host, (Class<?>) row[1], (String) row[0], "");
        }
    }

    @Test
    public void anActivityAddressWithTheDigitZeroOpensItsPage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertEquals(AppConfig.BASE_URL_WEB_URL + "/activity/2020/index.aspx",
                page(jump(host, "https://m.recruit-portal.example/activity/2020/index.aspx", "")));
    }
}
