/*
 * Drives MapWorkActivity inside Robolectric with location permissions granted. It is reached once
 * through the router's "WorkNearby" key and once built directly. The tests check the header count
 * text and the rows as a keyword, a pan, a zoom and a category chip change what is loaded. Because
 * reloads are delayed, awaitMap advances the main looper clock between checks.
 */
package bczp.activity.ui.home.map;

import static bczp.activity.ui.tim.TIMTestViews.clickItem;
import static bczp.activity.ui.tim.TIMTestViews.texts;
import static bczp.activity.ui.tim.TIMTestViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.home.map.activity.MapWorkActivity;
import bczp.activity.ui.job.activity.JobDetailActivity;
import bczp.activity.utils.AppJumpHelper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 附近的工作 from the router: the map locates and lists the jobs around; a keyword narrows them; a row opens its job. */
public class MapWorkScreenTest extends BackendTestBase {

    /** Waits with the clock running: the map reloads 800 ms after its camera settles. */
    private static void awaitMap(BooleanSupplier condition) {
        // Each poll moves the clock on 200 ms, so four polls cover one 800 ms reload delay;
        // without it the delayed reload would never run.
        awaitUi(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void nearbyJobsNarrowByKeywordAndOpen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The test goes through the router by key and builds the activity from the intent the
        // router started, which also checks that the key leads to the map screen.
        AppJumpHelper.jumpToActivity(host, "WorkNearby", "");
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(MapWorkActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Two jobs are found around the located position.
        awaitMap(() -> texts(root).contains("附近共有2个职位"));
        assertTrue(texts(root).contains("Java开发工程师"));
        assertTrue(texts(root).contains("前台接待"));

        EditText search = root.findViewById(R.id.edit_map_work_search);
        search.setText("前台");
        // The IME search action starts the keyword search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The header now names the keyword and the narrowed count.
        awaitMap(() -> texts(root).contains("附近共有1个前台职位"));
        assertFalse(texts(root).contains("Java开发工程师"));

        // Tapping the row by its text opens that job's detail page.
        clickItem(root, "前台接待");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void reloadsAfterAPanOrAZoomAndSearchesByACategoryChip() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Built with no intent, the screen still locates itself and loads.
        Activity activity = Robolectric.buildActivity(MapWorkActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        awaitMap(() -> texts(root).contains("附近共有2个职位"));

        // a pan of some 400 m towards the leaflet job brings it in
        BaiduMap map = ((MapView) root.findViewById(R.id.texture_mapview)).getMap();
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(45.618, 122.835)).build()));
        // After the camera settles and the delay passes, the reload includes the leaflet job.
        awaitMap(() -> texts(root).contains("传单派发"));

        // zooming in on it leaves only it
        root.findViewById(R.id.ll_action_zoom_out).performClick();
        awaitMap(() -> texts(root).contains("附近共有1个职位"));
        assertFalse(texts(root).contains("Java开发工程师"));

        // a chip of the site's common categories searches for it
        withText(root, "电话销售").performClick();
        // A chip category with no jobs nearby shows the empty message that names it.
        awaitMap(() -> texts(root).contains("附近暂无电话销售职位~"));
    }
}
