/*
 * Drives the course home and the video pager through Robolectric activities, checking both the
 * screens and what the backend recorded. The home activity is started and polled with awaitUi
 * until its two RecyclerViews hold their data. A row click on the newest list starts the pager,
 * and that captured Intent is fed straight into a new LessonVideoDetailActivity. The pager test
 * then reads the backend's request log and stored lesson rows, moves the ViewPager2, and finally
 * inspects the result the pager hands back.
 */
package bczp.activity.ui.home.tactics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.home.tactics.activity.TacticsThemeActivity;
import bczp.activity.ui.home.tactics.bean.TacticsItem;
import bczp.activity.ui.lesson.activity.LessonVideoDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The course screens: the course home (hot and newest lists; a course opens the video pager) and the
 * video pager (swipe to the end loads the next page, each video shown counts a play, leaving hands
 * the grown list back).
 */
public class TacticsScreensTest extends BackendTestBase {

    /**
     * Returns an empty list rather than throwing while the view or its adapter is not there yet,
     * so awaitUi predicates can poll it before the data arrives. The cast assumes both lists use a
     * BaseQuickAdapter of TacticsItem, and getData hands back the adapter's own list.
     */
    @SuppressWarnings("unchecked")
    private static List<TacticsItem> items(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list == null || list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<TacticsItem, ?>) list.getAdapter()).getData();
    }

    @Test
    public void courseHomeListsHotAndNewCoursesAndOpensThePager() {
        TacticsThemeActivity activity = Robolectric.buildActivity(TacticsThemeActivity.class).setup().get();
        // The hot list must reach 4 rows and the newest list 6 rows before any title is read.
        awaitUi(() -> items(activity, R.id.rv_tactic_hot).size() == 4 && items(activity, R.id.rv_list).size() == 6);
        assertEquals("简历怎么写才能被看见", items(activity, R.id.rv_tactic_hot).get(0).getTitle());
        assertEquals("谈薪资的时机", items(activity, R.id.rv_list).get(0).getTitle());

        // Calls the adapter's click listener directly instead of tapping a laid-out row, so no
        // measure or layout is needed.
        RecyclerView list = activity.findViewById(R.id.rv_list);
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getOnItemClickListener()
                .onItemClick((BaseQuickAdapter<?, ?>) list.getAdapter(), list, 2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonVideoDetailActivity.class.getName(), started.getComponent().getClassName());
        // A click at position 2 must pass index 2 and the whole six-row newest list, not only the
        // clicked course.
        assertEquals(2, started.getIntExtra("video_index", -1));
        assertEquals(6, started.<TacticsItem>getParcelableArrayListExtra("video_list").size());
    }

    @Test
    public void pagerCountsPlaysLoadsMoreAtTheEndAndHandsTheListBack() {
        TacticsThemeActivity home = Robolectric.buildActivity(TacticsThemeActivity.class).setup().get();
        awaitUi(() -> items(home, R.id.rv_list).size() == 6);
        RecyclerView list = home.findViewById(R.id.rv_list);
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getOnItemClickListener()
                .onItemClick((BaseQuickAdapter<?, ?>) list.getAdapter(), list, 4);
        Intent intent = shadowOf(home).getNextStartedActivity();

        // The pager is built from the exact Intent the home screen started, so it gets the same
        // video_index and video_list extras.
        ActivityController<LessonVideoDetailActivity> controller = Robolectric.buildActivity(LessonVideoDetailActivity.class, intent).setup();
        LessonVideoDetailActivity pager = controller.get();
        // Showing the video at index 4 must raise lesson L2's stored ViewCount to 8801.
        awaitUi(() -> backend.store().find("lessons", "ID", "L2").get("ViewCount").getAsInt() == 8801);

        ViewPager2 viewPager = pager.findViewById(R.id.vp_lesson_video);
        // Position 5 is the last of the six loaded videos. Jumping there without animation is what
        // triggers the load of the next page.
        viewPager.setCurrentItem(5, false);
        // Two calls in total to the lesson list endpoint are taken as proof that the next page was
        // requested.
        awaitUi(() -> backend.requestsTo("/Api/Lesson/List.ashx").size() == 2);
        // The stored ViewCount of lesson L1 must reach 12346 once the video at position 5 is on
        // screen.
        awaitUi(() -> backend.store().find("lessons", "ID", "L1").get("ViewCount").getAsInt() == 12346);

        pager.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());
        assertEquals(5, shadowOf(pager).getResultIntent().getIntExtra("video_index", -1));
        // At least 6 rather than exactly 6, because the returned list may already include the page
        // loaded at the end.
        assertTrue(shadowOf(pager).getResultIntent().getParcelableArrayListExtra("video_list").size() >= 6);
    }
}
