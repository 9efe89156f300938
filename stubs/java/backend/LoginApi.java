// Stand-in for the app's backend server (not served): the login and account endpoints
// (LoginViewModel, BindingThirdPartyFragment). Accounts live in the store's "accounts"; SMS codes
// are kept by the store (read by tests through BackendServer.lastSmsCode, never sent).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Login states the app reads from an Account reply: 0 logged in, 2 must register (the account
 * is kept, its registration is still open), 3 several accounts on this phone, 4 the third-party
 * id is bound to no account (bind it first).
 */
public class LoginApi implements BackendServer.Api {

    static final int LOGGED_IN = 0;
    static final int REGISTER = 2;
    static final int MULTI_ACCOUNT = 3;
    static final int MUST_BIND = 4;

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        server.route("/Jw/v2/VerifyCode.ashx", this::verifyCode);
        server.route("/Jw/v2/Login.ashx", this::loginV2);
        server.route("/Jw/Login.ashx", this::login);
        server.route("/Jw/v2/GetAccountByMobile.ashx", this::accountByMobile);
        server.route("/Jw/AccountSetting.ashx", this::accountSetting);
        server.route("/Jw/ThirdPartyBind.ashx", this::thirdPartyBind);
    }

    private static boolean isMobile(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static boolean isPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,15}");
    }

    /** Action=get_code, Mobile (DES): issues a code for the phone. */
    private Object verifyCode(Request request) {
        String phone = request.desParam("Mobile");
        if (!isMobile(phone)) {
            return Envelope.fail("请输入正确的手机号");
        }
        store.issueSmsCode(phone);
        return Envelope.ok("", "验证码已发送");
    }

    /** Action=submit (Mobile DES + Code [+ third-party id]) or api_login (carrier Token). */
    private Object loginV2(Request request) {
        String phone;
        if ("api_login".equalsIgnoreCase(request.param("Action"))) {
            phone = store.phoneOfCarrierToken(request.param("Token"));
            if (phone == null) {
                return Envelope.fail("一键登录失败，请使用验证码登录");
            }
        } else {
            phone = request.desParam("Mobile");
            if (!store.checkSmsCode(phone, request.param("Code"))) {
                return Envelope.fail("验证码错误");
            }
        }
        return loginByPhone(phone, request, null);
    }

    /**
     * The accounts of a phone: none gives a new account that must register; one logs in (or
     * must register); several ask the app to choose. The password, when given, becomes the
     * account's; a third-party id in the request is bound to it.
     */
    private JsonObject loginByPhone(String phone, Request request, String newPassword) {
        List<JsonObject> accounts = store.accountsByMobile(phone);
        if (accounts.size() > 1) {
            JsonObject reply = new JsonObject();
            reply.addProperty("Token", store.newId());
            reply.addProperty("State", MULTI_ACCOUNT);
            return Envelope.ok(reply, "该手机号下有多个账号");
        }
        JsonObject account;
        if (accounts.isEmpty()) {
            account = newAccount(phone);
        } else {
            account = accounts.get(0);
        }
        synchronized (store) {
            if (newPassword != null) {
                account.addProperty("Password", newPassword);
            }
            bindThirdParty(account, request);
        }
        return Envelope.ok(session(account));
    }

    private JsonObject newAccount(String phone) {
        JsonObject account = new JsonObject();
        account.addProperty("JwSn", store.newId());
        account.addProperty("UserName", phone);
        account.addProperty("Mobile", phone);
        account.addProperty("Password", "");
        account.addProperty("JwName", "");
        account.addProperty("ResSn", store.newId());
        account.addProperty("ResumeCount", 0);
        account.addProperty("Registered", false);
        account.add("Third", new JsonObject());
        store.add("accounts", account);
        return account;
    }

    private static void bindThirdParty(JsonObject account, Request request) {
        String openId = request.param("OpenId");
        String way = request.param("LoginWay");
        if (openId == null || openId.isEmpty() || way == null || way.isEmpty()) {
            return;
        }
        JsonElement third = account.get("Third");
        if (third == null || !third.isJsonObject()) {
            third = new JsonObject();
            account.add("Third", third);
        }
        third.getAsJsonObject().addProperty(way, openId);
        String nickName = request.param("NickName");
        if (nickName != null && !nickName.isEmpty()) {
            third.getAsJsonObject().addProperty(way + "NickName", nickName);
        }
    }

    /** A new session of the account: the Account reply (State 0, or 2 while unregistered). */
    private JsonObject session(JsonObject account) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Token", store.openSession(Store.str(account, "JwSn")));
        reply.addProperty("State", isRegistered(account) ? LOGGED_IN : REGISTER);
        reply.addProperty("JwSn", Store.str(account, "JwSn"));
        reply.addProperty("ResSn", Store.str(account, "ResSn"));
        reply.addProperty("JwName", Store.str(account, "JwName"));
        return reply;
    }

    private static boolean isRegistered(JsonObject account) {
        JsonElement registered = account.get("Registered");
        return registered == null || registered.isJsonNull() || registered.getAsBoolean();
    }

    /**
     * POST LoginWay=normal: user name + password (DES). POST LoginWay=mobile: reset the password
     * with phone (DES) + code. GET with OpenId: with user name + password binds the third-party
     * id to that account, without checks whether it is bound.
     */
    private Object login(Request request) {
        String way = request.param("LoginWay", "");
        if ("mobile".equalsIgnoreCase(way)) {
            String phone = request.desParam("mobile");
            if (!store.checkSmsCode(phone, request.param("Code"))) {
                return Envelope.fail("验证码错误");
            }
            String password = request.desParam("NewPassword");
            if (!isPassword(password)) {
                return Envelope.fail("密码必须为字母、数字的组合，长度为6至15个字符");
            }
            return loginByPhone(phone, request, password);
        }
        String userName = request.param("username");
        if (userName != null && !userName.isEmpty()) {
            JsonObject account = store.accountByLogin(userName);
            String password = request.desParam("password");
            if (account == null || password == null || !password.equals(Store.str(account, "Password"))) {
                return Envelope.fail("账号或密码错误");
            }
            JsonObject owner = store.accountByThirdParty(request.param("LoginWay"), request.param("OpenId"));
            if (owner != null && owner != account) {
                return Envelope.fail("该帐号已绑定其他账号");
            }
            synchronized (store) {
                bindThirdParty(account, request);
            }
            return Envelope.ok(session(account));
        }
        if (request.has("OpenId")) {
            JsonObject account = store.accountByThirdParty(request.param("LoginWay"), request.param("OpenId"));
            if (account == null) {
                JsonObject reply = new JsonObject();
                reply.addProperty("Token", "");
                reply.addProperty("State", MUST_BIND);
                return Envelope.ok(reply, "请绑定账号");
            }
            return Envelope.ok(session(account));
        }
        return Envelope.fail("账号不能为空");
    }

    /**
     * The accounts of a phone (Mobile + Code, or a carrier Token): without JwSn their list; JwSn 0
     * with isClearMobile=999 frees the phone from all of them; a JwSn logs that one in (setting
     * NewPassword (DES) when given).
     */
    private Object accountByMobile(Request request) {
        String phone;
        if (request.has("Token")) {
            phone = store.phoneOfCarrierToken(request.param("Token"));
            if (phone == null) {
                return Envelope.fail("登录已失效，请重新登录");
            }
        } else {
            phone = request.param("Mobile");
            if (!store.checkSmsCode(phone, request.param("Code"))) {
                return Envelope.fail("验证码错误");
            }
        }
        List<JsonObject> accounts = store.accountsByMobile(phone);
        String jwSn = request.param("JwSn");
        if (jwSn == null || jwSn.isEmpty()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject account : accounts) {
                JsonObject item = new JsonObject();
                item.addProperty("JwSN", Store.str(account, "JwSn"));
                item.addProperty("EncryptJwName", mask(Store.str(account, "JwName")));
                String resume = Store.str(account, "ResumeName");
                String name = Store.str(account, "JwName");
                item.addProperty("ResumeName", !resume.isEmpty() ? resume : name.isEmpty() ? "未填写简历" : name + "的简历");
                list.add(item);
            }
            return Envelope.nestedList(list);
        }
        if ("0".equals(jwSn) && "999".equals(request.param("isClearMobile"))) {
            synchronized (store) {
                for (JsonObject account : accounts) {
                    account.addProperty("Mobile", "");
                }
            }
            return Envelope.ok(null, "已清除");
        }
        for (JsonObject account : accounts) {
            if (jwSn.equals(Store.str(account, "JwSn"))) {
                String password = request.desParam("NewPassword");
                if (password != null && !password.isEmpty()) {
                    synchronized (store) {
                        account.addProperty("Password", password);
                    }
                }
                return Envelope.ok(session(account));
            }
        }
        return Envelope.fail("账号不存在");
    }

    /** A name shown to whoever holds the phone: its first character, the rest starred. */
    private static String mask(String name) {
        if (name.length() < 2) {
            return name;
        }
        StringBuilder masked = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            masked.append('*');
        }
        return masked.toString();
    }

    /** Action=Password, Password (DES): the logged-in account's new password. */
    private Object accountSetting(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        if (!"Password".equalsIgnoreCase(request.param("Action"))) {
            return Envelope.fail("不支持的操作");
        }
        String password = request.desParam("Password");
        if (!isPassword(password)) {
            return Envelope.fail("密码必须为字母、数字的组合，长度为6至15个字符");
        }
        synchronized (store) {
            account.addProperty("Password", password);
        }
        return Envelope.ok(null);
    }

    /**
     * The logged-in account's third-party logins: with OpenId + LoginWay ("QQ" or "wx") binds
     * that id (unless another account has it); without, tells which are bound (ThirdPartyBean).
     */
    private Object thirdPartyBind(Request request) {
        JsonObject account = store.accountByToken(request.token());
        if (account == null) {
            return Envelope.fail("请先登录");
        }
        if (request.has("OpenId")) {
            JsonObject owner = store.accountByThirdParty(request.param("LoginWay"), request.param("OpenId"));
            if (owner != null && owner != account) {
                return Envelope.fail("该帐号已绑定其他账号");
            }
            synchronized (store) {
                bindThirdParty(account, request);
            }
            return Envelope.ok(session(account));
        }
        JsonObject bean = new JsonObject();
        synchronized (store) {
            JsonElement element = account.get("Third");
            JsonObject third = element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            bean.addProperty("QqBind", !Store.str(third, "QQ").isEmpty());
            bean.addProperty("QqNickName", Store.str(third, "QQNickName"));
            bean.addProperty("WechatBind", !Store.str(third, "wx").isEmpty());
            bean.addProperty("WechatNickName", Store.str(third, "wxNickName"));
        }
        return Envelope.ok(bean);
    }
}
