/*
 * Exercises HomeFragment, hosted in a bare FragmentActivity, against the test backend: the 最新
 * feed, hope-job tabs, the city switch, the new-user coupon, a hope-job tab's nearby list and the
 * menu tiles. Helpers read state straight from the views: tab titles from the ViewPager adapter,
 * rows from RecyclerView adapters, and started() follows the next started intent into a built
 * activity. Each test sets login and city first and then calls open(); calling open() again builds
 * a fresh host and fragment while the backend keeps its stored data and recorded requests, which
 * is how second visits are tested.
 */
package bczp.activity.ui.home.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.data.bean.Job;
import bczp.activity.ui.home.home.fragment.HomeFragment;
import bczp.activity.ui.home.map.activity.MapWorkActivity;
import bczp.activity.ui.home.salaryCalculator.activity.WorkPlaceExponentActivity;
import bczp.activity.ui.home.tactics.activity.TacticsSearchActivity;
import bczp.activity.ui.home.tactics.activity.TacticsThemeActivity;
import bczp.activity.ui.home.tactics.activity.TacticsTopActivity;
import bczp.activity.ui.home.tactics.bean.TacticsItem;
import bczp.activity.ui.job.activity.JobDetailActivity;
import bczp.activity.ui.job.bean.JobDetailRequestParams;
import bczp.activity.ui.lesson.activity.LessonCategoryActivity;
import bczp.activity.ui.personal.jobutils.activity.CouponListActivity;
import bczp.activity.ui.rank.activity.RankActivity;
import bczp.activity.ui.search.activity.SearchHopeJobListActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The 职位 tab: the 最新 feed, one tab per hope job (imported on the first logged-in visit), the
 * city switch, the new-user coupon, a hope-job tab's nearby list and the menu tiles (courses, the
 * salary page, the map), against the backend stand-in.
 */
public class HomeTabTest extends BackendTestBase {

    /**
     * Both fields are replaced on every open(), so earlier instances are not reused.
     */
    private FragmentActivity host;
    private HomeFragment home;

    @Before
    public void chooseCity() {
        AppConfig.setSelectCitySiteCode("1");
        AppConfig.setSelectCityCode("220800");
        AppConfig.setSelectCityName("白城市");
    }

    /**
     * commitNow attaches the fragment synchronously, so home.getView() exists on return; the data
     * still arrives later, which is why callers wait with awaitUi.
     */
    private void open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home = HomeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
    }

    private List<String> tabTitles() {
        ViewPager pager = home.getView().findViewById(R.id.viewpager);
        List<String> titles = new ArrayList<>();
        // The loop condition also checks for an adapter, so before one is set the result is an
        // empty list rather than an exception, which lets awaitUi poll.
        for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    /** The jobs of the 最新 list (the ad item aside) and whether the ad is among them. */
    @SuppressWarnings("unchecked")
    private List<Job> latest() {
        RecyclerView list = home.getView().findViewById(R.id.rv_list);
        // This returns the adapter's own list with ad rows still in it, or an empty list before
        // the list is ready.
        return list == null || list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<Job, ?>) list.getAdapter()).getData();
    }

    /**
     * Ad rows are dropped so only jobs are counted: seven rows with one ad give six names.
     */
    private static List<String> names(List<Job> jobs) {
        List<String> names = new ArrayList<>();
        for (Job job : jobs) {
            if (!job.isAd()) {
                names.add(job.getJobName());
            }
        }
        return names;
    }

    /** The course titles of the list of that screen. */
    @SuppressWarnings("unchecked")
    private static List<String> courses(Activity activity) {
        // Returns an empty list until the screen's list and adapter exist, so a wait on its size
        // can poll.
        RecyclerView list = activity.findViewById(R.id.rv_list);
        List<String> titles = new ArrayList<>();
        if (list != null && list.getAdapter() != null) {
            for (TacticsItem item : ((BaseQuickAdapter<TacticsItem, ?>) list.getAdapter()).getData()) {
                titles.add(item.getTitle());
            }
        }
        return titles;
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first shown view of that type inside the view. */
    private static <T extends View> T find(View view, Class<T> type) {
        // Hidden views and their subtrees are skipped, so a list inside a GONE or INVISIBLE
        // container is never returned; the search is depth-first in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void latestTabShowsTheCityJobsWithTheAdAndTheMenuTiles() {
        open();
        // Seven rows: six jobs and one ad, as the checks below show.
        awaitUi(() -> latest().size() == 7);
        // Logged out, there is no hope-job tab.
        assertEquals(List.of("最新"), tabTitles());
        List<Job> jobs = latest();
        assertEquals(6, names(jobs).size());
        assertTrue(names(jobs).contains("Android开发工程师"));
        // The ad is not the first row but lies among positions 1 to 4.
        assertTrue("the ad sits among the first jobs", jobs.get(0).isAd() == false && (jobs.get(1).isAd() || jobs.get(2).isAd()
                || jobs.get(3).isAd() || jobs.get(4).isAd()));
        // The login prompt shows while nobody is logged in.
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.ll_jump_login).getVisibility());

        // the third tile opens the map of nearby jobs
        View map = home.getView().findViewById(R.id.ll_home_special_column_3_tile3);
        // Tile click listeners are attached after loading, so the test waits for one before
        // clicking.
        awaitUi(map::hasOnClickListeners);
        map.performClick();
        assertEquals(MapWorkActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLoggedInVisitImportsTheHopeJobsAsTabsOnce() {
        // Login comes before open() so that the very first visit is logged in.
        logIn("1001");
        open();
        // Three tabs means 最新 plus the user's two hope jobs.
        awaitUi(() -> tabTitles().size() == 3);
        assertEquals(List.of("最新", "Android开发", "Java开发"), tabTitles());
        assertEquals(View.GONE, home.getView().findViewById(R.id.ll_jump_login).getVisibility());

        // The second visit shows the same three tabs, yet the HopeJobs endpoint has still been
        // asked only once across both visits.
        open();
        awaitUi(() -> tabTitles().size() == 3);
        assertEquals(1, backend.requestsTo("/Jw/HopeJobs.ashx").size());
    }

    @Test
    public void aHopeJobPickedInTheAppGetsATabOfTheCityJobsOfItsCategory() {
        // Logged out here, so the tab comes from the hope job saved in the app, not from an
        // import.
        open();
        home.getView().findViewById(R.id.ll_action_modify_hope_job_tags).performClick();
        SearchHopeJobListActivity hopeJobs = started(host, SearchHopeJobListActivity.class);
        Spinner category = hopeJobs.findViewById(R.id.sp_category);
        // The category is chosen by its text; the loop does not break, so if the text appeared
        // twice the last match would be selected.
        for (int i = 0; i < category.getCount(); i++) {
            if ("Android开发".equals(category.getItemAtPosition(i))) {
                category.setSelection(i);
            }
        }
        Spinner salary = hopeJobs.findViewById(R.id.sp_salary);
        salary.setSelection(salary.getCount() - 1); // 面议: any salary
        hopeJobs.findViewById(R.id.btn_save).performClick();

        // A fresh open shows the newly saved hope job as a second tab.
        open();
        awaitUi(() -> tabTitles().size() == 2);
        assertEquals(List.of("最新", "Android开发"), tabTitles());
        ((ViewPager) home.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        // Child fragment 1 is taken to be the Android开发 tab, after 最新.
        View tab = home.getChildFragmentManager().getFragments().get(1).getView();
        awaitUi(() -> {
            // The list is nested at an unknown depth inside ll_page_content, so find() searches
            // for it and skips any hidden one.
            RecyclerView list = find(tab.findViewById(R.id.ll_page_content), RecyclerView.class);
            return list != null && list.getAdapter().getItemCount() > 0;
        });
        @SuppressWarnings("unchecked")
        List<Job> jobs = ((BaseQuickAdapter<Job, ?>) find(tab.findViewById(R.id.ll_page_content), RecyclerView.class).getAdapter()).getData();
        // Only the city's one job in that category is listed.
        assertEquals(List.of("Android开发工程师"), names(jobs));
    }

    @Test
    public void newCityReloadsTheLatestTab() {
        open();
        awaitUi(() -> latest().size() == 7);
        // The new city is written to AppConfig first; the city-picker result delivered next makes
        // the fragment reload.
        AppConfig.setSelectCitySiteCode("2");
        AppConfig.setSelectCityCode("220100");
        AppConfig.setSelectCityName("长春市");
        home.onActivityResult(HomeFragment.ARGUMENT_REQUEST_CODE_CITY_PICKER, Activity.RESULT_OK, new Intent());
        // Three jobs, ad excluded, confirm that the reload used the new city.
        awaitUi(() -> names(latest()).size() == 3);
        assertEquals("长春市", ((TextView) home.getView().findViewById(R.id.tv_home_location)).getText().toString());
    }

    @Test
    public void newUserCouponCountsDownAndClaimingItOpensTheCouponList() {
        logIn("1001");
        open();
        View entry = home.getView().findViewById(R.id.ll_jump_coupon_page);
        // The coupon entry appears only after the coupon data loads.
        awaitUi(() -> entry.getVisibility() == View.VISIBLE);
        assertEquals("2天后过期", ((TextView) home.getView().findViewById(R.id.tv_coupon_expire)).getText().toString());

        entry.performClick();
        // Clicking claims the coupon and then starts the coupon list, so the start is what the
        // test waits for.
        awaitUi(() -> shadowOf(host).peekNextStartedActivity() != null);
        // Exactly one claim is stored for user 1001.
        assertEquals(1, backend.store().where("couponClaims", c -> "1001".equals(c.get("JwSn").getAsString())).size());
        CouponListActivity coupons = started(host, CouponListActivity.class);
        ViewGroup list = coupons.findViewById(R.id.ll_coupon_list);
        // Two coupons are listed; the first is the ¥10 new-user coupon, now marked 已领取.
        awaitUi(() -> list.getChildCount() == 2);
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().startsWith("新人专享券  ¥10"));
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().endsWith("已领取"));
    }

    @Test
    public void aCouponIsClaimedOnlyOnce() {
        logIn("1001");
        open();
        View entry = home.getView().findViewById(R.id.ll_jump_coupon_page);
        awaitUi(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        awaitUi(() -> shadowOf(host).peekNextStartedActivity() != null);
        // This consumes the first start, so the later peek sees only starts made after the second
        // click.
        shadowOf(host).getNextStartedActivity();

        open();
        View again = home.getView().findViewById(R.id.ll_jump_coupon_page);
        // Three Coupon.ashx requests, with the click listener set, mean that the second visit's
        // coupon load has come back.
        awaitUi(() -> backend.requestsTo("/Jw/Coupon.ashx").size() == 3 && again.hasOnClickListeners());
        again.performClick();
        // The fourth request is the one sent by the second click.
        awaitUi(() -> backend.requestsTo("/Jw/Coupon.ashx").size() == 4);
        awaitUi(() -> true);
        // No screen opens and the stored claims stay at one, so a coupon already claimed is not
        // claimed again.
        assertEquals(null, shadowOf(host).peekNextStartedActivity());
        assertEquals(1, backend.store().where("couponClaims", c -> "1001".equals(c.get("JwSn").getAsString())).size());
    }

    @Test
    public void aHopeJobTabsNearbyListShowsDistancesAndItsRankBadgeOpensTheRanking() {
        // Location permissions are granted so the nearby list can get a position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        logIn("1001");
        open();
        awaitUi(() -> tabTitles().size() == 3);
        // Child fragment 1 is the first hope-job tab.
        View tab = home.getChildFragmentManager().getFragments().get(1).getView();
        tab.findViewById(R.id.ll_nearby).performClick();
        awaitUi(() -> {
            RecyclerView list = find(tab.findViewById(R.id.ll_page_content), RecyclerView.class);
            return list != null && list.getAdapter().getItemCount() == 2;
        });
        RecyclerView list = find(tab.findViewById(R.id.ll_page_content), RecyclerView.class);
        // A RecyclerView creates no child rows until it is measured and laid out; without this,
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        View row = list.getChildAt(0);
        assertEquals("Android开发工程师", ((TextView) row.findViewById(R.id.tv_job_name)).getText().toString());
        // The location text ends in 米, a distance in metres.
        assertTrue(((TextView) row.findViewById(R.id.tv_job_location)).getText().toString().endsWith("米"));

        TextView badge = row.findViewById(R.id.tv_rank_tab1);
        assertEquals("急招榜上榜企业", badge.getText().toString());
        badge.performClick();
        RankActivity rank = started(host, RankActivity.class);
        WebView page = find(rank.getWindow().getDecorView(), WebView.class);
        // The ranking URL carries type=0, EntSn=100 and SiteCode=1; the assertion message prints
        // the actual URL if it fails.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("/Rank/Index.aspx?type=0&EntSn=100&SiteCode=1"));
    }

    @Test
    public void courseTileOpensTheCourseHomeWithItsTopTenCategoriesAndSearch() {
        open();
        awaitUi(() -> home.getView().findViewById(R.id.ll_home_special_column_3_tile1).hasOnClickListeners());
        home.getView().findViewById(R.id.ll_home_special_column_3_tile1).performClick();
        TacticsThemeActivity courses = started(host, TacticsThemeActivity.class);

        courses.findViewById(R.id.ll_jump_tactic_top).performClick();
        TacticsTopActivity top = started(courses, TacticsTopActivity.class);
        // The top list holds six courses, 简历怎么写才能被看见 first.
        awaitUi(() -> courses(top).size() == 6);
        assertEquals("简历怎么写才能被看见", courses(top).get(0));

        courses.findViewById(R.id.ll_jump_resume_helper).performClick();
        LessonCategoryActivity resume = started(courses, LessonCategoryActivity.class);
        awaitUi(() -> courses(resume).size() == 2);
        // The resume helper shows only the two resume courses.
        assertEquals(List.of("简历里的项目经历", "简历怎么写才能被看见"), courses(resume));

        courses.findViewById(R.id.iv_activity_right_btn1).performClick();
        TacticsSearchActivity search = started(courses, TacticsSearchActivity.class);
        // The search screen first lists all six courses; searching for 面试 through the IME action
        // leaves one.
        awaitUi(() -> courses(search).size() == 6);
        EditText keyword = search.findViewById(R.id.et_tactics_keyword);
        keyword.setText("面试");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitUi(() -> courses(search).size() == 1);
        assertEquals("面试常见问题怎么答", courses(search).get(0));
    }

    @Test
    public void salaryTileOpensTheSalaryPageWhoseJobLinksOpenTheJob() throws Exception {
        open();
        awaitUi(() -> home.getView().findViewById(R.id.ll_home_special_column_3_tile2).hasOnClickListeners());
        home.getView().findViewById(R.id.ll_home_special_column_3_tile2).performClick();
        WorkPlaceExponentActivity salary = started(host, WorkPlaceExponentActivity.class);
        assertEquals("薪酬计算器", ((TextView) salary.findViewById(R.id.tv_activity_title)).getText().toString());
        WebView page = find(salary.getWindow().getDecorView(), WebView.class);
        // The salary page URL carries SiteCode=1 and a v= parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("/Salary/Index.aspx?SiteCode=1&v="));

        // The test fetches the object the page registered under "myjs" and calls its method by
        // reflection, the way the page's JavaScript would; setAccessible lets the call work even
        // if the bridge class is not public.
        Object bridge = shadowOf(page).getJavascriptInterface("myjs");
        Method run = bridge.getClass().getMethod("runOnAndroidJavaScript", String.class);
        run.setAccessible(true);
        // A "JobSn:61001" message starts JobDetailActivity with 61001 as mJobSn in the JOB_PARAMS
        // extra.
        run.invoke(bridge, "JobSn:61001");
        Intent job = shadowOf(salary).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("61001", ((JobDetailRequestParams) job.getSerializableExtra("JOB_PARAMS")).mJobSn);
        // A "PageClose" message finishes the salary activity.
        run.invoke(bridge, "PageClose");
        assertTrue(salary.isFinishing());
    }
}
