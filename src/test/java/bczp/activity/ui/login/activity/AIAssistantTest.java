package bczp.activity.ui.login.activity;

import static org.junit.Assert.assertEquals;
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

/**
 * The AI assistants against the backend stand-in: the job-assistant chat of the 发现 tab.
 */
public class AIAssistantTest extends BackendTestBase {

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
        Fragment chat = activity.getSupportFragmentManager().getFragments().get(0);
        awaitUi(() -> new ViewModelProvider(chat).get(LoginViewModel.class).getAIChatInitMutableLiveData().getValue() != null);
        ((EditText) activity.findViewById(R.id.edit_message_content)).setText("有没有前台的工作");
        activity.findViewById(R.id.ll_action_send_text).performClick();

        View decor = activity.getWindow().getDecorView();
        // the reply is shown 300 ms after it arrives: the clock moves on while the test waits
        awaitUi(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return findText(decor, "为您找到1个相关职位") != null;
        });
        RecyclerView jobs = (RecyclerView) decor.findViewById(R.id.rv_job_list);
        awaitUi(() -> jobs.getChildCount() == 1);
        assertEquals("前台接待", ((TextView) findText(jobs, "前台接待")).getText().toString());

        jobs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("61003", ((JobDetailRequestParams) started.getSerializableExtra("JOB_PARAMS")).getJobSn());
    }
}
