/*
 * Drives registration under Robolectric for an account whose login answers that it must still
 * register: the mode screen, the three resume steps, the uploaded-resume path, the AI
 * questionnaire and the channel question. Each test moves screen to screen by taking the intent
 * the current activity started and building that activity from it. Picker screens are usually
 * answered through receiveResult without being run; pickWith instead runs the real picker. After
 * each tap the main looper is idled so posted work runs, and awaitUi waits out network answers.
 * Assertions read both the views and the backend store's account record, whose Register object
 * holds the saved draft.
 */
package bczp.activity.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.login.view.AIRegisterTextViewHolder;
import bczp.activity.ui.login.viewmodel.LoginViewModel;
import bczp.activity.ui.main.MainActivity;
import bczp.activity.utils.AppAccountHelper;

import cn.cytaria.framework.base.DataInfo;
import cn.cytaria.framework.select.activity.SelectAddressActivity;
import cn.cytaria.framework.select.activity.SelectCityActivity;
import cn.cytaria.framework.select.activity.SelectIntentMultiJobActivity;
import cn.cytaria.framework.select.bean.PickMultiCityParams;
import cn.cytaria.framework.view.AppBlankSpacesView;

import cn.cytaria.framework.widget.picker.AppWheelPickerDialog;
import cn.cytaria.framework.widget.picker.AppWheelPickerEduDialog;
import cn.cytaria.framework.widget.picker.AppYMTimeWheelPickerDialog;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.hjq.permissions.Permission;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Registration after a login that answers "must register" (wangwu, 13800000004, is not
 * registered in the seed): the three resume steps, the skip rule and the channel questionnaire.
 */
public class RegisterTest extends BackendTestBase {

    @Before
    public void loginMustRegister() {
        // Signing out first drops any account a previous test left behind, so this login starts
        // clean.
        AppAccountHelper.signOut();
        new LoginViewModel().loginByAccount("wangwu", "wangwu1");
        // The wait ends only once an account with a non-empty token is stored; every test relies
        // on this before it opens a registration screen.
        awaitUi(() -> AppAccountHelper.getAccount() != null && !AppAccountHelper.getAccount().getToken().isEmpty());
    }

    /**
     * getNextStartedActivity consumes the intent from the shadow's queue, so a second call yields
     * the one started after it. The activity is built with that same intent so its extras reach
     * it, and setup runs create, start and resume.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the handlers the click posted, such as dialog shows or activity starts,
        // before the caller looks for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row, then answers the screen it opened with data. */
    private static void pick(Activity activity, int id, Intent data) {
        click(activity, id);
        // The opened screen is never built: the result goes straight to the caller's
        // onActivityResult under the request the click used. The click must have started an
        // activity, or opened is null.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row and confirms the wheel dialog it opened. */
    private static void wheel(Activity activity, int id) {
        click(activity, id);
        // Only the most recent dialog is taken, so the tapped row must have opened one; confirming
        // keeps the wheel's default selection.
        Dialog dialog = ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly. Buttons are
     * TextViews, so they match too. It returns null when nothing matches, which callers use as a
     * not-yet-shown check.
     */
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
        // Read anew on every call, so it reflects the latest save; it throws if the account with
        // JwSn 1004 has no Register object.
        return backend.store().find("accounts", "JwSn", "1004").getAsJsonObject("Register");
    }

    /** The draft's salary bounds, low-high. */
    private String salary() {
        // For example, SalaryLow 0 and SalaryHigh 1000 give "0-1000".
        return draft().get("SalaryLow").getAsString() + "-" + draft().get("SalaryHigh").getAsString();
    }

    /** Step 1 by hand, once the draft it reads has arrived. */
    private PerfectResumeStep1Activity stepOne() {
        RegisterModeActivity mode = Robolectric.buildActivity(RegisterModeActivity.class).setup().get();
        click(mode, R.id.ll_action_hand);
        PerfectResumeStep1Activity step1 = next(mode, PerfectResumeStep1Activity.class);
        // the draft is read on creation and again on the first resume: both answers come first
        awaitUi(() -> backend.requestsTo("/Jw/v2_1/GetUnCompleteResume.ashx").size() == 2
                && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Runs the UI updates the answered requests posted, so the rows are filled before the test
        // taps them.
        shadowOf(Looper.getMainLooper()).idle();
        return step1;
    }

    /** The names the picker's list shows. */
    private static List<String> shown(Activity picker) {
        ListView list = picker.findViewById(cn.cytaria.framework.R.id.framework_lv_select);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items become strings through String.valueOf, so these are the adapter items'
            // toString values.
            names.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return names;
    }

    /** Taps the picker's row with this name once the list shows it. */
    private static void tap(Activity picker, String name) {
        awaitUi(() -> shown(picker).contains(name));
        ListView list = picker.findViewById(cn.cytaria.framework.R.id.framework_lv_select);
        // The index is looked up only after the wait, because loading may refill the list; the
        // item click passes no view.
        list.performItemClick(null, shown(picker).indexOf(name), 0);
    }

    /** Taps the row, lets the picker it opened run, then hands the picker's answer back. */
    private static <T extends Activity> void pickWith(Activity activity, int id, Class<T> type, java.util.function.Consumer<T> use) {
        // Unlike pick, the real picker is built from the opened intent, so its own loading and tap
        // logic run. The consumer must finish it, as asserted, and its result code and intent are
        // then delivered to the caller as a returned result.
        click(activity, id);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        T picker = Robolectric.buildActivity(type, opened).setup().get();
        use.accept(picker);
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(opened, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String row(Activity activity, int id) {
        // The value part of an AppBlankSpacesView row, as the screen shows it.
        return ((AppBlankSpacesView) activity.findViewById(id)).getTvBlankSpacesValueString();
    }

    @Test
    public void stepOnePlacesArePickedFromProvinceToDistrict() {
        PerfectResumeStep1Activity step1 = stepOne();
        // The address picker goes province, then city, then district; the row then shows city and
        // district joined.
        pickWith(step1, R.id.ll_user_live, SelectAddressActivity.class, address -> {
            awaitUi(() -> shown(address).equals(List.of("北京市", "吉林省", "云南省")));
            tap(address, "吉林省");
            tap(address, "白城市");
            tap(address, "洮北区");
        });
        assertEquals("白城市洮北区", row(step1, R.id.ll_user_live));

        // After a city is tapped, the list offers a whole-city entry and then the districts.
        // tv_right_title confirms the selection, and the row shows only the district.
        pickWith(step1, R.id.ll_user_intent_work_place, SelectCityActivity.class, city -> {
            tap(city, "吉林省");
            tap(city, "长春市");
            awaitUi(() -> shown(city).equals(List.of("全长春市", "朝阳区", "宽城区", "南关区")));
            tap(city, "宽城区");
            city.findViewById(cn.cytaria.framework.R.id.tv_right_title).performClick();
        });
        assertEquals("宽城区", row(step1, R.id.ll_user_intent_work_place));
    }

    @Test
    public void stepOneHopeJobsAreFoundByKeywordOfTheirKind() {
        PerfectResumeStep1Activity step1 = stepOne();
        // Each text change sends a keyword search. The first keyword returns no full-time matches,
        // and the empty list is checked only after that request has been made.
        pickWith(step1, R.id.ll_user_hope_jobcategory, SelectIntentMultiJobActivity.class, jobs -> {
            EditText search = jobs.findViewById(cn.cytaria.framework.R.id.framework_et_select_search);
            search.setText("家教"); // a part-time category: the full-time picker finds none
            awaitUi(() -> backend.requestsTo("/Api/JobCategoryByKeyword.ashx").size() == 1 && shown(jobs).isEmpty());
            search.setText("开发");
            awaitUi(() -> shown(jobs).equals(List.of("Java开发", "Android开发")));
            tap(jobs, "Android开发");
            jobs.findViewById(cn.cytaria.framework.R.id.tv_right_title).performClick();
            // The result carries the chosen job's code, not only its name.
            assertEquals("110100101", shadowOf(jobs).getResultIntent().getStringExtra(SelectIntentMultiJobActivity.ARGUMENT_SELECT_JOB_TYPE));
        });
        assertEquals("Android开发", row(step1, R.id.ll_user_hope_jobcategory));
    }

    @Test
    public void byHandTheThreeStepsAreSavedAndEndAtMain() {
        PerfectResumeStep1Activity step1 = stepOne();

        // "blank_spaces_value" is the extra the text-entry screen returns.
        pick(step1, R.id.ll_user_name, new Intent().putExtra("blank_spaces_value", "王五"));
        click(step1, R.id.tv_resume_sex_male);
        // Each wheel call keeps the dialog's default choice; the default salary row is what gives
        // 0-1000 below.
        wheel(step1, R.id.ll_user_birthday);
        wheel(step1, R.id.ll_jw_type);
        wheel(step1, R.id.ll_first_work_time);
        pick(step1, R.id.ll_user_live, new Intent().putExtra(SelectAddressActivity.ARGUMENT_LIVE_CODE, "220800")
                .putExtra(SelectAddressActivity.ARGUMENT_LIVE_VALUE, "白城市")
                .putExtra(SelectAddressActivity.ARGUMENT_ADDRESS_CODE, "220802")
                .putExtra(SelectAddressActivity.ARGUMENT_ADDRESS_VALUE, "洮北区"));
        pick(step1, R.id.ll_user_hope_jobcategory, new Intent().putExtra(SelectIntentMultiJobActivity.ARGUMENT_SELECT_JOB_TYPE, "110100101")
                .putExtra(SelectIntentMultiJobActivity.ARGUMENT_SELECT_JOB_NAME, "Android开发"));
        PickMultiCityParams city = new PickMultiCityParams();
        city.setAddressCode("220802");
        city.setAddressName("洮北区");
        pick(step1, R.id.ll_user_intent_work_place, new Intent().putExtra(SelectCityActivity.ARGUMENT_CLASS_MULTI_CITY_PARAMS, city));
        wheel(step1, R.id.ll_user_intent_salary);
        // Step 1 saves the draft before step 2 starts, so the test waits for the start. peek does
        // not consume the intent, which leaves it for next.
        click(step1, R.id.ll_action_next);
        awaitUi(() -> shadowOf(step1).peekNextStartedActivity() != null);
        PerfectResumeStep2Activity step2 = next(step1, PerfectResumeStep2Activity.class);
        assertEquals("王五", draft().get("Name").getAsString());
        assertEquals("白城市洮北区", draft().get("Address").getAsString());
        assertEquals("0-1000", salary()); // the picked 1000以下
        assertEquals("0-1000", salary()); // the picked 1000以下

        // Step 2 stores the school in the draft's JwEdu object.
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
        // Saving step 3 finishes registration: the account is flagged Registered and stays logged
        // in before the channel question opens.
        click(step3, R.id.ll_action_next);
        awaitUi(() -> shadowOf(step3).peekNextStartedActivity() != null);
        SelectRegisterChannelActivity channel = next(step3, SelectRegisterChannelActivity.class);
        assertTrue(AppAccountHelper.isLogin());
        assertTrue(backend.store().find("accounts", "JwSn", "1004").get("Registered").getAsBoolean());
        assertEquals("鹤翔科技", draft().getAsJsonObject("JwWork").get("Company").getAsString());

        // The channel options are added to the radio group only after they load, so the test waits
        // for children before tapping the first.
        awaitUi(() -> ((ViewGroup) channel.findViewById(R.id.rg_channel)).getChildCount() > 0);
        ((ViewGroup) channel.findViewById(R.id.rg_channel)).getChildAt(0).performClick();
        // Submitting stores exactly one answer and finishes the screen, and then the main screen
        // opens.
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
        // A bare Activity serves as the launcher so the intent that show starts can be read from
        // its shadow; with 2, the screen started is step 3, as next asserts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PerfectResumeStep1Activity.show(from, 2);
        PerfectResumeStep3Activity step3 = next(from, PerfectResumeStep3Activity.class);
        // The click listener is attached once the server's answer has been applied, so its
        // presence marks the point at which visibility is final.
        awaitUi(() -> step3.findViewById(R.id.ll_action_pass).hasOnClickListeners());
        assertEquals(View.VISIBLE, step3.findViewById(R.id.ll_action_pass).getVisibility());
        // Skipping finishes registration without work experience and goes to the main screen.
        click(step3, R.id.ll_action_pass);

        awaitUi(() -> shadowOf(step3).peekNextStartedActivity() != null);
        assertTrue(AppAccountHelper.isLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(step3).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.store().find("accounts", "JwSn", "1004").get("Registered").getAsBoolean());
    }

    /** Picks this file (given through the app's file provider, as a document picker gives a content Uri). */
    private static void pickFile(Activity activity, java.io.File file) {
        click(activity, R.id.ll_action_file);
        // The result must answer the intent started for result, which has to be a GET_CONTENT
        // request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A FileProvider Uri plus a registered stream supplier lets the screen's content resolver
        // open the file as if a document picker had returned it.
        Uri uri = FileProvider.getUriForFile(activity, "bczp.activity.fileprovider", file);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(file);
            } catch (java.io.FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void anUploadedResumeOfAtMost8MBIsParsedThenStepOneOpens() throws Exception {
        // Uploading a resume starts from the mode screen's file action.
        RegisterModeActivity mode = Robolectric.buildActivity(RegisterModeActivity.class).setup().get();
        click(mode, R.id.ll_action_file);
        RegisterUploadActivity upload = next(mode, RegisterUploadActivity.class);
        // Storage permission is granted up front so the screen's permission request passes.
        shadowOf(upload.getApplication()).grantPermissions(Permission.Group.STORAGE);

        java.io.File big = new java.io.File(upload.getCacheDir(), "big.pdf");
        try (java.io.RandomAccessFile out = new java.io.RandomAccessFile(big, "rw")) {
            // setLength makes a file one byte over 8 MiB (8 × 1024 × 1024 + 1 = 8388609 bytes)
            // without writing its content.
            out.setLength(8 * 1024 * 1024 + 1);
        }
        pickFile(upload, big);
        // The toast is checked straight after the pick, so the size check runs in the result
        // handling itself, and nothing is uploaded.
        assertEquals("上传附件不可大于8MB", ShadowToast.getTextOfLatestToast());
        assertNull(backend.store().find("resumeAttachments", "JwSn", "1004"));

        java.io.File pdf = new java.io.File(upload.getCacheDir(), "王五简历.pdf");
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4 resume".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        pickFile(upload, pdf);
        // The analyze action gets its listener only after the upload succeeds, so this wait marks
        // the stored attachment.
        awaitUi(() -> upload.findViewById(R.id.ll_action_nalyze).hasOnClickListeners());
        assertTrue(backend.store().find("resumeAttachments", "JwSn", "1004").get("Title").getAsString().endsWith(".pdf"));
        // Analyzing finishes the upload screen and opens step 1.
        click(upload, R.id.ll_action_nalyze);
        awaitUi(upload::isFinishing);
        assertEquals(PerfectResumeStep1Activity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
    }

    /** Lets the screen's delayed posts and animations run until the condition holds (5 s at most). */
    private static void settle(java.util.function.BooleanSupplier condition) {
        awaitUi(() -> {
            // Each poll advances the main looper's clock by 200 ms, so postDelayed work and
            // animations make progress between checks.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    /** Taps the option with this text in the question's grid (its list item). */
    private static void option(View root, String text) {
        // Climbs from the matching text to the view directly under the RecyclerView, the item
        // whose click listener selects the option. It throws if the text is not shown.
        View item = findText(root, text);
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    private static boolean dialogShown(Class<? extends Dialog> type) {
        // Only the latest dialog is checked, so an older dialog still showing does not count.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return type.isInstance(dialog) && dialog.isShowing();
    }

    private static void confirmDialog() {
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    @Test
    public void theAIQuestionsBuildTheResumeCardThenEnterTheHomePage() {
        // The AI path asks one question at a time, and each answer triggers the next question
        // after delayed work, which is why every step settles first.
        RegisterModeActivity mode = Robolectric.buildActivity(RegisterModeActivity.class).setup().get();
        click(mode, R.id.ll_action_ai);
        AIRegisterActivity ai = next(mode, AIRegisterActivity.class);
        View decor = ai.getWindow().getDecorView();

        settle(() -> findText(decor, "会计") != null);
        option(decor, "会计");
        // the work place question opens the city picker by itself
        settle(() -> shadowOf(ai).peekNextStartedActivity() != null);
        PickMultiCityParams city = new PickMultiCityParams();
        city.setAddressCode("220802");
        city.setAddressName("洮北区");
        shadowOf(ai).receiveResult(shadowOf(ai).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(SelectCityActivity.ARGUMENT_CLASS_MULTI_CITY_PARAMS, city));
        settle(() -> findText(decor, "请问你的性别是？") != null);
        option(decor, "女");
        // The year-month wheel follows the sex answer; its default is confirmed.
        settle(() -> dialogShown(AppYMTimeWheelPickerDialog.class));
        confirmDialog();
        // Next, a text-entry screen opens, and it is answered with a name.
        settle(() -> shadowOf(ai).peekNextStartedActivity() != null);
        shadowOf(ai).receiveResult(shadowOf(ai).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("blank_spaces_value", "王五"));
        settle(() -> dialogShown(AppWheelPickerDialog.class));
        confirmDialog();
        settle(() -> dialogShown(AppWheelPickerEduDialog.class));
        // Choosing "无工作经验" then leads to the final resume card.
        confirmDialog(); // 初中及以下: no school questions
        settle(() -> findText(decor, "无工作经验") != null);
        option(decor, "无工作经验");

        settle(() -> findText(decor, "进入首页") != null);
        assertEquals("会计", ((TextView) decor.findViewById(R.id.tv_employee_intent_job)).getText().toString());
        assertEquals("初中及以下", ((TextView) decor.findViewById(R.id.tv_employee_qualification)).getText().toString());
        assertEquals("王五", draft().get("Name").getAsString());
        // Picking "女" is stored as Sex "2".
        assertEquals("2", draft().get("Sex").getAsString());
        assertEquals("0-1000", salary());
        assertEquals("0-1000", salary());
        assertTrue(backend.store().find("accounts", "JwSn", "1004").get("Registered").getAsBoolean());
        // The card's jump action opens the main screen with the user still logged in.
        decor.findViewById(R.id.ll_action_jump_main).performClick();
        assertTrue(AppAccountHelper.isLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(ai).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAnswerOnATextStepIsShownAndLeadsToTheNextStep() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The text step is hosted in a bare activity. setAnswer shows the answer and later calls
        // onNextStep, which sets the one-element array flag that the settle condition reads.
        AIRegisterTextViewHolder step = new AIRegisterTextViewHolder(activity);
        activity.setContentView(step.getView());
        boolean[] next = new boolean[1];
        step.setOnDataInfoSelectListener(new AIRegisterTextViewHolder.OnDataInfoSelectListener() {
            @Override
            public void onDataInfoSelect(DataInfo dataInfo) {
            }

            @Override
            public void onNextStep() {
                next[0] = true;
            }
        });
        step.setAnswer("会计");
        settle(() -> next[0]);
        assertEquals("会计", ((TextView) step.getView().findViewById(R.id.tv_answer)).getText().toString());
    }
}
