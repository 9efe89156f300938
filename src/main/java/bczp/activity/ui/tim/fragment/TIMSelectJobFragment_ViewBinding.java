/*
 * A Butter Knife binding. The constructor looks up four views by id in source and stores them in
 * the target fragment's fields; unbind sets those fields back to null. findRequiredViewAsType
 * throws if a view is missing or is not of the given type, and the message names the field.
 */
package bczp.activity.ui.tim.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cytaria.framework.view.RoundConstraintLayout;

import com.flyco.roundview.RoundTextView;

/**
 * Binds the views of the job-pick sheet to TIMSelectJobFragment's fields, and clears them.
 */
public class TIMSelectJobFragment_ViewBinding implements Unbinder {
  private TIMSelectJobFragment target;

  public TIMSelectJobFragment_ViewBinding(TIMSelectJobFragment target, View source) {
    this.target = target;

    target.mIvTitleClose = Utils.findRequiredViewAsType(source, R.id.iv_title_close, "field 'mIvTitleClose'", ImageView.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLLContent'", LinearLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RoundConstraintLayout.class);
    target.mLLActionSendIMResume = Utils.findRequiredViewAsType(source, R.id.ll_action_send_im_resume, "field 'mLLActionSendIMResume'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    TIMSelectJobFragment target = this.target;
    // Only one unbind is allowed. The first call clears target, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the fragment afterwards.
    this.target = null;

    target.mIvTitleClose = null;
    target.mLLContent = null;
    target.mRootLayout = null;
    target.mLLActionSendIMResume = null;
  }
}
