/*
 * Connects the fields of ResumeInfoContactModifyFragment to the views of an inflated layout with
 * ButterKnife. The constructor looks up each field by resource id and type, and unbind releases
 * all of them. The binding holds the fragment until unbind clears it, so it is bound once and
 * unbound once.
 */
package bczp.activity.ui.personal.resume.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cytaria.framework.view.AppBlankSpacesView;

import com.flyco.roundview.RoundTextView;

public class ResumeInfoContactModifyFragment_ViewBinding implements Unbinder {
  private ResumeInfoContactModifyFragment target;

  /**
   * Each lookup is required, so a missing id or a view of another class makes Utils throw with the
   * quoted field name instead of leaving the field null. The mobile phone row is a
   * ConstraintLayout, while the other rows are AppBlankSpacesView.
   */
  public ResumeInfoContactModifyFragment_ViewBinding(ResumeInfoContactModifyFragment target,
      View source) {
    this.target = target;

    target.mLLMobilePhoneSpacesView = Utils.findRequiredViewAsType(source, R.id.ll_contact_mobile_phone, "field 'mLLMobilePhoneSpacesView'", ConstraintLayout.class);
    target.mTvMobilePhoneState = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone_state, "field 'mTvMobilePhoneState'", RoundTextView.class);
    target.mTvMobilePhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone_value, "field 'mTvMobilePhoneValue'", TextView.class);
    target.mLLPhoneSpacesView = Utils.findRequiredViewAsType(source, R.id.ll_contact_phone, "field 'mLLPhoneSpacesView'", AppBlankSpacesView.class);
    target.mLLEmailSpacesView = Utils.findRequiredViewAsType(source, R.id.ll_contact_email, "field 'mLLEmailSpacesView'", AppBlankSpacesView.class);
    target.mLLAddress = Utils.findRequiredViewAsType(source, R.id.ll_contact_address, "field 'mLLAddress'", AppBlankSpacesView.class);
    target.mLLQQ = Utils.findRequiredViewAsType(source, R.id.ll_contact_qq, "field 'mLLQQ'", AppBlankSpacesView.class);
    target.mLLWebSite = Utils.findRequiredViewAsType(source, R.id.ll_contact_website, "field 'mLLWebSite'", AppBlankSpacesView.class);
    target.mLLWeiXin = Utils.findRequiredViewAsType(source, R.id.ll_contact_weixin, "field 'mLLWeiXin'", AppBlankSpacesView.class);
  }

  @Override
  public void unbind() {
    ResumeInfoContactModifyFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    // Clearing target and then every field drops all references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLMobilePhoneSpacesView = null;
    target.mTvMobilePhoneState = null;
    target.mTvMobilePhoneValue = null;
    target.mLLPhoneSpacesView = null;
    target.mLLEmailSpacesView = null;
    target.mLLAddress = null;
    target.mLLQQ = null;
    target.mLLWebSite = null;
    target.mLLWeiXin = null;
  }
}
