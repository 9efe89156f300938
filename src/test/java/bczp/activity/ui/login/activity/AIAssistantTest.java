/*
 * Exercises two AI screens against the test backend. The job-assistant chat is started, and its
 * fragment's LoginViewModel is polled until the init data is set. A question is then sent and the
 * clock advanced until the reply and its job list show; tapping a job opens the job page with its
 * job number. The resume test follows a polish from the self-assessment editor through the
 * analysis and AI screens, passing each result back by hand with receiveResult. It checks the use
 * count, the history list, the purchase offer at zero uses and the text returned to the editor.
 */
package bczp.activity.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.job.activity.JobDetailActivity;
import bczp.activity.ui.job.bean.JobDetailRequestParams;
import bczp.activity.ui.login.viewmodel.LoginViewModel;
import bczp.activity.ui.main.AIActivity;
import bczp.activity.ui.main.AIAnalysisActivity;
import bczp.activity.ui.personal.resume.activity.ResumeInfoSelfAssessmenModifyActivity;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.view.AppProductPayDialog;

import cn.cytaria.framework.widget.gson.GsonConvert;

import com.lxj.xpopup.impl.ConfirmPopupView;

/**
 * The AI assistants against the backend stand-in: the job-assistant chat of the 发现 tab and
 * the AI polishing of a resume text.
 */
public class AIAssistantTest extends BackendTestBase {

    /**
     * Depth-first search returning the first TextView, in child order, whose text contains the
     * given text, or null if none does; containment also matches longer labels such as a reply
     * sentence.
     */
    private static TextView findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theJobAssistantAnswersWithStoredJobsThatOpenTheJobPage() {
        AIChatActivity activity = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        // The chat lives in the first fragment; ViewModelProvider on that fragment returns the
        // same LoginViewModel instance the fragment uses, so its LiveData shows when
        // initialisation is done.
        Fragment chat = activity.getSupportFragmentManager().getFragments().get(0);
        awaitUi(() -> new ViewModelProvider(chat).get(LoginViewModel.class).getAIChatInitMutableLiveData().getValue() != null);
        ((EditText) activity.findViewById(R.id.edit_message_content)).setText("有没有前台的工作");
        activity.findViewById(R.id.ll_action_send_text).performClick();

        View decor = activity.getWindow().getDecorView();
        // the reply is shown 300 ms after it arrives: the clock moves on while the test waits
        awaitUi(() -> {
            // Each poll advances the main looper 100 ms, so three polls cover the 300 ms delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return findText(decor, "为您找到1个相关职位") != null;
        });
        RecyclerView jobs = (RecyclerView) decor.findViewById(R.id.rv_job_list);
        awaitUi(() -> jobs.getChildCount() == 1);
        assertEquals("前台接待", findText(jobs, "前台接待").getText().toString());

        jobs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), started.getComponent().getClassName());
        // The job page gets its job number through a serializable JobDetailRequestParams under
        // JOB_PARAMS; 61003 is the stored 前台接待 job.
        assertEquals("61003", ((JobDetailRequestParams) started.getSerializableExtra("JOB_PARAMS")).getJobSn());
    }

    @Test
    public void twoQuestionsSentBackToBackAreBothShownWithoutACrash() {
        AIChatActivity activity = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        Fragment chat = activity.getSupportFragmentManager().getFragments().get(0);
        awaitUi(() -> new ViewModelProvider(chat).get(LoginViewModel.class).getAIChatInitMutableLiveData().getValue() != null);
        for (String question : new String[]{"有没有前台的工作", "有没有销售的工作"}) {
            ((EditText) activity.findViewById(R.id.edit_message_content)).setText(question);
            activity.findViewById(R.id.ll_action_send_text).performClick();
        }
        // each send adds its own wait view 700 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        View decor = activity.getWindow().getDecorView();
        assertTrue(findText(decor, "有没有前台的工作") != null && findText(decor, "有没有销售的工作") != null);
    }

    /**
     * Same depth-first walk as findText, returning the first ConfirmPopupView in the tree, or
     * null.
     */
    private static ConfirmPopupView confirmPopup(View root) {
        if (root instanceof ConfirmPopupView) {
            return (ConfirmPopupView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ConfirmPopupView found = confirmPopup(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void polishingSpendsABoughtUseKeepsItInTheHistoryAndAtZeroOffersThePurchase() {
        logIn("1001");
        // Giving account 1001 one bought use is what makes the analysis screen show 剩余1次, and then
        // 剩余0次 after one polish.
        backend.store().find("accounts", "JwSn", "1001").addProperty("AiCount", 1);
        Resume resume = GsonConvert.fromJson("{\"ResSn\":\"5001\",\"SelfIntro\":\"工作认真负责，善于沟通。\"}", Resume.class);
        ResumeInfoSelfAssessmenModifyActivity editor = Robolectric.buildActivity(ResumeInfoSelfAssessmenModifyActivity.class,
                new Intent().putExtra(ResumeInfoSelfAssessmenModifyActivity.ARGUMENT_CLASS_RESUME, resume)).setup().get();
        // The AI button gets its listener only once the editor is ready; a click before that would
        // do nothing.
        awaitUi(() -> editor.findViewById(R.id.ll_action_ai).hasOnClickListeners());
        ((EditText) editor.findViewById(R.id.edit_blank_spaces_value)).setText("工作认真负责，善于沟通；熟悉安卓开发，能独立完成客户端的功能");
        editor.findViewById(R.id.ll_action_ai).performClick();
        // Robolectric only records the started analysis screen, so the intent is kept as open and
        // the result can later be delivered against it.
        Intent open = shadowOf(editor).getNextStartedActivity();
        AIAnalysisActivity analysis = Robolectric.buildActivity(AIAnalysisActivity.class, open).setup().get();
        awaitUi(() -> "（剩余1次）".equals(text(analysis, R.id.tv_ai_count)));

        analysis.findViewById(R.id.ll_action_ai).performClick();
        confirmPopup(analysis.getWindow().getDecorView()).getConfirmTextView().performClick();
        Intent run = shadowOf(analysis).getNextStartedActivity();
        AIActivity ai = Robolectric.buildActivity(AIActivity.class, run).setup().get();
        awaitUi(ai::isFinishing);
        // Robolectric does not route a finished activity's result to its caller, so the AI
        // screen's result code and intent are handed to the analysis screen by hand.
        shadowOf(analysis).receiveResult(run, shadowOf(ai).getResultCode(), shadowOf(ai).getResultIntent());
        // The expected text numbers the two clauses of the typed text, each closed with 。.
        String polished = "1、工作认真负责，善于沟通。\n2、熟悉安卓开发，能独立完成客户端的功能。";
        assertEquals(polished, text(analysis, R.id.edit_content));
        RecyclerView history = analysis.findViewById(R.id.rv_list);
        // One use spent: the count drops from 1 to 0 and the history gains exactly one entry.
        awaitUi(() -> "（剩余0次）".equals(text(analysis, R.id.tv_ai_count)) && history.getChildCount() == 1);
        assertEquals(polished, findText(history, "1、").getText().toString());

        // none left: the AI button offers the product, whose payment dialog opens
        analysis.findViewById(R.id.ll_action_ai).performClick();
        ConfirmPopupView buy = confirmPopup(analysis.getWindow().getDecorView());
        assertEquals("立即购买", buy.getConfirmTextView().getText().toString());
        buy.getConfirmTextView().performClick();
        // The payment dialog is added to the child fragment manager of the analysis screen's first
        // fragment, under the tag AppProductPayDialog.
        Fragment page = analysis.getSupportFragmentManager().getFragments().get(0);
        awaitUi(() -> page.getChildFragmentManager().findFragmentByTag("AppProductPayDialog") != null);
        AppProductPayDialog pay = (AppProductPayDialog) page.getChildFragmentManager().findFragmentByTag("AppProductPayDialog");
        awaitUi(() -> findText(pay.getDialog().getWindow().getDecorView(), "AI润色10次") != null);
        pay.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        analysis.findViewById(R.id.ll_action_save).performClick();
        // The analysis screen's result goes back to the editor against the same open intent, as
        // the AI result was delivered above.
        shadowOf(editor).receiveResult(open, shadowOf(analysis).getResultCode(), shadowOf(analysis).getResultIntent());
        assertEquals(polished, text(editor, R.id.edit_blank_spaces_value));
    }
}
