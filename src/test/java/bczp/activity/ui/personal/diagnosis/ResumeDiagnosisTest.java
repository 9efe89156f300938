/*
 * Drives the resume-diagnosis screens against the test backend. It logs in as account 1001, whose
 * screen offers one free diagnosis, or as 1002, whose screen offers only a paid one. Each test
 * builds activities with Robolectric, waits in awaitUi until the asynchronous loads settle, then
 * checks both the widgets and the backend store. Moving between screens is replayed by hand: the
 * intent an activity started is taken from its shadow and used to build the next activity, and
 * picked results are fed back with receiveResult.
 */
package bczp.activity.ui.personal.diagnosis;

import bczp.activity.BackendTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import bczp.activity.ui.personal.resume.activity.ResumeFileListActivity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import bczp.activity.BackendTestBase;
import bczp.activity.R;

/** Resume diagnosis: a free one, a paid one (unpaid), the history and a past result. */
@RunWith(BackendTestRunner.class)
public class ResumeDiagnosisTest extends BackendTestBase {


    /**
     * Opens the detail screen with the resume id and order number as string extras. setup() runs
     * create, start and resume, so the diagnosis request has already been issued when this
     * returns. In these tests an empty order number takes the free path and a non-empty one names
     * an order.
     */
    private ResumeDiagnosisDetailActivity diagnose(String orderNumber, String resumeId) {
        Bundle bundle = new Bundle();
        bundle.putString(ResumeDiagnosisDetailActivity.ARGUMENT_STRING_RESUMEID, resumeId);
        bundle.putString(ResumeDiagnosisDetailActivity.ARGUMENT_STRING_ORDERNUMBER, orderNumber);
        return Robolectric.buildActivity(ResumeDiagnosisDetailActivity.class, new Intent().putExtras(bundle)).setup().get();
    }

    @Test
    public void screenShowsTheFreeQuotaAndDiagnosesThePickedAttachment() {
        logIn("1001");
        ResumeDiagnosisActivity screen = Robolectric.buildActivity(ResumeDiagnosisActivity.class).setup().get();
        TextView use = screen.findViewById(R.id.ll_action_use);
        // The button label is filled in only after the quota request returns, so the test waits
        // for it instead of reading it straight after setup.
        awaitUi(() -> "您有1次免费额度,立即使用".contentEquals(use.getText()));

        screen.findViewById(R.id.ll_action_file).performClick();
        // This removes the file-picker intent from the shadow's queue; the same intent is reused
        // in receiveResult below so the request code matches.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        ResumeFileListActivity files = Robolectric.buildActivity(ResumeFileListActivity.class, pick).setup().get();
        RecyclerView list = files.findViewById(R.id.rv_list);
        awaitUi(() -> list.getAdapter().getItemCount() == 1);
        // RecyclerView creates no child views until it is measured and laid out, so without these
        // two calls getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // Hands the list screen's result back to the diagnosis screen, as the framework does when
        // an activity finishes, which fills in the shown file name.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(files).getResultIntent());
        assertEquals("张三简历.txt", ((TextView) screen.findViewById(R.id.tv_file_name)).getText().toString());

        use.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ResumeDiagnosisDetailActivity.class.getName(), next.getComponent().getClassName());
        // 8001 is the id of the attachment picked above, passed on as the resume id extra.
        assertEquals("8001", next.getStringExtra(ResumeDiagnosisDetailActivity.ARGUMENT_STRING_RESUMEID));
    }

    @Test
    public void freeDiagnosisShowsTheResultAndTheHistoryKeepsIt() {
        logIn("1001");
        ResumeDiagnosisDetailActivity detail = diagnose("", "0");
        TextView summary = detail.findViewById(R.id.tv_summary);
        awaitUi(() -> "简历缺少：项目经历。".contentEquals(summary.getText()));
        assertEquals("简历缺少：项目经历。", summary.getText().toString());
        assertEquals("80", ((TextView) detail.findViewById(R.id.tv_structureCompletenessScore)).getText().toString());
        // The free use is spent, so account 1001's quota setting goes from one to zero.
        assertEquals(0, backend.store().settings("resumeDiagnosisQuota").get("1001").getAsInt());

        ResumeDiagnosisHistoryActivity history = Robolectric.buildActivity(ResumeDiagnosisHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_list);
        awaitUi(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // findViewById on the list returns the button of the first matching row, which here is the
        // only history entry.
        list.findViewById(R.id.ll_action_jump_detail).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        // The detail screen is built from the history's own intent, not through diagnose, so this
        // checks that the history passes enough extras to reload the stored result.
        ResumeDiagnosisDetailActivity past = Robolectric.buildActivity(ResumeDiagnosisDetailActivity.class, next).setup().get();
        TextView pastSummary = past.findViewById(R.id.tv_summary);
        awaitUi(() -> "简历缺少：项目经历。".contentEquals(pastSummary.getText()));
        assertEquals("简历缺少：项目经历。", pastSummary.getText().toString());
    }

    @Test
    public void withNoFreeQuotaTheScreenOrdersAPaidDiagnosisThatStaysUnpaid() {
        logIn("1002");
        ResumeDiagnosisActivity screen = Robolectric.buildActivity(ResumeDiagnosisActivity.class).setup().get();
        TextView use = screen.findViewById(R.id.ll_action_use);
        awaitUi(() -> "开始诊断1.5元/次".contentEquals(use.getText()));
        use.performClick();
        // The pay dialog is added to the page fragment's child manager, so it is looked up there
        // by tag.
        Fragment page = screen.getSupportFragmentManager().getFragments().get(0);
        // Both checks are needed because the dialog can be found by tag before its view exists,
        // and the click needs the view.
        awaitUi(() -> page.getChildFragmentManager().findFragmentByTag("AppProductPayDialog") != null
                && page.getChildFragmentManager().findFragmentByTag("AppProductPayDialog").getView() != null);
        page.getChildFragmentManager().findFragmentByTag("AppProductPayDialog").getView().findViewById(R.id.ll_bottom_button).performClick();
        awaitUi(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = backend.store().find("personalOrders", "ProductName", "简历诊断");
        // The price is stored as a two-decimal string: 1.50 for the 1.5 shown on the button.
        assertEquals("1.50", order.get("TotalPrice").getAsString());
        // An unpaid order creates no diagnosis record.
        assertTrue(backend.store().list("resumeDiagnoses").isEmpty());
    }

    @Test
    public void noFreeDiagnosisLeftAndAnUnpaidOrderGiveNoResult() {
        logIn("1002");
        // Account 1002 has no free quota, so neither the free call nor the one naming an order
        // should produce a result.
        diagnose("", "0");
        diagnose("unpaid-order", "0");
        // Waits until both OCR requests reach the backend. The main looper is then drained so
        // their responses are handled before the check that nothing was saved.
        awaitUi(() -> backend.requestsTo("/Api/OCR_Resume.ashx").size() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(backend.store().list("resumeDiagnoses").isEmpty());
    }
}
