/*
 * Has the detail screen's static show method build its launch intent from a bare host activity,
 * then starts that recorded intent under Robolectric. It waits for the room title and company to
 * load by id, then taps enter and checks the audience intent.
 */
package bczp.activity.ui.live;

import static bczp.activity.ui.tim.TIMTestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.live.activity.TIMLiveAudienceActivity;
import bczp.activity.ui.live.activity.TIMLiveRoomDetailActivity;
import bczp.activity.ui.live.data.TIMLiveItem;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A reserved room's notification opens its detail; "进入直播间" opens the room with its company. */
public class TIMLiveRoomDetailTest extends BackendTestBase {

    @Test
    public void showsTheRoomAndEntersIt() {
        // Only the id is set, so the title, company name and company id seen later all come from
        // the room loaded by id L1.
        TIMLiveItem item = new TIMLiveItem();
        item.setId("L1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TIMLiveRoomDetailActivity.show(host, item);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(TIMLiveRoomDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        awaitUi(() -> texts(root).contains("鹤翔科技春季招聘直播"));
        assertTrue(texts(root).contains("白城鹤翔科技有限公司"));

        activity.findViewById(R.id.tv_tim_live_detail_enter).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TIMLiveAudienceActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("L1", started.getStringExtra("tim_room_id"));
        // The company id 100 was never put on the item, so it reaches the audience intent from the
        // loaded room.
        assertEquals("100", started.getStringExtra("tim_room_entsn"));
    }
}
