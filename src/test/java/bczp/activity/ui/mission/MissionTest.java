/*
 * Checks the daily sign-in and its mission reward for the logged-in account 1001. Before sign-in,
 * the streak reads 0 and the sign-in mission's action reads as a to-do. Signing in raises the
 * streak to 1, disables the sign-in button and turns that action into a claim. Claiming shows the
 * points toast and marks the mission claimed.
 */
package bczp.activity.ui.mission;

import static bczp.activity.ui.tim.TIMTestViews.texts;
import static bczp.activity.ui.tim.TIMTestViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.mission.activity.MissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Missions: sign in once a day, then claim the sign-in mission's reward once. */
public class MissionTest extends BackendTestBase {

    /** The action button of the mission row named name. */
    private static View actionOf(View root, String name) {
        // The row is found through its title: the title's parent is the row, and the action button
        // is searched for inside it.
        return ((ViewGroup) withText(root, name).getParent()).findViewById(R.id.tv_mission_item_action);
    }

    @Test
    public void signInThenClaimTheReward() {
        logIn("1001");
        Activity activity = Robolectric.buildActivity(MissionActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        awaitUi(() -> texts(root).contains("每日签到") && texts(root).contains("已连续签到0天"));
        assertEquals("去完成", ((android.widget.TextView) actionOf(root, "每日签到")).getText().toString());

        // Signing in disables the button, so the same day cannot be signed twice.
        root.findViewById(R.id.tv_mission_sign_in).performClick();
        awaitUi(() -> texts(root).contains("已连续签到1天") && texts(root).contains("领取"));
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        assertFalse(root.findViewById(R.id.tv_mission_sign_in).isEnabled());

        // The same action view, now a claim, awards the reward once.
        actionOf(root, "每日签到").performClick();
        awaitUi(() -> texts(root).contains("已领取"));
        assertEquals("领取成功，获得5积分", ShadowToast.getTextOfLatestToast());
    }
}
