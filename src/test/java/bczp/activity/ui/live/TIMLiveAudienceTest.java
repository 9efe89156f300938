/*
 * Logs in as account 1001 and opens the audience screen for room L1 of company 100. It waits for
 * the company and job names fetched from the test backend, then taps the follow control. It checks
 * both that the label turns to 已关注 and that exactly one follow record is stored for that company.
 */
package bczp.activity.ui.live;

import static bczp.activity.ui.tim.TIMTestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.live.activity.TIMLiveAudienceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Watching a room: its company, the job being explained, following the company. */
public class TIMLiveAudienceTest extends BackendTestBase {

    @Test
    public void showsTheRoomAndFollowsTheCompany() {
        logIn("1001");
        // Both extras are needed: the room id selects the room, and the company id 100 is the
        // EntSn the follow record is later matched on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TIMLiveAudienceActivity.class)
                .putExtra("tim_room_id", "L1").putExtra("tim_room_entsn", "100");
        Activity activity = Robolectric.buildActivity(TIMLiveAudienceActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        awaitUi(() -> texts(root).contains("白城鹤翔科技有限公司") && texts(root).contains("Android开发工程师"));
        assertTrue(texts(root).contains("关注"));

        activity.findViewById(R.id.ll_attention_ent_attended).performClick();
        awaitUi(() -> texts(root).contains("已关注"));
        assertEquals(1, backend.store().where("liveAttentions", a -> "100".equals(a.get("EntSn").getAsString())).size());
    }
}
