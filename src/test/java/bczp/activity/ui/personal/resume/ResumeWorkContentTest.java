/*
 * Drives the work-description editor as registration step 3 opens it, in a logged-in session. The
 * first test checks that a short text is refused with a toast and that the counter tracks the
 * text's length against 2000. It then checks that the AI polish screen sends its request to
 * AIActivity and shows the returned text, and that saving hands back the typed content as the
 * editor's result. The second test checks that updateAILog sends the IDs of all history entries in
 * one request, joined by commas into its logids parameter.
 */
package bczp.activity.ui.personal.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.login.activity.PerfectResumeStep3Activity;
import bczp.activity.ui.main.AIActivity;
import bczp.activity.ui.main.AIAnalysisHistory;
import bczp.activity.ui.main.AIAnalysisRegisterActivity;
import bczp.activity.ui.personal.resume.activity.ResumeInfoWorkContentModifyActivity;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;

/** The work description editor, as registration step 3 opens it: length rule, AI polish, save. */
public class ResumeWorkContentTest extends BackendTestBase {

    /**
     * Reads the intent the given screen started last and fails unless it names the expected class.
     * It then builds that activity from the same intent, so the extras reach it.
     * getNextStartedActivity takes the intent out of the queue, so each click that starts a screen
     * is paired with one call.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void shortTextIsRefusedLongerTextIsPolishedAndReturned() {
        logIn("1001");
        PerfectResumeStep3Activity step3 = Robolectric.buildActivity(PerfectResumeStep3Activity.class).setup().get();
        // Clicking the row before its listener exists would start no activity, so the test waits
        // for it first; the same holds for the AI action two lines below.
        awaitUi(() -> step3.findViewById(R.id.ll_user_work_experience_work_content).hasOnClickListeners());
        step3.findViewById(R.id.ll_user_work_experience_work_content).performClick();
        ResumeInfoWorkContentModifyActivity activity = next(step3, ResumeInfoWorkContentModifyActivity.class);
        awaitUi(() -> activity.findViewById(R.id.ll_action_ai).hasOnClickListeners());

        EditText text = activity.findViewById(R.id.edit_blank_spaces_value);
        // Four characters are below the 20-character minimum that the toast names, so pressing
        // save in the title bar must leave the editor open.
        text.setText("负责开发");
        activity.findViewById(R.id.tv_right_title).performClick();
        assertEquals("工作内容不得少于20个字", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        String content = "负责公司安卓客户端的开发与维护，完成多个版本迭代，优化了启动速度。";
        text.setText(content);
        // The counter reads length/2000. ResumeTests.texts ends each visible text with '|', so the
        // replace leaves the bare counter text.
        assertEquals(content.length() + "/2000", ResumeTests.texts(activity.findViewById(R.id.edit_blank_spaces_value_count)).replace("|", ""));
        activity.findViewById(R.id.ll_action_ai).performClick();
        AIAnalysisRegisterActivity polish = next(activity, AIAnalysisRegisterActivity.class);
        awaitUi(() -> ResumeTests.texts(polish.findViewById(R.id.tv_ai_count)).contains("剩余3次"));
        polish.findViewById(R.id.ll_action_ai).performClick();
        // The polish screen starts AIActivity for a result. The test builds that activity from the
        // request by hand, waits until it finishes, and feeds its result code and intent back to
        // the polish screen.
        Intent request = shadowOf(polish).getNextStartedActivityForResult().intent;
        AIActivity ai = Robolectric.buildActivity(AIActivity.class, request).setup().get();
        awaitUi(ai::isFinishing);
        shadowOf(polish).receiveResult(request, shadowOf(ai).getResultCode(), shadowOf(ai).getResultIntent());
        // The polished text comes back numbered, with '1、' in front of the original sentence.
        assertEquals("1、负责公司安卓客户端的开发与维护，完成多个版本迭代，优化了启动速度。",
                ((EditText) polish.findViewById(R.id.edit_content)).getText().toString());

        // Saving the editor returns the text typed in its own field, not the numbered version
        // shown on the polish screen.
        activity.findViewById(R.id.tv_right_title).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(content, shadowOf(activity).getResultIntent().getStringExtra("blank_spaces_large_value"));
    }

    @Test
    public void linkingAIHistoryEntriesSendsEachEntrysIdApart() {
        logIn("1001");
        ArrayList<AIAnalysisHistory> histories = new ArrayList<>();
        for (String id : new String[]{"11", "12"}) {
            AIAnalysisHistory history = new AIAnalysisHistory();
            history.ID = id;
            histories.add(history);
        }
        // Entries with IDs 11 and 12 become a single request to /Jw/Ai.ashx whose logids is
        // "11,12".
        new ResumeManageViewModel().updateAILog(histories, "0");
        awaitUi(() -> !backend.requestsTo("/Jw/Ai.ashx").isEmpty());
        assertEquals("11,12", backend.requestsTo("/Jw/Ai.ashx").get(0).param("logids"));
    }
}
