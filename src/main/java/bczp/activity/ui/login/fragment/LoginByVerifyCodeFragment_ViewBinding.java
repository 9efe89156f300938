/*
 * Binds the verify-code login fragment's view fields to views in its layout, then undoes that in
 * unbind. The constructor resolves each id under the source view, casts it to the field's type and
 * assigns it to the target. unbind checks that it has not already run, drops the target and nulls
 * every field it set. Several ids here are shared with the password login layout, such as
 * ll_action_submit, check_protocol and line, so their views must exist in both layouts.
 */
package bczp.activity.ui.login.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

/**
 * Binds the views of LoginByVerifyCodeFragment by id.
 */
public class LoginByVerifyCodeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind. A null value here means the bindings were already
     * cleared.
     */
    private LoginByVerifyCodeFragment target;

    /**
     * A missing id or a view of the wrong class makes the Butterknife lookup throw, naming the
     * quoted field. A partial layout is therefore rejected at bind time.
     */
    public LoginByVerifyCodeFragment_ViewBinding(LoginByVerifyCodeFragment target, View source) {
        this.target = target;

        target.mLLPanel = Utils.findRequiredViewAsType(source, R.id.ll_panel, "field 'mLLPanel'", ConstraintLayout.class);
        target.mIvLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_activity_right_back, "field 'mIvLeftBack'", ImageView.class);
        target.mEditLoginPhone = Utils.findRequiredViewAsType(source, R.id.edit_login_phone, "field 'mEditLoginPhone'", EditText.class);
        target.mEditLoginVerifyCode = Utils.findRequiredViewAsType(source, R.id.edit_login_verifycode, "field 'mEditLoginVerifyCode'", EditText.class);
        target.mLLActionGetVerifycode = Utils.findRequiredViewAsType(source, R.id.ll_action_get_verifycode, "field 'mLLActionGetVerifycode'", TextView.class);
        target.mLLActionSubmit = Utils.findRequiredViewAsType(source, R.id.ll_action_submit, "field 'mLLActionSubmit'", RoundTextView.class);
        target.mCheckProtocol = Utils.findRequiredViewAsType(source, R.id.check_protocol, "field 'mCheckProtocol'", CheckBox.class);
        target.mTvLoginProtocol = Utils.findRequiredViewAsType(source, R.id.tv_login_sms_protocol, "field 'mTvLoginProtocol'", TextView.class);
        target.mLLJumpLoginPwd = Utils.findRequiredViewAsType(source, R.id.ll_jump_login_pwd, "field 'mLLJumpLoginPwd'", TextView.class);
        target.mLLJumpForgetPassword = Utils.findRequiredViewAsType(source, R.id.ll_jump_forget_password, "field 'mLLJumpForgetPassword'", TextView.class);
        target.mLLJumpLogin = Utils.findRequiredViewAsType(source, R.id.ll_jump_login, "field 'mLLJumpLogin'", TextView.class);
        // Typed only as View, so whatever sits under R.id.line is accepted without a cast.
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        target.mLLJumpLoginQQ = Utils.findRequiredViewAsType(source, R.id.ll_jump_login_qq, "field 'mLLJumpLoginQQ'", ImageView.class);
        target.mLLJumpLoginWechat = Utils.findRequiredViewAsType(source, R.id.ll_jump_login_wechat, "field 'mLLJumpLoginWechat'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local so the fields can still be cleared after this.target is
        // nulled on the next step.
        LoginByVerifyCodeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes a repeated unbind throw at the guard above instead of
        // clearing the fields twice.
        this.target = null;

        target.mLLPanel = null;
        target.mIvLeftBack = null;
        target.mEditLoginPhone = null;
        target.mEditLoginVerifyCode = null;
        target.mLLActionGetVerifycode = null;
        target.mLLActionSubmit = null;
        target.mCheckProtocol = null;
        target.mTvLoginProtocol = null;
        target.mLLJumpLoginPwd = null;
        target.mLLJumpForgetPassword = null;
        target.mLLJumpLogin = null;
        target.mLine = null;
        target.mLLJumpLoginQQ = null;
        target.mLLJumpLoginWechat = null;
    }
}
