/*
 * Opens TIMSendResumeActivity with a fixed job and checks both outcomes of its send button. With
 * an online resume, the screen finishes with RESULT_OK and returns a TIMSendResumeMsg that names
 * the resume and the job. With an empty ResSn on the account, the screen only shows a toast and
 * stays open.
 */
package bczp.activity.ui.tim;

import static bczp.activity.ui.tim.TIMTestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.tim.activity.TIMSendResumeActivity;
import bczp.activity.ui.tim.data.TIMCommunicateJobMsg;
import bczp.activity.ui.tim.data.TIMSendResumeMsg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Picking the resume to send to an employer for a job. */
public class TIMSendResumeActivityTest extends BackendTestBase {

    /**
     * Builds job 61001 of employer 100 and passes it in as the serializable extra; callers sign in
     * before calling this.
     */
    private TIMSendResumeActivity open() {
        TIMCommunicateJobMsg job = new TIMCommunicateJobMsg();
        job.setJobSn("61001");
        job.setJobName("Android开发工程师");
        job.setEntSn("100");
        Intent intent = new Intent().putExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_COMMUNICATE_JOB, job);
        return Robolectric.buildActivity(TIMSendResumeActivity.class, intent).setup().get();
    }

    @Test
    public void sendsTheOnlineResumeForTheJob() {
        logIn("1001");
        TIMSendResumeActivity activity = open();
        // The test waits for the resume 张三的简历 to show before tapping, so the click acts on loaded
        // data.
        awaitUi(() -> texts(activity.getWindow().getDecorView()).contains("张三的简历"));
        activity.findViewById(R.id.tv_tim_send_resume).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        TIMSendResumeMsg resume = (TIMSendResumeMsg) shadowOf(activity).getResultIntent().getSerializableExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_SENDRESUME);
        // 5001 is the resume of account 1001, and it is returned together with the job it is sent
        // for.
        assertEquals("5001", resume.getRessn());
        assertEquals("61001", resume.getCommunicateJobSn());
    }

    @Test
    public void withoutAResumeAsksToCompleteOne() {
        // Clearing ResSn on the stored account before sign-in leaves seeker 1001 without a resume.
        backend.store().find("accounts", "JwSn", "1001").addProperty("ResSn", "");
        logIn("1001");
        TIMSendResumeActivity activity = open();
        awaitUi(() -> texts(activity.getWindow().getDecorView()).contains("请先完善您的简历"));
        activity.findViewById(R.id.tv_tim_send_resume).performClick();
        assertEquals("请先完善您的简历", ShadowToast.getTextOfLatestToast());
        // The screen stays open, and no result is set for the chat.
        assertTrue(!activity.isFinishing());
    }
}
