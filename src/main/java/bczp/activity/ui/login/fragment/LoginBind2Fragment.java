/*
 * A fragment that links a QQ or WeChat login to a phone number. It shows the third-party avatar,
 * nickname and platform taken from the arguments, then collects the phone and SMS code and sends
 * both, with the third-party info, through LoginViewModel. Two text watchers keep the submit
 * button dimmed and unclickable until both fields hold text. The protocol text carries two
 * clickable spans that open web pages. The code button only validates the number and asks the view
 * model for a code. The resend countdown starts when the view model's code LiveData emits, and the
 * login result LiveData decides whether to close the screen or go on to registration.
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

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.App;
import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.data.bean.LoginThirdInfo;
import bczp.activity.ui.login.activity.LoginVerifyCodeActivity;
import bczp.activity.ui.login.activity.RegisterModeActivity;
import bczp.activity.ui.login.viewmodel.LoginViewModel;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import butterknife.BindView;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.base.listener.AppTextWatcher;
import cn.cytaria.framework.component.CountDownTimerComponent;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.SpanableHelper;

import com.flyco.roundview.RoundTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class LoginBind2Fragment extends BaseViewModelFragment<LoginViewModel> {

    @BindView(R.id.iv_activity_right_back)
    ImageView mIvLeftBack;
    @BindView(R.id.iv_user_face)
    ImageView mIvUserFace;
    @BindView(R.id.tv_thirdname)
    TextView mTvThirdName;
    @BindView(R.id.tv_thirdauth)
    TextView mTvThirdAuth;

    @BindView(R.id.edit_login_phone)
    EditText mEditLoginPhone;
    @BindView(R.id.edit_login_verifycode)
    EditText mEditLoginVerifyCode;
    @BindView(R.id.check_protocol)
    CheckBox mCheckProtocol;
    @BindView(R.id.ll_action_submit)
    RoundTextView mLLActionSubmit;
    @BindView(R.id.ll_action_get_verifycode)
    TextView mLLActionGetVerifycode;

    @BindView(R.id.tv_login_sms_protocol)
    TextView mTvLoginProtocol;


    /**
     * Created in initLifeCycles and added as a lifecycle observer. It is started each time the
     * verify-code LiveData emits.
     */
    CountDownTimerComponent mCountDownTime;

    /**
     * The bundle must hold a serializable LoginThirdInfo under the key read in initArguments,
     * because that method uses it without a null check.
     */
    public static LoginBind2Fragment newInstance(Bundle bundle) {
        LoginBind2Fragment loginBind2Fragment = new LoginBind2Fragment();
        loginBind2Fragment.setArguments(bundle);
        return loginBind2Fragment;
    }

    @Override
    protected void initTitleBar(View view) {
        super.initTitleBar(view);
        // Clears the title text set up by the base class.
        mTitle.setText("");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_bind2_fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected boolean titleThemeDark() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // The spans are built over the protocol TextView's current text. The same builder is
        // reused later as the message of the confirm popup.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mTvLoginProtocol.getText().toString());
        ClickableSpan protocol = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppWebViewParams appWebViewParams = new AppWebViewParams();
                appWebViewParams.setTitle(getString(R.string.app_user_protocol));
                appWebViewParams.setJumpUrl(getString(R.string.app_link1));
                appWebViewParams.setNeedShare(false);
                appWebViewParams.setTitleColor(Color.parseColor("#ffffff"));
                AppShareWebViewActivity.show(getActivity(), appWebViewParams);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the underline and keeps the rest of the link drawing from the base span.
                ds.setUnderlineText(false);
            }
        };
        // Attaches the user-agreement span to that keyword in the text, in the app's primary
        // colour.
        SpanableHelper.setKeyWordClickable(spannableStringBuilder, "《用户协议》", ContextCompat.getColor(getContext(), R.color.app_primary_color), protocol);

        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppWebViewParams appWebViewParams = new AppWebViewParams();
                appWebViewParams.setTitle(getString(R.string.app_privacy_protocol));
                appWebViewParams.setJumpUrl(getString(R.string.app_link2));
                appWebViewParams.setNeedShare(false);
                appWebViewParams.setTitleColor(Color.parseColor("#ffffff"));
                AppShareWebViewActivity.show(getActivity(), appWebViewParams);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Same as above for the privacy-policy keyword with its own span.
        SpanableHelper.setKeyWordClickable(spannableStringBuilder, "《隐私政策》", ContextCompat.getColor(getContext(), R.color.app_primary_color), privacy);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // the links would do nothing.
        mTvLoginProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mTvLoginProtocol.setText(spannableStringBuilder);
        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Both watchers apply one rule using the other field's current text. Submit becomes fully
        // opaque and clickable only when both fields are non-empty, and otherwise goes to 0.4
        // alpha and unclickable. For example, typing a number while the code is empty keeps it at
        // 0.4.
        mEditLoginPhone.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !AppTextHelper.isEmpty(s.toString()) && !AppTextHelper.isEmpty(mEditLoginVerifyCode.getText().toString())) {
                    mLLActionSubmit.setAlpha(1);
                    mLLActionSubmit.setClickable(true);
                } else {
                    mLLActionSubmit.setAlpha(0.4f);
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
                    mLLActionSubmit.setAlpha(0.4f);
                    mLLActionSubmit.setClickable(false);
                }
            }
        });
        // An invalid number shows an error toast and sends no request. The countdown is not
        // started here but only when the view model emits.
        mLLActionGetVerifycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = mEditLoginPhone.getText().toString();
                if (!AppTextHelper.isMobile(trim)) {
                    AppToastHelper.error("请输入正确的手机号");
                    return;
                }
                mViewModel.getLoginVerifyCode(trim);
            }
        });
        // Checks run in order: phone format, non-empty code, then the protocol checkbox. The first
        // one that fails shows its message and stops.
        mLLActionSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEditLoginPhone.getText().toString();
                String verifycode = mEditLoginVerifyCode.getText().toString();
                if (!AppTextHelper.isMobile(phone)) {
                    AppToastHelper.error("请输入正确的手机号");
                    return;
                }
                if (AppTextHelper.isEmpty(verifycode)) {
                    AppToastHelper.error("验证码不能为空");
                    return;
                }
                if (!mCheckProtocol.isChecked()) {
                    // The popup shows the same clickable protocol text. Refusing does nothing, and
                    // agreeing runs the steps below.
                    new XPopup.Builder(getContext())
                            .asConfirm("请阅读并同意", spannableStringBuilder, "拒绝", "同意", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // The checkbox is unchecked here, so performClick ticks it.
                                    // Submit is then clicked again, and this time it passes the
                                    // checkbox test and goes on to log in.
                                    mCheckProtocol.performClick();
                                    mLLActionSubmit.performClick();
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            }, false)
                            .show();
                    return;
                }
                // The third-party info is sent with the phone and code so the login binds that
                // account.
                mViewModel.loginByCode(phone, verifycode, mLoginThirdInfo);
            }
        });
    }

    /**
     * Set in initArguments and passed unchanged to loginByCode.
     */
    LoginThirdInfo mLoginThirdInfo;

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        mLoginThirdInfo = (LoginThirdInfo) bundle.getSerializable(LoginVerifyCodeActivity.ARGUMEN_CLASS_LOGIN_THIRDINFO);
        // The avatar is loaded with a circle crop through the application context, and only when
        // the face value is non-empty.
        if (!AppTextHelper.isEmpty(mLoginThirdInfo.getFace())) {
            GlideApp.with(App.getContext()).load(mLoginThirdInfo.getFace()).circleCrop().into(mIvUserFace);
        }
        mTvThirdName.setText(mLoginThirdInfo.getNickname());
        // A case-insensitive "qq" shows the QQ text. Any other value, including null, shows the
        // WeChat text.
        if ("qq".equalsIgnoreCase(mLoginThirdInfo.getLx())) {
            mTvThirdAuth.setText("您已登录腾讯QQ帐号 ");
        } else {
            mTvThirdAuth.setText("您已登录腾讯微信帐号 ");
        }
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // 60000 ms in total with 1000 ms ticks. For example, 45000 ms left shows "(45)". The code
        // button stays unclickable until onFinish restores it and resets its label.
        mCountDownTime = new CountDownTimerComponent(60000, 1000);
        mCountDownTime.setCountDownTimerListener(new CountDownTimerComponent.CountDownTimerListener() {
            @Override
            public void onStart() {
                mLLActionGetVerifycode.setClickable(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                mLLActionGetVerifycode.setText("重新发送 (" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                mLLActionGetVerifycode.setClickable(true);
                mLLActionGetVerifycode.setText("重发短信验证码");
            }
        });
        lifecycle.addObserver(mCountDownTime);
        // Any emitted value starts the countdown, and the value itself is ignored.
        mViewModel.getLoginVerifyCodeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mCountDownTime.start();
            }
        });
        mViewModel.getLoginResultLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // "0" closes the activity, and "2" opens registration mode and then closes it. Any
                // other value leaves the screen as it is.
                if ("0".equals(s)) {
                    getActivity().finish();
                }
                if ("2".equals(s)) {
                    RegisterModeActivity.show(getActivity());
                    getActivity().finish();

                }
            }
        });
    }


}
