/*
 * Changes the phone number in two steps. The send button asks the view model for an SMS code for
 * the typed number, and the confirm button sends the number and the code for checking. Both
 * replies come back through LiveData observed in initLifeCycles. Only a true confirm result
 * returns the trimmed number and closes the page. The number field is read again at confirm time,
 * so editing it after the code was sent changes what is confirmed and returned.
 */
package bczp.activity.ui.personal.resume.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;

/**
 * 修改手机号：短信验证码校验新号码，通过后以 "mobile_phone" 返回。
 */
public class ResumeInfoContactMobilePhoneModifyActivity extends BaseViewModelActivity<ResumeManageViewModel> {

    public static final String ARGUMENT_STRING_MOBILE_PHONE = "mobile_phone";

    private EditText mEtMobile;
    private EditText mEtCode;

    /**
     * Use this when the new number is wanted back: it arrives in the fragment's onActivityResult
     * under ARGUMENT_STRING_MOBILE_PHONE.
     */
    public static void show(Fragment fragment, int requestCode, String mobile) {
        Intent intent = new Intent(fragment.getContext(), ResumeInfoContactMobilePhoneModifyActivity.class);
        intent.putExtra(ARGUMENT_STRING_MOBILE_PHONE, mobile);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the page without waiting for a result. A non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK, or Android refuses the startActivity call.
     */
    public static void show(Context context, String mobile) {
        Intent intent = new Intent(context, ResumeInfoContactMobilePhoneModifyActivity.class);
        intent.putExtra(ARGUMENT_STRING_MOBILE_PHONE, mobile);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.resume_mobile_modify_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mEtMobile = findViewById(R.id.et_resume_mobile);
        mEtCode = findViewById(R.id.et_resume_sms_code);
        findViewById(R.id.btn_resume_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is the only check here: any 11 trimmed characters pass, and anything else
                // stops before a request is made.
                if (mEtMobile.getText().toString().trim().length() != 11) {
                    AppToastHelper.error("请输入正确的手机号");
                    return;
                }
                mViewModel.getVerifyCode(mEtMobile.getText().toString().trim());
            }
        });
        findViewById(R.id.btn_resume_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty code is stopped; the number is not checked again on confirm.
                if (AppTextHelper.isEmpty(mEtCode.getText().toString().trim())) {
                    AppToastHelper.error("请输入验证码");
                    return;
                }
                mViewModel.confirmMobile(mEtMobile.getText().toString().trim(), mEtCode.getText().toString().trim());
            }
        });
    }

    @Override
    protected void initArguments(android.os.Bundle bundle) {
        super.initArguments(bundle);
        // Prefills the field with the caller's current number; a missing extra leaves it empty.
        mEtMobile.setText(bundle.getString(ARGUMENT_STRING_MOBILE_PHONE, ""));
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getVerifyCodeStateLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean sent) {
                // The Boolean is not read, so any posted value shows the sent toast.
                AppToastHelper.success("验证码已发送");
            }
        });
        mViewModel.getConfirmMobileStateLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean confirmed) {
                // A false result keeps the page open so the user can try again. On true, the
                // returned number is the field's trimmed text at this moment, which may differ
                // from the number the code was sent to.
                if (confirmed) {
                    Intent data = new Intent();
                    data.putExtra(ARGUMENT_STRING_MOBILE_PHONE, mEtMobile.getText().toString().trim());
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }
        });
    }
}
