/*
 * Connects TIMTRTCDialog's bound view fields to the views of its layout by id;
 * unbind clears them once.
 */
package bczp.activity.ui.tim.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import bczp.activity.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds five view fields of TIMTRTCDialog from the source view; the constructor does all the
 * binding, so creating this object is the whole bind step.
 */
public class TIMTRTCDialog_ViewBinding implements Unbinder {
  private TIMTRTCDialog target;

  public TIMTRTCDialog_ViewBinding(TIMTRTCDialog target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so layout and field types must match, including the two action fields typed as
    // TextView.
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.im_chat_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    target.mTvImChatUserName = Utils.findRequiredViewAsType(source, R.id.im_chat_user_name, "field 'mTvImChatUserName'", TextView.class);
    target.mTvTrtcTip = Utils.findRequiredViewAsType(source, R.id.tv_trtc_tip, "field 'mTvTrtcTip'", TextView.class);
    target.mLLActionListenTelephone = Utils.findRequiredViewAsType(source, R.id.ll_action_listen_telephone, "field 'mLLActionListenTelephone'", TextView.class);
    target.mLLActionRefuseTelephone = Utils.findRequiredViewAsType(source, R.id.ll_action_refuse_telephone, "field 'mLLActionRefuseTelephone'", TextView.class);
  }

  @Override
  public void unbind() {
    TIMTRTCDialog target = this.target;
    // A second unbind throws instead of passing silently; clearing target before the fields is
    // what makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserAvatar = null;
    target.mTvImChatUserName = null;
    target.mTvTrtcTip = null;
    target.mLLActionListenTelephone = null;
    target.mLLActionRefuseTelephone = null;
  }
}
