/*
 * Covers the online-resume screens against the test backend. It chooses between account 1002's two
 * resumes, reads and hides resume 5001 of account 1001, edits its self-assessment, contact
 * details, mobile number and basic information, and views a resume as another account. Checks
 * compare the widgets with what the store holds under resumes, read through stored. Contact
 * editing skips the sub-screens by calling the fragment's onActivityResult directly. Changing the
 * mobile first asks the backend for an SMS code, which the test reads back with lastSmsCode.
 */
package bczp.activity.ui.personal.resume;

import bczp.activity.BackendTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.personal.resume.activity.ResumeDetailActivity;
import bczp.activity.ui.personal.resume.activity.ResumeEditActivity;
import bczp.activity.ui.personal.resume.activity.ResumeInfoBasicModifyActivity;
import bczp.activity.ui.personal.resume.activity.ResumeInfoContactMobilePhoneModifyActivity;
import bczp.activity.ui.personal.resume.activity.ResumeInfoContactModifyActivity;
import bczp.activity.ui.personal.resume.activity.ResumeInfoSelfAssessmenModifyActivity;
import bczp.activity.ui.personal.resume.activity.ResumeSelectActivity;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.ui.personal.resume.bean.ResumeDetailRequestParams;
import bczp.activity.ui.personal.resume.fragment.ResumeInfoContactModifyFragment;

/** Online resume: pick one, read it, contact details (mobile by SMS), basic information, hide. */
@RunWith(BackendTestRunner.class)
public class ResumeEditTest extends BackendTestBase {


    /**
     * Looks up a stored resume by its ResSn and returns it in the form the backend holds after the
     * requests so far.
     */
    private JsonObject stored(String resSn) {
        return backend.store().find("resumes", "ResSn", resSn);
    }

    @Test
    public void pickOneOfSeveralResumesOpensIt() {
        logIn("1002");
        ResumeSelectActivity activity = Robolectric.buildActivity(ResumeSelectActivity.class).setup().resume().get();
        LinearLayout list = activity.findViewById(R.id.ll_resume_simple_list);
        awaitUi(() -> list.getChildCount() == 2);
        // The expected string gives each row's text followed by a bar, in list order.
        assertEquals("销售方向|兼职家教|", ResumeTests.texts(list));

        // The second row is the part-time tutoring resume, and the edit screen must then show its
        // title.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResumeEditActivity.class.getName(), next.getComponent().getClassName());

        ResumeEditActivity edit = Robolectric.buildActivity(ResumeEditActivity.class, next).setup().get();
        TextView title = edit.findViewById(R.id.tv_resume_simple_title);
        awaitUi(() -> "兼职家教".contentEquals(title.getText()));
    }

    @Test
    public void readMyResumeAndHideIt() {
        logIn("1001");
        ResumeEditActivity activity = Robolectric.buildActivity(ResumeEditActivity.class).setup().get();
        TextView content = activity.findViewById(R.id.tv_resume_simple_content);
        // Waits for the resume text to load, marked by the line showing it is public.
        awaitUi(() -> content.getText().toString().contains("简历公开中"));
        assertTrue(content.getText().toString().contains("自我评价：工作认真负责，善于沟通。"));

        LinearLayout items = activity.findViewById(R.id.ll_resume_simple_list);
        // The second item toggles visibility: the text then shows the hidden state and the store's
        // Hidden flag is set.
        items.getChildAt(1).performClick();
        awaitUi(() -> content.getText().toString().contains("简历已隐藏"));
        assertTrue(stored("5001").get("Hidden").getAsBoolean());
    }

    @Test
    public void selfAssessmentFromMyResumeIsSaved() {
        logIn("1001");
        ResumeEditActivity activity = Robolectric.buildActivity(ResumeEditActivity.class).setup().get();
        TextView content = activity.findViewById(R.id.tv_resume_simple_content);
        awaitUi(() -> content.getText().toString().contains("简历公开中"));
        LinearLayout items = activity.findViewById(R.id.ll_resume_simple_list);
        // The third item is checked by its label before it is clicked, so if the items change
        // order the test fails here and not on the wrong screen.
        assertEquals("自我评价", ((TextView) items.getChildAt(2)).getText().toString());
        items.getChildAt(2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;

        ResumeInfoSelfAssessmenModifyActivity edit = Robolectric.buildActivity(ResumeInfoSelfAssessmenModifyActivity.class, next).setup().get();
        assertEquals("自我评价", ((TextView) edit.findViewById(R.id.tv_activity_title)).getText().toString());
        assertEquals("保存", ((TextView) edit.findViewById(R.id.tv_right_title)).getText().toString());
        EditText text = edit.findViewById(R.id.edit_blank_spaces_value);
        assertEquals("工作认真负责，善于沟通。", text.getText().toString());
        // An empty text is refused with a toast and the screen stays open. The toast is asserted
        // without waiting, so the refusal happens on the click itself.
        text.setText("");
        edit.findViewById(R.id.tv_right_title).performClick();
        assertEquals("自我评价不能为空", ShadowToast.getTextOfLatestToast());
        text.setText("五年安卓开发经验，熟悉Kotlin，做事认真负责。");
        edit.findViewById(R.id.tv_right_title).performClick();
        // A valid text is sent, and the screen finishes with RESULT_OK once the save returns.
        awaitUi(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("五年安卓开发经验，熟悉Kotlin，做事认真负责。", stored("5001").get("SelfIntro").getAsString());
    }

    /**
     * Builds the contact screen from the stored resume turned into a Resume bean. The activity
     * goes out through the one-element array, so a caller gets both the host activity and its
     * fragment.
     */
    private ResumeInfoContactModifyFragment openContact(Activity[] host) {
        // GSON turns the store's JSON into the bean type the screen expects in its extra.
        Resume resume = BackendServer.GSON.fromJson(stored("5001"), Resume.class);
        Intent intent = new Intent().putExtra(ResumeInfoContactModifyActivity.ARGUMENT_CLASS_RESUME, resume);
        ResumeInfoContactModifyActivity activity = Robolectric.buildActivity(ResumeInfoContactModifyActivity.class, intent).setup().get();
        host[0] = activity;
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_detail_content);
        return (ResumeInfoContactModifyFragment) fragment;
    }

    @Test
    public void editContactDetailsIsSaved() {
        logIn("1001");
        Activity[] host = new Activity[1];
        ResumeInfoContactModifyFragment fragment = openContact(host);
        // Calling onActivityResult directly gives the fragment the values its email and address
        // sub-screens return under the blank_spaces_value extra.
        fragment.onActivityResult(ResumeInfoContactModifyFragment.ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_EMAIL_MODIFY,
                Activity.RESULT_OK, new Intent().putExtra("blank_spaces_value", "zhangsan@example.com"));
        fragment.onActivityResult(ResumeInfoContactModifyFragment.ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_ADDRESS_MODIFY,
                Activity.RESULT_OK, new Intent().putExtra("blank_spaces_value", "白城市洮北区幸福路1号"));
        // The save button sits in the activity's title bar, so it is found on the host activity
        // and not on the fragment.
        host[0].findViewById(R.id.tv_right_title).performClick();

        awaitUi(() -> host[0].isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host[0]).getResultCode());
        assertEquals("zhangsan@example.com", stored("5001").get("Email").getAsString());
        assertEquals("白城市洮北区幸福路1号", stored("5001").get("Address").getAsString());
    }

    @Test
    public void contactWithoutEmailIsRefused() {
        logIn("1001");
        Activity[] host = new Activity[1];
        openContact(host);
        // With no email result, the save is refused at once: the toast appears and the activity
        // does not finish.
        host[0].findViewById(R.id.tv_right_title).performClick();
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        assertFalse(host[0].isFinishing());
    }

    private ResumeInfoContactMobilePhoneModifyActivity openMobile(String mobile) {
        // The extra always carries the current number 13800000001, and the mobile parameter is the
        // new number typed into the field. This returns only after the backend has issued a code
        // for that new number.
        Intent intent = new Intent().putExtra(ResumeInfoContactMobilePhoneModifyActivity.ARGUMENT_STRING_MOBILE_PHONE, "13800000001");
        ResumeInfoContactMobilePhoneModifyActivity activity =
                Robolectric.buildActivity(ResumeInfoContactMobilePhoneModifyActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_resume_mobile)).setText(mobile);
        activity.findViewById(R.id.btn_resume_send_code).performClick();
        awaitUi(() -> backend.lastSmsCode(mobile) != null);
        return activity;
    }

    @Test
    public void newMobileIsCheckedBySms() {
        logIn("1001");
        ResumeInfoContactMobilePhoneModifyActivity activity = openMobile("13900000009");
        ((EditText) activity.findViewById(R.id.et_resume_sms_code)).setText(backend.lastSmsCode("13900000009"));
        // Confirms with the code the backend actually sent for the new number.
        activity.findViewById(R.id.btn_resume_confirm).performClick();

        awaitUi(activity::isFinishing);
        // The new number goes back to the caller under mobile_phone and is also written to the
        // stored resume.
        assertEquals("13900000009", shadowOf(activity).getResultIntent().getStringExtra("mobile_phone"));
        assertEquals("13900000009", stored("5001").get("Mobile").getAsString());
    }

    @Test
    public void wrongSmsCodeKeepsTheMobile() {
        logIn("1001");
        ResumeInfoContactMobilePhoneModifyActivity activity = openMobile("13900000009");
        // Picks a code that always differs from the one sent: 000000, or 111111 if 000000 was the
        // code sent.
        String wrong = backend.lastSmsCode("13900000009").equals("000000") ? "111111" : "000000";
        ((EditText) activity.findViewById(R.id.et_resume_sms_code)).setText(wrong);
        activity.findViewById(R.id.btn_resume_confirm).performClick();

        // Waits for the second request to this endpoint, the confirm, then drains the main looper
        // so the refused response is handled before the checks.
        awaitUi(() -> backend.requestsTo("/Jw/CheckRelate.ashx").size() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // The stored mobile keeps the original number.
        assertEquals("13800000001", stored("5001").get("Mobile").getAsString());
    }

    @Test
    public void editBasicInformation() {
        logIn("1001");
        ResumeInfoBasicModifyActivity activity = Robolectric.buildActivity(ResumeInfoBasicModifyActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.et_resume_name);
        // The name field is filled from the loaded resume, so the edit waits for it first.
        awaitUi(() -> "张三".contentEquals(name.getText()));
        name.setText("张三丰");
        activity.findViewById(R.id.btn_resume_save).performClick();

        awaitUi(activity::isFinishing);
        // Saving the name updates both the resume's Basic block and the account record for 1001.
        assertEquals("张三丰", stored("5001").getAsJsonObject("Basic").get("JwName").getAsString());
        assertEquals("张三丰", backend.store().find("accounts", "JwSn", "1001").get("JwName").getAsString());
    }

    @Test
    public void readAResumeAndAHiddenOne() {
        logIn("1002");
        ResumeDetailRequestParams params = new ResumeDetailRequestParams();
        // Account 1002 views account 1001's resume by its job-seeker number.
        params.setJwSn("1001");
        Intent intent = new Intent().putExtra(ResumeDetailActivity.ARGUMENT_CLASS_RESUME_DETAIL_REQUEST_PARAMS, params);
        ResumeDetailActivity activity = Robolectric.buildActivity(ResumeDetailActivity.class, intent).setup().get();
        android.view.View content = activity.findViewById(R.id.sv_resume_detail_view);
        awaitUi(() -> ResumeTests.texts(content).contains("本科"));
        // The whole view text is compared, so any extra, missing or reordered line fails.
        assertEquals("张三|简历编号：1001|全职、本科|", ResumeTests.texts(content));

        // Setting Hidden on the stored object makes the next load from the same intent show the
        // blocked message in place of the resume.
        stored("5001").addProperty("Hidden", true);
        ResumeDetailActivity hidden = Robolectric.buildActivity(ResumeDetailActivity.class, intent).setup().get();
        awaitUi(() -> ResumeTests.texts(hidden.getWindow().getDecorView()).contains("该简历已被求职者屏蔽"));
    }
}
