/*
 * Connects JobDetailFragment's view fields to the views of its layout: the constructor assigns
 * each field from the source view, and unbind() sets them all back to null and drops the fragment
 * reference.
 */
package bczp.activity.ui.job.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cytaria.framework.view.AppScrollView;

import com.flyco.roundview.RoundTextView;

/**
 * Binds the views of JobDetailFragment. Each lookup throws if its id is missing or the view has
 * another type.
 */
public class JobDetailFragment_ViewBinding implements Unbinder {
  private JobDetailFragment target;

  /**
   * Must run after the fragment's view exists, since every lookup is made in source; the string
   * names the field in the thrown message.
   */
  public JobDetailFragment_ViewBinding(JobDetailFragment target, View source) {
    this.target = target;

    target.mAppScrollView = Utils.findRequiredViewAsType(source, R.id.sv_job_detail_view, "field 'mAppScrollView'", AppScrollView.class);
    target.mLLActionCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'mLLActionCallPhone'", TextView.class);
    target.mLLActionSendResume = Utils.findRequiredViewAsType(source, R.id.tv_im, "field 'mLLActionSendResume'", RoundTextView.class);
    target.mLLActionIM = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'mLLActionIM'", RoundTextView.class);
    target.mLLJobDetailContainer = Utils.findRequiredViewAsType(source, R.id.ll_job_detail_container, "field 'mLLJobDetailContainer'", LinearLayout.class);
    target.mIvIMCallPhoneTipClose = Utils.findRequiredViewAsType(source, R.id.iv_im_call_phone_tip_close, "field 'mIvIMCallPhoneTipClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    JobDetailFragment target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.mAppScrollView = null;
    target.mLLActionCallPhone = null;
    target.mLLActionSendResume = null;
    target.mLLActionIM = null;
    target.mLLJobDetailContainer = null;
    target.mIvIMCallPhoneTipClose = null;
  }
}
