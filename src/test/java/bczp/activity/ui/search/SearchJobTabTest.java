/*
 * The @Before hook fixes the selected city in AppConfig, so every screen searches the same city
 * and shows its name. Screens are reached by clicking and then building the activity from the
 * intent just started. Results are read by finding the first visible RecyclerView under
 * ll_page_content, laying it out and collecting one text view per row. The company-tab tests share
 * a helper that opens the full-time results and switches tabs, and one of them feeds a picked
 * keyword back into the results screen through receiveResult.
 */
package bczp.activity.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.job.activity.JobDetailsActivity;
import bczp.activity.ui.search.activity.SearchHopeJobAreaActivity;
import bczp.activity.ui.search.activity.SearchJobTabActivity;
import bczp.activity.ui.search.activity.SearchKeyWordActivity;
import bczp.activity.ui.search.activity.SearchPTJobTabActivity;
import bczp.activity.ui.search.activity.SearchReKeyWordListActivity;
import bczp.activity.ui.tim.TIMTestViews;
import bczp.activity.utils.AppJumpHelper;

/**
 * The job search screens as the 职位 tab and the menu tiles open them: a keyword picked on the
 * search page lists the city's matching jobs, the 附近 tab lists those near the location stand-in by
 * distance, and the part-time tile lists only part-time jobs.
 */
public class SearchJobTabTest extends BackendTestBase {

    /**
     * Runs before each test, so the district picker's first row and the list results belong to
     * 白城市.
     */
    @Before
    public void chooseCity() {
        AppConfig.setSelectCitySiteCode("1");
        AppConfig.setSelectCityCode("220800");
        AppConfig.setSelectCityName("白城市");
    }

    /**
     * Fails unless the next started intent names the expected class, then builds that class from
     * the intent so its extras arrive. Robolectric removes the intent once read, so each click is
     * paired with one call.
     */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of that view in the rows of the shown result list. */
    private static List<String> shown(Activity activity, int viewId) {
        List<String> texts = new ArrayList<>();
        // The page may hold several lists, and only the visible one is read. If none is visible,
        // the method returns an empty list instead of failing, which lets awaitUi keep polling.
        RecyclerView list = shownList(activity.findViewById(R.id.ll_page_content));
        if (list == null) {
            return texts;
        }
        // A 1080×5000 frame makes the list bind its rows into children. Rows without the requested
        // view are skipped.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(viewId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /**
     * Depth-first search that returns the first RecyclerView which is VISIBLE inside a chain of
     * VISIBLE parents. A group that is not VISIBLE is skipped together with all its children.
     */
    private static RecyclerView shownList(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aKeywordListsTheCityJobsAndTheNearbyTabThoseNearByDistance() {
        // Location permissions are granted before any screen starts, ahead of the 附近 tab used
        // later in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SearchKeyWordActivity search = Robolectric.buildActivity(SearchKeyWordActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.et_search)).setText("开发");
        search.findViewById(R.id.tv_search).performClick();
        SearchJobTabActivity results = started(search, SearchJobTabActivity.class);
        // With the keyword 开发, two of the city's jobs match, and the results page repeats the
        // keyword in its own search field.
        awaitUi(() -> shown(results, R.id.tv_job_name).size() == 2);
        assertEquals(List.of("Android开发工程师", "Java开发工程师"), shown(results, R.id.tv_job_name));
        assertEquals("开发", ((TextView) results.findViewById(R.id.tv_search)).getText().toString());
        // a row opens its job's page
        shownList(results.findViewById(R.id.ll_page_content)).getChildAt(0).performClick();
        JobDetailsActivity job = started(results, JobDetailsActivity.class);
        // The job page is checked through all the texts under its decor view, waiting until the
        // job name appears.
        awaitUi(() -> TIMTestViews.texts(job.getWindow().getDecorView()).contains("Android开发工程师"));
        // the district picker starts from the whole city
        assertEquals("白城市", ((TextView) results.findViewById(R.id.tv_hope_job_city_area)).getText().toString());
        // The results page opens the district picker for the whole city, whose first district row
        // is 白城市.
        results.findViewById(R.id.ll_jump_hope_job_city_area).performClick();
        SearchHopeJobAreaActivity area = started(results, SearchHopeJobAreaActivity.class);
        RecyclerView districts = area.findViewById(R.id.lv_left);
        districts.measure(0, 0);
        districts.layout(0, 0, 540, 4000);
        assertEquals("白城市", ((TextView) districts.getChildAt(0).findViewById(R.id.tv_hotarea_name)).getText().toString());

        // Switching to 附近 lists the same two jobs again, now with location texts that must end in
        // 米.
        results.findViewById(R.id.ll_nearby).performClick();
        awaitUi(() -> shown(results, R.id.tv_job_location).size() == 2);
        assertEquals(List.of("Android开发工程师", "Java开发工程师"), shown(results, R.id.tv_job_name));
        // Each location text is checked, and a failing text is passed as the assertion message.
        for (String distance : shown(results, R.id.tv_job_location)) {
            assertTrue(distance, distance.endsWith("米"));
        }
    }

    @Test
    public void thePartTimeTileListsOnlyPartTimeJobs() {
        // A plain Activity hosts the jump, so the intent it starts can be read from its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppJumpHelper.jumpToActivity(host, "PartTimeJob");
        SearchPTJobTabActivity results = started(host, SearchPTJobTabActivity.class);
        awaitUi(() -> !shown(results, R.id.tv_job_name).isEmpty());
        assertEquals(List.of("传单派发"), shown(results, R.id.tv_job_name));
    }

    /** The 全职 tile's results (6 city jobs) switched to the company tab (2 companies). */
    private SearchJobTabActivity fullTimeCompanyTab() {
        // The six job rows are awaited before the tab switch, so the company list is loaded after
        // the job list.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppJumpHelper.jumpToActivity(host, "FullTimeJob");
        SearchJobTabActivity results = started(host, SearchJobTabActivity.class);
        awaitUi(() -> shown(results, R.id.tv_job_name).size() == 6);
        // ll_ent switches to companies. shown then reads whichever list is visible after the
        // switch, so tv_ent_name rows appear.
        results.findViewById(R.id.ll_ent).performClick();
        awaitUi(() -> shown(results, R.id.tv_ent_name).size() == 2);
        return results;
    }

    @Test
    public void theFullTimeTileListsTheCityJobsAndItsCompanyTabTheCompanies() {
        SearchJobTabActivity results = fullTimeCompanyTab();
        assertEquals(List.of("白城鹤翔科技有限公司", "吉林省草原商贸有限公司"), shown(results, R.id.tv_ent_name));
    }

    @Test
    public void aKeywordSearchedOnTheCompanyTabAlsoFiltersTheJobTab() {
        SearchJobTabActivity results = fullTimeCompanyTab();
        // The search field starts SearchReKeyWordListActivity. The test builds it, types 开发,
        // searches, and passes its result intent back to the results screen with RESULT_OK.
        results.findViewById(R.id.tv_search).performClick();
        Intent pick = shadowOf(results).getNextStartedActivity();
        SearchReKeyWordListActivity keyword = Robolectric.buildActivity(SearchReKeyWordListActivity.class, pick).setup().get();
        ((TextView) keyword.findViewById(R.id.et_search)).setText("开发");
        keyword.findViewById(R.id.tv_search).performClick();
        shadowOf(results).receiveResult(pick, Activity.RESULT_OK, shadowOf(keyword).getResultIntent());
        // Back on the job tab, only the two matching jobs remain, so the keyword picked on the
        // company tab reaches the job tab too.
        results.findViewById(R.id.ll_job).performClick();
        awaitUi(() -> shown(results, R.id.tv_job_name).size() == 2);
        assertEquals(List.of("Android开发工程师", "Java开发工程师"), shown(results, R.id.tv_job_name));
    }
}
