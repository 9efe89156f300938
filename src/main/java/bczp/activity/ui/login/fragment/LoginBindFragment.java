/*
 * Shows a bind screen whose auth line names QQ or WeChat, where an existing account and password
 * are entered to link to that third-party profile. initArguments reads a LoginThirdInfo from the
 * arguments and fills the avatar, nickname and auth line. initView wires the protocol links, the
 * field watchers, the password toggle and the submit flow. Submitting passes the account, the
 * password and that same LoginThirdInfo to LoginViewModel.loginbyBind. The login-result LiveData
 * observed in initLifeCycles then decides whether the host activity closes or moves on to
 * registration mode.
 */
package bczp.activity.ui.login.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.App;
import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.data.bean.LoginThirdInfo;
import bczp.activity.ui.login.activity.LoginBind2Activity;
import bczp.activity.ui.login.activity.LoginBindctivity;
import bczp.activity.ui.login.activity.RegisterModeActivity;
import bczp.activity.ui.login.viewmodel.LoginViewModel;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import butterknife.BindView;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.base.listener.AppTextWatcher;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.SpanableHelper;

import com.flyco.roundview.RoundTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 第三方登录绑定的界面
 */
public class LoginBindFragment extends BaseViewModelFragment<LoginViewModel> {

    @BindView(R.id.edit_login_account)
    EditText mEditLoginAccount;
    @BindView(R.id.edit_login_pwd)
    EditText mEditLoginPwd;
    @BindView(R.id.iv_activity_right_back)
    ImageView mIvLeftBack;
    @BindView(R.id.tv_login_sms_protocol)
    TextView mTvLoginProtocol;
    @BindView(R.id.ll_jump_forget_password)
    TextView mLLJumpForgetPassword;
    @BindView(R.id.ll_action_submit)
    RoundTextView mLLActionSubmit;
    @BindView(R.id.iv_user_face)
    ImageView mIvUserFace;
    @BindView(R.id.tv_thirdauth)
    TextView mTvThirdAuth;
    @BindView(R.id.tv_thirdname)
    TextView mTvThirdName;
    @BindView(R.id.ck_login_pwd)
    CheckBox mCheckBox;
    @BindView(R.id.check_protocol)
    CheckBox mCheckProtocol;

    /**
     * Third-party profile set in initArguments and shared by the avatar and name display, the
     * forgot-password jump and the bind request, so every later use expects it to have been found
     * in the arguments.
     */
    LoginThirdInfo mLoginThirdInfo;

    /**
     * Callers pass a Bundle holding the LoginThirdInfo under
     * LoginBindctivity.ARGUMENT_CLASS_LOGIN_THIRDINFO, because initArguments reads it from that
     * key.
     */
    public static LoginBindFragment newInstance(Bundle bundle) {

        LoginBindFragment fragment = new LoginBindFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.login_bind_fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();

        // Copies the layout's protocol text into a builder so spans can be added. The same builder
        // is later reused as the consent dialog's message, so the dialog shows the same clickable
        // links.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mTvLoginProtocol.getText().toString());

        // Colours the user-agreement keyword in the primary colour and makes it open the user
        // protocol page in the in-app web view, with sharing off and a white title.
        SpanableHelper.setKeyWordClickable(spannableStringBuilder, "《用户协议》", ContextCompat.getColor(getContext(), R.color.app_primary_color), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppWebViewParams params = new AppWebViewParams();
                params.setTitle(getString(R.string.app_user_protocol));
                params.setJumpUrl(getString(R.string.app_link1));
                params.setNeedShare(false);
                params.setTitleColor(Color.parseColor("#ffffff"));
                AppShareWebViewActivity.show(getActivity(), params);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the colour that SpanableHelper applied but drops the underline that
                // ClickableSpan.updateDrawState adds by default.
                ds.setUnderlineText(false);
            }
        });

        SpanableHelper.setKeyWordClickable(spannableStringBuilder, "《隐私政策》", ContextCompat.getColor(getContext(), R.color.app_primary_color), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppWebViewParams params = new AppWebViewParams();
                params.setTitle(getString(R.string.app_privacy_protocol));
                params.setJumpUrl(getString(R.string.app_link2));
                params.setNeedShare(false);
                params.setTitleColor(Color.parseColor("#ffffff"));
                AppShareWebViewActivity.show(getActivity(), params);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        });

        // LinkMovementMethod is what routes taps on the text to the ClickableSpans; without it the
        // links still render but do nothing.
        mTvLoginProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mTvLoginProtocol.setText(spannableStringBuilder);

        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Both watchers apply one rule from opposite sides. The submit button is at full opacity
        // and clickable only when this field and the other field are both non-empty; otherwise it
        // drops to 0.4 alpha and stops being clickable. Each watcher reads the other EditText
        // directly, so the rule holds whichever field changes last.
        mEditLoginAccount.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !AppTextHelper.isEmpty(s.toString()) && !AppTextHelper.isEmpty(mEditLoginPwd.getText().toString())) {
                    mLLActionSubmit.setAlpha(1);
                    mLLActionSubmit.setClickable(true);
                } else {
                    mLLActionSubmit.setAlpha(0.4f);
                    mLLActionSubmit.setClickable(false);
                }

            }
        });

        mEditLoginPwd.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !AppTextHelper.isEmpty(s.toString()) && !AppTextHelper.isEmpty(mEditLoginAccount.getText().toString())) {
                    mLLActionSubmit.setAlpha(1);
                    mLLActionSubmit.setClickable(true);
                } else {
                    mLLActionSubmit.setAlpha(0.4f);
                    mLLActionSubmit.setClickable(false);
                }

            }
        });
        mLLActionSubmit.setClickable(false);

        // Hands the same third-party info to LoginBind2Activity instead of opening a screen
        // without it.
        mLLJumpForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginBind2Activity.show(getActivity(), mLoginThirdInfo);
            }
        });

        // Checks run in order: empty account, then empty password, each with an error toast and an
        // early return, then protocol consent. The bind request is sent only when all three pass.
        mLLActionSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = mEditLoginAccount.getText().toString();
                String pwd = mEditLoginPwd.getText().toString();

                if (AppTextHelper.isEmpty(account)) {
                    AppToastHelper.error("账号不能为空");
                    return;
                }

                if (AppTextHelper.isEmpty(pwd)) {
                    AppToastHelper.error("密码不能为空");
                    return;
                }

                // Without consent, a confirm dialog shows the protocol text. Agree toggles the
                // checkbox through performClick, which checks it because it was unchecked, and
                // then re-runs this handler, which now passes the consent test and sends the
                // request. The cancel callback is empty.
                if (!mCheckProtocol.isChecked()) {
                    XPopup.Builder builder = new XPopup.Builder(getContext());
                    ConfirmPopupView confirmPopupView = builder.asConfirm("请阅读并同意", spannableStringBuilder, "拒绝", "同意", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            mCheckProtocol.performClick();
                            mLLActionSubmit.performClick();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    }, false);
                    confirmPopupView.show();
                    return;
                }


                mViewModel.loginbyBind(account, pwd, mLoginThirdInfo);
            }
        });

        // Switches the password field between visible and masked text input types. Changing the
        // input type can move the caret, so the saved length puts it back at the end; with 6
        // characters the caret returns to index 6.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int pwdLength = mEditLoginPwd.getText().length();
                int type = isChecked ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mEditLoginPwd.setInputType(type);
                mEditLoginPwd.setSelection(pwdLength);
            }
        });
    }


    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);

        // Loads the avatar with a circular crop only when a face URL is present, using the
        // application context rather than the fragment, and then shows the nickname.
        mLoginThirdInfo = (LoginThirdInfo) bundle.getSerializable(LoginBindctivity.ARGUMENT_CLASS_LOGIN_THIRDINFO);
        if (!AppTextHelper.isEmpty(mLoginThirdInfo.getFace())) {
            GlideApp.with(App.getContext()).load(mLoginThirdInfo.getFace())
                    .circleCrop().into(mIvUserFace);
        }

        mTvThirdName.setText(mLoginThirdInfo.getNickname());

        // The auth line depends on getLx compared case-insensitively with "qq". "QQ" or "qq"
        // selects the QQ wording, and any other value, including null, selects the WeChat wording.
        if ("qq".equalsIgnoreCase(mLoginThirdInfo.getLx())) {
            mTvThirdAuth.setText("您已登录腾讯QQ帐号 ");
        } else {
            mTvThirdAuth.setText("您已登录腾讯微信帐号 ");
        }
    }


    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);

        // The fragment is the owner, so updates stop once it is destroyed. Result "0" only closes
        // the host activity. Result "2" opens RegisterModeActivity first and then closes it. Any
        // other value leaves the screen as it is.
        mViewModel.getLoginResultLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                if ("0".equals(result)) {
                    getActivity().finish();
                }

                if ("2".equals(result)) {
                    RegisterModeActivity.show(getActivity());
                    getActivity().finish();
                }
            }
        });

    }
}
