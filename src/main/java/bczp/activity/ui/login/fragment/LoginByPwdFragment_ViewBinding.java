/*
 * Binds the password-login fragment's view fields to views in its inflated layout, and releases
 * them later. The constructor looks up each id under the source view, casts the view to the
 * field's type and stores it on the target fragment. unbind nulls the same fields and the stored
 * target. The two methods must stay in step, so a field added to one needs its matching line in
 * the other. unbind can succeed only once per binding.
 */
package bczp.activity.ui.login.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

/**
 * Binds the views of LoginByPwdFragment by id.
 */
public class LoginByPwdFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and the null is how a second unbind call
     * is detected.
     */
    private LoginByPwdFragment target;

    /**
     * Each findRequiredViewAsType call searches source's view tree and throws when the id is
     * missing or the view is not of the given class. The quoted field text goes into that error
     * message. A layout that lacks any of these ids therefore fails here, at bind time, rather
     * than later when a field is used.
     */
    public LoginByPwdFragment_ViewBinding(LoginByPwdFragment target, View source) {
        this.target = target;

        target.mEditLoginAccount = Utils.findRequiredViewAsType(source, R.id.edit_login_account, "field 'mEditLoginAccount'", EditText.class);
        target.mEditLoginPwd = Utils.findRequiredViewAsType(source, R.id.edit_login_pwd, "field 'mEditLoginPwd'", EditText.class);
        target.mIvLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_activity_right_back, "field 'mIvLeftBack'", ImageView.class);
        target.mTvLoginProtocol = Utils.findRequiredViewAsType(source, R.id.tv_login_sms_protocol, "field 'mTvLoginProtocol'", TextView.class);
        target.mLLJumpForgetPassword = Utils.findRequiredViewAsType(source, R.id.ll_jump_forget_password, "field 'mLLJumpForgetPassword'", TextView.class);
        target.mLLJumpLogin = Utils.findRequiredViewAsType(source, R.id.ll_jump_login, "field 'mLLJumpLogin'", TextView.class);
        target.mLLActionSubmit = Utils.findRequiredViewAsType(source, R.id.ll_action_submit, "field 'mLLActionSubmit'", RoundTextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.ck_login_pwd, "field 'mCheckBox'", CheckBox.class);
        target.mLLJumpLoginVerify = Utils.findRequiredViewAsType(source, R.id.ll_jump_login_verify, "field 'mLLJumpLoginVerify'", TextView.class);
        target.mCheckProtocol = Utils.findRequiredViewAsType(source, R.id.check_protocol, "field 'mCheckProtocol'", CheckBox.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gridlayout, "field 'mRecyclerView'", RecyclerView.class);
        target.mLLJumpLoginQQ = Utils.findRequiredViewAsType(source, R.id.ll_jump_login_qq, "field 'mLLJumpLoginQQ'", ImageView.class);
        target.mLLJumpLoginWechat = Utils.findRequiredViewAsType(source, R.id.ll_jump_login_wechat, "field 'mLLJumpLoginWechat'", ImageView.class);
        target.tvYunNanLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_yunnan_acount_tip, "field 'tvYunNanLoginTip'", TextView.class);
        // Bound with findRequiredView, with no class argument, so no cast is done and any view
        // type under this id is accepted.
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    }

    @Override
    public void unbind() {
        // Copies the target into a local first, because the field is cleared before the views are
        // nulled on the fragment.
        LoginByPwdFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the field before the views means any later unbind call reaches the guard above
        // and throws.
        this.target = null;

        target.mEditLoginAccount = null;
        target.mEditLoginPwd = null;
        target.mIvLeftBack = null;
        target.mTvLoginProtocol = null;
        target.mLLJumpForgetPassword = null;
        target.mLLJumpLogin = null;
        target.mLLActionSubmit = null;
        target.mCheckBox = null;
        target.mLLJumpLoginVerify = null;
        target.mCheckProtocol = null;
        target.mRecyclerView = null;
        target.mLLJumpLoginQQ = null;
        target.mLLJumpLoginWechat = null;
        target.tvYunNanLoginTip = null;
        target.mLine = null;
    }
}
