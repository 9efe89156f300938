/*
 * Connects LoginBindFragment's view fields to its layout. The constructor finds each view by id
 * inside source and stores it on the fragment, and unbind nulls every one of those fields. A
 * binding serves one view lifetime: create it once the view exists, and unbind it once when the
 * view is destroyed.
 */
package bczp.activity.ui.login.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

/**
 * Binds the views of LoginBindFragment by id.
 */
public class LoginBindFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. Its null state marks an already released
     * binding.
     */
    private LoginBindFragment target;

    public LoginBindFragment_ViewBinding(LoginBindFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent from source or the view is
        // not of the requested class. The quoted text names the field in that error.
        target.mEditLoginAccount = Utils.findRequiredViewAsType(source, R.id.edit_login_account, "field 'mEditLoginAccount'", EditText.class);
        target.mEditLoginPwd = Utils.findRequiredViewAsType(source, R.id.edit_login_pwd, "field 'mEditLoginPwd'", EditText.class);
        // mIvLeftBack takes the view with id iv_activity_right_back.
        target.mIvLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_activity_right_back, "field 'mIvLeftBack'", ImageView.class);
        target.mTvLoginProtocol = Utils.findRequiredViewAsType(source, R.id.tv_login_sms_protocol, "field 'mTvLoginProtocol'", TextView.class);
        target.mLLJumpForgetPassword = Utils.findRequiredViewAsType(source, R.id.ll_jump_forget_password, "field 'mLLJumpForgetPassword'", TextView.class);
        target.mLLActionSubmit = Utils.findRequiredViewAsType(source, R.id.ll_action_submit, "field 'mLLActionSubmit'", RoundTextView.class);
        target.mIvUserFace = Utils.findRequiredViewAsType(source, R.id.iv_user_face, "field 'mIvUserFace'", ImageView.class);
        target.mTvThirdAuth = Utils.findRequiredViewAsType(source, R.id.tv_thirdauth, "field 'mTvThirdAuth'", TextView.class);
        target.mTvThirdName = Utils.findRequiredViewAsType(source, R.id.tv_thirdname, "field 'mTvThirdName'", TextView.class);
        // mCheckBox and mCheckProtocol are two separate checkboxes, bound to ck_login_pwd and
        // check_protocol.
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.ck_login_pwd, "field 'mCheckBox'", CheckBox.class);
        target.mCheckProtocol = Utils.findRequiredViewAsType(source, R.id.check_protocol, "field 'mCheckProtocol'", CheckBox.class);
    }

    @Override
    public void unbind() {
        LoginBindFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Once target is null, a repeat unbind throws instead of clearing twice.
        this.target = null;

        // Nulling the fields releases the fragment's hold on views from its destroyed layout.
        target.mEditLoginAccount = null;
        target.mEditLoginPwd = null;
        target.mIvLeftBack = null;
        target.mTvLoginProtocol = null;
        target.mLLJumpForgetPassword = null;
        target.mLLActionSubmit = null;
        target.mIvUserFace = null;
        target.mTvThirdAuth = null;
        target.mTvThirdName = null;
        target.mCheckBox = null;
        target.mCheckProtocol = null;
    }
}
