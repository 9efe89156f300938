/*
 * Looks up the fragment's three views by id in the inflated source view and assigns them to its
 * fields; findRequiredViewAsType fails when a view is missing or has the wrong type. unbind clears
 * those fields again.
 */
package bczp.activity.ui.discovery.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cytaria.framework.widget.tablayout.AppSlidingTabLayout;

public class PolymerizationFragment_ViewBinding implements Unbinder {
  private PolymerizationFragment target;

  public PolymerizationFragment_ViewBinding(PolymerizationFragment target, View source) {
    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.ll_segment_tab, "field 'mSlidingTabLayout'", AppSlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    PolymerizationFragment target = this.target;
    // The first unbind clears target, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mIvRight = null;
  }
}
