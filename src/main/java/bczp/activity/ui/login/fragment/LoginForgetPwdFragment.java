/*
 * Drives a password-reset form where the user enters a phone number, a verification code and a new
 * password, and then routes the user by the reset result. initView wires the input watchers, the
 * code request, the submit checks and the visibility toggle. These send requests through the
 * shared LoginViewModel. initLifeCycles builds the 60-second countdown and observes the view
 * model's live data. A verify-code emission starts the countdown, and a result emission closes the
 * screen or hands off to registration or multi-account login.
 */
package bczp.activity.ui.login.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.ui.login.activity.LoginByPwdActivity;
import bczp.activity.ui.login.activity.LoginMultiAccountActivity;
import bczp.activity.ui.login.activity.RegisterModeActivity;
import bczp.activity.ui.login.viewmodel.LoginViewModel;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.base.listener.AppTextWatcher;
import cn.cytaria.framework.component.CountDownTimerComponent;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;

import com.flyco.roundview.RoundTextView;

public class LoginForgetPwdFragment extends BaseViewModelFragment<LoginViewModel> {

    // 验证码倒计时定时器
    private CountDownTimerComponent mCountDownTimerComponent;
    //渲染界面的控件集合
    @BindView(R.id.edit_login_phone)
    EditText mEditLoginPhone;

    @BindView(R.id.ck_login_pwd)
    CheckBox mCheckBox;

    @BindView(R.id.rv_activity_title)
    RelativeLayout mRightTitle;
    @BindView(R.id.edit_login_pwd)
    EditText mEditLoginPwd;

    @BindView(R.id.edit_login_verifycode)
    EditText mEditLoginVerifyCode;
    @BindView(R.id.ll_action_get_verifycode)
    TextView mLLActionGetVerfiyCode;
    @BindView(R.id.ll_action_submit)
    RoundTextView mLLActionSubmit;


    /**
     * Arguments are an empty bundle, so this fragment reads no launch parameters.
     */
    public static LoginForgetPwdFragment newInstance() {
        Bundle args = new Bundle();
        LoginForgetPwdFragment fragment = new LoginForgetPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_forget_pwd_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mEditLoginPhone.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // All three watchers apply this same rule. Submit is enabled at full opacity only
                // when phone, password and code are all non-empty, and is dimmed to 0.4 otherwise.
                // Each watcher reads all three fields, so an edit to any one of them re-evaluates
                // the whole form.
                if (AppTextHelper.isEmpty(mEditLoginPhone.getText().toString()) ||
                        AppTextHelper.isEmpty(mEditLoginPwd.getText().toString()) ||
                        AppTextHelper.isEmpty(mEditLoginVerifyCode.getText().toString())) {
                    mLLActionSubmit.setAlpha(0.4f);
                    mLLActionSubmit.setClickable(false);
                } else {
                    mLLActionSubmit.setAlpha(1f);
                    mLLActionSubmit.setClickable(true);
                }
            }
        });
        mEditLoginVerifyCode.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (AppTextHelper.isEmpty(mEditLoginPhone.getText().toString()) ||
                        AppTextHelper.isEmpty(mEditLoginPwd.getText().toString()) ||
                        AppTextHelper.isEmpty(mEditLoginVerifyCode.getText().toString())) {
                    mLLActionSubmit.setAlpha(0.4f);
                    mLLActionSubmit.setClickable(false);
                }else {
                    mLLActionSubmit.setAlpha(1f);
                    mLLActionSubmit.setClickable(true);
                }
            }
        });
        mEditLoginPwd.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (AppTextHelper.isEmpty(mEditLoginPhone.getText().toString()) ||
                        AppTextHelper.isEmpty(mEditLoginPwd.getText().toString()) ||
                        AppTextHelper.isEmpty(mEditLoginVerifyCode.getText().toString())) {
                    mLLActionSubmit.setAlpha(0.4f);
                    mLLActionSubmit.setClickable(false);
                }else {
                    mLLActionSubmit.setAlpha(1f);
                    mLLActionSubmit.setClickable(true);
                }
            }
        });
        mLLActionGetVerfiyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone format is checked here. The countdown does not start on click but
                // only when the view model emits on the verify-code live data, so the button stays
                // clickable until then.
                String phone = mEditLoginPhone.getText().toString();
                if (!AppTextHelper.isMobile(phone)) {
                    AppToastHelper.error("请输入正确的手机号");
                    return;
                }
                mViewModel.getLoginVerifyCode(phone);
            }
        });
        // Every field starts empty, so submit begins disabled until the watchers find all three
        // filled.
        mLLActionSubmit.setClickable(false);
        mLLActionSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code emptiness is not rechecked, because the button is clickable only when all
                // fields are non-empty. Phone is checked before password, and the first failure
                // shows a toast and stops.
                String phone = mEditLoginPhone.getText().toString();
                String validateCode = mEditLoginVerifyCode.getText().toString();
                String pwd = mEditLoginPwd.getText().toString();
                if (!AppTextHelper.isMobile(phone)) {
                    AppToastHelper.error("请输入正确的手机号码");
                    return;
                }
                if (!AppTextHelper.isPassword(pwd)) {
                    AppToastHelper.error("密码必须为字母、数字的组合，长度为6至15个字符");
                    return;
                }
               mViewModel.resetPassword(phone,pwd,validateCode);

            }
        });


        //监听选择框，切换密码明文/密文显示
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The length is captured before the input type changes, then the cursor is put back at
            // the end of the text, which keeps the caret from jumping while the display switches.
            int length = mEditLoginPwd.getText().length();
            mEditLoginPwd.setInputType(isChecked ? 145 : 129);
            mEditLoginPwd.setSelection(length);
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Tapping the title area opens the password-login screen.
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginByPwdActivity.show(getActivity());
            }
        });

        // The countdown runs 60 seconds with a one-second tick. For example, onTick with 42300 ms
        // left shows 42, because the integer division truncates.
        mCountDownTimerComponent = new CountDownTimerComponent(60 * 1000, 1000);
        mCountDownTimerComponent.setCountDownTimerListener(new CountDownTimerComponent.CountDownTimerListener() {
            @Override
            public void onStart() {
                // The button is blocked while counting so codes cannot be requested repeatedly,
                // until onFinish restores its label and clickability.
                mLLActionGetVerfiyCode.setClickable(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                mLLActionGetVerfiyCode.setText("还剩" + (millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                mLLActionGetVerfiyCode.setText("获取验证码");
                mLLActionGetVerfiyCode.setClickable(true);
            }
        });
        //生命周期回调释放定时器
        lifecycle.addObserver(mCountDownTimerComponent);
        //发送验证码执行倒计时
        mViewModel.getLoginVerifyCodeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                // Any emitted value starts the countdown, and its content is ignored.
                mCountDownTimerComponent.start();
            }

        });


        //根据修改结果执行跳转
        mViewModel.getLoginResultLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                // Each result string is tested separately. "0" only closes the host activity, "2"
                // opens registration mode and then closes, and "3" forwards the reset details to
                // the multi-account screen. Any other value leaves this screen open for another
                // attempt.
                if ("0".equals(data)) {
                    getActivity().finish();
                }
                if ("2".equals(data)) {//前往注册
                    RegisterModeActivity.show(getActivity());
                    getActivity().finish();
                }

                if ("3".equals(data)) {//多账号
                    // The fields are read when the result arrives, so they hold what was submitted
                    // unless the user edited them meanwhile.
                    String phone = mEditLoginPhone.getText().toString();
                    String code = mEditLoginVerifyCode.getText().toString();
                    String newPwd = mEditLoginPwd.getText().toString();
                    LoginMultiAccountActivity.show(getContext(), phone, code, newPwd);
                    getActivity().finish();
                }

            }


        });
    }


}
