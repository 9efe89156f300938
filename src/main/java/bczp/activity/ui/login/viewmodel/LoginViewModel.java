/*
 * Drives the app's login, registration and account screens by sending HTTP requests and publishing
 * each outcome through MutableLiveData fields that the UI observes, while inherited LiveData
 * controls the progress dialog or loading state. The code, password, token, account and
 * reset-password flows all send Account responses through one state check. handleLoginSuccess,
 * handleRegister and handleMultiAccount then post "0", "2" or "3" to mLoginResultLiveData.
 * Third-party login runs from the Umeng getPlatformInfo callback to checkIsBind. For state 4 that
 * step publishes the identity so a later loginbyBind call can finish it. The multi-account flow
 * uses loadAccountByMobile, clearMultiAccount and loginMultiAccount, which all call one endpoint
 * with either a token or a mobile and code. The other methods cover resume registration steps,
 * attachment upload and parsing, push settings, blocked companies and an AI chat, where initChat
 * must first supply the AIChatInit that sendQuesion needs.
 */
package bczp.activity.ui.login.viewmodel;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.dao.component.App3MLoginComponent;
import bczp.activity.data.BaiduStatistics;
import bczp.activity.data.bean.Account;
import bczp.activity.data.bean.LoginThirdInfo;
import bczp.activity.data.bean.MultiAccount;
import bczp.activity.ui.login.data.AIChatInit;
import bczp.activity.ui.login.data.AIChatReplyMsg;
import bczp.activity.ui.login.data.ImportAttachResumeInfo;
import bczp.activity.ui.login.data.RegisterInfo;
import bczp.activity.ui.login.data.SelectRegisterChannel;
import bczp.activity.ui.personal.setting.AppSettingNotify;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.EncryptUtil;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.callback.OkGoJsonCallback;
import cn.cytaria.framework.base.model.ApiListResponse;
import cn.cytaria.framework.base.model.ApiResponse;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.base.viewmodel.BaseListViewModel;
import cn.cytaria.framework.utils.AppSystemHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.elvishew.xlog.XLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each handler below reads Account.getState() as a route. 0 calls handleLoginSuccess, 2 calls
 * handleRegister, 3 calls handleMultiAccount, and inside checkIsBind 4 publishes the third-party
 * identity for binding. Other values show the server message. Every request here runs
 * asynchronously, so results arrive only through the LiveData fields and never as return values.
 */
public class LoginViewModel extends BaseListViewModel {

    /**
     * Receives the plain, unencrypted mobile number only after the server confirms the code was
     * sent, so an observer learns which number the code went to. It never receives a value on
     * failure.
     */
    private MutableLiveData<String> mLoginVerifyCodeLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getLoginVerifyCodeLiveData() {
        return mLoginVerifyCodeLiveData;
    }

    //获取验证码
    public void getLoginVerifyCode(String mobile) {

        // The mobile number passes through EncryptUtil.encryptDES before sending. SiteCode comes
        // from the city currently selected in AppConfig, so the code request is scoped to that
        // site.
        Map<String, String> params = new HashMap<>();
        params.put("Action", "get_code");
        params.put("SiteCode", AppConfig.getSelectCitySiteCode());
        params.put("Mobile", EncryptUtil.encryptDES(mobile));

        OkHttpUtils.post()
                .url(UrlHelper.GET_VERIFY_CODE)
                .params(params)
                .build().execute(new AppJsonCallback<AppResponse<String>>() {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The dialog shown here is dismissed on both the error path and the response path
                // below, so every request that starts also ends with DISMISS.
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppToastHelper.error(App.getContext().getString(R.string.network_error));
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
            }

            @Override
            public void onResponse(AppResponse<String> response, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                // A failure code shows the server's Message and leaves mLoginVerifyCodeLiveData
                // untouched, so observers only ever see successful sends.
                if (response.isSuccessCode()) {
                    AppToastHelper.success("发送验证码成功");
                    mLoginVerifyCodeLiveData.setValue(mobile);
                } else {
                    AppToastHelper.error(response.Message);
                }
            }
        });
    }

    //验证码登录
    public void loginByCode(String mobile, String code, LoginThirdInfo loginThirdInfo) {
        // Submits a mobile number and SMS code to LOGIN_V2 with the device token and manufacturer.
        // When loginThirdInfo is non-null, the third-party profile travels in the same request.
        Map<String, String> params = new HashMap<>();
        params.put("Action", "submit");
        params.put("SiteCode", AppConfig.getSelectCitySiteCode());
        params.put("Mobile", EncryptUtil.encryptDES(mobile));
        params.put("Code", code);
        params.put("UmKey", AppConfig.getAppDeviceToken());
        params.put("PhoneName", AppSystemHelper.getManufacturer());
        // RegJobSn is added only when AppConfig holds a non-empty value, so the server sees the
        // key absent rather than empty.
        if (!AppTextHelper.isEmpty(AppConfig.mRegJobSn)) {
            params.put("RegJobSn", AppConfig.mRegJobSn);
        }

        // A null loginThirdInfo means a plain code login. Otherwise NickName, OpenId, HeadImgurl,
        // LoginWay and AccessToken are copied from it, and null getters would be sent as null
        // values.
        if (loginThirdInfo != null) {
            params.put("NickName", loginThirdInfo.getNickname());
            params.put("OpenId", loginThirdInfo.getOpenid());
            params.put("HeadImgurl", loginThirdInfo.getFace());
            params.put("LoginWay", loginThirdInfo.getLx());
            params.put("AccessToken", loginThirdInfo.getToken());
        }

        OkHttpUtils.post()
                .url(UrlHelper.LOGIN_V2)
                .params(params)
                .build().execute(new AppJsonCallback<AppResponse<Account>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                AppToastHelper.error(App.getContext().getString(R.string.network_error));
            }

            @Override
            public void onResponse(AppResponse<Account> response, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                // The checks run in order: success code, then non-null data, then token, then
                // state. A success code with null data still ends in the generic network-error
                // toast.
                if (response.isSuccessCode()) {
                    if (response.getData() != null) {
                        // An empty token is treated as a failure even when the state is valid. It
                        // shows an error and calls BaiduStatistics.triggerRegisterFail before the
                        // state is checked.
                        if (AppTextHelper.isEmpty(response.getData().getToken())) {
                            AppToastHelper.error("账号信息有误，请联系客服");
                            BaiduStatistics.triggerRegisterFail();
                            // For example, an empty token with state 3 still reaches
                            // handleMultiAccount and posts "3" after the error toast. An empty
                            // token with state 0 or 2 posts nothing.
                            if (response.getData().getState() == 3) {
                                handleMultiAccount(response.getData());
                            }
                        } else if (response.getData().getState() == 0) {
                            handleLoginSuccess(response.getData());
                        } else if (response.getData().getState() == 2) {
                            handleRegister(response.getData());
                        } else if (response.getData().getState() == 3) {
                            handleMultiAccount(response.getData());
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    } else {
                        AppToastHelper.error("网络连接错误，请重试");
                    }
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }
        });
    }

    /**
     * Token-based login against LOGIN_V2, used with App3MLoginComponent. The optional iRunnable is
     * called with "" when the request starts and when it fails, and with the state as a string
     * once a parsed response has data, except in the empty-token branch below, which calls it only
     * for state 3.
     */
    public void loginByToken(String token, String carrier, App3MLoginComponent.IRunnable iRunnable) {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "api_login");
        params.put("Token", token);
        params.put("SiteCode", AppConfig.getSelectCitySiteCode());
        params.put("UmKey", AppConfig.getAppDeviceToken());
        params.put("PhoneName", AppSystemHelper.getManufacturer());
        params.put("carrier", carrier);
        if (!AppTextHelper.isEmpty(AppConfig.mRegJobSn)) {
            params.put("RegJobSn", AppConfig.mRegJobSn);
        }


        OkHttpUtils.post()
                .url(UrlHelper.LOGIN_V2)
                .params(params)
                .build().execute(new AppJsonCallback<AppResponse<Account>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                // This "" call happens before the network result is known, so the callback can
                // react to the request starting as well as to its result.
                if (iRunnable != null) {
                    iRunnable.run("");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                AppToastHelper.error(App.getContext().getString(R.string.network_error));
                if (iRunnable != null) {
                    iRunnable.run("");
                }
            }

            @Override
            public void onResponse(AppResponse<Account> response, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                if (response.isSuccessCode()) {
                    if (response.getData() != null) {
                        // With an empty token only state 3 reaches iRunnable, as "3". Other states
                        // show the toast and report the failure but skip the callback.
                        if (AppTextHelper.isEmpty(response.getData().getToken())) {
                            AppToastHelper.error("网络连接错误，请重试");
                            BaiduStatistics.triggerRegisterFail();
                            if (response.getData().getState() == 3) {
                                if (iRunnable != null) {
                                    iRunnable.run(String.valueOf(response.getData().getState()));
                                }
                            }
                        } else if (response.getData().getState() == 0) {
                            // The login is handled first and the callback runs second. For
                            // example, state 0 signs in, posts "0" to mLoginResultLiveData, then
                            // calls iRunnable.run("0").
                            handleLoginSuccess(response.getData());
                            if (iRunnable != null) {
                                iRunnable.run(String.valueOf(response.getData().getState()));
                            }
                        } else if (response.getData().getState() == 2) {
                            handleRegister(response.getData());
                            if (iRunnable != null) {
                                iRunnable.run(String.valueOf(response.getData().getState()));
                            }
                        } else {
                            if (iRunnable != null) {
                                iRunnable.run(String.valueOf(response.getData().getState()));
                            }
                        }
                    } else {
                        AppToastHelper.error("网络连接错误，请重试");
                    }
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }
        });
    }

    //账号登录
    public void loginByAccount(String username, String password) {
        // Username and password login to LOGIN. The password is encrypted with
        // EncryptUtil.encryptDES and the username is sent as typed. The IMEI and manufacturer come
        // from AppSystemHelper, and LoginWay is the fixed value "normal".
        Map<String, String> params = new HashMap<>();
        params.put("phoneimei", AppSystemHelper.getImeiID(App.getContext()));
        params.put("phonename", AppSystemHelper.getManufacturer());
        params.put("UmKey", AppConfig.getAppDeviceToken());
        params.put("LoginWay", "normal");
        params.put("username", username);
        params.put("password", EncryptUtil.encryptDES(password));
        if (!AppTextHelper.isEmpty(AppConfig.mRegJobSn)) {
            params.put("RegJobSn", AppConfig.mRegJobSn);
        }

        OkHttpUtils.post()
                .url(UrlHelper.LOGIN)
                .params(params)
                .build().execute(new AppJsonCallback<AppResponse<Account>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Error reporting is left to AppJsonCallback.onError. Unlike the other handlers
                // here, no network-error toast is raised in this method.
                super.onError(call, e, id);
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
            }

            @Override
            public void onResponse(AppResponse<Account> response, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                // The success code and non-null data are checked together. Failing either one
                // shows the server message, and only states 0 and 2 lead anywhere.
                if (response.isSuccessCode() && response.getData() != null) {
                    if (response.getData().getState() == 0) {
                        //登录成功
                        handleLoginSuccess(response.getData());
                    } else if (response.getData().getState() == 2) {
                        //未注册
                        handleRegister(response.getData());
                    } else {
                        AppToastHelper.error(response.getMessage());
                    }
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }
        });
    }


    //QQ登录
    public void loginByQQ(Activity activity) {
        // A fresh UMShareConfig with isNeedAuthOnGetUserInfo(true) is installed before
        // getPlatformInfo, so the user-info request goes through authorization on each call.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The dialog from onStart is dismissed before checkIsBind shows its own. Keys
                // missing from the SDK map make map.get return null, and those nulls are stored in
                // LoginThirdInfo.
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                LoginThirdInfo info = new LoginThirdInfo();
                info.setToken(map.get("accessToken"));
                info.setOpenid(map.get("openid"));
                info.setFace(map.get("iconurl"));
                // The Lx value "QQ" is sent later as LoginWay by checkIsBind and loginbyBind, so
                // it must stay in step with what the server expects for this platform.
                info.setLx("QQ");
                info.setNickname(map.get("name"));
                info.setSex(map.get("gender"));
                checkIsBind(info);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // A failed or cancelled authorization only closes the dialog. No toast or LiveData
                // value is produced.
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
            }
        });
    }


    //微信登录
    public void loginByWX(Activity activity) {
        Map<String, String> umeng = new HashMap<>();
        umeng.put("Location", "微信登录");
        // Same flow as loginByQQ, but it uses SHARE_MEDIA.WEIXIN and sets Lx to "wx".
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The SDK's result map is copied into a new LoginThirdInfo and passed to
                // checkIsBind, where the bound, unregistered or unbound decision is made.
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                LoginThirdInfo info = new LoginThirdInfo();
                info.setToken(map.get("accessToken"));
                info.setOpenid(map.get("openid"));
                info.setFace(map.get("iconurl"));
                info.setLx("wx");
                info.setNickname(map.get("name"));
                info.setSex(map.get("gender"));
                checkIsBind(info);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
            }
        });
    }

    /**
     * Completes a third-party login by sending an existing username and password together with the
     * OpenId and LoginWay of the LoginThirdInfo that checkIsBind publishes for state 4. info must
     * be non-null because its getters are called unconditionally.
     */
    public void loginbyBind(String username, String password, LoginThirdInfo info) {
        Map<String, String> params = new HashMap<>();
        params.put("SiteCode", AppConfig.getSelectCitySiteCode());
        params.put("phonename", AppSystemHelper.getManufacturer());
        params.put("UmKey", AppConfig.getAppDeviceToken());
        params.put("username", username);
        params.put("password", EncryptUtil.encryptDES(password));
        params.put("OpenId", info.getOpenid());
        params.put("LoginWay", info.getLx());
        // AccessToken and Sex are optional and are left out when empty, the same way checkIsBind
        // builds its request.
        if (!AppTextHelper.isEmpty(info.getToken())) {
            params.put("AccessToken", info.getToken());
        }

        if (!AppTextHelper.isEmpty(info.getSex())) {
            params.put("Sex", info.getSex());
        }
        if (!AppTextHelper.isEmpty(AppConfig.mRegJobSn)) {
            params.put("RegJobSn", AppConfig.mRegJobSn);
        }

        // This request is a GET query to the same LOGIN URL that loginByAccount POSTs to, so every
        // parameter appears in the query string.
        OkHttpUtils.get().url(UrlHelper.LOGIN).params(params).build()
                .execute(new AppJsonCallback<AppResponse<Account>>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onResponse(AppResponse<Account> response, int i) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        // Any success code with non-null data signs the account in directly,
                        // without checking getState(), unlike the other login paths.
                        if (response.isSuccessCode() && response.getData() != null) {
                            handleLoginSuccess(response.getData());
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        AppToastHelper.error(App.getContext().getString(R.string.network_error));
                    }
                });
    }

    //重置密码
    public void resetPassword(String mobile, String newPassword, String code) {

        // Resets the password through the LOGIN endpoint with LoginWay "mobile". The mobile number
        // and new password are encrypted, the SMS code is sent as entered, and the reply is
        // handled like a login, with 0, 2 and 3 routed.
        Map<String, String> param = new HashMap<>();
        param.put("phoneimei", AppSystemHelper.getImeiID(App.getContext()));
        param.put("phonename", AppSystemHelper.getManufacturer());
        param.put("UmKey", AppConfig.getAppDeviceToken());
        param.put("LoginWay", "mobile");
        param.put("mobile", EncryptUtil.encryptDES(mobile));
        param.put("Code", code);
        param.put("NewPassword", EncryptUtil.encryptDES(newPassword));

        OkHttpUtils.post()
                .url(UrlHelper.LOGIN)
                .params(param)
                .build().execute(new AppJsonCallback<AppResponse<Account>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                AppToastHelper.error(App.getContext().getString(R.string.network_error));
            }

            @Override
            public void onResponse(AppResponse<Account> response, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                if (response.isSuccessCode() && response.getData() != null) {
                    if (response.getData().getState() == 0) {
                        handleLoginSuccess(response.getData());
                    } else if (response.getData().getState() == 2) {
                        handleRegister(response.getData());
                    } else if (response.getData().getState() == 3) {
                        handleMultiAccount(response.getData());
                    } else {
                        AppToastHelper.error(response.getMessage());
                    }
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }
        });
    }


    /**
     * Receives the LoginThirdInfo from checkIsBind when the server answers state 4. An observer
     * can hand it back to loginbyBind.
     */
    private MutableLiveData<LoginThirdInfo> mBindInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<LoginThirdInfo> getBindInfoLiveData() {
        return mBindInfoLiveData;
    }

    //检测三方是否绑定
    private void checkIsBind(LoginThirdInfo thirdinfo) {
        // Carries only the third-party identity and device details, with no username or password.
        // The server answers from OpenId and LoginWay alone, and "device" is always "3".
        Map<String, String> loginInfo = new HashMap<>();
        loginInfo.put("device", "3");
        loginInfo.put("phoneimei", AppSystemHelper.getImeiID(App.getContext()));
        loginInfo.put("phonename", AppSystemHelper.getManufacturer());
        loginInfo.put("UmKey", AppConfig.getAppDeviceToken());
        loginInfo.put("NickName", thirdinfo.getNickname());
        loginInfo.put("OpenId", thirdinfo.getOpenid());
        loginInfo.put("HeadImgurl", thirdinfo.getFace());
        loginInfo.put("LoginWay", thirdinfo.getLx());
        // Empty tokens and empty sex values are left out rather than sent as empty keys.
        if (!AppTextHelper.isEmpty(thirdinfo.getToken())) {
            loginInfo.put("AccessToken", thirdinfo.getToken());
        }

        if (!AppTextHelper.isEmpty(thirdinfo.getSex())) {
            loginInfo.put("Sex", thirdinfo.getSex());
        }

        OkHttpUtils.get()
                .url(UrlHelper.LOGIN)
                .params(loginInfo)
                .build().execute(new AppJsonCallback<AppResponse<Account>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure here only closes the dialog. The user gets no toast, unlike
                // most other requests in this class.
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
            }

            @Override
            public void onResponse(AppResponse<Account> response, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                if (response.isSuccessCode() && response.getData() != null) {
                    if (response.getData().getState() == 0) {
                        handleLoginSuccess(response.getData());
                    } else if (response.getData().getState() == 2) {
                        handleRegister(response.getData());
                    } else if (response.getData().getState() == 4) {
                        // State 4 publishes the same thirdinfo object unchanged, so the later bind
                        // call reuses the token and OpenId captured by the platform SDK.
                        mBindInfoLiveData.setValue(thirdinfo);
                    } else {
                        AppToastHelper.error(response.getMessage());
                    }
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }
        });
    }


    public MutableLiveData<Boolean> getModifyPasswordActionLiveData() {
        return mModifyPasswordActionLiveData;
    }

    /**
     * Public mutable field that also has a getter, so callers can reach it either way.
     */
    public MutableLiveData<Boolean> mModifyPasswordActionLiveData = new MutableLiveData<>();

    /**
     * 修改账户密码(需要重新登录)
     *
     * @param newPassword
     */
    public void modifyPassword(String newPassword) {
        // Sends only the encrypted new password with Action "Password" to ACCOUNT_SETTING. No
        // dialog is shown while it runs.
        HashMap<String, String> params = new HashMap<>();
        params.put("Action", "Password");
        params.put("Password", EncryptUtil.encryptDES(newPassword));
        OkHttpUtils
                .post()
                .url(UrlHelper.ACCOUNT_SETTING)
                .params(params)
                .build().execute(new AppJsonCallback<AppResponse<Object>>() {
            @Override
            public void onResponse(AppResponse<Object> response, int id) {
                if (response.isSuccessCode()) {
                    // Only true is ever posted, and only on a success code. Failures show the
                    // server message and leave the LiveData unchanged.
                    mModifyPasswordActionLiveData.setValue(true);
                    AppToastHelper.success("密码修改成功，请重新登录");
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppToastHelper.error(App.getContext().getString(R.string.network_error));
            }
        });
    }


    public MutableLiveData<Boolean> mPerfectResumeActionLiveData1 = new MutableLiveData<>();

    public MutableLiveData<Boolean> getPerfectResumeActionLiveData1() {
        return mPerfectResumeActionLiveData1;
    }

    /**
     * Set to true only by passResumeWorkInfo after a successful PASS_REGISTER call. It is never
     * set to false.
     */
    public MutableLiveData<Boolean> mPassWorkInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getPassWorkInfoLiveData() {
        return mPassWorkInfoLiveData;
    }

    //简历步骤数据
    public void updateResumeInfo(RegisterInfo registerInfo, String mStep) {
        // registerInfo must be non-null, and so must its getJwEdu() and getJwWork() results,
        // because each one is dereferenced below while the params are built.
        XLog.e(GsonConvert.toJson(registerInfo));

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        HashMap<String, String> params = new HashMap<>();
        // Action "complete_reg" sends one registration step of the resume. The basic,
        // job-intention, education and work fields are all sent on every call, whatever the step.
        params.put("Action", "complete_reg");
        params.put("ResSn", registerInfo.getResSn());
        params.put("JwName", registerInfo.getName());
        params.put("Sex", registerInfo.getSex());
        params.put("Birthday", registerInfo.getBirthday());

        params.put("JobCategory", registerInfo.getJobCategory());
        params.put("WorkCity", registerInfo.getWorkCity());
        params.put("Livin", registerInfo.getLivinCity());
        params.put("Town", registerInfo.getTown());
        params.put("FirstWorkTime", registerInfo.getFirstWorkTime());
        params.put("JwType", registerInfo.getJwType());

        params.put("Salary_High", registerInfo.getSalaryHigh());
        params.put("Salary_Low", registerInfo.getSalaryLow());
        // Salary_Discuss is added only when getResMoney() is the string "15". For example, "15"
        // adds Salary_Discuss=1, while any other value, or null, leaves the key out.
        if ("15".equals(registerInfo.getResMoney())) {
            params.put("Salary_Discuss", "1");
        }

        params.put("WorkCity", registerInfo.getWorkCity());
        params.put("Industry", registerInfo.getResIndustryCode());
        params.put("ContactAddress", registerInfo.getAddress());


        //教育经历
        params.put("EduId", registerInfo.getJwEdu().getId());
        params.put("Education", registerInfo.getEducation());
        params.put("School", registerInfo.getJwEdu().getSchoolName());
        params.put("Edu", registerInfo.getJwEdu().getEdu());
        params.put("Major", registerInfo.getJwEdu().getMajor());
        params.put("Graduation", registerInfo.getJwEdu().getGraduationDate());
        params.put("SchoolExpr", registerInfo.getJwEdu().getSchoolExpr());
        params.put("AcademicStructure", registerInfo.getJwEdu().getAcademicStructureId());


        //工作经历
        params.put("ExprId", registerInfo.getJwWork().getId());
        params.put("WorkExpr", registerInfo.getWorkExpr());
        params.put("Company", registerInfo.getJwWork().getCompany());
        params.put("Job", registerInfo.getJwWork().getPosition());
        params.put("HireDate", registerInfo.getJwWork().getHireDate());
        params.put("QuitDate", registerInfo.getJwWork().getQuitDate());
        params.put("WorkContent", registerInfo.getJwWork().getWorkContent());

        // mStep tells the server which step or steps are being submitted. It is also compared in
        // onResponse to decide whether to chain another request.
        params.put("Step", mStep);//步骤
        params.put("ResSn", registerInfo.getResSn());//简历id


        // Logs every parameter key and value through XLog before sending.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            XLog.e("key:" + entry.getKey() + "value" + entry.getValue());
        }

        postFormBuilder.params(params);

        // The callback uses the raw AppResponse type because only the success code and message are
        // read.
        postFormBuilder.url(UrlHelper.LOGIN_V3).build().execute(new AppJsonCallback<AppResponse>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
            }

            @Override
            public void onResponse(AppResponse response, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                if (response.isSuccessCode()) {
                    // mActionLiveData is shared with postChannelQuestionaire, so an observer
                    // receives true from either flow and cannot tell which one produced it.
                    mActionLiveData.setValue(true);
                    // Only the exact string "1,2" chains passResumeWorkInfo. For example, mStep
                    // "1,2" posts true and then calls PASS_REGISTER, while "1" or "2,1" posts true
                    // and stops.
                    if ("1,2".equals(mStep)) {
                        passResumeWorkInfo();
                    }
                } else {
                    mActionLiveData.setValue(false);
                    AppToastHelper.showCenter(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
            }
        });

    }

    /**
     * Posts to PASS_REGISTER with no parameters. Only a success code reaches
     * mPassWorkInfoLiveData, and failure codes and network errors only close the dialog.
     */
    public void passResumeWorkInfo() {
        OkHttpUtils.post().url(UrlHelper.PASS_REGISTER).build().execute(new AppJsonCallback<AppResponse>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
            }

            @Override
            public void onResponse(AppResponse response, int i) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                if (response.isSuccessCode()) {
                    mPassWorkInfoLiveData.setValue(true);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
            }
        });
    }

    public MutableLiveData<RegisterInfo> mRegisterInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<RegisterInfo> getRegisterInfoLiveData() {
        return mRegisterInfoLiveData;
    }

    /**
     * Fetches an incomplete resume by ResSn from a path built on AppConfig.BASE_URL. On success
     * getData() is posted as is, and it may be null if the server sent no data.
     */
    public void getRegisterInfo(String resSn) {
        OkHttpUtils.get().url(AppConfig.BASE_URL + "/Jw/v2_1/GetUnCompleteResume.ashx")
                .addParams("ResSn", resSn)
                .build().execute(new AppJsonCallback<AppResponse<RegisterInfo>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
            }

            @Override
            public void onResponse(AppResponse<RegisterInfo> response, int i) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                if (response.isSuccessCode()) {
                    XLog.e(GsonConvert.toJson(response.getData()));
                    mRegisterInfoLiveData.setValue(response.getData());
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
            }
        });
    }

    /**
     * Holds the whole upload response, not just its data, so observers read whatever getData() the
     * server returned.
     */
    private MutableLiveData<AppResponse> mResumeUploadAttachLiveData = new MutableLiveData<>();

    public MutableLiveData<AppResponse> getResumeUploadAttachLiveData() {
        return mResumeUploadAttachLiveData;
    }

    /**
     * Uploads one resume file as multipart form data to GET_JW_RESUME_UPLOAD_ATTACH. file must be
     * non-null because exists() is called on it.
     */
    public void uploadResumeUploadAttach(File file) {
        PostFormBuilder post = OkHttpUtils.post().url(UrlHelper.GET_JW_RESUME_UPLOAD_ATTACH);
        // When the file does not exist, the request is still sent, with no file part and none of
        // the extra headers.
        if (file.exists()) {
            Map<String, File> files = new HashMap<String, File>();
            // The map is keyed by the file's name and submitted under the form field "Files". A
            // single file therefore yields exactly one part.
            files.put(file.getName(), file);
            post.files("Files", files);
            post.addHeader("Connection", "Keep-Alive");
            post.addHeader("Charset", "UTF-8");
            post.addHeader("Content-Type", "multipart/form-data;boundary=" + "7d4a6d158c9");
        }
        post.build().execute(new AppJsonCallback<AppResponse<String>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Uses SHOW_STICKY rather than SHOW, as analyseResumeUploadAttach does. It is
                // dismissed on both result paths.
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW_STICKY);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                AppToastHelper.error(App.getApplication().getString(R.string.network_error));
            }

            @Override
            public void onResponse(AppResponse<String> response, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                if (response.isSuccessCode()) {
                    XLog.e(GsonConvert.toJson(response));
                    mResumeUploadAttachLiveData.setValue(response);
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }
        });
    }


    private MutableLiveData<AppSettingNotify> mNotifyLiveData = new MutableLiveData<>();

    public MutableLiveData<AppSettingNotify> getNotifyLiveData() {
        return mNotifyLiveData;
    }

    //获取推送设置
    public void getNotifyMessageInfo() {
        // Loads push settings with no dialog. Failure codes and network errors are ignored, so
        // mNotifyLiveData changes only on success.
        OkHttpUtils.get().url(AppConfig.BASE_URL + "/jw/SettingInfo/GetData.ashx")
                .build().execute(new AppJsonCallback<AppResponse<AppSettingNotify>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onResponse(AppResponse<AppSettingNotify> response, int i) {
                if (response.isSuccessCode()) {
                    mNotifyLiveData.setValue(response.getData());
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }
        });
    }


    /**
     * Package-private field, while the other result fields here are private or public.
     */
    MutableLiveData<Boolean> mCanPass2LiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getCanPass2LiveData() {
        return mCanPass2LiveData;
    }

    /**
     * 是否可以点击跳过
     *
     * @param value
     */
    public void getCanPass2(String value) {
        // Asks the server whether the step named by value may be skipped, with no dialog. A
        // failure code or network error posts nothing, so observers keep any earlier answer.
        OkHttpUtils.get().url(AppConfig.BASE_URL + "/Jw/v3/GetIsCanPass.ashx")
                .addParams("step", value)
                .build().execute(new AppJsonCallback<AppResponse<Boolean>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onResponse(AppResponse<Boolean> response, int i) {
                if (response.isSuccessCode()) {
                    // The Boolean data is copied into mCanPass2LiveData as true or false.
                    if (response.getData()) {
                        mCanPass2LiveData.setValue(true);
                    } else {
                        mCanPass2LiveData.setValue(false);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }
        });
    }


    /**
     * 更新APP推送信息状态
     *
     * @param isOpen
     */
    public void updateUMNotify(boolean isOpen) {
        // Sends isOpen as the literal string "true" or "false". The response body is not read; the
        // callbacks only show and close the dialog.
        OkHttpUtils.get().url(AppConfig.BASE_URL + "/jw/SettingInfo/Update.ashx")
                .addParams("IsPushActivityMessage", isOpen ? "true" : "false")
                .build()
                .execute(new AppJsonCallback<AppResponse<AppSettingNotify>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onResponse(AppResponse<AppSettingNotify> response, int i) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }
                });
    }


    /**
     * 手机号查询多账号
     */
    private MutableLiveData<List<MultiAccount>> mAccountListLiveData = new MutableLiveData<>();

    public MutableLiveData<List<MultiAccount>> getAccountListLiveData() {
        return mAccountListLiveData;
    }

    /**
     * Lists accounts tied to a phone. A non-empty token selects token mode (Token and carrier),
     * otherwise Mobile and Code are sent, never both. For example, token "" with mobile and code
     * sends only Mobile and Code.
     */
    public void loadAccountByMobile(String mobile, String code, String token, String carrier) {

        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            params.put("Token", token);
            params.put("carrier", carrier);
        } else {
            params.put("Mobile", mobile);
            params.put("Code", code);
        }
        OkHttpUtils.get()
                .url(UrlHelper.GETACCOUNTBYMOBILE)
                .params(params)
                .build().execute(new AppJsonCallback<AppResponse<ApiListResponse<MultiAccount>>>() {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Reports progress through the inherited mRequestTypeMutableLiveData as loading,
                // success, error or network error, instead of through the dialog, so a list screen
                // can show its own states.
                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
            }

            @Override
            public void onResponse(AppResponse<ApiListResponse<MultiAccount>> response, int i) {
                if (response.isSuccessCode()) {
                    mRequestTypeMutableLiveData.setValue(RequestType.TYPE_SUCCESS);
                    // The list is unwrapped from the nested ApiListResponse, so getData() is
                    // expected to be non-null on a success code.
                    mAccountListLiveData.setValue(response.getData().getData());
                } else {
                    mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_NET_ERROR);
                AppToastHelper.error(App.getContext().getString(R.string.network_error));
            }
        });
    }

    private MutableLiveData<String> mLoginClearAccountLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getLoginClearAccountLiveData() {
        return mLoginClearAccountLiveData;
    }

    /**
     * 清理手机号下的多账号
     *
     * @param mobile
     * @param code
     * @param token
     * @param carrier
     */
    public void clearMultiAccount(String mobile, String code, String token, String carrier) {

        // Uses the same token-or-mobile choice and the same endpoint as loadAccountByMobile. The
        // fixed JwSn "0" and isClearMobile "999" values make this request differ from a plain
        // listing.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            params.put("Token", token);
            params.put("carrier", carrier);
        } else {
            params.put("Mobile", mobile);
            params.put("Code", code);
        }
        params.put("JwSn", "0");
        params.put("isClearMobile", "999");

        OkHttpUtils.get()
                .url(UrlHelper.GETACCOUNTBYMOBILE)
                .params(params)
                .build().execute(new AppJsonCallback<AppResponse<Object>>() {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
            }

            @Override
            public void onResponse(AppResponse<Object> response, int i) {
                if (response.isSuccessCode()) {
                    // Success posts an empty string as a signal; observers react to the emission,
                    // since the value itself carries nothing.
                    mLoginClearAccountLiveData.setValue("");
                } else {
                    mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                AppToastHelper.error(App.getContext().getString(R.string.network_error));
            }
        });
    }

    /**
     * 登录多账号中选定的账号
     *
     * @param mobile
     * @param code
     * @param token
     * @param carrier
     * @param jwSn
     * @param newPasswrod
     */
    public void loginMultiAccount(String mobile, String code, String token, String carrier, String jwSn, String newPasswrod) {
        // Logs in to the account the user picked from the list, identified by JwSn, with the same
        // token-or-mobile credentials as the listing call.
        Map<String, String> params = new HashMap<>();
        params.put("JwSn", jwSn);
        if (!TextUtils.isEmpty(token)) {
            params.put("Token", token);
            params.put("carrier", carrier);
        } else {
            params.put("Mobile", mobile);
            params.put("Code", code);
        }
        // NewPassword is optional. When present it is encrypted like the other passwords here, so
        // the account's password can be set in the same request.
        if (!TextUtils.isEmpty(newPasswrod)) {
            params.put("NewPassword", EncryptUtil.encryptDES(newPasswrod));
        }
        OkHttpUtils.get()
                .url(UrlHelper.GETACCOUNTBYMOBILE)
                .params(params)
                .build().execute(new AppJsonCallback<AppResponse<Account>>() {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
            }

            @Override
            public void onResponse(AppResponse<Account> response, int i) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                if (response.isSuccessCode()) {
                    // A success code goes straight to handleLoginSuccess with getData(), without
                    // the state check the other login paths apply.
                    handleLoginSuccess(response.getData());
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                AppToastHelper.error(App.getContext().getString(R.string.network_error));
            }
        });
    }

    /**
     * Single result channel for the login flows, carrying "0" for signed in, "2" for registration
     * needed, and "3" for choosing among several accounts.
     */
    private MutableLiveData<String> mLoginResultLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getLoginResultLiveData() {
        return mLoginResultLiveData;
    }

    /**
     * AppAccountHelper.signIn receives the account before "0" is posted, so observers reacting to
     * the result run after the helper has been handed the account.
     */
    public void handleLoginSuccess(Account account) {
        AppAccountHelper.signIn(account);
        mLoginResultLiveData.setValue("0");
    }

    /**
     * Passes the account to AppAccountHelper.register first, then posts "2".
     */
    public void handleRegister(Account account) {
        AppAccountHelper.register(account);
        mLoginResultLiveData.setValue("2");
    }

    /**
     * Posts "3" only. AppAccountHelper is not called, so no account is stored until a later
     * loginMultiAccount succeeds.
     */
    public void handleMultiAccount(Account account) {
        mLoginResultLiveData.setValue("3");
    }


    public MutableLiveData<ArrayList<SelectRegisterChannel>> mSelectRegisterChannelLiveData = new MutableLiveData<>();

    public MutableLiveData<ArrayList<SelectRegisterChannel>> getSelectRegisterChannelLiveData() {
        return mSelectRegisterChannelLiveData;
    }

    /**
     * Fetches the list of registration channel options without showing a dialog. Failure codes
     * post nothing, while network errors close the dialog and show a toast.
     */
    public void getChannelQuestionnaire() {
        OkHttpUtils.get().url(AppConfig.BASE_URL + "/jw/InvestigationType.ashx")
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<SelectRegisterChannel>>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse<ArrayList<SelectRegisterChannel>> response, int i) {
                        if (response.isSuccessCode()) {
                            mSelectRegisterChannelLiveData.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        AppToastHelper.error(App.getContext().getString(R.string.network_error));
                    }
                });
    }

    /**
     * Written by both updateResumeInfo and postChannelQuestionaire. It holds true after a
     * successful submit and false after a failed resume step.
     */
    public MutableLiveData<Boolean> mActionLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getActionLiveData() {
        return mActionLiveData;
    }

    /**
     * 提交注册渠道
     *
     * @param questionnaireName
     * @param questionnaireValue
     */
    public void postChannelQuestionaire(String questionnaireName, String questionnaireValue) {
        // Submits the chosen channel as icontent (name) and icontent2 (value), plus the selected
        // city's site code, as query parameters.
        OkHttpUtils.get().addParams("icontent", questionnaireName)
                .addParams("icontent2", questionnaireValue)
                .addParams("gSiteCode", AppConfig.getSelectCitySiteCode())
                .url(AppConfig.BASE_URL + "/jw/jwinvestigation.ashx").build()
                .execute(new AppJsonCallback<AppResponse>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onResponse(AppResponse response, int i) {
                        // Only success is reported, as true plus a thank-you toast. A failure code
                        // produces neither a value nor a message.
                        if (response.isSuccessCode()) {
                            mActionLiveData.setValue(true);
                            AppToastHelper.success("已提交,感谢您的反馈!\n您的简历将在搜索结果置顶1天");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        AppToastHelper.error(App.getContext().getString(R.string.network_error));
                    }
                });
    }


    private MutableLiveData<List<String>> mBlockEntListLiveData = new MutableLiveData<>();

    public MutableLiveData<List<String>> getBlockEntListLiveData() {
        return mBlockEntListLiveData;
    }

    /**
     * Loads the blocked company keywords. This response type uses isSuccessStatusCode instead of
     * isSuccessCode. There is no dialog and no error handler, so a failed request leaves the list
     * unchanged.
     */
    public void loadBlockEnt() {
        OkHttpUtils.get()
                .url(UrlHelper.SHIELDCOMPANY)
                .addParams("Action", "Get")
                .build()
                .execute(new AppJsonCallback<ApiListResponse<String>>() {
                    @Override
                    public void onResponse(ApiListResponse<String> response, int id) {
                        if (response.isSuccessStatusCode()) {
                            mBlockEntListLiveData.setValue(response.getData());
                        }
                    }
                });
    }


    /**
     * Adds one keyword with Action "Add". The response is not read and mBlockEntListLiveData is
     * not touched, so callers must call loadBlockEnt to see the new list.
     */
    public void addBlockEnt(String entName) {
        OkHttpUtils.get()
                .url(UrlHelper.SHIELDCOMPANY)
                .addParams("Action", "Add")
                .addParams("Keyword", entName)
                .build()
                .execute(new AppJsonCallback<ApiListResponse<String>>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        AppToastHelper.error(App.getApplication().getString(R.string.network_error));
                    }

                    @Override
                    public void onResponse(ApiListResponse<String> response, int i) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }
                });
    }

    /**
     * Deletes one keyword with Action "Del". As with addBlockEnt the list is not refreshed here,
     * and the request is tagged with this ViewModel so OkHttpUtils can find it by tag.
     */
    public void removeBlockEnt(String entName) {
        OkHttpUtils.get()
                .url(UrlHelper.SHIELDCOMPANY)
                .addParams("Action", "Del")
                .addParams("Keyword", entName)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<ApiListResponse<String>>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        AppToastHelper.error(App.getApplication().getString(R.string.network_error));
                    }

                    @Override
                    public void onResponse(ApiListResponse<String> response, int i) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                    }
                });
    }

    //解析的简历
    private MutableLiveData<ImportAttachResumeInfo> mResumeAttachAnalyzeLiveData = new MutableLiveData<>();

    public MutableLiveData<ImportAttachResumeInfo> getResumeAttachAnalyzeLiveData() {
        return mResumeAttachAnalyzeLiveData;
    }

    /**
     * 解析简历
     *
     * @param attachmentId 附件id
     */
    public void analyseResumeUploadAttach(String attachmentId) {
        // Asks the server to parse a previously uploaded attachment, identified by attachmentId,
        // and publishes the resulting ImportAttachResumeInfo on success.
        PostFormBuilder post = OkHttpUtils.post().url(UrlHelper.GET_JW_RESUME_UPLOAD_ANALYZE_IMPORT);
        post.addParams("attachmentId", attachmentId);
        post.build().execute(new AppJsonCallback<AppResponse<ImportAttachResumeInfo>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                mDialogActionMutableLiveData.setValue(DialogAction.SHOW_STICKY);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                AppToastHelper.error(App.getApplication().getString(R.string.network_error));
            }

            @Override
            public void onResponse(AppResponse<ImportAttachResumeInfo> response, int i) {
                mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                if (response.isSuccessCode()) {
                    mResumeAttachAnalyzeLiveData.setValue(response.getData());
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }
        });

    }

    private MutableLiveData<AIChatReplyMsg> mAIChatReplyMsgMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<AIChatReplyMsg> getAIChatReplyMsgMutableLiveData() {
        return mAIChatReplyMsgMutableLiveData;
    }

    /**
     * 发送问题到BOT
     */
    public void sendQuesion(String message, boolean is_first, String chatId, AIChatInit mAIChatInit) {
        // mAIChatInit must be non-null, so initChat has to succeed first. The first message takes
        // chat_id from mAIChatInit, and later ones use the chatId argument. For example, is_first
        // false with chatId "abc" sends chat_id "abc", while both headers still come from
        // mAIChatInit.
        XLog.e(mAIChatInit.getChatId());
        JSONObject jsonObject = new JSONObject();
        try {
            if (is_first) {
                jsonObject.put("chat_id", mAIChatInit.getChatId());
            } else {
                jsonObject.put("chat_id", chatId);
            }
            jsonObject.put("is_first", is_first);
            jsonObject.put("message", message);

            // Unlike the rest of this class, this call goes through OkGo with a JSON body. The
            // ConversationId and ChatToken headers are read from the init result on every message.
            OkGo.<ApiResponse<AIChatReplyMsg>>post(AppConfig.BASE_URL + "/Api/chat.ashx")
                    .upJson(jsonObject.toString())
                    .headers("ConversationId", mAIChatInit.getChatId())
                    .headers("ChatToken", mAIChatInit.getData())
                    .execute(new OkGoJsonCallback<ApiResponse<AIChatReplyMsg>>() {
                        @Override
                        public void onStart(com.lzy.okgo.request.base.Request<ApiResponse<AIChatReplyMsg>, ? extends com.lzy.okgo.request.base.Request> request) {
                            super.onStart(request);
                        }

                        @Override
                        public void onSuccess(ApiResponse<AIChatReplyMsg> response) {
                            super.onSuccess(response);
                            XLog.e(GsonConvert.toJson(response));
                            // Only a successful reply reaches the LiveData. onError defers to the
                            // base callback and posts nothing, so the chat screen keeps its last
                            // reply.
                            mAIChatReplyMsgMutableLiveData.setValue(response.getData());
                        }

                        @Override
                        public void onError(Response<ApiResponse<AIChatReplyMsg>> response) {
                            super.onError(response);
                        }
                    });

        } catch (JSONException e) {
            // Building the JSON body can throw a checked JSONException. Here it is rethrown
            // unchecked instead of being handled.
            throw new RuntimeException(e);
        }
    }


    //ai chat init
    private MutableLiveData<AIChatInit> mAIChatInitMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<AIChatInit> getAIChatInitMutableLiveData() {
        return mAIChatInitMutableLiveData;
    }

    /**
     * Starts an AI chat session with action "init". The request is tagged with this ViewModel, and
     * the returned AIChatInit supplies the chat id and token that sendQuesion uses.
     */
    public void initChat() {
        OkHttpUtils.get().url(AppConfig.BASE_URL + "/Api/chat.ashx")
                .addParams("action", "init")
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<AIChatInit>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mDialogActionMutableLiveData.setValue(DialogAction.SHOW);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        AppToastHelper.error(App.getApplication().getString(R.string.network_error));
                    }

                    @Override
                    public void onResponse(AppResponse<AIChatInit> response, int i) {
                        mDialogActionMutableLiveData.setValue(DialogAction.DISMISS);
                        // getData() is posted without checking the success code, so observers must
                        // handle a null AIChatInit before passing it to sendQuesion.
                        mAIChatInitMutableLiveData.setValue(response.getData());
                    }
                });
    }
}
