/*
 * Connects the live-room audience fragment's fields to the views in its inflated layout, and later
 * disconnects them. The constructor looks up each view by resource id under the given root view
 * and stores it, cast to the declared class, into the matching field of the target. unbind then
 * sets every one of those fields to null and drops the target reference. Calls must be paired:
 * bind once after the layout exists and unbind once when the views go away, because a second
 * unbind throws.
 */
package bczp.activity.ui.live.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.widget.video.AppLiveView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cytaria.framework.view.MultiplePageView;
import cn.cytaria.framework.widget.airpanel.AirPanelLinearLayout;
import cn.cytaria.framework.widget.airpanel.AirPanelRelativeLayout;

import com.flyco.roundview.RoundTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Holds only the target between binding and unbinding, so callers keep this Unbinder instance to
 * release the fragment's views later.
 */
public class TIMLiveAudienceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards is the only marker that
   * unbinding has already happened.
   */
  private TIMLiveAudienceFragment target;

  /**
   * Every lookup here is required, so a missing id or a view of another class throws
   * IllegalStateException naming the field. Construction then stops part way, and fields assigned
   * before the failing line stay set.
   */
  public TIMLiveAudienceFragment_ViewBinding(TIMLiveAudienceFragment target, View source) {
    // Stored before any lookup so that unbind can find the same fragment; no lookup depends on
    // another, and each reads only source.
    this.target = target;

    target.mMainVideoViewWrapper = Utils.findRequiredViewAsType(source, R.id.ll_main_video_view_wrapper, "field 'mMainVideoViewWrapper'", FrameLayout.class);
    // The view under this id must be a Tencent TXCloudVideoView or a subclass, since the type
    // check uses that class; the same holds for every field typed with a third-party class below.
    target.mMainVideoView = Utils.findRequiredViewAsType(source, R.id.ll_main_video_view, "field 'mMainVideoView'", TXCloudVideoView.class);
    target.mPkVideoViewWrapper = Utils.findRequiredViewAsType(source, R.id.ll_pk_video_view_wrapper, "field 'mPkVideoViewWrapper'", FrameLayout.class);
    target.mPkVideoView = Utils.findRequiredViewAsType(source, R.id.ll_pk_video_view, "field 'mPkVideoView'", TXCloudVideoView.class);
    target.mLLPkVideoViewForNormalAudienceWrapper = Utils.findRequiredViewAsType(source, R.id.ll_pk_video_view_for_normal_audience_wrapper, "field 'mLLPkVideoViewForNormalAudienceWrapper'", ConstraintLayout.class);
    target.mLLPKVideoViewForLinkMicAudienceWrapper = Utils.findRequiredViewAsType(source, R.id.ll_pk_video_view_for_linkmic_audience_wrapper, "field 'mLLPKVideoViewForLinkMicAudienceWrapper'", ConstraintLayout.class);
    target.mRvLiveRoomChat = Utils.findRequiredViewAsType(source, R.id.rv_live_room, "field 'mRvLiveRoomChat'", RecyclerView.class);
    target.mLLActionClose = Utils.findRequiredViewAsType(source, R.id.ll_action_close, "field 'mLLActionClose'", ImageView.class);
    target.mLLActionShare = Utils.findRequiredViewAsType(source, R.id.ll_action_share, "field 'mLLActionShare'", ImageView.class);
    target.mLLActionRotate = Utils.findRequiredViewAsType(source, R.id.ll_action_rotate, "field 'mLLActionRotate'", ImageView.class);
    target.mLLLiveRoomInput = Utils.findRequiredViewAsType(source, R.id.ll_live_room_input, "field 'mLLLiveRoomInput'", RoundTextView.class);
    target.mLLActionJobList = Utils.findRequiredViewAsType(source, R.id.tv_action_job_list, "field 'mLLActionJobList'", TextView.class);
    target.mLLActionSendMessageWrapper = Utils.findRequiredViewAsType(source, R.id.ll_action_send_message_wrappper, "field 'mLLActionSendMessageWrapper'", ConstraintLayout.class);
    target.mEditSendMessage = Utils.findRequiredViewAsType(source, R.id.edit_send_message, "field 'mEditSendMessage'", EditText.class);
    target.mLLActionSendMessage = Utils.findRequiredViewAsType(source, R.id.ll_action_send_message, "field 'mLLActionSendMessage'", ImageView.class);
    // The search includes source itself, so source may be the view that carries R.id.root.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ConstraintLayout.class);
    target.mAirPanelParentLayout = Utils.findRequiredViewAsType(source, R.id.airPanelParentLayout, "field 'mAirPanelParentLayout'", AirPanelLinearLayout.class);
    target.mAirPanelSubLayout = Utils.findRequiredViewAsType(source, R.id.airPanelSubLayout, "field 'mAirPanelSubLayout'", AirPanelRelativeLayout.class);
    target.mTIMLiveRoomCover = Utils.findRequiredViewAsType(source, R.id.tim_live_room_cover, "field 'mTIMLiveRoomCover'", ImageView.class);
    target.mTIMLiveRoomName = Utils.findRequiredViewAsType(source, R.id.tim_live_room_name, "field 'mTIMLiveRoomName'", TextView.class);
    target.mTIMLiveRoomcount = Utils.findRequiredViewAsType(source, R.id.tim_live_room_count, "field 'mTIMLiveRoomcount'", TextView.class);
    target.mLLLiveJobListTipWrapper = Utils.findRequiredViewAsType(source, R.id.ll_tim_live_job_tip_wrapper, "field 'mLLLiveJobListTipWrapper'", ConstraintLayout.class);
    target.mLLActionCloseJobTip = Utils.findRequiredViewAsType(source, R.id.ll_action_close_job_tip, "field 'mLLActionCloseJobTip'", ImageView.class);
    target.mTvLiveRoomJobName = Utils.findRequiredViewAsType(source, R.id.tv_live_room_job_name, "field 'mTvLiveRoomJobName'", TextView.class);
    target.mTvLiveRoomJobSalary = Utils.findRequiredViewAsType(source, R.id.tv_live_room_job_salary, "field 'mTvLiveRoomJobSalary'", TextView.class);
    target.mTvJobAddress = Utils.findRequiredViewAsType(source, R.id.tv_job_address, "field 'mTvJobAddress'", TextView.class);
    target.mTvJobAge = Utils.findRequiredViewAsType(source, R.id.tv_job_age, "field 'mTvJobAge'", TextView.class);
    target.mTvJobEduExpr = Utils.findRequiredViewAsType(source, R.id.tv_job_edu_expr, "field 'mTvJobEduExpr'", TextView.class);
    target.mLLControllerPlan = Utils.findRequiredViewAsType(source, R.id.ll_controller_plan, "field 'mLLControllerPlan'", ConstraintLayout.class);
    target.mTvTimLiveSpeakState = Utils.findRequiredViewAsType(source, R.id.tv_tim_live_job_state, "field 'mTvTimLiveSpeakState'", TextView.class);
    target.mMultiplePageView = Utils.findRequiredViewAsType(source, R.id.multiplepageview, "field 'mMultiplePageView'", MultiplePageView.class);
    target.mLLAttentionEntAttended = Utils.findRequiredViewAsType(source, R.id.ll_attention_ent_attended, "field 'mLLAttentionEntAttended'", RoundTextView.class);
    // Declared as AppLiveView, so the layout's view under this id must be that class or a
    // subclass, otherwise binding fails here.
    target.mAppVideoView = Utils.findRequiredViewAsType(source, R.id.gsyvideo_palyer, "field 'mAppVideoView'", AppLiveView.class);
  }

  /**
   * Must run at most once per binding instance, after which the fragment's view fields are all
   * null and any later access to them needs a new binding.
   */
  @Override
  public void unbind() {
    // Read into a local first so the shared field can be cleared before the long run of field
    // resets.
    TIMLiveAudienceFragment target = this.target;
    // A second call finds null here and fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are reset, so this binder no longer references the fragment even if
    // a later line throws.
    this.target = null;

    // Nulling the fields means the fragment no longer holds the old view tree, so that tree can be
    // collected while the fragment object itself lives on.
    target.mMainVideoViewWrapper = null;
    target.mMainVideoView = null;
    target.mPkVideoViewWrapper = null;
    target.mPkVideoView = null;
    target.mLLPkVideoViewForNormalAudienceWrapper = null;
    target.mLLPKVideoViewForLinkMicAudienceWrapper = null;
    target.mRvLiveRoomChat = null;
    target.mLLActionClose = null;
    target.mLLActionShare = null;
    target.mLLActionRotate = null;
    target.mLLLiveRoomInput = null;
    target.mLLActionJobList = null;
    target.mLLActionSendMessageWrapper = null;
    target.mEditSendMessage = null;
    target.mLLActionSendMessage = null;
    target.mRoot = null;
    target.mAirPanelParentLayout = null;
    target.mAirPanelSubLayout = null;
    target.mTIMLiveRoomCover = null;
    target.mTIMLiveRoomName = null;
    target.mTIMLiveRoomcount = null;
    target.mLLLiveJobListTipWrapper = null;
    target.mLLActionCloseJobTip = null;
    target.mTvLiveRoomJobName = null;
    target.mTvLiveRoomJobSalary = null;
    target.mTvJobAddress = null;
    target.mTvJobAge = null;
    target.mTvJobEduExpr = null;
    target.mLLControllerPlan = null;
    target.mTvTimLiveSpeakState = null;
    target.mMultiplePageView = null;
    target.mLLAttentionEntAttended = null;
    // Each field assigned in the constructor has a matching reset here; a new binding needs a line
    // in both places, or the fragment keeps a stale view.
    target.mAppVideoView = null;
  }
}
