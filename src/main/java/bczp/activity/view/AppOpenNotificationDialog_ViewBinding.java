/*
 * Connects AppOpenNotificationDialog's bound view fields to the views of its layout by id;
 * unbind clears them once.
 */
package bczp.activity.view;

import android.view.View;
import android.widget.LinearLayout;
import bczp.activity.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppOpenNotificationDialog_ViewBinding implements Unbinder {
  private AppOpenNotificationDialog target;

  public AppOpenNotificationDialog_ViewBinding(AppOpenNotificationDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks ll_action_jump_open_notification or the
    // view is not a LinearLayout; the quoted field name is only for that error message.
    target.mLLActionJumpOpenNotification = Utils.findRequiredViewAsType(source, R.id.ll_action_jump_open_notification, "field 'mLLActionJumpOpenNotification'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AppOpenNotificationDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the dialog's reference to the view once the binding is released.
    target.mLLActionJumpOpenNotification = null;
  }
}
