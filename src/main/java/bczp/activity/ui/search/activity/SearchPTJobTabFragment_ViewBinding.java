/*
 * Binds the fragment's view fields to views in its layout by id, checking each against the field's
 * type, and clears them again on unbind.
 */
package bczp.activity.ui.search.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchPTJobTabFragment_ViewBinding implements Unbinder {
  private SearchPTJobTabFragment target;

  /**
   * Each lookup throws, naming the field, if its id is missing from source or the view has another
   * type, so the layout must contain all eleven ids.
   */
  public SearchPTJobTabFragment_ViewBinding(SearchPTJobTabFragment target, View source) {
    this.target = target;

    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mLLCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'mLLCity'", LinearLayout.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mLLNearby = Utils.findRequiredViewAsType(source, R.id.ll_nearby, "field 'mLLNearby'", LinearLayout.class);
    target.mTvNearBy = Utils.findRequiredViewAsType(source, R.id.tv_nearby, "field 'mTvNearBy'", TextView.class);
    target.mLLActionJumpMoreFilterWrapper = Utils.findRequiredViewAsType(source, R.id.ll_action_jump_more_filter_wrapper, "field 'mLLActionJumpMoreFilterWrapper'", ConstraintLayout.class);
    target.mLLJumpAppSite = Utils.findRequiredViewAsType(source, R.id.ll_city_wrapper, "field 'mLLJumpAppSite'", FrameLayout.class);
    target.mTvHopeJobCity = Utils.findRequiredViewAsType(source, R.id.tv_hope_job_city, "field 'mTvHopeJobCity'", TextView.class);
    target.mLLJumpHopeJobCityArea = Utils.findRequiredViewAsType(source, R.id.ll_jump_hope_job_city_area, "field 'mLLJumpHopeJobCityArea'", ConstraintLayout.class);
    target.mTvHopeJobCityArea = Utils.findRequiredViewAsType(source, R.id.tv_hope_job_city_area, "field 'mTvHopeJobCityArea'", TextView.class);
    target.mTvLeftBack = Utils.findRequiredViewAsType(source, R.id.tv_left_back, "field 'mTvLeftBack'", TextView.class);
  }

  /**
   * Unbinding can run only once: target is cleared first, and a second call throws
   * IllegalStateException. Nulling the fields drops the fragment's references to the old views.
   */
  @Override
  public void unbind() {
    SearchPTJobTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mLLCity = null;
    target.mTvCity = null;
    target.mLLNearby = null;
    target.mTvNearBy = null;
    target.mLLActionJumpMoreFilterWrapper = null;
    target.mLLJumpAppSite = null;
    target.mTvHopeJobCity = null;
    target.mLLJumpHopeJobCityArea = null;
    target.mTvHopeJobCityArea = null;
    target.mTvLeftBack = null;
  }
}
