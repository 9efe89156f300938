/*
 * Runs the login screens end to end against the test backend, each test starting signed out.
 * Helpers type into fields, click and drain the main looper, and read the latest toast and
 * recorded intents. They also request SMS codes, which the backend records so the test can read
 * them and type them back. Account records are read from the backend store by JwSn to check what a
 * flow changed. Tests that chain screens build each next screen from the intent the previous one
 * recorded, and confirm dialogs are taken as the latest one ShadowDialog recorded.
 */
package bczp.activity.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.dao.component.App3MLoginComponent;
import bczp.activity.data.bean.LoginThirdInfo;
import bczp.activity.ui.login.viewmodel.LoginViewModel;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.EncryptUtil;
import bczp.activity.utils.UrlHelper;

import backend.Request;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The login screens against the backend stand-in: password, SMS code, reset, several accounts on
 * one phone, binding a QQ/WeChat id, one-click login and the login trigger.
 */
public class LoginTest extends BackendTestBase {

    /**
     * Belongs to a single account, 1001, so code login and reset go straight through.
     */
    private static final String PHONE = "13800000001";
    /**
     * Shared by several accounts, among them 1002 and 1003 (李思), so code login and reset lead to
     * the account list.
     */
    private static final String SHARED_PHONE = "13800000002";

    @Before
    public void loggedOut() {
        // Each test starts signed out; tests that need a session log in themselves.
        AppAccountHelper.signOut();
    }

    // Helpers.

    private static <T extends Activity> T start(Class<T> type) {
        // setup takes the activity through create, start and resume, so its views and listeners
        // are ready.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted to the main looper, so synchronous checks such as a
        // toast can follow directly.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view whose text is {@code text} under root, or null. */
    private static TextView findText(View root, String text) {
        // The text must be equal and the view shown, so hidden copies of a label are skipped; the
        // first match in depth-first child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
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

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call reads the next started
     * screen only once.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String startedClass(Intent intent) {
        // Null when no activity was started, so the assertions compare against null instead of
        // failing here.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Waits until the backend has recorded a code for the phone and the button label contains a
     * digit, meaning the countdown began, and only then types the recorded code.
     */
    private void requestCode(Activity activity, String phone) {
        type(activity, R.id.edit_login_phone, phone);
        click(activity, R.id.ll_action_get_verifycode);
        awaitUi(() -> backend.lastSmsCode(phone) != null
                && ((TextView) activity.findViewById(R.id.ll_action_get_verifycode)).getText().toString().matches(".*\\d+.*"));
        type(activity, R.id.edit_login_verifycode, backend.lastSmsCode(phone));
    }

    /** Code login on its screen, agreement ticked; the screen. */
    private LoginVerifyCodeActivity codeLogin(String phone) {
        // The screen is returned still open, so callers wait for it to finish and then read what
        // it started.
        LoginVerifyCodeActivity activity = start(LoginVerifyCodeActivity.class);
        requestCode(activity, phone);
        ((CheckBox) activity.findViewById(R.id.check_protocol)).setChecked(true);
        click(activity, R.id.ll_action_submit);
        return activity;
    }

    private JsonObject account(String jwSn) {
        return backend.store().find("accounts", "JwSn", jwSn);
    }

    // Password.

    @Test
    public void passwordLoginLogsInAndClosesTheScreen() {
        LoginByPwdActivity activity = start(LoginByPwdActivity.class);
        type(activity, R.id.edit_login_account, "zhangsan");
        type(activity, R.id.edit_login_pwd, "abc123");
        ((CheckBox) activity.findViewById(R.id.check_protocol)).setChecked(true);
        click(activity, R.id.ll_action_submit);

        // Finishing shows the screen closed itself after a successful login.
        awaitUi(activity::isFinishing);
        assertTrue(AppAccountHelper.isLogin());
        assertEquals("1001", AppAccountHelper.getAccount().getJwSn());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginByPwdActivity activity = start(LoginByPwdActivity.class);
        type(activity, R.id.edit_login_account, "zhangsan");
        type(activity, R.id.edit_login_pwd, "wrong99");
        ((CheckBox) activity.findViewById(R.id.check_protocol)).setChecked(true);
        click(activity, R.id.ll_action_submit);

        // Polled, because the server's message only shows once the response has been handled.
        awaitUi(() -> "账号或密码错误".equals(toast()));
        assertFalse(AppAccountHelper.isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theAgreementMustBeAcceptedBeforeLoggingIn() {
        LoginByPwdActivity activity = start(LoginByPwdActivity.class);
        type(activity, R.id.edit_login_account, "zhangsan");
        type(activity, R.id.edit_login_pwd, "abc123");
        // The agreement box is left unticked here.
        click(activity, R.id.ll_action_submit);

        View decor = activity.getWindow().getDecorView();
        assertNotNull(findText(decor, "请阅读并同意"));
        // No request to the login URL proves the prompt stopped the login before anything was
        // sent.
        assertTrue(backend.requestsTo(UrlHelper.LOGIN).isEmpty());

        // Tapping 同意 in the prompt ticks the box and carries on with the login.
        findText(decor, "同意").performClick();
        awaitUi(activity::isFinishing);
        assertTrue(((CheckBox) activity.findViewById(R.id.check_protocol)).isChecked());
        assertTrue(AppAccountHelper.isLogin());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeSending() {
        LoginByPwdActivity activity = start(LoginByPwdActivity.class);
        type(activity, R.id.edit_login_account, "zhangsan");
        ((CheckBox) activity.findViewById(R.id.check_protocol)).setChecked(true);
        click(activity, R.id.ll_action_submit);

        // Read right after the click with no wait, so the refusal happens before any request.
        assertEquals("密码不能为空", toast());
        assertTrue(backend.requestsTo(UrlHelper.LOGIN).isEmpty());
    }

    // SMS code.

    @Test
    public void smsCodeLoginCountsDownAndLogsIn() {
        LoginVerifyCodeActivity run = codeLogin(PHONE);

        awaitUi(run::isFinishing);
        assertEquals("1001", AppAccountHelper.getAccount().getJwSn());
        assertTrue(AppAccountHelper.isLogin());
    }

    @Test
    public void theCodeButtonCountsDownFromSixty() {
        LoginVerifyCodeActivity activity = start(LoginVerifyCodeActivity.class);
        requestCode(activity, PHONE);

        String label = ((TextView) activity.findViewById(R.id.ll_action_get_verifycode)).getText().toString();
        // The countdown may have moved during the wait: 重新发送 (60) passes, and so does any label
        // beginning 重新发送 (5, such as 重新发送 (57).
        assertTrue(label, label.startsWith("重新发送 (5") || label.equals("重新发送 (60)"));
        assertFalse(activity.findViewById(R.id.ll_action_get_verifycode).isClickable());
    }

    @Test
    public void aWrongPhoneGetsNoCode() {
        LoginVerifyCodeActivity activity = start(LoginVerifyCodeActivity.class);
        type(activity, R.id.edit_login_phone, "12345");
        click(activity, R.id.ll_action_get_verifycode);

        assertEquals("请输入正确的手机号", toast());
        assertTrue(backend.requestsTo(UrlHelper.GET_VERIFY_CODE).isEmpty());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        LoginVerifyCodeActivity activity = start(LoginVerifyCodeActivity.class);
        requestCode(activity, PHONE);
        // Chooses a code that is sure to differ from the one the backend issued.
        type(activity, R.id.edit_login_verifycode, "000000".equals(backend.lastSmsCode(PHONE)) ? "111111" : "000000");
        ((CheckBox) activity.findViewById(R.id.check_protocol)).setChecked(true);
        click(activity, R.id.ll_action_submit);

        awaitUi(() -> "验证码错误".equals(toast()));
        assertFalse(AppAccountHelper.isLogin());
    }

    @Test
    public void anUnknownPhoneGoesToRegistration() {
        // 13900000009 matches no account.
        LoginVerifyCodeActivity run = codeLogin("13900000009");

        awaitUi(run::isFinishing);
        assertEquals(RegisterModeActivity.class.getName(), startedClass(nextStarted(run)));
        assertFalse(AppAccountHelper.isLogin());
        // Not logged in, yet a non-empty token is held once the registration screen has been
        // started.
        assertFalse(AppAccountHelper.getAccount().getToken().isEmpty());
    }

    // Reset.

    @Test
    public void resetPasswordWithPhoneAndCodeLogsIn() {
        LoginForgetPwdActivity activity = start(LoginForgetPwdActivity.class);
        requestCode(activity, PHONE);
        type(activity, R.id.edit_login_pwd, "newpass8");
        click(activity, R.id.ll_action_submit);

        awaitUi(activity::isFinishing);
        assertTrue(AppAccountHelper.isLogin());
        // The store keeps the new password as plain text.
        assertEquals("newpass8", account("1001").get("Password").getAsString());
    }

    @Test
    public void aNewPasswordMustBeSixToFifteenLettersAndDigits() {
        LoginForgetPwdActivity activity = start(LoginForgetPwdActivity.class);
        requestCode(activity, PHONE);
        // Three letters fail the 6 to 15 character rule, so the screen rejects it before any login
        // request.
        type(activity, R.id.edit_login_pwd, "abc");
        click(activity, R.id.ll_action_submit);

        assertEquals("密码必须为字母、数字的组合，长度为6至15个字符", toast());
        assertTrue(backend.requestsTo(UrlHelper.LOGIN).isEmpty());
    }

    // Several accounts on one phone.

    /** The account list that the screen {@code from} goes on to once it closes. */
    private LoginMultiAccountActivity multiAccountScreen(Activity from) {
        awaitUi(from::isFinishing);
        Intent next = nextStarted(from);
        // Fails the test if the closed screen went anywhere but the account list.
        assertEquals(LoginMultiAccountActivity.class.getName(), startedClass(next));
        LoginMultiAccountActivity activity = start(LoginMultiAccountActivity.class, next);
        awaitUi(() -> findText(activity.getWindow().getDecorView(), "李思的简历") != null);
        return activity;
    }

    /** Taps 李思's account of the list, confirms and waits until the list closes. */
    private static void chooseLiSi(LoginMultiAccountActivity activity) {
        // The row is two levels above the resume text, and its tvLogin button is looked up within
        // that row, so the tap picks 李思's account and no other.
        View row = (View) findText(activity.getWindow().getDecorView(), "李思的简历").getParent().getParent();
        row.findViewById(R.id.tvLogin).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm dialog is the latest one recorded; tapping 确定 accepts the choice.
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        awaitUi(activity::isFinishing);
    }

    @Test
    public void oneOfSeveralAccountsIsChosenAndLoggedIn() {
        chooseLiSi(multiAccountScreen(codeLogin(SHARED_PHONE)));
        // 李思's account is 1003.
        assertEquals("1003", AppAccountHelper.getAccount().getJwSn());
        assertTrue(AppAccountHelper.isLogin());
    }

    @Test
    public void aPasswordResetOnASharedPhoneSetsTheChosenAccountsPasswordSentEncrypted() {
        LoginForgetPwdActivity reset = start(LoginForgetPwdActivity.class);
        requestCode(reset, SHARED_PHONE);
        type(reset, R.id.edit_login_pwd, "newpass8");
        click(reset, R.id.ll_action_submit);
        chooseLiSi(multiAccountScreen(reset));

        List<Request> sent = backend.requestsTo(UrlHelper.GETACCOUNTBYMOBILE);
        // The last request to GETACCOUNTBYMOBILE carries the new password DES-encrypted, while the
        // store ends up holding it in plain text for 1003.
        assertEquals(EncryptUtil.encryptDES("newpass8"), sent.get(sent.size() - 1).param("NewPassword"));
        assertEquals("newpass8", account("1003").get("Password").getAsString());
    }

    @Test
    public void clearingTheAccountsOfAPhoneRegistersAgain() {
        LoginMultiAccountActivity activity = multiAccountScreen(codeLogin(SHARED_PHONE));
        // tvRegister leads to a confirm dialog; accepting it empties the phone's mobile on the
        // accounts, as checked for 1002, and opens registration.
        click(activity, R.id.tvRegister);

        Dialog dialog = ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        awaitUi(activity::isFinishing);
        assertEquals(RegisterModeActivity.class.getName(), startedClass(nextStarted(activity)));
        assertEquals("", account("1002").get("Mobile").getAsString());
        assertFalse(AppAccountHelper.isLogin());
    }

    // QQ / WeChat.

    private static LoginThirdInfo qq(String openId) {
        // Builds a QQ-typed LoginThirdInfo with the given openid, the nickname 小李, an empty face
        // and a fixed token.
        LoginThirdInfo info = new LoginThirdInfo();
        info.setLx("QQ");
        info.setOpenid(openId);
        info.setNickname("小李");
        info.setFace("");
        info.setToken("qq-access-token");
        return info;
    }

    @Test
    public void thirdPartyLoginNeedsTheAgreementToo() {
        LoginByPwdActivity activity = start(LoginByPwdActivity.class);
        // Nothing is ticked, so the QQ button shows the agreement tip and sends no login.
        click(activity, R.id.ll_jump_login_qq);

        assertEquals(activity.getString(R.string.app_login_protocol_tip1), toast());
        assertTrue(backend.requestsTo(UrlHelper.LOGIN).isEmpty());
    }

    @Test
    public void aQQIdIsBoundToAnAccountByPassword() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginBindctivity.class)
                .putExtra(LoginBindctivity.ARGUMENT_CLASS_LOGIN_THIRDINFO, qq("qq-openid-new"));
        LoginBindctivity activity = start(LoginBindctivity.class, intent);
        assertEquals("小李", ((TextView) activity.findViewById(R.id.tv_thirdname)).getText().toString());
        // The expected text keeps its trailing space.
        assertEquals("您已登录腾讯QQ帐号 ", ((TextView) activity.findViewById(R.id.tv_thirdauth)).getText().toString());

        type(activity, R.id.edit_login_account, "lisi");
        type(activity, R.id.edit_login_pwd, "lisi2026");
        ((CheckBox) activity.findViewById(R.id.check_protocol)).setChecked(true);
        click(activity, R.id.ll_action_submit);

        awaitUi(activity::isFinishing);
        assertEquals("1002", AppAccountHelper.getAccount().getJwSn());
        // The openid is stored under Third.QQ of the account the password belongs to.
        assertEquals("qq-openid-new", account("1002").getAsJsonObject("Third").get("QQ").getAsString());
    }

    @Test
    public void aQQIdIsBoundToAnAccountByPhoneAndCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginBind2Activity.class)
                .putExtra(LoginVerifyCodeActivity.ARGUMEN_CLASS_LOGIN_THIRDINFO, qq("qq-openid-new"));
        LoginBind2Activity activity = start(LoginBind2Activity.class, intent);
        // 13800000004 belongs to account 1004, which binding by code then sends on to
        // registration.
        requestCode(activity, "13800000004");
        ((CheckBox) activity.findViewById(R.id.check_protocol)).setChecked(true);
        click(activity, R.id.ll_action_submit);

        awaitUi(activity::isFinishing);
        assertEquals(RegisterModeActivity.class.getName(), startedClass(nextStarted(activity)));
        assertEquals("qq-openid-new", account("1004").getAsJsonObject("Third").get("QQ").getAsString());
    }

    // One-click login.

    @Test
    public void oneClickLoginFallsBackToCodeLoginWhenTheCarrierGivesNoToken() {
        LoginByPwdActivity activity = start(LoginByPwdActivity.class);
        // No carrier token is issued in this test, so triggerlogin falls back to opening code
        // login.
        App3MLoginComponent.getInstance().triggerlogin(activity);

        awaitUi(() -> LoginVerifyCodeActivity.class.getName().equals(startedClass(nextStarted(activity))));
    }

    @Test
    public void aCarrierTokenLogsInThroughTheViewModel() {
        // The backend issues a carrier token for PHONE; logging in with it reaches account 1001.
        new LoginViewModel().loginByToken(backend.issueCarrierToken(PHONE), "1", null);

        awaitUi(AppAccountHelper::isLogin);
        assertEquals("1001", AppAccountHelper.getAccount().getJwSn());
    }

    // The login trigger and log out.

    @Test
    public void loggedOutTheLoginTriggerOpensPasswordLogin() {
        Activity activity = start(Activity.class);
        logIn("1001");
        // With a session, triggerlogin returns true; signed out, it returns false and opens
        // password login.
        assertTrue(AppAccountHelper.triggerlogin(activity));

        AppAccountHelper.signOut();
        assertFalse(AppAccountHelper.triggerlogin(activity));
        assertEquals(LoginByPwdActivity.class.getName(), startedClass(nextStarted(activity)));
    }
}
