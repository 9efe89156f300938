/*
 * Connects LoginBind2Fragment's view fields to the views in its layout. The constructor looks up
 * each id in the source view and assigns the match to the fragment, and unbind sets those fields
 * back to null. Construct once, then unbind once when the fragment's view goes away; a second
 * unbind throws.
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
 * Binds the views of LoginBind2Fragment by id.
 */
public class LoginBind2Fragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Null here is how unbind detects that the bindings
     * were already cleared.
     */
    private LoginBind2Fragment target;

    public LoginBind2Fragment_ViewBinding(LoginBind2Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from the
        // layout or the view has another class, and the quoted field name goes into that message.
        // mIvLeftBack is bound to the view with id iv_activity_right_back.
        target.mIvLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_activity_right_back, "field 'mIvLeftBack'", ImageView.class);
        target.mIvUserFace = Utils.findRequiredViewAsType(source, R.id.iv_user_face, "field 'mIvUserFace'", ImageView.class);
        target.mTvThirdName = Utils.findRequiredViewAsType(source, R.id.tv_thirdname, "field 'mTvThirdName'", TextView.class);
        target.mTvThirdAuth = Utils.findRequiredViewAsType(source, R.id.tv_thirdauth, "field 'mTvThirdAuth'", TextView.class);
        target.mEditLoginPhone = Utils.findRequiredViewAsType(source, R.id.edit_login_phone, "field 'mEditLoginPhone'", EditText.class);
        target.mEditLoginVerifyCode = Utils.findRequiredViewAsType(source, R.id.edit_login_verifycode, "field 'mEditLoginVerifyCode'", EditText.class);
        target.mCheckProtocol = Utils.findRequiredViewAsType(source, R.id.check_protocol, "field 'mCheckProtocol'", CheckBox.class);
        // mLLActionSubmit must be a RoundTextView, so the layout's ll_action_submit has to be one.
        target.mLLActionSubmit = Utils.findRequiredViewAsType(source, R.id.ll_action_submit, "field 'mLLActionSubmit'", RoundTextView.class);
        target.mLLActionGetVerifycode = Utils.findRequiredViewAsType(source, R.id.ll_action_get_verifycode, "field 'mLLActionGetVerifycode'", TextView.class);
        target.mTvLoginProtocol = Utils.findRequiredViewAsType(source, R.id.tv_login_sms_protocol, "field 'mTvLoginProtocol'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginBind2Fragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target makes any later unbind call throw.
        this.target = null;

        // Dropping these references stops the fragment from keeping its old views after they are
        // discarded.
        target.mIvLeftBack = null;
        target.mIvUserFace = null;
        target.mTvThirdName = null;
        target.mTvThirdAuth = null;
        target.mEditLoginPhone = null;
        target.mEditLoginVerifyCode = null;
        target.mCheckProtocol = null;
        target.mLLActionSubmit = null;
        target.mLLActionGetVerifycode = null;
        target.mTvLoginProtocol = null;
    }
}
