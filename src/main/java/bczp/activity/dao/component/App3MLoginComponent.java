/*
 * Runs the carrier one-tap login flow through the RichAuth SDK and falls back to the app's other
 * login screens when it cannot finish. The process-wide instance comes from a lazy holder. init
 * must be called first: it stores the context that later screen launches use and starts the SDK
 * with the channel's app id. triggerlogin pre-logs in, and only on success builds the
 * authorization page and calls login. The resulting token pair goes to LoginViewModel, and the
 * returned code picks the next screen. Every failure path either opens verify-code login or shows
 * a toast, depending on isNeedJump.
 */
package bczp.activity.dao.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.ui.login.activity.LoginByPwdActivity;
import bczp.activity.ui.login.activity.LoginVerifyCodeActivity;
import bczp.activity.ui.login.activity.RegisterModeActivity;
import bczp.activity.ui.login.viewmodel.LoginViewModel;

import cn.cytaria.framework.base.listener.AppOnQuickClickListener;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.UIHelper;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.elvishew.xlog.XLog;
import com.rich.oauth.callback.InitCallback;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.RichLogUtil;

import org.json.JSONObject;

public class App3MLoginComponent {
    /**
     * Set only by init; the login-result handler and the two jump buttons launch their screens
     * with it, so init has to run before triggerlogin.
     */
    private static Context sContext;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private App3MLoginComponent() {

    }

    /**
     * 获取单例对象
     *
     * @return 对象
     */
    public static App3MLoginComponent getInstance() {
        // The holder class is initialised on first access, so the single instance is created
        // lazily and only once.
        return App3MLoginComponentHolder.holder;
    }

    /**
     * 初始化一键登录，按渠道使用对应的应用id
     *
     * @param context
     */
    public void init(Context context) {
        // Kept statically because the SDK callbacks and custom-page buttons have no context of
        // their own to start activities from.
        sContext = context;

        // The two channel checks are independent: exactly one matching channel gives one SDK init,
        // and no match leaves the SDK uninitialised so preLogin may fail.
        if (AppConfig.isBaiCheng()) {
            RichAuth.getInstance().init(sContext, "YOUR_BAICHENG_APP_ID", new InitCallback() {
                @Override
                public void onInitSuccess() {
                }

                @Override
                public void onInitFailure(String msg) {
                }
            }, 10000L);
        }

        if (AppConfig.isYunNan()) {
            RichAuth.getInstance().init(sContext, "YOUR_YUNNAN_APP_ID", new InitCallback() {
                @Override
                public void onInitSuccess() {
                }

                @Override
                public void onInitFailure(String msg) {
                }
            }, 10000L);
        }
    }


    /**
     * 点击一键登录
     * 如果唤起失败 自动跳转验证码登录页面
     */
    public void triggerlogin(final Activity activity) {
        // Defaults to jumping to verify-code login on failure rather than showing a toast.
        triggerlogin(activity, true);
    }

    /**
     * 点击一键登录
     * 失败时 isNeedJump 为 true 跳转验证码登录页面，否则提示错误
     */
    public void triggerlogin(final Activity activity, final boolean isNeedJump) {


        // Covers exceptions thrown synchronously by preLogin; the catch block below mirrors the
        // pre-login failure branch.
        try {

            // Pre-login must succeed before the authorization page is configured and shown; the
            // page is built inside this callback.
            RichAuth.getInstance().preLogin(activity, new PreLoginCallback() {
                @Override
                public void onPreLoginSuccess() {
                    RichLogUtil.e("预登录成功");
                    // Every visual setting of the authorization page is gathered here and frozen
                    // into config before login is called.
                    UIConfigBuild.Builder builder = new UIConfigBuild.Builder();
                    builder.setAuthContentView(getContentView(activity, R.layout.oauth_root_view2));
                    builder.setStatusBar(0xFFFFFF, true);//状态栏颜色，第二个参数控制文字颜色
                    builder.setNumberColor(Color.parseColor("#333433"));//此处统一在这里设置登录页面的文字样式
                    builder.setNumberSize(28, true);
                    builder.setNumberOffsetX(0);
                    builder.setNumFieldOffsetY(210);
                    builder.setOuathStateTextColor(Color.parseColor("#A9B3BA"));
                    builder.setLoginBtnBg(R.drawable.shape_app_btn_corner_blue);
                    builder.setLoginBtnText("本机号码一键登录/注册");
                    builder.setLoginBtnHight(49);


                    builder.setLoginBtnWidth(300);
                    builder.setLogBtnMarginLeft(65);
                    // Centers the 300dp button by taking half the leftover width; for example, a
                    // 360dp-wide screen gives (360 - 300) / 2 = 30dp on each side.
                    builder.setLogBtnMarginLeft((UIHelper.px2dp(App.getContext(),
                            UIHelper.getScreenWidth(App.getContext())) - 300) / 2);


                    builder.setLoginBtnTextColor(Color.WHITE);
                    builder.setLogBtnOffsetY(336);

                    // Both agreement links get the app channel and the ad channel appended as
                    // query parameters, so each is expected to already contain a query string.
                    builder.setProtocol("隐私政策", App.getContext().getString(R.string.app_link2) + "&channel=" + AppConfig.getAppChannel()
                            + "&appChannel=" + AppConfig.getBaiduChannel());// set privacy link
                    builder.setSecondProtocol("用户协议", App.getContext().getString(R.string.app_link1) + "&channel=" + AppConfig.getAppChannel()
                            + "&appChannel=" + AppConfig.getBaiduChannel());// set second privacy name&privacy link

                    builder.setPrivacyContentText("我已阅读并同意$$运营商条款$$、" + App.getContext().getString(R.string.app_flavor_name) + "隐私政策及用户协议"); // set content
                    // The agreement checkbox starts unchecked, so the user has to tick it before
                    // the login button proceeds.
                    builder.setProtocolSelected(false);
                    builder.setPrivacyColor(App.getContext().getResources().getColor(R.color.app_primary_color), Color.parseColor("#556B7D")); // set privacy text color and common text color
                    builder.setPrivacyOffsetY_B(35);
                    builder.setPrivacyMarginLeft(30);  // 首尾控件距离屏幕边缘的距离
                    builder.setPrivacyMarginRight(30); // 首尾控件距离屏幕边缘的距离
                    builder.setPrivacyTextSize(13);
                    builder.setClauseBaseColor(Color.parseColor("#556B7D")); // 协议文本颜色
                    builder.setClauseColor(App.getContext().getResources().getColor(R.color.app_primary_color));  // 协议文本颜色
                    builder.setIsGravityCenter(false); // 协议是否是居中显示 还是开头显示
                    builder.setCheckBoxLocation(1);
                    final UIConfigBuild config = builder.build();
                    RichAuth.getInstance().login(activity, new TokenCallback() {
                        @Override
                        public void onTokenSuccessResult(String accessToken, String accessCode) {

                            // Exchanges the SDK token pair with the server; the outcome arrives as
                            // a string code in IRunnable.run.
                            new LoginViewModel().loginByToken(accessToken, accessCode, new IRunnable() {
                                @Override
                                public void run(String code) {
                                    // Only codes "0", "2" and "3" close the page; any other code
                                    // leaves the authorization page open with no navigation.
                                    if ("0".equals(code)) {
                                        RichAuth.getInstance().closeOauthPage();
                                    }

                                    if ("2".equals(code)) {
                                        RegisterModeActivity.show(sContext);
                                        RichAuth.getInstance().closeOauthPage();
                                    }

                                    if ("3".equals(code)) {
                                        AppToastHelper.error("当前环境异常，请使用验证码登录");
                                        LoginVerifyCodeActivity.show(sContext);
                                        RichAuth.getInstance().closeOauthPage();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onTokenFailureResult(String error) {
                            RichLogUtil.e("onTokenFailureResult" + error);
                            // Same isNeedJump choice as the pre-login failure, except that the
                            // toast shows the SDK's own error text.
                            if (isNeedJump) {
                                LoginVerifyCodeActivity.show(activity);
                            } else {
                                AppToastHelper.error(error);
                            }
                            RichAuth.getInstance().closeOauthPage();

                        }

                        @Override
                        public void onOtherLoginWayResult() {
                            RichLogUtil.e("使用其他方式登录");
                            LoginVerifyCodeActivity.show(activity);
                            RichAuth.getInstance().closeOauthPage();

                        }

                        @Override
                        public void onBackPressedListener() {
                            // Only logs; the page is not closed here, so back handling is left to
                            // the SDK.
                            RichLogUtil.e("返回监听事件");
                        }

                        @Override
                        public void onCheckboxChecked(Context context, JSONObject ret) {
                            // Logs the SDK payload and shows the protocol tip toast.
                            XLog.e(GsonConvert.toJson(ret));
                            AppToastHelper.errorMargin(App.getContext().getString(R.string.app_login_protocol_tip1));
                        }

                        @Override
                        public void onLoginClickStart(Context context, JSONObject ret) {
                        }

                        @Override
                        public void onLoginClickComplete(Context context, JSONObject ret) {
                        }
                    }, config);
                }

                @Override
                public void onPreLoginFailure(String error) {
                    RichLogUtil.e("预登录失败:" + error);
                    if (isNeedJump) {
                        LoginVerifyCodeActivity.show(activity);
                    } else {
                        AppToastHelper.error("当前环境不支持一键登录，请检查移动网络");

                    }
                    RichAuth.getInstance().closeOauthPage();

                }

            });
        } catch (Exception e) {
            if (isNeedJump) {
                LoginVerifyCodeActivity.show(activity);
            } else {
                AppToastHelper.error("当前环境不支持一键登录，请检查移动网络");

            }
            RichAuth.getInstance().closeOauthPage();
        }
    }

    /**
     * 加载自定义授权页布局，页面内的按钮需调用 RichAuth.getInstance().closeOauthPage() 关闭页面
     */
    private View getContentView(Context context, int layout) {
        // The outer layout serves only as the parent for inflation, so the root's layout params
        // resolve; since attach is false, the returned view is the inflated layout itself.
        RelativeLayout out = new RelativeLayout(context);
        out.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(context).inflate(layout, out, false);
        ImageView back = inflate.findViewById(R.id.cmcc_ouath_navi_return);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RichAuth.getInstance().closeOauthPage();
            }
        });

        TextView textView = inflate.findViewById(R.id.cmcc_ouath_state_text);
        // Operator types "1", "2" and "3" each get a provider line; any other value keeps whatever
        // text the layout defines.
        switch (RichAuth.getInstance().getOperatorType(context)) {
            //判断当前卡运营商
            case "1":
                textView.setText("中国移动提供认证服务");
                break;
            case "2":
                textView.setText("中国联通提供认证服务");
                break;
            case "3":
                textView.setText("中国电信提供认证服务");
                break;
        }


        inflate.findViewById(R.id.ll_jump_login_pwd).setOnClickListener(new AppOnQuickClickListener() {
            @Override
            public void onFastClick(View v) {
                // The authorization page is closed before the password screen is launched with the
                // stored context; the SMS button below follows the same order.
                RichAuth.getInstance().closeOauthPage();

                LoginByPwdActivity.show(sContext);
            }
        });

        inflate.findViewById(R.id.ll_jump_login_smscode).setOnClickListener(new AppOnQuickClickListener() {
            @Override
            public void onFastClick(View v) {
                RichAuth.getInstance().closeOauthPage();

                LoginVerifyCodeActivity.show(sContext);
            }
        });
        return inflate;
    }

    /**
     * Result hook for loginByToken; the base run ignores the code, and being an inner class, each
     * instance keeps a reference to the component.
     */
    public class IRunnable {
        public void run(String code) {
        }
    }

    private static class App3MLoginComponentHolder {
        private static App3MLoginComponent holder = new App3MLoginComponent();
    }
}
