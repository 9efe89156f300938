/*
 * Sets the selected city site to 1, opens the live list and checks that only that site's rooms
 * show. It then taps one room and reads the intent Robolectric recorded instead of starting the
 * audience screen.
 */
package bczp.activity.ui.live;

import static bczp.activity.ui.tim.TIMTestViews.clickItem;
import static bczp.activity.ui.tim.TIMTestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.ui.live.activity.TIMLiveAudienceActivity;
import bczp.activity.ui.live.activity.TIMLiveListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The live-room list: the site's rooms, newest first; a tap opens the room. */
public class TIMLiveListTest extends BackendTestBase {

    @Test
    public void listsTheSiteRoomsAndOpensOne() {
        AppConfig.setSelectCitySiteCode("1");
        Activity activity = Robolectric.buildActivity(TIMLiveListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // 3个职位 is a room row's job-count label; once it shows, the list has been filled from the
        // backend.
        awaitUi(() -> texts(root).contains("3个职位"));
        assertTrue(texts(root).contains("白城本地企业专场"));
        // This room is absent under site 1, which shows the list is filtered by the site code set
        // above.
        assertFalse(texts(root).contains("长春校园招聘直播"));

        clickItem(root, "鹤翔科技春季招聘直播");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TIMLiveAudienceActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("L1", started.getStringExtra("tim_room_id"));
    }
}
