/*
 * Drives MainActivity under Robolectric to its 我的 tab and checks what the tab shows for a
 * logged-in user and for a guest, which screen each tile, banner page and ad opens, that a name
 * saved in basic information reaches the already shown tab, and that picking a preset avatar
 * uploads it; the last test covers ApplyRecordActivity's edit mode across its tabs. Each test
 * seeds the backend's store before opening screens, because the screens load from it on start.
 * openPersonalTab keeps the MainActivity controller so destroyMain can tear it down after each
 * test. It also drains the intents started before the tab, so a later getNextStartedActivity sees
 * only what a click opened. Views that Robolectric never lays out are measured and laid out by
 * hand before their children are clicked.
 */
package bczp.activity.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.discovery.activity.ExploreShopPlayListActivity;
import bczp.activity.ui.live.activity.TIMLiveListActivity;
import bczp.activity.ui.login.activity.LoginByPwdActivity;
import bczp.activity.ui.main.MainActivity;
import bczp.activity.ui.mission.activity.MissionActivity;
import bczp.activity.ui.personal.applyJob.activity.ApplyRecordActivity;
import bczp.activity.ui.personal.applyJob.fragment.ApplyRecordAllFragment;
import bczp.activity.ui.personal.applyJob.fragment.ApplyRecordInterviewFragment;
import bczp.activity.ui.personal.applyJob.fragment.ApplyRecordListFragment;
import bczp.activity.ui.personal.diagnosis.ResumeDiagnosisActivity;
import bczp.activity.ui.personal.jobutils.activity.ResumeSearchToTopActivity;
import bczp.activity.ui.personal.order.activity.OrderActivity;
import bczp.activity.ui.personal.resume.activity.ResumeEditActivity;
import bczp.activity.ui.personal.resume.activity.ResumeFileListActivity;
import bczp.activity.ui.personal.resume.activity.ResumeInfoBasicModifyActivity;
import bczp.activity.ui.personal.setting.AppSettingActivity;
import bczp.activity.ui.personal.setting.AppSettingNoLoginActivity;
import bczp.activity.ui.personal.whosee.activity.MeSeeWhoActivity;
import bczp.activity.ui.tim.activity.TIMServiceActivity;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

/** The 我的 tab as MainActivity shows it (its ad, tiles and banners), and the application records it opens. */
public class PersonalCenterTabTest extends BackendTestBase {

    /**
     * Adds one application by account 1001 to the store's jobApplications, always for employer
     * 100, with the job, time and state chosen by the test; the last test's counts (2 in the all
     * tab, 1 in the interview tab for states "3" and "") show how the state sorts a record.
     */
    private void addApplication(String jobSn, String time, String state) {
        JsonObject record = new JsonObject();
        record.addProperty("JwSn", "1001");
        record.addProperty("JobSn", jobSn);
        record.addProperty("EntSn", "100");
        record.addProperty("Time", time);
        record.addProperty("State", state);
        backend.store().add("jobApplications", record);
    }

    /**
     * The tab-bar item whose subtree holds the 我的 label; kept so a test can tap it a second time,
     * which refreshes the already shown tab.
     */
    private View personalTab;
    /**
     * Null until openPersonalTab runs, so a test that only builds other activities skips the
     * teardown.
     */
    private ActivityController<MainActivity> mainController;

    @After
    public void destroyMain() {
        // Destroying the activity after each test keeps one test's MainActivity from lingering
        // into the next.
        if (mainController != null) {
            mainController.destroy();
        }
    }

    /** Starts the app's main screen and taps its 我的 tab; returns the tab's view. */
    private View openPersonalTab(MainActivity[] main) {
        // setup() takes the activity through create, start, resume and visible, so the tab bar
        // exists before it is searched.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main[0] = mainController.get();
        ViewGroup bar = main[0].findViewById(R.id.main_navigate_tabbar);
        // Tab items are matched by the text they contain rather than by position; if more than one
        // matched, each would be clicked and the last one kept.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (PersonalExtrasTest.findByText(bar.getChildAt(i), "我的") != null) {
                personalTab = bar.getChildAt(i);
                personalTab.performClick();
            }
        }
        // The tab's fragment is added after the click rather than during it, so wait until the
        // fragment manager holds it under the 我的 tag.
        awaitUi(() -> main[0].getSupportFragmentManager().findFragmentByTag("我的") != null);
        // getNextStartedActivity removes one recorded intent per call, so this empty loop clears
        // everything started so far.
        while (shadowOf(main[0]).getNextStartedActivity() != null) {
            // what the start opened before the tab was tapped
        }
        // Returning the fragment's own root keeps later id lookups inside this tab rather than the
        // whole activity.
        return main[0].getSupportFragmentManager().findFragmentByTag("我的").getView();
    }

    /**
     * The id must name a TextView in root; any other view type fails with a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view with the given id inside the tab and returns the class name of the first
     * activity started since the last drain, or null when nothing was started; any earlier
     * leftover intent would be returned instead, so callers take each result before the next
     * click.
     */
    private static String opened(MainActivity main, View tab, int id) {
        tab.findViewById(id).performClick();
        awaitUi(() -> true); // ButterKnife takes the next click only once its looper turn has run
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Account 1001 with a VIP expiry and one application: the tab shows the account's name, the
     * expiry line with only the date part of the stored timestamp, and no guest tip or non-VIP
     * actions.
     */
    @Test
    public void loggedInTabShowsTheAccountItsCountsAndAdAndTheTilesOpenTheirScreens() {
        logIn("1001");
        backend.store().find("accounts", "JwSn", "1001").addProperty("Vip2ExpireDate", "2027-06-30 00:00:00");
        addApplication("61001", "1000", "3");
        MainActivity[] main = new MainActivity[1];
        View tab = openPersonalTab(main);
        // The application count arrives after the tab appears, so it is awaited first; once it
        // reads 1, the account data used by the next assertions is in place too.
        awaitUi(() -> "1".equals(text(tab, R.id.tv_apply_record_num)));
        assertEquals("张三", text(tab, R.id.tv_user_name));
        assertEquals("有效期至：2027-06-30 >>", text(tab, R.id.tv_vip_expire_date));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_not_vip_action).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.tv_not_login_tip).getVisibility());

        // the ad of the 我的 page (loaded on a tab refresh: tapping the shown tab again) is an app
        // page: it opens the resume top-placement screen
        personalTab.performClick();
        awaitUi(() -> tab.findViewById(R.id.ll_personalcenter_ad).getVisibility() == View.VISIBLE);
        View ad = tab.findViewById(R.id.bv_personalcenter_ad);
        // A banner view that was never laid out has no page views to click; measuring it at
        // exactly 1080 by 300 and laying it out makes its ViewPager create the first page.
        ad.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        ad.layout(0, 0, 1080, 300);
        // The banner's first child is taken to be its ViewPager; the cast fails if that layout
        // changes.
        ViewPager pages = (ViewPager) ((ViewGroup) ad).getChildAt(0);
        pages.getChildAt(0).performClick();
        assertEquals(ResumeSearchToTopActivity.class.getName(), shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());

        // Pairs of a tile id and the activity class its click must start; the loop checks each
        // through opened, in this order.
        Object[][] tiles = {
                {R.id.ll_apply_record, ApplyRecordActivity.class}, {R.id.ll_personal_resume, ResumeEditActivity.class},
                {R.id.ll_resume_file, ResumeFileListActivity.class}, {R.id.tv_order, OrderActivity.class},
                {R.id.ll_user_look, MeSeeWhoActivity.class}, {R.id.ll_action_personal_diagnosis, ResumeDiagnosisActivity.class},
                {R.id.iv_app_service, TIMServiceActivity.class}, {R.id.iv_app_system_setting, AppSettingActivity.class},
                {R.id.ll_personalcenter_vip, AppShareWebViewActivity.class}, {R.id.ll_action_personal_welfare, MissionActivity.class}};
        for (Object[] tile : tiles) {
            assertEquals(((Class<?>) tile[1]).getName(), opened(main[0], tab, (Integer) tile[0]));
        }
    }

    @Test
    public void aNameSavedInBasicInformationShowsOnTheTab() {
        logIn("1001");
        MainActivity[] main = new MainActivity[1];
        View tab = openPersonalTab(main);
        awaitUi(() -> "张三".equals(text(tab, R.id.tv_user_name)));
        // The click only records the intent, so the basic information screen is built separately
        // from its class.
        assertEquals(ResumeInfoBasicModifyActivity.class.getName(), opened(main[0], tab, R.id.tv_user_name));
        ResumeInfoBasicModifyActivity basic = Robolectric.buildActivity(ResumeInfoBasicModifyActivity.class).setup().get();
        android.widget.EditText name = basic.findViewById(R.id.et_resume_name);
        // Wait for the form to fill in the stored name first; otherwise that load could overwrite
        // the text typed next.
        awaitUi(() -> "张三".contentEquals(name.getText()));
        name.setText("张三丰");
        basic.findViewById(R.id.btn_resume_save).performClick();
        // The screen finishing marks the save as done, and the tab is then read without being
        // reopened.
        awaitUi(basic::isFinishing);
        assertEquals("张三丰", text(tab, R.id.tv_user_name));
    }

    @Test
    public void guestSeesLoginAndTheTilesAskForIt() {
        MainActivity[] main = new MainActivity[1];
        View tab = openPersonalTab(main);
        assertEquals("登录/注册", text(tab, R.id.tv_user_name));
        assertEquals("0", text(tab, R.id.tv_apply_record_num));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_not_login_tip).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_personalcenter_ad).getVisibility());
        // Tiles that need an account open the password login screen, and the settings gear opens
        // the settings screen for guests.
        assertEquals(LoginByPwdActivity.class.getName(), opened(main[0], tab, R.id.ll_apply_record));
        assertEquals(AppSettingNoLoginActivity.class.getName(), opened(main[0], tab, R.id.iv_app_system_setting));
    }

    @Test
    public void bannersOpenTheLiveRoomsAndTheExploreVideosAndTheAdShownAfterALoginTheCircle() {
        MainActivity[] main = new MainActivity[1];
        View tab = openPersonalTab(main);
        View banner = tab.findViewById(R.id.app_banner);
        // The banner's parent turns visible only after the banner data has loaded; before that it
        // has no pages.
        awaitUi(() -> ((View) banner.getParent()).getVisibility() == View.VISIBLE);
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 300);
        ViewPager pages = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        // Page 0 must open the live room list and page 1 the explore video list.
        pages.getChildAt(0).performClick();
        assertEquals(TIMLiveListActivity.class.getName(), shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());
        pages.getChildAt(1).performClick();
        assertEquals(ExploreShopPlayListActivity.class.getName(), shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());

        // logging in on this tab brings its pop-up ad, which leads to the circle (with no coupon
        // on offer, whose dialog the 职位 tab would queue as well)
        backend.store().remove("coupons", coupon -> true);
        logIn("1001");
        // Waiting for a showing dialog that contains the ad image means another dialog shown first
        // does not satisfy the wait.
        awaitUi(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_ad_image) != null);
        // Drops the intents the login started so the next one read is the ad's.
        while (shadowOf(main[0]).getNextStartedActivity() != null) {
            // what the login opened
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_ad_image).performClick();
        Intent circle = shadowOf(main[0]).getNextStartedActivity();
        // The ad leads back into MainActivity with jump_action 2; the default of -1 makes a
        // missing extra fail instead of reading as 0.
        assertEquals(MainActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals(2, circle.getIntExtra("jump_action", -1));
    }

    @Test
    public void defaultAvatarAsksForAPictureAndAPresetOneIsUploaded() {
        logIn("1001");
        // The preset URL is set in both the cached account and the stored account so the app and
        // the backend agree on the current picture.
        String preset = AppConfig.BASE_URL + "/avatar/jw_man.png";
        AppAccountHelper.getAccountInfo().setPic(preset);
        backend.store().find("accounts", "JwSn", "1001").addProperty("Pic", preset);
        MainActivity[] main = new MainActivity[1];
        openPersonalTab(main);
        main[0].findViewById(R.id.tv_upload_logo).performClick();
        // The picture source choice is a dialog whose ListView is found by walking its decor view;
        // measure(0, 0) passes unspecified specs, and the layout creates the rows to read.
        ListView sources = listView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        sources.measure(0, 0);
        sources.layout(0, 0, 1080, 1920);
        // Row 2 is the preset avatar option; performItemClick with position 2 and id 2 picks it as
        // a tap would.
        assertEquals("默认头像", ((TextView) sources.getChildAt(2)).getText().toString());
        sources.performItemClick(sources.getChildAt(2), 2, 2);

        // A second dialog lists the preset pictures; choosing the one labelled 头像 2 must change
        // the picture URL to the matching file name, first in the app's cache (awaited) and then
        // in the stored account.
        PersonalExtrasTest.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "头像 2").performClick();
        String uploaded = AppConfig.BASE_URL + "/avatar/jw_avatar_2.png";
        awaitUi(() -> uploaded.equals(AppAccountHelper.getIMSendUserAvatar()));
        assertEquals(uploaded, backend.store().find("accounts", "JwSn", "1001").get("Pic").getAsString());
    }

    /**
     * Depth-first search that returns the first ListView under root, root included, or null if
     * there is none; the loop condition checks instanceof on each pass, so a leaf view ends the
     * loop at once.
     */
    private static ListView listView(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView found = listView(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Finds the fragment of the given class among those the activity's fragment manager holds and
     * casts it to the shared list base class; fails the test when the pager has not created that
     * fragment.
     */
    private static ApplyRecordListFragment tab(ApplyRecordActivity activity, Class<?> type) {
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (ApplyRecordListFragment) fragment;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void applicationRecordsEditModeFollowsTheTabsAndADeletionReachesTheAllTab() {
        logIn("1001");
        addApplication("61001", "1000", "3");
        addApplication("61002", "2000", "");
        // Two applications, one in state "3" and one with an empty state, so the all tab must list
        // 2 and the interview tab 1 before anything is clicked.
        ApplyRecordActivity activity = Robolectric.buildActivity(ApplyRecordActivity.class).setup().get();
        ApplyRecordListFragment all = tab(activity, ApplyRecordAllFragment.class);
        ApplyRecordListFragment interview = tab(activity, ApplyRecordInterviewFragment.class);
        awaitUi(() -> all.mRecyclerView.getAdapter().getItemCount() == 2 && interview.mRecyclerView.getAdapter().getItemCount() == 1);

        TextView edit = activity.findViewById(R.id.tv_title_right);
        // The title's right text toggles edit mode for every tab: after one click both the all tab
        // and the interview tab show their delete bar.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, all.getView().findViewById(R.id.tv_apply_delete).getVisibility());
        ((ViewPager) activity.findViewById(R.id.vp_position)).setCurrentItem(3);
        assertEquals(View.VISIBLE, interview.getView().findViewById(R.id.tv_apply_delete).getVisibility());

        RecyclerView rv = interview.mRecyclerView;
        // A layout is needed before the first row exists to click; the click selects it for
        // deletion.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).performClick();
        interview.getView().findViewById(R.id.tv_apply_delete).performClick();
        // The deletion empties the interview tab, and the all tab drops to 1 without the test
        // refreshing it.
        awaitUi(() -> interview.mRecyclerView.getAdapter().getItemCount() == 0);
        awaitUi(() -> all.mRecyclerView.getAdapter().getItemCount() == 1);

        edit.performClick();
        // Let the queued work from the click run before the title is expected back at 编辑 and the
        // delete bar hidden.
        awaitUi(() -> true);
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.GONE, interview.getView().findViewById(R.id.tv_apply_delete).getVisibility());
    }
}
