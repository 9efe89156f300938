/*
 * Binds the forgot-password fragment's phone, verify-code and new-password inputs, its check box,
 * its title row and its buttons to the fields of that fragment. The constructor resolves each id
 * under the source view with a type check. unbind, allowed only once, nulls the target and then
 * each of these fields.
 */
package bczp.activity.ui.login.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

/**
 * Binds the views of LoginForgetPwdFragment by id.
 */
public class LoginForgetPwdFragment_ViewBinding implements Unbinder {
    private LoginForgetPwdFragment target;

    /**
     * Each lookup throws if the id is absent under source or the view does not match the field's
     * class. A layout missing one of these ids fails immediately.
     */
    public LoginForgetPwdFragment_ViewBinding(LoginForgetPwdFragment target, View source) {
        this.target = target;

        target.mEditLoginPhone = Utils.findRequiredViewAsType(source, R.id.edit_login_phone, "field 'mEditLoginPhone'", EditText.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.ck_login_pwd, "field 'mCheckBox'", CheckBox.class);
        target.mRightTitle = Utils.findRequiredViewAsType(source, R.id.rv_activity_title, "field 'mRightTitle'", RelativeLayout.class);
        target.mEditLoginPwd = Utils.findRequiredViewAsType(source, R.id.edit_login_pwd, "field 'mEditLoginPwd'", EditText.class);
        target.mEditLoginVerifyCode = Utils.findRequiredViewAsType(source, R.id.edit_login_verifycode, "field 'mEditLoginVerifyCode'", EditText.class);
        target.mLLActionGetVerfiyCode = Utils.findRequiredViewAsType(source, R.id.ll_action_get_verifycode, "field 'mLLActionGetVerfiyCode'", TextView.class);
        target.mLLActionSubmit = Utils.findRequiredViewAsType(source, R.id.ll_action_submit, "field 'mLLActionSubmit'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        LoginForgetPwdFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind call reaches the null check and throws.
        this.target = null;

        target.mEditLoginPhone = null;
        target.mCheckBox = null;
        target.mRightTitle = null;
        target.mEditLoginPwd = null;
        target.mEditLoginVerifyCode = null;
        target.mLLActionGetVerfiyCode = null;
        target.mLLActionSubmit = null;
    }
}
