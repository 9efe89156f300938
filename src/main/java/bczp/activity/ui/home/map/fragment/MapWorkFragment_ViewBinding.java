/*
 * Connects the views of MapWorkFragment's inflated layout to its fields and later clears them,
 * following ButterKnife's Unbinder pattern. The constructor looks up each id under source and
 * stores the cast view in the fragment; Utils.findRequiredViewAsType throws if an id is missing or
 * the view has another type. unbind nulls the same fields so the fragment stops holding the view
 * tree, and a second unbind throws IllegalStateException.
 */
package bczp.activity.ui.home.map.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cytaria.framework.view.VoiceContentAnimView;

import com.nex3z.flowlayout.FlowLayout;

public class MapWorkFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, and so also marks whether the bindings are
   * still live.
   */
  private MapWorkFragment target;

  /**
   * Must run after the layout is inflated, since every id has to exist under source; the quoted
   * field name is used in the error message when a view is missing.
   */
  public MapWorkFragment_ViewBinding(MapWorkFragment target, View source) {
    this.target = target;

    target.mIvLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_activity_left_back, "field 'mIvLeftBack'", ImageView.class);
    target.mEditMapWorkSearch = Utils.findRequiredViewAsType(source, R.id.edit_map_work_search, "field 'mEditMapWorkSearch'", EditText.class);
    target.mIvMapCenterMarker = Utils.findRequiredViewAsType(source, R.id.iv_map_center_marker, "field 'mIvMapCenterMarker'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", ProgressBar.class);
    target.mCoordinatorContainer = Utils.findRequiredViewAsType(source, R.id.coordinatorcontainer, "field 'mCoordinatorContainer'", CoordinatorLayout.class);
    target.mIvMapWorkEditClear = Utils.findRequiredViewAsType(source, R.id.iv_map_work_edit_clear, "field 'mIvMapWorkEditClear'", ImageView.class);
    target.mLLUserResumeJobIntent = Utils.findRequiredViewAsType(source, R.id.ll_user_resume_job_intent, "field 'mLLUserResumeJobIntent'", LinearLayout.class);
    target.mFLUserResumeJobIntent = Utils.findRequiredViewAsType(source, R.id.fl_user_resume_job_intent, "field 'mFLUserResumeJobIntent'", FlowLayout.class);
    // These three controls are bound as ImageView despite their ll prefix, so the layout must
    // declare them as ImageView or a subclass.
    target.mLLActionZoomOut = Utils.findRequiredViewAsType(source, R.id.ll_action_zoom_out, "field 'mLLActionZoomOut'", ImageView.class);
    target.mLLActionZoomIn = Utils.findRequiredViewAsType(source, R.id.ll_action_zoom_in, "field 'mLLActionZoomIn'", ImageView.class);
    target.mLLActionLocation = Utils.findRequiredViewAsType(source, R.id.ll_action_location, "field 'mLLActionLocation'", ImageView.class);
    target.mIvMapWorkVoice = Utils.findRequiredViewAsType(source, R.id.iv_map_work_voice, "field 'mIvMapWorkVoice'", ImageView.class);
    // The voice panel and map controls are cast to ConstraintLayout; changing their type in the
    // layout needs a matching change here and in the fragment's field.
    target.mLLVoicePlanel = Utils.findRequiredViewAsType(source, R.id.ll_voice_planel, "field 'mLLVoicePlanel'", ConstraintLayout.class);
    target.mTvCloseVoice = Utils.findRequiredViewAsType(source, R.id.tv_close_voice, "field 'mTvCloseVoice'", TextView.class);
    target.mLLVoiceContentAnimView = Utils.findRequiredViewAsType(source, R.id.ll_voice_content_anim_view, "field 'mLLVoiceContentAnimView'", VoiceContentAnimView.class);
    target.mTvVoiceInputContent = Utils.findRequiredViewAsType(source, R.id.tv_voice_input_content, "field 'mTvVoiceInputContent'", TextView.class);
    target.mLLVoiceTip = Utils.findRequiredViewAsType(source, R.id.ll_voice_tip, "field 'mLLVoiceTip'", LinearLayout.class);
    target.mLLMapControls = Utils.findRequiredViewAsType(source, R.id.ll_map_controls, "field 'mLLMapControls'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MapWorkFragment target = this.target;
    // The null check makes a repeated unbind throw. Copying the target to a local and clearing the
    // field before the views are released means the check catches that second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here; a view added to one list must be added to
    // the other as well.
    target.mIvLeftBack = null;
    target.mEditMapWorkSearch = null;
    target.mIvMapCenterMarker = null;
    target.mProgressBar = null;
    target.mCoordinatorContainer = null;
    target.mIvMapWorkEditClear = null;
    target.mLLUserResumeJobIntent = null;
    target.mFLUserResumeJobIntent = null;
    target.mLLActionZoomOut = null;
    target.mLLActionZoomIn = null;
    target.mLLActionLocation = null;
    target.mIvMapWorkVoice = null;
    target.mLLVoicePlanel = null;
    target.mTvCloseVoice = null;
    target.mLLVoiceContentAnimView = null;
    target.mTvVoiceInputContent = null;
    target.mLLVoiceTip = null;
    target.mLLMapControls = null;
  }
}
