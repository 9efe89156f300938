package bczp.activity.ui.discovery;

import static bczp.activity.ui.tim.TIMTestViews.texts;
import static bczp.activity.ui.tim.TIMTestViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.discovery.activity.ExploreShopKeyWordActivity;
import bczp.activity.ui.discovery.activity.ExploreShopPlayListActivity;
import bczp.activity.ui.discovery.fragment.ExploreShopPlayItemFragment;
import bczp.activity.ui.discovery.fragment.WorryFragment;
import bczp.activity.ui.entdetail.actvity.EntAccountPostJobActivity;
import bczp.activity.ui.main.MainActivity;
import bczp.activity.utils.AppAccountHelper;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The 发现 tab of the main screen: its sub-tabs from the server, the site's explore videos paged, a
 * video's company jobs, the 租房 page.
 */
public class DiscoveryTabTest extends BackendTestBase {

    /**
     * Set by openDiscoverTab; every test calls that method before anything else, so destroyMain
     * finds it set.
     */
    private ActivityController<MainActivity> main;

    @After
    public void destroyMain() {
        // JUnit runs a subclass's @After before the base class's stopBackend, so the main screen
        // is destroyed and the account signed out while the backend still runs.
        main.destroy();
        AppAccountHelper.signOut();
    }

    /** Logged in on site 1, taps the 发现 tab of MainActivity and waits for its first video. */
    private View openDiscoverTab() {
        AppConfig.setSelectCitySiteCode("1");
        logIn("1001");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View root = main.get().getWindow().getDecorView();
        ((View) withText(root, MainActivity.TAB_PAGE_DISCOVER).getParent().getParent()).performClick();
        // The tab is ready once the first video's title text appears.
        awaitUi(() -> texts(root).contains("鹤翔科技的探店视频"));
        return root;
    }

    @Test
    public void showsItsTabsPagesTheVideosAndOpensTheCompanyJobs() {
        View root = openDiscoverTab();
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("视频", "雇主秀", "租房")));

        // the fifth (last) video of the first page asks for the next page
        ViewPager2 pager = root.findViewById(R.id.vp_video);
        // The first page holds five videos; moving to index 4, the last one, asks for the next
        // page.
        assertEquals(5, pager.getAdapter().getItemCount());
        pager.setCurrentItem(4, false);
        awaitUi(() -> pager.getAdapter().getItemCount() > 5);

        pager.setCurrentItem(0, false);
        // A condition that is always true only drains the main looper, so the page switch settles
        // before the next tap.
        awaitUi(() -> true);
        ((View) withText(root, "查看职位").getParent()).performClick();
        awaitUi(() -> true);
        Intent jobs = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(EntAccountPostJobActivity.class.getName(), jobs.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(EntAccountPostJobActivity.class, jobs).setup().get();
        View page = list.getWindow().getDecorView();
        awaitUi(() -> texts(page).contains("前台接待"));
        assertTrue(texts(page).contains("Android开发工程师"));

        // the 租房 tab opens its page on the server
        ((View) withText(root, "租房").getParent()).performClick();
        // renting stays null until the tab's fragment is attached, and the web view has no URL
        // until it loads, so both are polled together.
        awaitUi(() -> renting(main.get().getSupportFragmentManager()) != null
                && shadowOf(renting(main.get().getSupportFragmentManager()).getAppWebView()).getLastLoadedUrl() != null);
        String url = shadowOf(renting(main.get().getSupportFragmentManager()).getAppWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppConfig.BASE_URL + "/static/renting.html"));
    }

    /**
     * Depth-first over each fragment and then its child manager; returns the first WorryFragment
     * found, or null.
     */
    private static WorryFragment renting(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            WorryFragment found = fragment instanceof WorryFragment ? (WorryFragment) fragment : renting(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The job line of the video page at a pager position, null while that page does not exist. */
    private static TextView jobLine(FragmentManager fragments, int position) {
        // Matches only a video fragment that has a view and whose position argument equals
        // position; every other fragment is searched through its child manager.
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof ExploreShopPlayItemFragment && fragment.getView() != null
                    && fragment.requireArguments().getInt(ExploreShopPlayItemFragment.ARGUMENT_CLASS_VIDEO_POSITION) == position) {
                return fragment.getView().findViewById(R.id.tv_job_content);
            }
            TextView found = jobLine(fragment.getChildFragmentManager(), position);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aVideoPageKeepsItsOwnCompanysJobsWhenThePageOnScreenLoadsAnothers() {
        // Moves seeded video T2 to company 200 with four jobs, so pages 0 and 1 belong to
        // different companies.
        JsonObject second = backend.store().find("exploreShopVideos", "VideoID", "T2");
        second.addProperty("EntSn", "200");
        second.addProperty("JobCount", 4);
        View root = openDiscoverTab();
        FragmentManager fragments = main.get().getSupportFragmentManager();
        ViewPager2 pager = root.findViewById(R.id.vp_video);
        pager.setCurrentItem(1, false);
        // jobLine is null until page 1 exists; the resulting exception counts as "not yet" inside
        // awaitUi.
        awaitUi(() -> jobLine(fragments, 1).getText().toString().equals("销售代表、电话销售等4个职位"));

        pager.setCurrentItem(0, false);
        awaitUi(() -> jobLine(fragments, 0).getText().toString().equals("Android开发工程师、Java开发工程师等3个职位"));
        // Page 1 must still show its own company's jobs after page 0 has loaded its line.
        assertEquals("销售代表、电话销售等4个职位", jobLine(fragments, 1).getText().toString());
    }

    @Test
    public void searchesTheExploreVideosByAKeyword() {
        View root = openDiscoverTab();

        root.findViewById(R.id.iv_search).performClick();
        awaitUi(() -> true);
        Activity keyWord = Robolectric.buildActivity(ExploreShopKeyWordActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        EditText edit = keyWord.findViewById(R.id.et_explore_shop_keyword);
        edit.setText("食堂");
        // Fires the keyboard's search action; the keyword screen then starts the play list screen,
        // which is built from that intent.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = Robolectric.buildActivity(ExploreShopPlayListActivity.class,
                shadowOf(keyWord).getNextStartedActivity()).setup().get();
        ViewPager2 pager = found.findViewById(R.id.vp_video);
        // of the six videos of the site, only the canteen one holds the keyword
        awaitUi(() -> pager.getAdapter().getItemCount() == 1);
        assertTrue(texts(found.getWindow().getDecorView()).contains("鹤翔科技"));
    }
}
