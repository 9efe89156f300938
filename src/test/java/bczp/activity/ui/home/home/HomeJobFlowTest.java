/*
 * Follows the home job list through to the paging job page and then the company page, inside
 * Robolectric and against the test backend. The first test taps the second non-ad job of the 最新
 * list, builds the started JobDetailsActivity from its intent, jumps to the next page and taps the
 * company row. The second test builds the request parameters by hand, so the page starts from a
 * preloaded two-job first page and has to fetch page 2 when the last job is reached. Both tests
 * depend on the city chosen before each test.
 */
package bczp.activity.ui.home.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendServer;
import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.data.bean.Job;
import bczp.activity.ui.entdetail.actvity.EntDetailActivity;
import bczp.activity.ui.home.home.fragment.HomeFragment;
import bczp.activity.ui.job.activity.JobDetailsActivity;
import bczp.activity.ui.job.bean.JobDetailsRequestParams;
import bczp.activity.utils.UrlHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Following a job from the 职位 tab as a user would: a job of the 最新 list opens the swipe-paging
 * job page at that job, a swipe shows the next job of the list, and the company row opens the
 * company page with its jobs; at the list's last job the page loads the list's next page.
 */
public class HomeJobFlowTest extends BackendTestBase {

    /**
     * Every test uses site 1 and city code 220800; the second test passes the same code again as
     * WorkCity.
     */
    @Before
    public void chooseCity() {
        AppConfig.setSelectCitySiteCode("1");
        AppConfig.setSelectCityCode("220800");
        AppConfig.setSelectCityName("白城市");
    }

    /**
     * Takes the intent the previous screen started, asserts its target class and builds that
     * activity from the same intent so its extras reach the new screen; each call consumes one
     * started intent, so successive calls walk the starts in order.
     */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the view with that id inside the shown page of the pager, or "". */
    private static String shownText(JobDetailsActivity activity, int id) {
        // ViewPager2 keeps its pages in an inner RecyclerView, its child 0; the holder at the
        // current item is the page on screen.
        ViewPager2 pager = activity.findViewById(R.id.vp_job_details);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(pager.getCurrentItem());
        // The holder is null until the page is bound, so "" is returned and a polling awaitUi
        // keeps waiting rather than failing.
        if (holder == null) {
            return "";
        }
        TextView text = holder.itemView.findViewById(id);
        return text == null ? "" : text.getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLatestJobOpensItsPageWhichSwipesToTheNextAndOpensTheCompany() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = HomeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        awaitUi(() -> {
            RecyclerView list = home.getView().findViewById(R.id.rv_list);
            // Seven rows in all, ad row included, mark the end of the first load.
            return list != null && list.getAdapter() != null && ((BaseQuickAdapter<Job, ?>) list.getAdapter()).getData().size() == 7;
        });
        RecyclerView list = home.getView().findViewById(R.id.rv_list);
        BaseQuickAdapter<Job, ?> adapter = (BaseQuickAdapter<Job, ?>) list.getAdapter();
        // Ad rows are filtered out because the job pager has none: with the filter, jobs.get(1)
        // opens at pager position 1 and setCurrentItem(2) shows jobs.get(2).
        List<Job> jobs = new ArrayList<>();
        for (Job job : adapter.getData()) {
            if (!job.isAd()) {
                jobs.add(job);
            }
        }
        // The child-click listener is called directly with a throwaway view, at the adapter
        // position of the chosen job; that position counts the ad, so if the ad sits at position
        // 1, jobs.get(1) is at position 2.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, new View(host), adapter.getData().indexOf(jobs.get(1)));

        JobDetailsActivity page = started(host, JobDetailsActivity.class);
        awaitUi(() -> jobs.get(1).getJobName().equals(shownText(page, R.id.tv_job_name)));

        ((ViewPager2) page.findViewById(R.id.vp_job_details)).setCurrentItem(2, false);
        awaitUi(() -> jobs.get(2).getJobName().equals(shownText(page, R.id.tv_job_name)));
        String company = jobs.get(2).getEntName();
        assertEquals(company, shownText(page, R.id.tv_job_detail_ent_name));

        // The company row is looked up inside the page that is currently shown, not in the
        // activity as a whole.
        ViewPager2 pager = page.findViewById(R.id.vp_job_details);
        View row = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem())
                .itemView.findViewById(R.id.ll_job_detail_info_container);
        row.performClick();
        EntDetailActivity ent = started(page, EntDetailActivity.class);
        // The company page has loaded once its title matches the job's company name; it must then
        // list at least one job.
        awaitUi(() -> company.equals(((TextView) ent.findViewById(R.id.tv_ent_detail_name)).getText().toString()));
        assertTrue(((ViewGroup) ent.findViewById(R.id.ll_ent_detail_jobs)).getChildCount() > 0);
    }

    @Test
    public void theLastJobOfTheListLoadsTheListsNextPage() {
        // the first page of a city search, two a page (newest first: 62004, 62001; then 61001, 61002)
        Job[] firstPage = BackendServer.GSON.fromJson("[{\"JobSn\":\"62004\"},{\"JobSn\":\"62001\"}]", Job[].class);
        // The page takes these two jobs from AppConfig as its first page instead of fetching them,
        // so the pager starts with exactly two items.
        AppConfig.setSearchJobs(new ArrayList<>(List.of(firstPage)));
        JobDetailsRequestParams params = new JobDetailsRequestParams();
        params.mRequestUrl = UrlHelper.SEARCH_JOB;
        // Map.of is immutable, so the parameters are copied into a HashMap; Page 1 with pagecount
        // 2 matches mPage and mPageCount below.
        params.mRequestParams = new HashMap<>(Map.of("WorkCity", "220800", "Page", "1", "pagecount", "2"));
        params.mPage = 1;
        params.mPageCount = 2;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JobDetailsActivity.show(host, params);
        JobDetailsActivity page = started(host, JobDetailsActivity.class);
        ViewPager2 pager = page.findViewById(R.id.vp_job_details);
        // Only the two preloaded jobs are present before any request.
        assertEquals(2, pager.getAdapter().getItemCount());

        // Landing on position 1, the list's last job, makes the page fetch page 2, taking the
        // count from 2 to 4.
        pager.setCurrentItem(1, false);
        awaitUi(() -> pager.getAdapter().getItemCount() == 4);
        pager.setCurrentItem(2, false);
        // Position 2 is the first job of page 2, shown under the name the backend returns for it.
        awaitUi(() -> "Android开发工程师".equals(shownText(page, R.id.tv_job_name)));
    }
}
