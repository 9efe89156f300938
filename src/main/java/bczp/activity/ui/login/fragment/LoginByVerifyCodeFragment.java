/*
 * Runs a phone-number and SMS-code login screen inside a host activity. initView wires the input
 * fields, the protocol links and the buttons that call the LoginViewModel. initLifeCycles builds
 * the resend countdown and observes the view model's LiveData. A successful code request starts
 * the countdown, and a login result either closes the host or moves to registration, multi-account
 * or binding screens. The protocol checkbox gates code login, QQ login and WeChat login, and a
 * global "LOGIN" bus event closes the host from anywhere.
 */
package bczp.activity.ui.login.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.dao.component.App3MLoginComponent;
import bczp.activity.data.bean.LoginThirdInfo;
import bczp.activity.ui.login.activity.LoginBindctivity;
import bczp.activity.ui.login.activity.LoginByPwdActivity;
import bczp.activity.ui.login.activity.LoginForgetPwdActivity;
import bczp.activity.ui.login.activity.LoginMultiAccountActivity;
import bczp.activity.ui.login.activity.RegisterModeActivity;
import bczp.activity.ui.login.viewmodel.LoginViewModel;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import butterknife.BindView;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.base.listener.AppTextWatcher;
import cn.cytaria.framework.component.CountDownTimerComponent;
import cn.cytaria.framework.utils.AppSystemHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.SpanableHelper;

import com.flyco.roundview.RoundTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class LoginByVerifyCodeFragment extends BaseViewModelFragment<LoginViewModel> {

    /**
     * Stores the given bundle as the fragment's arguments, so the values can still be read through
     * getArguments after the system recreates the fragment.
     */
    public static LoginByVerifyCodeFragment newInstance(Bundle bundle) {
        LoginByVerifyCodeFragment fragment = new LoginByVerifyCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.ll_panel)
    ConstraintLayout mLLPanel;

    @BindView(R.id.iv_activity_right_back)
    ImageView mIvLeftBack;

    @BindView(R.id.edit_login_phone)
    EditText mEditLoginPhone;
    @BindView(R.id.edit_login_verifycode)
    EditText mEditLoginVerifyCode;
    @BindView(R.id.ll_action_get_verifycode)
    TextView mLLActionGetVerifycode;

    @BindView(R.id.ll_action_submit)
    RoundTextView mLLActionSubmit;

    /**
     * Not view-bound; it stays null until initLifeCycles creates it, and only the verify-code
     * observer starts it.
     */
    CountDownTimerComponent mCountDownTime;
    @BindView(R.id.check_protocol)
    CheckBox mCheckProtocol;
    @BindView(R.id.tv_login_sms_protocol)
    TextView mTvLoginProtocol;

    @BindView(R.id.ll_jump_login_pwd)
    TextView mLLJumpLoginPwd;
    @BindView(R.id.ll_jump_forget_password)
    TextView mLLJumpForgetPassword;

    @BindView(R.id.ll_jump_login)
    TextView mLLJumpLogin;
    @BindView(R.id.line)
    View mLine;

    @BindView(R.id.ll_jump_login_qq)
    ImageView mLLJumpLoginQQ;
    @BindView(R.id.ll_jump_login_wechat)
    ImageView mLLJumpLoginWechat;

    /**
     * Passed unchanged to loginByCode; no line in this class assigns it.
     */
    LoginThirdInfo mLoginThirdInfo;

    @Override
    protected void initTitleBar(View rootView) {
        super.initTitleBar(rootView);
        // Clears the title text so the title bar shows no caption on this screen.
        mTitle.setText("");
    }

    @Override
    protected void initView() {
        super.initView();
        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity rather than popping this fragment.
                getActivity().finish();
            }
        });
        // The auto-login entry and its divider line are shown only when AppConfig.openAutoLogin()
        // is true. The click listener is attached either way, but a GONE view cannot receive taps.
        if (AppConfig.openAutoLogin()) {
            mLLJumpLogin.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
        } else {
            mLLJumpLogin.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }
        mLLJumpLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //自动登录
                App3MLoginComponent.getInstance().triggerlogin(getActivity(), false);
            }
        });
        mLLJumpLoginPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginByPwdActivity.show(getActivity());
            }
        });

        // Builds one spannable from the layout's protocol text. It turns the user-agreement and
        // privacy-policy keywords into coloured links, and the same builder is reused as the
        // message of the confirm dialog on submit.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mTvLoginProtocol.getText().toString());
        SpanableHelper.setKeyWordClickable(spannableStringBuilder, "《用户协议》", ContextCompat.getColor(
                getContext(), R.color.app_primary_color), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the agreement page in the in-app web view, taking its title and URL from
                // string resources, with sharing off and a white title.
                AppWebViewParams params = new AppWebViewParams();
                params.setTitle(getString(R.string.app_user_protocol));
                params.setJumpUrl(getString(R.string.app_link1));
                params.setNeedShare(false);
                params.setTitleColor(Color.parseColor("#ffffff"));
                AppShareWebViewActivity.show(getActivity(), params);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the span colour but drops the default link underline.
                ds.setUnderlineText(false);
            }
        });

        SpanableHelper.setKeyWordClickable(spannableStringBuilder, "《隐私政策》", ContextCompat.getColor(
                getContext(), R.color.app_primary_color), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Same as the agreement link, but uses the privacy-policy title and URL resources.
                AppWebViewParams params = new AppWebViewParams();
                params.setTitle(getString(R.string.app_privacy_protocol));
                params.setJumpUrl(getString(R.string.app_link2));
                params.setNeedShare(false);
                params.setTitleColor(Color.parseColor("#ffffff"));
                AppShareWebViewActivity.show(getActivity(), params);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        });

        // Without LinkMovementMethod the ClickableSpans would never receive taps and the links
        // would be inert.
        mTvLoginProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mTvLoginProtocol.setText(spannableStringBuilder);

        // The two watchers together keep submit active only while both fields are non-empty. Each
        // one checks its own new text plus the other field's current text. For example, with a
        // phone typed and an empty code, submit is at alpha 0.4 and not clickable; typing one code
        // digit raises it to alpha 1.
        mEditLoginPhone.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !AppTextHelper.isEmpty(s.toString()) && !AppTextHelper.isEmpty(mEditLoginVerifyCode.getText().toString())) {
                    mLLActionSubmit.setAlpha(1);
                    mLLActionSubmit.setClickable(true);
                } else {
                    mLLActionSubmit.setAlpha(0.4F);
                    mLLActionSubmit.setClickable(false);
                }
            }
        });

        mEditLoginVerifyCode.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !AppTextHelper.isEmpty(s.toString()) && !AppTextHelper.isEmpty(mEditLoginPhone.getText().toString())) {
                    mLLActionSubmit.setAlpha(1);
                    mLLActionSubmit.setClickable(true);
                } else {
                    mLLActionSubmit.setAlpha(0.4F);
                    mLLActionSubmit.setClickable(false);
                }
            }
        });

        // The phone must pass isMobile before a code is requested; otherwise an "enter a valid
        // phone number" error toast is shown. The countdown does not start here but only when the
        // view model emits on its verify-code LiveData.
        mLLActionGetVerifycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = mEditLoginPhone.getText().toString();
                if (AppTextHelper.isMobile(mobile)) {
                    mViewModel.getLoginVerifyCode(mobile);
                } else {
                    AppToastHelper.error("请输入正确的手机号");
                }
            }
        });

        mLLActionSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = mEditLoginPhone.getText().toString();
                String mobileVerifyCode = mEditLoginVerifyCode.getText().toString();

                // Checks run in a fixed order: phone format, then a non-empty code, then protocol
                // consent. Each failure shows an error and returns before any login call.
                if (!AppTextHelper.isMobile(mobile)) {
                    AppToastHelper.error("请输入正确的手机号");
                    return;
                }

                if (AppTextHelper.isEmpty(mobileVerifyCode)) {
                    AppToastHelper.error("验证码不能为空");
                    return;
                }

                // If consent is missing, a dialog shows the same clickable protocol text.
                // Confirming ticks the checkbox through performClick and replays the submit click,
                // which then passes every check and reaches loginByCode. Cancelling does nothing.
                if (!mCheckProtocol.isChecked()) {
                    new XPopup.Builder(getContext()).asConfirm("请阅读并同意", spannableStringBuilder, "拒绝", "同意",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    mCheckProtocol.performClick();
                                    mLLActionSubmit.performClick();
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            }, false).show();
                    // Hides the keyboard so it does not cover the dialog.
                    AppSystemHelper.hideSoftKeyboard(getActivity(), mEditLoginVerifyCode);
                    return;
                }
                // Only reached when the phone is valid, the code is non-empty and the protocol is
                // checked.
                mViewModel.loginByCode(mobile, mobileVerifyCode, mLoginThirdInfo);
            }
        });
        mLLJumpForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginForgetPwdActivity.show(getActivity());
            }
        });

        // QQ login needs consent too, but unlike code login it only shows a toast, with no confirm
        // dialog and no automatic retry.
        mLLJumpLoginQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCheckProtocol.isChecked()) {
                    AppToastHelper.errorMargin(getString(R.string.app_login_protocol_tip1));
                    AppSystemHelper.hideSoftKeyboard(getActivity(), mEditLoginVerifyCode);
                    return;
                }
                mViewModel.loginByQQ(getActivity());
            }
        });

        // WeChat login uses the same consent check as QQ.
        mLLJumpLoginWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCheckProtocol.isChecked()) {
                    AppToastHelper.errorMargin(getString(R.string.app_login_protocol_tip1));
                    AppSystemHelper.hideSoftKeyboard(getActivity(), mEditLoginVerifyCode);
                    return;
                }
                mViewModel.loginByWX(getActivity());
            }
        });


        // Any post to the "LOGIN" bus key, whatever its payload, finishes the host activity. The
        // observer is tied to this fragment's lifecycle.
        LiveEventBus.get("LOGIN", Object.class).observe(this, new Observer<Object>() {
            /**
             * Called when the data is changed.
             *
             * @param o The new data
             */
            @Override
            public void onChanged(Object o) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // The countdown lasts 60,000 ms and ticks every 1,000 ms. It is added as a lifecycle
        // observer below so that it follows the fragment's lifecycle.
        mCountDownTime = new CountDownTimerComponent(60 * 1000, 1000);
        mCountDownTime.setCountDownTimerListener(new CountDownTimerComponent.CountDownTimerListener() {
            @Override
            public void onStart() {
                // Disables the request button for the whole countdown so that a new code cannot be
                // requested mid-count.
                mLLActionGetVerifycode.setClickable(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds; for example, 59,400 ms remaining shows 59
                // in the "resend (n)" label.
                mLLActionGetVerifycode.setText("重新发送 (" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // Makes the button clickable again and switches it to a resend-SMS label.
                mLLActionGetVerifycode.setClickable(true);
                mLLActionGetVerifycode.setText("重发短信验证码");
            }
        });
        lifecycle.addObserver(mCountDownTime);

        mViewModel.getLoginVerifyCodeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Every emission restarts the countdown; the string payload is ignored.
                mCountDownTime.start();
            }
        });

        // On "0" the host is finished. On "2" RegisterModeActivity is opened and the host is
        // finished. On "3" the phone and code are read from the fields at that moment, passed to
        // LoginMultiAccountActivity, and the host is finished. "1" or any other value leaves the
        // screen as it is.
        mViewModel.getLoginResultLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String type) {
                //0.成功
                //1.失败
                //2.引导完善信息
                //3.账户合并

                if ("0".equals(type)) {
                    // 登录成功
                    getActivity().finish();
                }

                if ("2".equals(type)) {
                    // 引导完善信息
                    RegisterModeActivity.show(getActivity());
                    getActivity().finish();
                }

                if ("3".equals(type)) {
                    // 多账号处理
                    String mobile = mEditLoginPhone.getText().toString();
                    String mobileVerifyCode = mEditLoginVerifyCode.getText().toString();
                    LoginMultiAccountActivity.show(getContext(), mobile, mobileVerifyCode);
                    getActivity().finish();
                }
            }
        });

        mViewModel.getBindInfoLiveData().observe(this, new Observer<LoginThirdInfo>() {
            @Override
            public void onChanged(LoginThirdInfo loginThirdInfo) {
                // Opens the bind screen with the emitted third-party info; the host is not
                // finished, so the user can return here.
                LoginBindctivity.show(getActivity(), loginThirdInfo);
            }
        });
    }

    @Override
    protected int getTitleId() {
        // Returns 0 as the title id, which goes with the title text being cleared in initTitleBar.
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        // The layout that supplies every view bound above.
        return R.layout.login_code_fragment;
    }

    @Override
    protected boolean titleThemeDark() {
        // Requests the dark title theme for this screen.
        return true;
    }

}
