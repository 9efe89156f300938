/*
 * Provides account-and-password login, together with entry points to verification-code login,
 * password reset, one-key login and QQ or WeChat login. initView wires input watchers that gate
 * the submit button, the clickable protocol text, the consent checks and the password visibility
 * toggle. Password submits go to LoginViewModel.loginByAccount, and the third-party buttons go to
 * loginByQQ or loginByWX. The view model reports back through a login-result LiveData, which
 * closes the screen or opens registration mode, and through a bind-info LiveData, which opens the
 * bind screen. A "LOGIN" event on LiveEventBus also closes the host activity.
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
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.dao.component.App3MLoginComponent;
import bczp.activity.data.bean.LoginThirdInfo;
import bczp.activity.ui.login.activity.LoginBindctivity;
import bczp.activity.ui.login.activity.LoginForgetPwdActivity;
import bczp.activity.ui.login.activity.LoginVerifyCodeActivity;
import bczp.activity.ui.login.activity.RegisterModeActivity;
import bczp.activity.ui.login.viewmodel.LoginViewModel;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import butterknife.BindView;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.base.listener.AppTextWatcher;
import cn.cytaria.framework.utils.AppSystemHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.SpanableHelper;

import com.flyco.roundview.RoundTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 密码账号登录
 */
public class LoginByPwdFragment extends BaseViewModelFragment<LoginViewModel> {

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
    @BindView(R.id.ll_jump_login)
    TextView mLLJumpLogin;
    @BindView(R.id.ll_action_submit)
    RoundTextView mLLActionSubmit;
    @BindView(R.id.ck_login_pwd)
    CheckBox mCheckBox;
    @BindView(R.id.ll_jump_login_verify)
    TextView mLLJumpLoginVerify;
    @BindView(R.id.check_protocol)
    CheckBox mCheckProtocol;
    @BindView(R.id.gridlayout)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_jump_login_qq)
    ImageView mLLJumpLoginQQ;
    @BindView(R.id.ll_jump_login_wechat)
    ImageView mLLJumpLoginWechat;
    @BindView(R.id.tv_yunnan_acount_tip)
    TextView tvYunNanLoginTip;
    @BindView(R.id.line)
    View mLine;

    /**
     * Attaches an empty Bundle, so the fragment always carries arguments even though none are
     * read.
     */
    public static LoginByPwdFragment newInstance() {

        Bundle bundle = new Bundle();

        LoginByPwdFragment fragment = new LoginByPwdFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_pwd_fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();

        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Both watchers gate the submit button the same way. It is at full opacity and clickable
        // only when both the account and the password fields are non-empty; otherwise it sits at
        // 0.4 alpha and is unclickable. Each watcher reads the other field directly, so the order
        // of typing doesn't matter.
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

        // The builder gets the two protocol links and is reused below as the consent dialog
        // message, so the links work in both places.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mTvLoginProtocol.getText().toString());

        // Tapping the keyword opens the user protocol in the in-app web view, with sharing
        // disabled and a white title.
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
                // Keeps the keyword colour but removes the default link underline.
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

        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the links
        // render but cannot be tapped.
        mTvLoginProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mTvLoginProtocol.setText(spannableStringBuilder);

        /*
         是否显示一键登录
         */
        if (AppConfig.openAutoLogin()) {
            // The divider is toggled together with the one-key entry, so hiding one never leaves
            // the other showing.
            mLLJumpLogin.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
        } else {
            mLLJumpLogin.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }

        mLLJumpLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts one-key login through App3MLoginComponent. This click has no result
                // handling of its own.
                App3MLoginComponent.getInstance().triggerlogin(getActivity(), false);
            }
        });

        mLLJumpLoginVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the verification-code login screen without closing this one.
                LoginVerifyCodeActivity.show(getActivity());
            }
        });

        mLLJumpForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //忘记密码
                LoginForgetPwdActivity.show(getActivity());
            }
        });

        // Checks run in order: empty account, then empty password, each with an error toast and an
        // early return, then protocol consent. Only then does loginByAccount run.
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

                // Without consent, the dialog's agree button checks the box through performClick
                // and re-runs this handler, which then passes and submits. The keyboard is hidden
                // from the password field while the dialog is shown.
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
                    AppSystemHelper.hideSoftKeyboard(getActivity(), mEditLoginPwd);
                    return;
                }
                /*
                执行登录
                 */
                mViewModel.loginByAccount(account, pwd);
            }
        });

        // The QQ and WeChat buttons also require consent. Unlike the password path, they show a
        // toast instead of the agree dialog and never retry on their own.
        mLLJumpLoginQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCheckProtocol.isChecked()) {
                    AppToastHelper.errorMargin(getString(R.string.app_login_protocol_tip1));
                    AppSystemHelper.hideSoftKeyboard(getActivity(), mEditLoginPwd);
                    return;
                }
                mViewModel.loginByQQ(getActivity());
            }
        });

        mLLJumpLoginWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCheckProtocol.isChecked()) {
                    AppToastHelper.errorMargin(getString(R.string.app_login_protocol_tip1));
                    AppSystemHelper.hideSoftKeyboard(getActivity(), mEditLoginPwd);
                    return;
                }
                mViewModel.loginByWX(getActivity());
            }
        });

        // Toggles between visible and masked password input, then restores the caret to the end,
        // because setInputType can move it; with 8 characters the selection is set to 8.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int pwdLength = mEditLoginPwd.getText().length();
                int type= isChecked ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mEditLoginPwd.setInputType(type);
                mEditLoginPwd.setSelection(pwdLength);
            }
        });


        // Any value posted on the "LOGIN" channel finishes the host activity, whatever the
        // payload. Observing with this fragment as owner ties the subscription to its lifecycle.
        LiveEventBus.get("LOGIN", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object s) {
                getActivity().finish();
            }
        });

    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);

        // Result "0" closes the host activity. Result "2" opens RegisterModeActivity and then
        // closes it. Other values are ignored.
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

        // Each bind-info value opens LoginBindctivity with that LoginThirdInfo. Nothing here
        // finishes this screen, so it stays open underneath, unlike the "0" and "2" result paths.
        mViewModel.getBindInfoLiveData().observe(this, new Observer<LoginThirdInfo>() {
            @Override
            public void onChanged(LoginThirdInfo loginThirdInfo) {
                LoginBindctivity.show(getActivity(), loginThirdInfo);
            }
        });
    }
}
