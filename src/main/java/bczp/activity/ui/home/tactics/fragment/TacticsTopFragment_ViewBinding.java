/*
 * Binds the two back-button image views of a TacticsTopFragment to its fields, and clears them in
 * unbind(). A missing id fails at construction. unbind() works once; after the target is cleared,
 * a second call throws.
 */
package bczp.activity.ui.home.tactics.fragment;

import android.view.View;
import android.widget.ImageView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TacticsTopFragment_ViewBinding implements Unbinder {
  private TacticsTopFragment target;

  public TacticsTopFragment_ViewBinding(TacticsTopFragment target, View source) {
    this.target = target;

    target.mIvRightBtn = Utils.findRequiredViewAsType(source, R.id.iv_activity_left_back, "field 'mIvRightBtn'", ImageView.class);
    target.mIvRightBtn1 = Utils.findRequiredViewAsType(source, R.id.iv_activity_left_back1, "field 'mIvRightBtn1'", ImageView.class);
  }

  @Override
  public void unbind() {
    TacticsTopFragment target = this.target;
    // The target field is the only record that binding is still active, so a second unbind() ends
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRightBtn = null;
    target.mIvRightBtn1 = null;
  }
}
