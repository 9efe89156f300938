/*
 * Connects the thirteen view fields of JobDetailEntInfoViewHolder to views found inside a root
 * view, and clears them again. The constructor looks each field up by id in source and casts it to
 * the declared type. unbind drops those references and works once per binding, since a second call
 * finds no target and throws.
 */
package bczp.activity.ui.job.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

public class JobDetailEntInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; afterwards null marks the binding as spent.
   */
  private JobDetailEntInfoViewHolder target;

  public JobDetailEntInfoViewHolder_ViewBinding(JobDetailEntInfoViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws if the id is missing or the view is not
    // of the given class, and the quoted field name appears in that error. The layout must
    // therefore contain all thirteen ids.
    target.mIvJobDetailEntLogo = Utils.findRequiredViewAsType(source, R.id.iv_job_detail_ent_logo, "field 'mIvJobDetailEntLogo'", ImageView.class);
    target.mTvJobDetailEntName = Utils.findRequiredViewAsType(source, R.id.tv_job_detail_ent_name, "field 'mTvJobDetailEntName'", TextView.class);
    target.mTvJobDetailEntInfo = Utils.findRequiredViewAsType(source, R.id.tv_job_detail_ent_info, "field 'mTvJobDetailEntInfo'", TextView.class);
    target.mTvJobDetailEntLocation = Utils.findRequiredViewAsType(source, R.id.tv_job_detail_ent_location, "field 'mTvJobDetailEntLocation'", TextView.class);
    target.mTvJobDetailEntLocationDetail = Utils.findRequiredViewAsType(source, R.id.tv_job_detail_ent_location_detail, "field 'mTvJobDetailEntLocationDetail'", TextView.class);
    target.mLlJobDetailInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_job_detail_info_container, "field 'mLlJobDetailInfoContainer'", ConstraintLayout.class);
    target.mLlJobDetailEntLocation = Utils.findRequiredViewAsType(source, R.id.ll_job_detail_ent_location, "field 'mLlJobDetailEntLocation'", ConstraintLayout.class);
    target.mTvEntTip = Utils.findRequiredViewAsType(source, R.id.tv_ent_tip, "field 'mTvEntTip'", TextView.class);
    target.mLLRankTagWrapper = Utils.findRequiredViewAsType(source, R.id.ll_rank_tag_wrapper, "field 'mLLRankTagWrapper'", ConstraintLayout.class);
    target.mTvRankTag1 = Utils.findRequiredViewAsType(source, R.id.tv_rank_tab1, "field 'mTvRankTag1'", RoundTextView.class);
    target.mTvRankTag2 = Utils.findRequiredViewAsType(source, R.id.tv_rank_tab2, "field 'mTvRankTag2'", RoundTextView.class);
    target.mTvRankTag3 = Utils.findRequiredViewAsType(source, R.id.tv_rank_tab3, "field 'mTvRankTag3'", RoundTextView.class);
    target.mTvRankTag4 = Utils.findRequiredViewAsType(source, R.id.tv_rank_tab4, "field 'mTvRankTag4'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    JobDetailEntInfoViewHolder target = this.target;
    // Checking before clearing makes a second unbind fail loudly instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is released before the fields are nulled, so the holder is no longer
    // reachable through this binding.
    this.target = null;

    // Nulling every view field lets the view tree be freed even if the holder object lives on. Any
    // later setData would then meet null views.
    target.mIvJobDetailEntLogo = null;
    target.mTvJobDetailEntName = null;
    target.mTvJobDetailEntInfo = null;
    target.mTvJobDetailEntLocation = null;
    target.mTvJobDetailEntLocationDetail = null;
    target.mLlJobDetailInfoContainer = null;
    target.mLlJobDetailEntLocation = null;
    target.mTvEntTip = null;
    target.mLLRankTagWrapper = null;
    target.mTvRankTag1 = null;
    target.mTvRankTag2 = null;
    target.mTvRankTag3 = null;
    target.mTvRankTag4 = null;
  }
}
