/*
 * Connects the personal-center screen's views to a PersonalCenterFragment2 and later disconnects
 * them. The constructor looks up each view by id under the given root, stores it in a field of the
 * target fragment, and gives many of those views, plus several that have no field, a click
 * listener. Every listener forwards to the fragment's single onViewClicked(View), so the fragment
 * receives the tapped view and must tell the sources apart itself. The constructor must run once
 * per inflated layout, and unbind undoes both kinds of wiring exactly once.
 */
package bczp.activity.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bczp.activity.R;
import bczp.activity.view.AppBannerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cytaria.framework.view.RoundImageView;

/**
 * Implements butterknife's Unbinder, so the owner keeps the returned object and calls unbind when
 * the view hierarchy goes away.
 */
public class PersonalCenterFragment2_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in; it is nulled in unbind, and that null doubles as the "already
   * unbound" marker checked there.
   */
  private PersonalCenterFragment2 target;

  /**
   * Each viewXXXX field keeps a view that received a click listener, so unbind can detach that
   * listener later; the names are used as they stand.
   */
  private View view7f0a04bd;

  private View view7f0a0f66;

  private View view7f0a04bb;

  private View view7f0a03ad;

  private View view7f0a0f90;

  private View view7f0a0738;

  private View view7f0a06a0;

  private View view7f0a073c;

  private View view7f0a0696;

  private View view7f0a05ed;

  private View view7f0a0617;

  private View view7f0a0803;

  private View view7f0a078f;

  private View view7f0a07a0;

  private View view7f0a0e27;

  private View view7f0a050e;

  private View view7f0a0f85;

  private View view7f0a0df4;

  private View view7f0a0cd1;

  private View view7f0a0e42;

  private View view7f0a0739;

  private View view7f0a0773;

  private View view7f0a0596;

  private View view7f0a05ab;

  private View view7f0a05ac;

  private View view7f0a0597;

  private View view7f0a0598;

  private View view7f0a0595;

  /**
   * The target is captured by the anonymous listeners below, which is why it is declared final.
   * Any lookup here throws if the root lacks the id or the view has another type, so a layout
   * change must keep every id and type used in this constructor.
   */
  public PersonalCenterFragment2_ViewBinding(final PersonalCenterFragment2 target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so one lookup serves both.
    View view;
    // The description string only feeds the exception message when the id is missing, naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_user_vip_state, "field 'mIvUserVipState' and method 'onViewClicked'");
    // castView checks the already-found view against ImageView rather than searching again; a
    // mismatch throws instead of leaving a wrongly typed field.
    target.mIvUserVipState = Utils.castView(view, R.id.iv_user_vip_state, "field 'mIvUserVipState'", ImageView.class);
    view7f0a04bd = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click from any such
    // listener is still pending, so two quick taps across these views produce one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvVipExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_expire_date, "field 'mTvVipExpireDate'", TextView.class);
    target.mIvUserVipState1 = Utils.findRequiredViewAsType(source, R.id.iv_user_vip_state1, "field 'mIvUserVipState1'", ImageView.class);
    // Bound as a plain View with no cast, so the layout may use any view class here; the same
    // holds for mNotVipTip, mLLAd and mLLNewUserDiscount.
    target.mNotVipAction = Utils.findRequiredView(source, R.id.ll_not_vip_action, "field 'mNotVipAction'");
    target.mNotVipTip = Utils.findRequiredView(source, R.id.tv_user_not_vip_tip, "field 'mNotVipTip'");
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onViewClicked'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    view7f0a0f66 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvNotLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_not_login_tip, "field 'mTvNotLoginTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_face, "field 'mIvUserFace' and method 'onViewClicked'");
    target.mIvUserFace = Utils.castView(view, R.id.iv_user_face, "field 'mIvUserFace'", ImageView.class);
    view7f0a04bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvInterViewNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_interview_notice_num, "field 'mTvInterViewNoticeNum'", TextView.class);
    target.mTvApplyRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_record_num, "field 'mTvApplyRecordNum'", TextView.class);
    target.mTvInvitationCount = Utils.findRequiredViewAsType(source, R.id.tv_invitation_count, "field 'mTvInvitationCount'", TextView.class);
    // Found as RoundImageView, so the layout element must be that class or a subclass, or the
    // lookup throws.
    target.mTvInvationRedHot = Utils.findRequiredViewAsType(source, R.id.iv_invation_red_hot, "field 'mTvInvationRedHot'", RoundImageView.class);
    target.mTvMyLookNum = Utils.findRequiredViewAsType(source, R.id.tv_my_look_num, "field 'mTvMyLookNum'", TextView.class);
    target.mLLAd = Utils.findRequiredView(source, R.id.ll_personalcenter_ad, "field 'mLLAd'");
    // AppBannerView is the project's banner type; the element under this id must be one.
    target.mBvAd = Utils.findRequiredViewAsType(source, R.id.bv_personalcenter_ad, "field 'mBvAd'", AppBannerView.class);
    // Despite the LL prefix the field is typed ImageView, and the cast follows the field type, so
    // the layout must hold an ImageView under this id; mLLActionQrcode below works the same way.
    target.mLLJumpLive = Utils.findRequiredViewAsType(source, R.id.ll_jump_live, "field 'mLLJumpLive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_app_service, "field 'mIvAppService' and method 'onViewClicked'");
    target.mIvAppService = Utils.castView(view, R.id.iv_app_service, "field 'mIvAppService'", ImageView.class);
    view7f0a03ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field only, with no listener attached here, so any click handling for this view has to be
    // set up elsewhere.
    target.mIvAppSystemSetting = Utils.findRequiredViewAsType(source, R.id.iv_app_system_setting, "field 'mIvAppSystemSetting'", ImageView.class);
    target.mLLActionQrcode = Utils.findRequiredViewAsType(source, R.id.ll_action_qrcode, "field 'mLLActionQrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'mTvWeiXin' and method 'onViewClicked'");
    target.mTvWeiXin = Utils.castView(view, R.id.tv_weixin, "field 'mTvWeiXin'", TextView.class);
    view7f0a0f90 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person_evaluate, "field 'mLlPersonEvaluate' and method 'onViewClicked'");
    // Typed as LinearLayout, so swapping the layout element for another ViewGroup breaks this cast
    // even though the click wiring would still work.
    target.mLlPersonEvaluate = Utils.castView(view, R.id.ll_person_evaluate, "field 'mLlPersonEvaluate'", LinearLayout.class);
    view7f0a0738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLLNewUserDiscount = Utils.findRequiredView(source, R.id.ll_personalcenter_new_discount, "field 'mLLNewUserDiscount'");
    // The field name and the id differ; the binding goes by the id ll_content.
    target.mLLHeader = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLLHeader'", LinearLayout.class);
    // From here on each view only gets a listener and no fragment field, so the binding's own
    // viewXXXX field is the sole reference kept for cleanup.
    view = Utils.findRequiredView(source, R.id.ll_invitation, "method 'onViewClicked'");
    view7f0a06a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personalcenter_vip, "method 'onViewClicked'");
    view7f0a073c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_interview_notice, "method 'onViewClicked'");
    view7f0a0696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_record, "method 'onViewClicked'");
    view7f0a05ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    view7f0a0617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_look, "method 'onViewClicked'");
    view7f0a0803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_resume_refresh, "method 'onViewClicked'");
    view7f0a078f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_resume_top, "method 'onViewClicked'");
    view7f0a07a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onViewClicked'");
    view7f0a0e27 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id uses camel case unlike its neighbours; the lookup must match the resource name
    // exactly.
    view = Utils.findRequiredView(source, R.id.llOtherFunc, "method 'onViewClicked'");
    view7f0a050e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
    view7f0a0f85 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    view7f0a0df4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    view7f0a0cd1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    view7f0a0e42 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_resume, "method 'onViewClicked'");
    view7f0a0739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_resume_file, "method 'onViewClicked'");
    view7f0a0773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_action_personal_shop, "method 'onViewClicked'");
    view7f0a0596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_action_resume_perfect, "method 'onViewClicked'");
    view7f0a05ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_action_resume_template, "method 'onViewClicked'");
    view7f0a05ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_action_personal_test, "method 'onViewClicked'");
    view7f0a0597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_action_personal_welfare, "method 'onViewClicked'");
    view7f0a0598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last registration; adding a clickable view means a new view field, a block like this one,
    // and a matching pair of lines in unbind, or its listener will outlive the binding.
    view = Utils.findRequiredView(source, R.id.ll_action_personal_diagnosis, "method 'onViewClicked'");
    view7f0a0595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCenterFragment2 target = this.target;
    // A second call, or a call after a failed constructor left target unset, throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the marker is already set even if a later step throws.
    this.target = null;

    // Nulls exactly the fields the constructor assigned; a field added there needs its null here
    // as well.
    target.mIvUserVipState = null;
    target.mTvVipExpireDate = null;
    target.mIvUserVipState1 = null;
    target.mNotVipAction = null;
    target.mNotVipTip = null;
    target.mTvUserName = null;
    target.mTvNotLoginTip = null;
    target.mIvUserFace = null;
    target.mTvInterViewNoticeNum = null;
    target.mTvApplyRecordNum = null;
    target.mTvInvitationCount = null;
    target.mTvInvationRedHot = null;
    target.mTvMyLookNum = null;
    target.mLLAd = null;
    target.mBvAd = null;
    target.mLLJumpLive = null;
    target.mIvAppService = null;
    target.mIvAppSystemSetting = null;
    target.mLLActionQrcode = null;
    target.mTvWeiXin = null;
    target.mLlPersonEvaluate = null;
    target.mLLNewUserDiscount = null;
    target.mLLHeader = null;

    // Each setOnClickListener(null) drops the listener, and the following null drops this
    // binding's own reference to the view. The lines carry no null checks, so they depend on the
    // constructor having completed, which the check above only partly guards.
    view7f0a04bd.setOnClickListener(null);
    view7f0a04bd = null;
    view7f0a0f66.setOnClickListener(null);
    view7f0a0f66 = null;
    view7f0a04bb.setOnClickListener(null);
    view7f0a04bb = null;
    view7f0a03ad.setOnClickListener(null);
    view7f0a03ad = null;
    view7f0a0f90.setOnClickListener(null);
    view7f0a0f90 = null;
    view7f0a0738.setOnClickListener(null);
    view7f0a0738 = null;
    view7f0a06a0.setOnClickListener(null);
    view7f0a06a0 = null;
    view7f0a073c.setOnClickListener(null);
    view7f0a073c = null;
    view7f0a0696.setOnClickListener(null);
    view7f0a0696 = null;
    view7f0a05ed.setOnClickListener(null);
    view7f0a05ed = null;
    view7f0a0617.setOnClickListener(null);
    view7f0a0617 = null;
    view7f0a0803.setOnClickListener(null);
    view7f0a0803 = null;
    view7f0a078f.setOnClickListener(null);
    view7f0a078f = null;
    view7f0a07a0.setOnClickListener(null);
    view7f0a07a0 = null;
    view7f0a0e27.setOnClickListener(null);
    view7f0a0e27 = null;
    view7f0a050e.setOnClickListener(null);
    view7f0a050e = null;
    view7f0a0f85.setOnClickListener(null);
    view7f0a0f85 = null;
    view7f0a0df4.setOnClickListener(null);
    view7f0a0df4 = null;
    view7f0a0cd1.setOnClickListener(null);
    view7f0a0cd1 = null;
    view7f0a0e42.setOnClickListener(null);
    view7f0a0e42 = null;
    view7f0a0739.setOnClickListener(null);
    view7f0a0739 = null;
    view7f0a0773.setOnClickListener(null);
    view7f0a0773 = null;
    view7f0a0596.setOnClickListener(null);
    view7f0a0596 = null;
    view7f0a05ab.setOnClickListener(null);
    view7f0a05ab = null;
    view7f0a05ac.setOnClickListener(null);
    view7f0a05ac = null;
    view7f0a0597.setOnClickListener(null);
    view7f0a0597 = null;
    view7f0a0598.setOnClickListener(null);
    view7f0a0598 = null;
    // After this the binding holds no views or target, so it can be discarded; a fresh layout
    // needs a new binding object, not a reuse of this one.
    view7f0a0595.setOnClickListener(null);
    view7f0a0595 = null;
  }
}
