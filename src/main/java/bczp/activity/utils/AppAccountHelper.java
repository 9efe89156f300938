package bczp.activity.utils;

import android.app.Activity;
import bczp.activity.ui.login.activity.LoginByPwdActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import bczp.activity.App;
import bczp.activity.data.bean.Account;
import bczp.activity.data.bean.AccountInfo;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The stored account and the login state. A login keeps the account (token, JwSn, ResSn, ...) in
 * SharedPreferences and posts "LOGIN"; a logout clears it and posts "LOGOUT". A registration
 * keeps the account so its token goes with the registration calls, but is not yet a login.
 */
public class AppAccountHelper {

    private static final String PREFS_NAME = "app_account";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_LOGIN = "login";

    private static Account sAccount;

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored account, or an empty one when there is none; never null.
     */
    public static synchronized Account getAccount() {
        if (sAccount == null) {
            String json = prefs().getString(KEY_ACCOUNT, "");
            if (!TextUtils.isEmpty(json)) {
                sAccount = new Gson().fromJson(json, Account.class);
            }
            if (sAccount == null) {
                sAccount = guestAccount();
            }
        }
        return sAccount;
    }

    /**
     * The account of a guest: its token is empty rather than absent, since every request sends
     * it as a header.
     */
    private static Account guestAccount() {
        return new Gson().fromJson("{\"Token\":\"\"}", Account.class);
    }

    private static synchronized void saveAccount(Account account, boolean login) {
        sAccount = account != null ? account : guestAccount();
        prefs().edit()
                .putString(KEY_ACCOUNT, account != null ? new Gson().toJson(account) : "")
                .putBoolean(KEY_LOGIN, login)
                .apply();
    }

    /**
     * The account's details (name, avatar, VIP date, counters, ...); an empty one when unknown.
     */
    public static AccountInfo getAccountInfo() {
        AccountInfo info = getAccount().getAccouontInfo();
        if (info == null) {
            info = new AccountInfo();
            getAccount().setAccouontInfo(info);
        }
        return info;
    }

    /**
     * Keeps the details fetched from the server with the stored account.
     */
    public static void setAccountInfo(AccountInfo info) {
        Account account = getAccount();
        account.setAccouontInfo(info);
        saveAccount(account, isLogin());
    }

    public static boolean isLogin() {
        return prefs().getBoolean(KEY_LOGIN, false) && !TextUtils.isEmpty(getAccount().getToken());
    }

    /**
     * Logs the account in and tells the app ("LOGIN").
     */
    public static void signIn(Account account) {
        saveAccount(account, true);
        LiveEventBus.get("LOGIN").post(new Object());
    }

    /**
     * Keeps a just-registered account, whose registration is still to be completed.
     */
    public static void register(Account account) {
        saveAccount(account, false);
    }

    /**
     * Forgets the account and tells the app ("LOGOUT").
     */
    public static void signOut() {
        saveAccount(null, false);
        LiveEventBus.get("LOGOUT").post(new Object());
    }

    /**
     * The IM user id of the logged-in account (its JwSn); "" when logged out.
     */
    public static String getIMID() {
        if (!isLogin()) {
            return "";
        }
        String jwSn = getAccount().getJwSn();
        return jwSn == null ? "" : jwSn;
    }

    public static String getIMSendUserName() {
        return getAccountInfo().getJwName();
    }

    public static String getIMSendUserAvatar() {
        return getAccountInfo().getPic();
    }

    /**
     * True when logged in; otherwise starts the password-login screen and returns false.
     */
    public static boolean triggerlogin(Context context) {
        return triggerlogin(context, false);
    }

    /**
     * True when logged in; otherwise starts the password-login screen and returns false. With
     * isShowTip the user is also told to log in first.
     */
    public static boolean triggerlogin(Context context, boolean isShowTip) {
        if (isLogin()) {
            return true;
        }
        if (isShowTip) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
        }
        Intent intent = new Intent(context, LoginByPwdActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }
}
