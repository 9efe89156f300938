/*
 * Drives the path from the live list into a room and then its job-list sheet; both tests share it
 * through openRoomsJobList, which returns the room's controller so each test can destroy it. One
 * test taps the unexplained job's 求讲解 pill and waits for the request line in the room chat. The
 * other applies with a resume and reopens the sheet until the job reads as applied. Dialogs are
 * taken as the latest one ShadowDialog recorded, so the order in which they open matters.
 */
package bczp.activity.ui.live;

import static bczp.activity.ui.tim.TIMTestViews.clickItem;
import static bczp.activity.ui.tim.TIMTestViews.texts;
import static bczp.activity.ui.tim.TIMTestViews.withText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.live.activity.TIMLiveAudienceActivity;
import bczp.activity.ui.live.activity.TIMLiveListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Watching a room opened from the live list: its job list, asking for a job's explanation in the room chat. */
public class TIMLiveWatchTest extends BackendTestBase {

    /** Opens the room from the live list, then its job list. */
    private ActivityController<TIMLiveAudienceActivity> openRoomsJobList() {
        // Logging in as 1001 is what gives the chat line and the resume the name 张三 checked later.
        logIn("1001");
        AppConfig.setSelectCitySiteCode("1");
        Activity list = Robolectric.buildActivity(TIMLiveListActivity.class).setup().get();
        View rooms = list.getWindow().getDecorView();
        awaitUi(() -> texts(rooms).contains("鹤翔科技春季招聘直播"));
        clickItem(rooms, "鹤翔科技春季招聘直播");
        // The audience screen is built from the intent the list click recorded, so it carries the
        // room id and company the list put in.
        ActivityController<TIMLiveAudienceActivity> room = Robolectric.buildActivity(TIMLiveAudienceActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        View root = room.get().getWindow().getDecorView();
        awaitUi(() -> texts(root).contains("Android开发工程师"));

        root.findViewById(R.id.tv_action_job_list).performClick();
        // The condition is true at once, so the call only lets awaitUi do its processing; this way
        // the job-list dialog exists before callers read ShadowDialog.getLatestDialog.
        awaitUi(() -> true);
        return room;
    }

    @Test
    public void asksForAJobsExplanationFromTheRoomsJobList() {
        ActivityController<TIMLiveAudienceActivity> room = openRoomsJobList();
        View root = room.get().getWindow().getDecorView();
        Dialog jobs = ShadowDialog.getLatestDialog();
        View sheet = jobs.getWindow().getDecorView();
        awaitUi(() -> texts(sheet).contains("求讲解"));
        // the pill of the job not yet explained sends the request into the room chat
        ((View) withText(sheet, "求讲解").getParent()).performClick();
        // endsWith allows any prefix before the request text in the chat line.
        awaitUi(() -> texts(root).stream().anyMatch(t -> t.endsWith("张三求讲解Java开发工程师")));
        assertTrue(!jobs.isShowing());
        room.destroy();
    }

    @Test
    public void appliesForAJobFromTheRoomsJobListWithAResume() {
        ActivityController<TIMLiveAudienceActivity> room = openRoomsJobList();
        View root = room.get().getWindow().getDecorView();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        awaitUi(() -> texts(sheet).contains("投递简历"));
        withText(sheet, "投递简历").performClick();
        awaitUi(() -> true);
        // Read after the tap, so the newest dialog is the resume picker and not the job sheet.
        Dialog resumes = ShadowDialog.getLatestDialog();
        awaitUi(() -> texts(resumes.getWindow().getDecorView()).contains("张三的简历"));
        withText(resumes.getWindow().getDecorView(), "张三的简历").performClick();
        awaitUi(() -> !resumes.isShowing());

        // the room fetched its jobs again: the job now reads as applied
        awaitUi(() -> {
            root.findViewById(R.id.tv_action_job_list).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已投递");
        });
        room.destroy();
    }
}
