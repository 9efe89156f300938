/*
 * Connects LessonVideoDetailFragment's annotated fields and click handler to views in its layout.
 * The constructor looks up the refresh layout and the pager by id. It routes both header icons to
 * onViewClicked through debouncing listeners and keeps the icons so unbind() can detach them.
 */
package bczp.activity.ui.lesson.fragment;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LessonVideoDetailFragment_ViewBinding implements Unbinder {
  private LessonVideoDetailFragment target;

  private View ivLessonSearchView;
  private View ivLessonBackView;

  public LessonVideoDetailFragment_ViewBinding(final LessonVideoDetailFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mVpLessonVideo = Utils.findRequiredViewAsType(source, R.id.vp_lesson_video, "field 'mVpLessonVideo'", ViewPager2.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_lesson_search, "method 'onViewClicked'");
    ivLessonSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lesson_back, "method 'onViewClicked'");
    ivLessonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LessonVideoDetailFragment target = this.target;
    // A binding can be cleared only once, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields and removes the click listeners, so the fragment and the
    // released views stop referencing each other.
    target.mRefreshLayout = null;
    target.mVpLessonVideo = null;

    ivLessonSearchView.setOnClickListener(null);
    ivLessonSearchView = null;
    ivLessonBackView.setOnClickListener(null);
    ivLessonBackView = null;
  }
}
