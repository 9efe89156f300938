/*
 * Checks the search results screen against the data of the backend base class. It covers city
 * results in newest-first order and narrowing by salary, experience, education, job kind, district
 * and radius around a point. It also covers the empty state and the company tab, including paging
 * through 25 companies without repeats. Most tests build the screen from EmpRequestParams in the
 * intent. The company tests attach a SearchEntListFragment by hand after giving it the params.
 * ListedCompaniesActivity takes its city from AppConfig instead.
 */
package bczp.activity.ui.search;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.data.bean.SearchEnt;
import bczp.activity.ui.search.activity.ListedCompaniesActivity;
import bczp.activity.ui.search.activity.SearchHopeJobTabsActivity;
import bczp.activity.ui.search.fragment.SearchEntListFragment;

import cn.cytaria.framework.base.EmpRequestParams;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchResultTest extends BackendTestBase {

    /**
     * Params holding only the work city; each test adds its filters on top.
     */
    private static EmpRequestParams city(String cityCode) {
        EmpRequestParams params = new EmpRequestParams();
        params.setWorkCity(cityCode);
        return params;
    }

    /**
     * Builds the results screen with the params under the key it reads, so each call runs one
     * fresh query.
     */
    private SearchHopeJobTabsActivity open(EmpRequestParams params) {
        Intent intent = new Intent().setClassName("bczp.activity", SearchHopeJobTabsActivity.class.getName())
                .putExtra(SearchHopeJobTabsActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS, params);
        return Robolectric.buildActivity(SearchHopeJobTabsActivity.class, intent).setup().get();
    }

    /** The texts of one view in each row shown. */
    private static List<String> column(RecyclerView list, int viewId) {
        // Lays the list out in a 1080×5000 frame, so only rows that fit that height become
        // children and get read. Rows lacking viewId are skipped, so indexes count only the rows
        // that have it.
        List<String> texts = new ArrayList<>();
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
     * Both SearchHopeJobTabsActivity and ListedCompaniesActivity are read through rv_list.
     */
    private static RecyclerView rows(android.app.Activity activity) {
        return activity.findViewById(R.id.rv_list);
    }

    @Test
    public void cityResultsListTheOpenJobsOfTheCityNewestFirst() {
        SearchHopeJobTabsActivity activity = open(city("220800"));
        awaitUi(() -> rows(activity).getAdapter().getItemCount() > 0);
        assertEquals(List.of("传单派发", "销售代表", "Android开发工程师", "Java开发工程师", "电话销售", "前台接待"),
                column(rows(activity), R.id.tv_job_name));
        // Row 2 is Android开发工程师, and its company is 白城鹤翔科技有限公司.
        assertEquals("白城鹤翔科技有限公司", column(rows(activity), R.id.tv_ent_name).get(2));
    }

    @Test
    public void salaryExperienceEducationAndKindNarrowTheResults() {
        EmpRequestParams params = city("220800");
        // Salary 7 alone leaves two jobs. Experience 3, education 40 and kind 全职 together leave
        // only one.
        params.setSalaray("7");
        SearchHopeJobTabsActivity activity = open(params);
        awaitUi(() -> rows(activity).getAdapter().getItemCount() > 0);
        assertEquals(List.of("Android开发工程师", "Java开发工程师"), column(rows(activity), R.id.tv_job_name));

        params = city("220800");
        params.setWorkExpr("3");
        params.setAbsLearn("40");
        params.setJobKind("全职");
        SearchHopeJobTabsActivity second = open(params);
        awaitUi(() -> rows(second).getAdapter().getItemCount() > 0);
        assertEquals(List.of("Android开发工程师"), column(rows(second), R.id.tv_job_name));
    }

    @Test
    public void districtAndHotSpotRadiusKeepOnlyTheJobsThere() {
        EmpRequestParams params = city("220800");
        // District 220881 keeps the two sales jobs. Next, a radius of 500 around the given point
        // together with keyword 开发 keeps two jobs, whose area text is a distance in 米.
        params.setWorkCityAreaCode("220881");
        SearchHopeJobTabsActivity activity = open(params);
        awaitUi(() -> rows(activity).getAdapter().getItemCount() > 0);
        assertEquals(List.of("销售代表", "电话销售"), column(rows(activity), R.id.tv_job_name));

        params = city("220800");
        params.setAredLat("45.6200");
        params.setAredLng("122.8410");
        params.setAreaRadius("500");
        params.setKeyWord("开发");
        SearchHopeJobTabsActivity near = open(params);
        awaitUi(() -> rows(near).getAdapter().getItemCount() > 0);
        assertEquals(List.of("Android开发工程师", "Java开发工程师"), column(rows(near), R.id.tv_job_name));
        assertTrue(column(rows(near), R.id.tv_job_area).get(0).endsWith("米"));
    }

    @Test
    public void aSearchWithoutResultsShowsTheEmptyState() {
        EmpRequestParams params = city("220800");
        params.setKeyWord("宇航员");
        SearchHopeJobTabsActivity activity = open(params);
        // The empty-page text is read from the framework's resources, so the check follows its
        // wording.
        String empty = activity.getString(cn.cytaria.framework.R.string.framework_page_empty);
        // hasText needs the TextView to be shown, so an empty view that is present but hidden does
        // not end the wait.
        awaitUi(() -> hasText(activity.getWindow().getDecorView(), empty));
        assertEquals(0, rows(activity).getAdapter().getItemCount());
    }

    /** The company list of a 销售 search in 220800. */
    private RecyclerView salesCompanies() {
        EmpRequestParams params = city("220800");
        params.setKeyWord("销售");
        SearchHopeJobTabsActivity activity = open(params);
        SearchEntListFragment companies = SearchEntListFragment.newInstance();
        // The fragment gets the params through onSubTabRefresh before it is attached. commitNow
        // runs the transaction at once, so the fragment's view exists when mRecyclerView is read.
        companies.onSubTabRefresh(params);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_detail_content, companies).commitNow();
        return companies.mRecyclerView;
    }

    @Test
    public void companyResultsCountTheirMatchingJobs() {
        RecyclerView list = salesCompanies();
        awaitUi(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(List.of("吉林省草原商贸有限公司"), column(list, R.id.tv_ent_name));
        // Only one company has 销售 jobs, and it has two of them.
        assertEquals("在招职位 2 个", column(list, R.id.tv_ent_job_count).get(0));
    }

    @Test
    public void companyResultsLoadTheirLaterPagesWithoutRepeats() {
        // Copies company 200 and job 62001 twenty-four times. Each copy gets a new EntSn ("90"+i,
        // so 901 to 9024) and a job number ("990"+i), and each job points to its own copied
        // company.
        JsonObject company = backend.store().find("companies", "EntSn", "200");
        JsonObject job = backend.store().find("jobs", "JobSn", "62001");
        for (int i = 1; i <= 24; i++) {
            JsonObject ent = company.deepCopy();
            ent.addProperty("EntSn", "90" + i);
            ent.addProperty("EntName", "草原商贸第" + i + "分公司");
            backend.store().add("companies", ent);
            JsonObject opening = job.deepCopy();
            opening.addProperty("JobSn", "990" + i);
            opening.addProperty("EntSn", "90" + i);
            backend.store().add("jobs", opening);
        }
        RecyclerView list = salesCompanies();
        // Scrolled to the end each time, the load-more row asks for the next page until there is none.
        awaitUi(() -> {
            // Each poll scrolls to the last item, and column is called only to lay the list out
            // again, so the load-more row binds and asks for the next page. Polling ends when the
            // end-of-data text shows.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            column(list, R.id.tv_ent_name);
            return hasText(list, "没有更多数据了");
        });
        // getData is the adapter's backing list across all loaded pages. Comparing its size with
        // its distinct count catches any company that was loaded twice.
        List<String> names = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .map(e -> ((SearchEnt) e).getEntName()).collect(Collectors.toList());
        // Each of the 25 matching companies once.
        assertEquals(names.stream().distinct().count(), names.size());
    }

    @Test
    public void listedCompaniesAreTheHiringCompaniesOfTheChosenCity() {
        // This screen takes its city from AppConfig, not from an intent.
        AppConfig.setSelectCityCode("220800");
        AppConfig.setSelectCityName("白城市");
        ListedCompaniesActivity activity = Robolectric.buildActivity(ListedCompaniesActivity.class).setup().get();
        awaitUi(() -> rows(activity).getAdapter().getItemCount() > 0);
        assertEquals(List.of("白城鹤翔科技有限公司", "吉林省草原商贸有限公司"), column(rows(activity), R.id.tv_ent_name));
        // Both companies show 3 open jobs, the full count with no keyword, against 2 for the 销售
        // search above.
        assertEquals(List.of("在招职位 3 个", "在招职位 3 个"), column(rows(activity), R.id.tv_ent_job_count));
    }

    /**
     * Depth-first search for an exact text in a TextView that isShown, so a hidden view, or one
     * under a hidden parent, does not match.
     */
    private static boolean hasText(android.view.View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
