/*
 * Runs JobDetailActivity itself, not just its view model. Each page is opened through
 * JobDetailActivity.show from a plain host activity, and the captured Intent is used to build the
 * real screen. Texts are checked through TIMTestViews, and results are checked in the backend
 * store or in shared preferences. The scenarios cover applying, stored registration data for a
 * signed-out viewer, and prompts for resumes that failed review or are incomplete. They also cover
 * the login prompt on the fourth page opened while signed out.
 */
package bczp.activity.ui.job;

import static bczp.activity.ui.tim.TIMTestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import com.google.gson.Gson;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.job.activity.JobDetailActivity;
import bczp.activity.ui.job.bean.JobDetailRequestParams;
import bczp.activity.ui.login.activity.LoginVerifyCodeActivity;
import bczp.activity.ui.login.data.RegisterInfo;
import bczp.activity.ui.personal.resume.activity.JobApplyResultActivity;
import bczp.activity.utils.AppAccountHelper;

/**
 * The job page as JobDetailActivity shows it: the chat button reads 立即沟通, applying turns the
 * button to 已投递, a resume that failed review or is incomplete is flagged first, and the fourth
 * job viewed logged out asks for one-click login.
 */
public class JobDetailScreenTest extends BackendTestBase {

    /**
     * Going through show() means the page gets exactly the extras the app's own entry point puts
     * in the Intent.
     */
    private static Activity open(String jobSn) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JobDetailActivity.show(host, new JobDetailRequestParams(jobSn));
        return Robolectric.buildActivity(JobDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The page once its job has arrived. */
    private static Activity loaded(String jobSn, String jobName) {
        Activity page = open(jobSn);
        // The job name appearing anywhere in the window is the sign that the detail has loaded.
        awaitUi(() -> texts(page.getWindow().getDecorView()).contains(jobName));
        return page;
    }

    @Test
    public void applyingFromThePageShowsDelivered() {
        logIn("1001");
        Activity page = loaded("61002", "Java开发工程师");
        assertEquals("立即沟通", ((TextView) page.findViewById(R.id.tv_report)).getText().toString());
        // The view with id tv_im is the apply button, even though tv_report holds the 立即沟通 text.
        View apply = page.findViewById(R.id.tv_im);
        awaitUi(() -> {
            apply.performClick();
            // Idling the main looper runs posted work, so a dialog shown after the click exists
            // before it is checked. The click repeats until the confirm button is found.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_apply_confirm) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_apply_confirm).performClick();
        awaitUi(() -> "已投递".equals(((TextView) apply).getText().toString()));
        assertEquals(JobApplyResultActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The stored application must name job 61002.
        assertEquals("61002", backend.store().list("jobApplications").get(0).get("JobSn").getAsString());
    }

    @Test
    public void aJobViewedLoggedOutStartsTheRegistrationWithItsCategory() {
        AppAccountHelper.signOut();
        loaded("61001", "Android开发工程师");
        // A signed-out view writes a registration draft to the "app_config" preferences as JSON,
        // stored under register_resume.
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("app_config", Context.MODE_PRIVATE)
                .getString("register_resume", "");
        RegisterInfo draft = new Gson().fromJson(stored, RegisterInfo.class);
        // The draft takes its job category code and name from job 61001.
        assertEquals(List.of("110100101", "Android开发"), List.of(draft.getJobCategory(), draft.getJobCategoryStr()));
    }

    @Test
    public void applyingWithAResumeThatFailedReviewOrIsIncompleteAsksToMendItFirst() {
        // User 1004's resume failed review and user 1003's is incomplete. Each must get its own
        // prompt, and neither may create an application.
        logIn("1004");
        Activity failed = loaded("61002", "Java开发工程师");
        awaitUi(() -> {
            failed.findViewById(R.id.tv_im).performClick();
            return texts(failed.getWindow().getDecorView()).contains("建议修改简历");
        });
        logIn("1003");
        Activity incomplete = loaded("61002", "Java开发工程师");
        awaitUi(() -> {
            incomplete.findViewById(R.id.tv_im).performClick();
            return texts(incomplete.getWindow().getDecorView()).contains("建议完善简历");
        });
        assertTrue(backend.store().list("jobApplications").isEmpty());
    }

    @Test
    public void theFourthJobViewedLoggedOutOffersOneClickLogin() {
        AppAccountHelper.signOut();
        // Three pages viewed signed out stay open.
        for (String jobSn : new String[]{"61001", "61002", "61003"}) {
            Activity page = open(jobSn);
            assertFalse(page.isFinishing());
        }
        Activity fourth = open("62001");
        // The fourth signed-out view finishes its own page and starts a login screen in its place.
        assertTrue(fourth.isFinishing());
        Intent login = shadowOf(fourth).getNextStartedActivity();
        // No carrier token here, so one-click login falls back to the code login.
        assertEquals(LoginVerifyCodeActivity.class.getName(), login.getComponent().getClassName());
    }
}
