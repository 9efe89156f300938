package bczp.activity.ui.personal.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.main.AIAnalysisRegisterActivity;
import bczp.activity.ui.personal.resume.activity.ResumeInfoWorkContentModifyActivity;
import bczp.activity.ui.personal.resume.bean.Resume;

/** The work description editor, as the registration steps open it: length rule, AI polish, save. */
public class ResumeWorkContentTest extends BackendTestBase {

    @Test
    public void shortTextIsRefusedLongerTextIsPolishedAndReturned() {
        logIn("1001");
        Resume.ExperienceListBean bean = new Resume.ExperienceListBean();
        bean.isRegister = true;
        bean.setContent("负责开发");
        Intent intent = new Intent().putExtra(ResumeInfoWorkContentModifyActivity.ARGUMENT_CLASS_EXPERIENCELISTBEAN, bean);
        ResumeInfoWorkContentModifyActivity activity = Robolectric.buildActivity(ResumeInfoWorkContentModifyActivity.class, intent).setup().get();
        awaitUi(() -> activity.findViewById(R.id.ll_action_ai).hasOnClickListeners());

        activity.findViewById(R.id.tv_right_title).performClick();
        assertEquals("工作内容不得少于20个字", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        String content = "负责公司安卓客户端的开发与维护，完成多个版本迭代，优化了启动速度。";
        ((EditText) activity.findViewById(R.id.edit_blank_spaces_value)).setText(content);
        assertEquals(content.length() + "/2000", ResumeTests.texts(activity.findViewById(R.id.edit_blank_spaces_value_count)).replace("|", ""));
        activity.findViewById(R.id.ll_action_ai).performClick();
        assertEquals(AIAnalysisRegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.tv_right_title).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(content, shadowOf(activity).getResultIntent().getStringExtra("blank_spaces_large_value"));
    }
}
