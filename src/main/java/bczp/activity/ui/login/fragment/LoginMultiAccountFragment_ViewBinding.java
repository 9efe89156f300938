/*
 * Binds the single register text view of the multi-account login fragment, and clears it again in
 * unbind. unbind can run only once.
 */
package bczp.activity.ui.login.fragment;

import android.view.View;
import android.widget.TextView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of LoginMultiAccountFragment by id.
 */
public class LoginMultiAccountFragment_ViewBinding implements Unbinder {
    private LoginMultiAccountFragment target;

    public LoginMultiAccountFragment_ViewBinding(LoginMultiAccountFragment target, View source) {
        this.target = target;

        // Throws at bind time if R.id.tvRegister is missing from source or is not a TextView.
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginMultiAccountFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any later unbind call throw at the check above.
        this.target = null;

        target.tvRegister = null;
    }
}
