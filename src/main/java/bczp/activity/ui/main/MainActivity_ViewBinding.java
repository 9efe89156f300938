/*
 * Connects MainActivity's bound view fields to the views of its layout by id;
 * unbind clears them once.
 */
package bczp.activity.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import bczp.activity.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.cytaria.framework.view.MainNavigateTabBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", FrameLayout.class);
    target.mNavigateTabBar = Utils.findRequiredViewAsType(source, R.id.main_navigate_tabbar, "field 'mNavigateTabBar'", MainNavigateTabBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mMainContainer = null;
    target.mNavigateTabBar = null;
  }
}
