/*
 * Drives the app's start through Robolectric against the test backend, from the launcher's splash
 * screen to the main tabs. Robolectric records the intents a screen starts without opening them,
 * so each test builds the next screen by hand from the recorded intent. Preset AppConfig values
 * pick the path. With nothing set, the splash asks for consent and then goes to the guide. With
 * consent given and the guide done, it goes to the main screen, and a city site code adds the
 * launch ad first. Screens built through start are destroyed after each test.
 */
package bczp.activity.ui.splash;

import static bczp.activity.ui.tim.TIMTestViews.texts;
import static bczp.activity.ui.tim.TIMTestViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.ui.home.home.fragment.HomeFragment;
import bczp.activity.ui.login.activity.LoginByPwdActivity;
import bczp.activity.ui.main.MainActivity;
import bczp.activity.ui.personal.PersonalCenterFragment2;
import bczp.activity.ui.splash.activity.GuideActivity;
import bczp.activity.ui.splash.activity.SplashActivity;
import cn.cytaria.framework.view.MainNavigateTabBar;

/** The start: the launcher's consent and guide, then the main screen with its tabs. */
public class StartTest extends BackendTestBase {

    /** Started screens, destroyed after each test so that their event observers go too. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * setup runs the screen through create, start and resume, so its views exist when the test
     * reads them. The controller is kept so that destroyScreens can tear the screen down.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * JUnit builds a new test instance for each test, so the list only ever holds the screens of
     * the test that just ran.
     */
    @After
    public void destroyScreens() {
        started.forEach(ActivityController::destroy);
    }

    /**
     * The intent comes from the package manager rather than being built for SplashActivity. The
     * assertion therefore also checks that the manifest makes the splash screen the launcher
     * entry.
     */
    private Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return start(SplashActivity.class, intent);
    }

    /** The tab view (icon and title) whose title is the given text. */
    private static View tab(View root, String title) {
        // Climbs two levels from the title TextView to reach the tab view. The tab's own parent is
        // the MainNavigateTabBar, which the tab-bar check further down relies on.
        return (View) withText(root, title).getParent().getParent();
    }

    @Test
    public void firstStartAsksConsentThenShowsTheGuide() {
        // With no stored consent, the splash opens the welcome dialog. Agreeing stores the
        // consent, and because the guide has not been shown yet, it starts GuideActivity rather
        // than the main screen.
        Activity splash = launch();
        View root = splash.getWindow().getDecorView();
        assertTrue(texts(root).contains("欢迎使用"));

        withText(root, "同意").performClick();
        assertTrue(AppConfig.getPrivacyAgree());
        Intent guide = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        // The guide's enter button clears the show-guide flag before it starts MainActivity, so
        // the guide is not shown on later starts.
        Activity guideActivity = start(GuideActivity.class, guide);
        guideActivity.findViewById(bczp.activity.R.id.btn_guide_enter).performClick();
        assertEquals(false, AppConfig.getNeedShowGuide());
        assertEquals(MainActivity.class.getName(), shadowOf(guideActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingLoopsBetweenTheTwoDialogsOrExits() {
        // Refusing swaps the welcome dialog for a second prompt, and backing out of that prompt
        // brings the welcome dialog back. The prompt's exit button finishes the splash without
        // storing consent.
        Activity splash = launch();
        View root = splash.getWindow().getDecorView();
        withText(root, "拒绝").performClick();
        assertTrue(texts(root).contains("温馨提示"));
        withText(root, "我再看看").performClick();
        assertTrue(texts(root).contains("欢迎使用"));
        withText(root, "拒绝").performClick();
        withText(root, "退出应用").performClick();
        assertTrue(splash.isFinishing());
        assertEquals(false, AppConfig.getPrivacyAgree());
    }

    @Test
    public void aSiteWithALaunchAdShowsItAndCountsDownToTheTabs() {
        // Consent and guide are preset so the splash skips both dialogs. Site code 1 is a site for
        // which the splash loads a launch ad and stores the ad's link in AppConfig.
        AppConfig.setPrivacyAgree(true);
        AppConfig.setNeedShowGuide(false);
        AppConfig.setSelectCitySiteCode("1");
        Activity splash = launch();
        View skip = splash.findViewById(bczp.activity.R.id.lv_skip);
        TextView count = splash.findViewById(bczp.activity.R.id.tv_count);
        awaitUi(() -> skip.getVisibility() == View.VISIBLE);
        assertTrue(AppConfig.getAdImageLinkUrl().endsWith("/activity/open/index.aspx"));

        // The main looper is advanced by hand. After one second the counter reads 3 and nothing
        // has been started. Three seconds later it reads 0 and MainActivity has been started, so
        // the count drops by one each second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3  跳过", count.getText().toString());
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0  跳过", count.getText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes only some time after it starts the main screen, and a further 600 ms
        // is enough for that here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartsGoStraightToTheTabs() {
        // With consent and guide done and no site code set, the splash goes to MainActivity
        // without an ad. The intent is started asynchronously, so the test waits for it.
        AppConfig.setPrivacyAgree(true);
        AppConfig.setNeedShowGuide(false);
        Activity splash = launch();
        awaitUi(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = start(MainActivity.class, main);
        View root = activity.getWindow().getDecorView();
        // Each of the four tab titles must be on screen, and then the home fragment must become
        // visible as the first tab.
        for (String tab : new String[]{MainActivity.TAB_PAGE_HOME, MainActivity.TAB_PAGE_IM, MainActivity.TAB_PAGE_DISCOVER, MainActivity.TAB_PAGE_PERSON}) {
            assertTrue(tab, texts(root).contains(tab));
        }
        awaitUi(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment && f.isVisible()));

        // logged out, 消息 asks for a login and stays on 职位; 我的 opens
        tab(root, MainActivity.TAB_PAGE_IM).performClick();
        assertEquals(LoginByPwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tab bar is reached as the parent of the home tab's view, and its current tag must
        // still be the home tab.
        assertEquals(MainActivity.TAB_PAGE_HOME, ((MainNavigateTabBar) ((View) tab(root, MainActivity.TAB_PAGE_HOME).getParent())).getCurrentTag());
        tab(root, MainActivity.TAB_PAGE_PERSON).performClick();
        awaitUi(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PersonalCenterFragment2 && f.isVisible()));

        // back asks before leaving
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit != null && exit.isShowing());
        assertTrue(texts(exit.getWindow().getDecorView()).contains("确定要退出应用吗？"));
        withText(exit.getWindow().getDecorView(), "再看看").performClick();
        // Dismissing must both close the dialog and leave the activity running; the two checks are
        // folded into one expected false.
        assertEquals(false, exit.isShowing() || activity.isFinishing());
        activity.onBackPressed();
        // The first dialog was dismissed, so the latest one is fetched again before its exit
        // button is tapped.
        Dialog again = ShadowDialog.getLatestDialog();
        withText(again.getWindow().getDecorView(), "退出").performClick();
        assertTrue(activity.isFinishing());
    }
}
