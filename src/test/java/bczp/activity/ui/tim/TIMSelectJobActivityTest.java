/*
 * Opens TIMSelectJobActivity for a chat with ent100. It checks that only that employer's jobs are
 * listed, and that 发送简历 is refused with a toast until a job has been picked. Once a job is picked,
 * the activity must start TIMSendResumeActivity for a result, with the chosen job as a
 * serializable extra.
 */
package bczp.activity.ui.tim;

import static bczp.activity.ui.tim.TIMTestViews.clickItem;
import static bczp.activity.ui.tim.TIMTestViews.texts;
import static bczp.activity.ui.tim.TIMTestViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import bczp.activity.BackendTestBase;
import bczp.activity.ui.tim.activity.TIMSelectJobActivity;
import bczp.activity.ui.tim.activity.TIMSendResumeActivity;
import bczp.activity.ui.tim.data.TIMCommunicateJobMsg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Sending a resume from a chat: pick one of the employer's jobs, then the resume. */
public class TIMSelectJobActivityTest extends BackendTestBase {

    @Test
    public void picksAJobOfTheEmployerAndGoesOnToTheResume() {
        logIn("1001");
        // Only the peer id is set, and the job list shown is the one for ent100.
        TIMChatInfo chatInfo = new TIMChatInfo();
        chatInfo.setId("ent100");
        Activity activity = Robolectric.buildActivity(TIMSelectJobActivity.class,
                new Intent().putExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO, chatInfo)).setup().get();
        View root = activity.getWindow().getDecorView();
        awaitUi(() -> texts(root).contains("Android开发工程师"));
        // 销售代表 must not be listed for this employer.
        assertFalse(texts(root).contains("销售代表"));

        withText(root, "发送简历").performClick();
        assertEquals("请选择职位", ShadowToast.getTextOfLatestToast());
        // A null here means no screen was started by the refused click.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // clickItem taps the job's row, which selects that job for the next click.
        clickItem(root, "Android开发工程师");
        withText(root, "发送简历").performClick();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TIMSendResumeActivity.class.getName(), next.intent.getComponent().getClassName());
        TIMCommunicateJobMsg job = (TIMCommunicateJobMsg) next.intent.getSerializableExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_COMMUNICATE_JOB);
        assertEquals("61001", job.getJobSn());
        // The job carries EntSn 100, which differs from the IM id ent100 that the screen was
        // opened with.
        assertEquals("100", job.getEntSn());
    }
}
