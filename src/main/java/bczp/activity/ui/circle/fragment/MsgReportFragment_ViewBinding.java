/*
 * Connects MsgReportFragment's view fields and its click handler to the views in a layout. The
 * constructor finds the three text views by id and assigns them to the fragment. It routes clicks
 * on the back and right-title views through debouncing listeners to onViewClicked, which switches
 * on the view id. unbind undoes all of this once.
 */
package bczp.activity.ui.circle.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MsgReportFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind call throws.
   */
  private MsgReportFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View viewLeftBack;

  private View viewRightTitle;

  public MsgReportFragment_ViewBinding(MsgReportFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type; the description string names the field in that error.
    target.mEtReportContent = Utils.findRequiredViewAsType(source, R.id.et_report_content, "field 'mEtReportContent'", EditText.class);
    target.mTvJobReportFontTips = Utils.findRequiredViewAsType(source, R.id.tv_job_report_font_tips, "field 'mTvJobReportFontTips'", TextView.class);
    target.mTvReportTitle = Utils.findRequiredViewAsType(source, R.id.tv_report_title, "field 'mTvReportTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_left_back, "method 'onViewClicked'");
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_title, "method 'onViewClicked'");
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above rejects any later call.
    this.target = null;

    target.mEtReportContent = null;
    target.mTvJobReportFontTips = null;
    target.mTvReportTitle = null;

    // Detaching the listeners stops clicks from reaching the fragment after it has been released.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
  }
}
