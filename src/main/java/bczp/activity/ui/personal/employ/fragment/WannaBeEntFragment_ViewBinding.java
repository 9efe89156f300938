/*
 * Connects WannaBeEntFragment to its inflated layout. It fills mScrollView and routes clicks on
 * both download rows to onViewClicked. unbind undoes this exactly once, clearing the field and the
 * listeners so the views no longer reach the fragment.
 */
package bczp.activity.ui.personal.employ.fragment;

import android.view.View;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cytaria.framework.view.AppScrollView;

public class WannaBeEntFragment_ViewBinding implements Unbinder {
  private WannaBeEntFragment target;

  private View rlDownload1View;
  private View rlDownload2View;

  public WannaBeEntFragment_ViewBinding(final WannaBeEntFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing from the layout. A layout without the
    // scroll view or either row therefore fails at bind time.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", AppScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_download_1, "method 'onViewClicked'");
    rlDownload1View = view;
    // A debouncing listener drops rapid repeat taps, so a double tap does not start two downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_download_2, "method 'onViewClicked'");
    rlDownload2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WannaBeEntFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind must be called once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;

    // Listeners are removed so the views no longer hold a path back to the unbound fragment.
    rlDownload1View.setOnClickListener(null);
    rlDownload1View = null;
    rlDownload2View.setOnClickListener(null);
    rlDownload2View = null;
  }
}
