package bczp.activity.ui.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.job.activity.MyJobCompetitionActivity;
import bczp.activity.ui.job.activity.MyJobCompetitionGuideActivity;
import bczp.activity.view.AppProductPayDialog;

/**
 * Competitiveness: the analysis of a job with the days left, the guide for a user who has none,
 * and the pay offer through AppProductPayDialog.
 */
public class JobCompetitionTest extends BackendTestBase {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent forJob(Class<?> screen, String jobSn) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(MyJobCompetitionActivity.ARGUMENT_JOB_SN, jobSn);
    }

    @Test
    public void analysisShowsTheJobsApplicationsAndTheDaysLeft() {
        logIn("1002");
        MyJobCompetitionActivity activity = Robolectric.buildActivity(MyJobCompetitionActivity.class,
                forJob(MyJobCompetitionActivity.class, "J1001")).setup().get();
        awaitUi(() -> text(activity, R.id.tv_competition_left).contains("30"));
        awaitUi(() -> text(activity, R.id.tv_competition_message).contains("份投递"));
        assertEquals("竞争力分析剩余30天", text(activity, R.id.tv_competition_left));
    }

    @Test
    public void withNoDaysLeftTheAnalysisIsRefused() {
        logIn("1003");
        MyJobCompetitionActivity activity = Robolectric.buildActivity(MyJobCompetitionActivity.class,
                forJob(MyJobCompetitionActivity.class, "J1001")).setup().get();
        awaitUi(() -> text(activity, R.id.tv_competition_message).equals("暂时无法查看竞争力分析"));
        assertEquals("竞争力分析剩余0天", text(activity, R.id.tv_competition_left));
    }

    @Test
    public void guideOffersTheProductsInThePaySheet() {
        logIn("1001");
        MyJobCompetitionGuideActivity activity = Robolectric.buildActivity(MyJobCompetitionGuideActivity.class,
                forJob(MyJobCompetitionGuideActivity.class, "J1001")).setup().get();
        assertTrue(text(activity, R.id.tv_competition_message).startsWith("开通求职竞争力分析"));
        activity.findViewById(R.id.tv_competition_buy).performClick();
        awaitUi(() -> activity.getSupportFragmentManager().findFragmentByTag("AppProductPayDialog") != null);
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("AppProductPayDialog");
        assertNotNull(sheet);
        awaitUi(() -> sheet.getView() != null
                && ((androidx.recyclerview.widget.RecyclerView) sheet.getView().findViewById(R.id.rv_product_list)).getAdapter().getItemCount() == 2);
        assertTrue(sheet instanceof AppProductPayDialog);
    }
}
