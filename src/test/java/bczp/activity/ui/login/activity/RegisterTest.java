package bczp.activity.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.login.viewmodel.LoginViewModel;
import bczp.activity.ui.main.MainActivity;
import bczp.activity.utils.AppAccountHelper;

import cn.cytaria.framework.select.activity.SelectAddressActivity;
import cn.cytaria.framework.select.activity.SelectCityActivity;
import cn.cytaria.framework.select.activity.SelectIntentMultiJobActivity;
import cn.cytaria.framework.select.bean.PickMultiCityParams;

import com.google.gson.JsonObject;

/**
 * Registration after a login that answers "must register" (wangwu, 13800000004, is not
 * registered in the seed): the three resume steps, the skip rule and the channel questionnaire.
 */
public class RegisterTest extends BackendTestBase {

    @Before
    public void loginMustRegister() {
        AppAccountHelper.signOut();
        new LoginViewModel().loginByAccount("wangwu", "wangwu1");
        awaitUi(() -> AppAccountHelper.getAccount() != null && !AppAccountHelper.getAccount().getToken().isEmpty());
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row, then answers the screen it opened with data. */
    private static void pick(Activity activity, int id, Intent data) {
        click(activity, id);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row and confirms the wheel dialog it opened. */
    private static void wheel(Activity activity, int id) {
        click(activity, id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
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

    private JsonObject draft() {
        return backend.store().find("accounts", "JwSn", "1004").getAsJsonObject("Register");
    }

    @Test
    public void byHandTheThreeStepsAreSavedAndEndAtMain() {
        RegisterModeActivity mode = Robolectric.buildActivity(RegisterModeActivity.class).setup().get();
        click(mode, R.id.ll_action_hand);
        PerfectResumeStep1Activity step1 = next(mode, PerfectResumeStep1Activity.class);
        awaitUi(() -> step1.findViewById(R.id.ll_action_next).hasOnClickListeners());

        pick(step1, R.id.ll_user_name, new Intent().putExtra("blank_spaces_value", "王五"));
        click(step1, R.id.tv_resume_sex_male);
        wheel(step1, R.id.ll_user_birthday);
        wheel(step1, R.id.ll_jw_type);
        wheel(step1, R.id.ll_first_work_time);
        pick(step1, R.id.ll_user_live, new Intent().putExtra(SelectAddressActivity.ARGUMENT_LIVE_CODE, "220800")
                .putExtra(SelectAddressActivity.ARGUMENT_LIVE_VALUE, "白城市")
                .putExtra(SelectAddressActivity.ARGUMENT_ADDRESS_CODE, "220802")
                .putExtra(SelectAddressActivity.ARGUMENT_ADDRESS_VALUE, "洮北区"));
        pick(step1, R.id.ll_user_hope_jobcategory, new Intent().putExtra(SelectIntentMultiJobActivity.ARGUMENT_SELECT_JOB_TYPE, "2002")
                .putExtra(SelectIntentMultiJobActivity.ARGUMENT_SELECT_JOB_NAME, "Android开发"));
        PickMultiCityParams city = new PickMultiCityParams();
        city.setAddressCode("220802");
        city.setAddressName("洮北区");
        pick(step1, R.id.ll_user_intent_work_place, new Intent().putExtra(SelectCityActivity.ARGUMENT_CLASS_MULTI_CITY_PARAMS, city));
        wheel(step1, R.id.ll_user_intent_salary);
        click(step1, R.id.ll_action_next);
        awaitUi(() -> shadowOf(step1).peekNextStartedActivity() != null);
        PerfectResumeStep2Activity step2 = next(step1, PerfectResumeStep2Activity.class);
        assertEquals("王五", draft().get("Name").getAsString());
        assertEquals("白城市洮北区", draft().get("Address").getAsString());

        wheel(step2, R.id.ll_user_education);
        pick(step2, R.id.ll_user_school, new Intent().putExtra("blank_spaces_value", "白城师范学院"));
        wheel(step2, R.id.ll_user_graduation);
        click(step2, R.id.ll_action_next);
        awaitUi(() -> shadowOf(step2).peekNextStartedActivity() != null);
        PerfectResumeStep3Activity step3 = next(step2, PerfectResumeStep3Activity.class);
        assertEquals("白城师范学院", draft().getAsJsonObject("JwEdu").get("SchoolName").getAsString());

        pick(step3, R.id.ll_user_work_experience_company_name, new Intent().putExtra("blank_spaces_value", "鹤翔科技"));
        pick(step3, R.id.ll_user_work_experience_company_job, new Intent().putExtra("blank_spaces_value", "安卓开发"));
        wheel(step3, R.id.tv_start_time);
        wheel(step3, R.id.tv_end_time);
        pick(step3, R.id.ll_user_work_experience_work_content, new Intent().putExtra("blank_spaces_large_value", "负责安卓客户端开发。"));
        click(step3, R.id.ll_action_next);
        awaitUi(() -> shadowOf(step3).peekNextStartedActivity() != null);
        SelectRegisterChannelActivity channel = next(step3, SelectRegisterChannelActivity.class);
        assertTrue(AppAccountHelper.isLogin());
        assertTrue(backend.store().find("accounts", "JwSn", "1004").get("Registered").getAsBoolean());
        assertEquals("鹤翔科技", draft().getAsJsonObject("JwWork").get("Company").getAsString());

        awaitUi(() -> ((ViewGroup) channel.findViewById(R.id.rg_channel)).getChildCount() > 0);
        ((ViewGroup) channel.findViewById(R.id.rg_channel)).getChildAt(0).performClick();
        click(channel, R.id.tv_action_submit);
        awaitUi(channel::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(channel).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, backend.store().list("registerChannelAnswers").size());
    }

    @Test
    public void workExperienceMayBeSkippedOnlyOnceEducationIsSaved() {
        PerfectResumeStep3Activity fresh = Robolectric.buildActivity(PerfectResumeStep3Activity.class).setup().get();
        // no education yet: the server's answer hides 跳过
        awaitUi(() -> fresh.findViewById(R.id.ll_action_pass).getVisibility() == View.GONE);

        // education saved by step 2: the unfinished step 3 is read back from the server
        draft().getAsJsonObject("JwEdu").addProperty("SchoolName", "白城师范学院");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PerfectResumeStep1Activity.show(from, 2);
        PerfectResumeStep3Activity step3 = next(from, PerfectResumeStep3Activity.class);
        awaitUi(() -> step3.findViewById(R.id.ll_action_pass).getVisibility() == View.VISIBLE);
        click(step3, R.id.ll_action_pass);

        awaitUi(() -> shadowOf(step3).peekNextStartedActivity() != null);
        assertTrue(AppAccountHelper.isLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(step3).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.store().find("accounts", "JwSn", "1004").get("Registered").getAsBoolean());
    }
}
