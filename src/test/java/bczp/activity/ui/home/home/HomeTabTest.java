package bczp.activity.ui.home.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.dao.ObjectBox;
import bczp.activity.data.bean.Job;
import bczp.activity.ui.home.home.fragment.HomeFragment;
import bczp.activity.ui.personal.jobutils.activity.CouponListActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The 职位 tab: the 最新 feed, one tab per hope job (imported on the first logged-in visit), the
 * city switch and the new-user coupon, against the backend stand-in.
 */
public class HomeTabTest extends BackendTestBase {

    private FragmentActivity host;
    private HomeFragment home;

    @Before
    public void chooseCity() {
        AppConfig.setSelectCitySiteCode("1");
        AppConfig.setSelectCityCode("220800");
        AppConfig.setSelectCityName("白城市");
    }

    @After
    public void closeStore() {
        ObjectBox.get().removeAllObjects();
        ObjectBox.get().close();
    }

    private void open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home = HomeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
    }

    private List<String> tabTitles() {
        ViewPager pager = home.getView().findViewById(R.id.viewpager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    /** The jobs of the 最新 list (the ad item aside) and whether the ad is among them. */
    @SuppressWarnings("unchecked")
    private List<Job> latest() {
        RecyclerView list = home.getView().findViewById(R.id.rv_list);
        return list == null || list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<Job, ?>) list.getAdapter()).getData();
    }

    private static List<String> names(List<Job> jobs) {
        List<String> names = new ArrayList<>();
        for (Job job : jobs) {
            if (!job.isAd()) {
                names.add(job.getJobName());
            }
        }
        return names;
    }

    @Test
    public void latestTabShowsTheCityJobsWithTheAdAndTheMenuTiles() {
        open();
        awaitUi(() -> latest().size() == 7);
        assertEquals(List.of("最新"), tabTitles());
        List<Job> jobs = latest();
        assertEquals(6, names(jobs).size());
        assertTrue(names(jobs).contains("Android开发工程师"));
        assertTrue("the ad sits among the first jobs", jobs.get(0).isAd() == false && (jobs.get(1).isAd() || jobs.get(2).isAd()
                || jobs.get(3).isAd() || jobs.get(4).isAd()));
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.ll_home_special_column_2).getVisibility());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.ll_jump_login).getVisibility());
    }

    @Test
    public void firstLoggedInVisitImportsTheHopeJobsAsTabsOnce() {
        logIn("1001");
        open();
        awaitUi(() -> tabTitles().size() == 3);
        assertEquals(List.of("最新", "Android开发工程师", "Java开发工程师"), tabTitles());
        assertEquals(View.GONE, home.getView().findViewById(R.id.ll_jump_login).getVisibility());

        open();
        awaitUi(() -> tabTitles().size() == 3);
        assertEquals(1, backend.requestsTo("/Jw/HopeJobs.ashx").size());
    }

    @Test
    public void newCityReloadsTheLatestTab() {
        open();
        awaitUi(() -> latest().size() == 7);
        AppConfig.setSelectCitySiteCode("2");
        AppConfig.setSelectCityCode("220100");
        AppConfig.setSelectCityName("长春市");
        home.onActivityResult(HomeFragment.ARGUMENT_REQUEST_CODE_CITY_PICKER, Activity.RESULT_OK, new Intent());
        awaitUi(() -> names(latest()).size() == 3);
        assertEquals("长春市", ((TextView) home.getView().findViewById(R.id.tv_home_location)).getText().toString());
    }

    @Test
    public void newUserCouponCountsDownAndClaimingItOpensTheCouponList() {
        logIn("1001");
        open();
        View entry = home.getView().findViewById(R.id.ll_jump_coupon_page);
        awaitUi(() -> entry.getVisibility() == View.VISIBLE);
        assertEquals("2天后过期", ((TextView) home.getView().findViewById(R.id.tv_coupon_expire)).getText().toString());

        entry.performClick();
        awaitUi(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(CouponListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, backend.store().where("couponClaims", c -> "1001".equals(c.get("JwSn").getAsString())).size());
    }

    @Test
    public void aCouponIsClaimedOnlyOnce() {
        logIn("1001");
        open();
        View entry = home.getView().findViewById(R.id.ll_jump_coupon_page);
        awaitUi(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        awaitUi(() -> shadowOf(host).peekNextStartedActivity() != null);
        shadowOf(host).getNextStartedActivity();

        open();
        View again = home.getView().findViewById(R.id.ll_jump_coupon_page);
        awaitUi(() -> backend.requestsTo("/Jw/Coupon.ashx").size() == 3);
        again.performClick();
        awaitUi(() -> backend.requestsTo("/Jw/Coupon.ashx").size() == 4);
        awaitUi(() -> true);
        assertEquals(null, shadowOf(host).peekNextStartedActivity());
        assertEquals(1, backend.store().where("couponClaims", c -> "1001".equals(c.get("JwSn").getAsString())).size());
    }
}
