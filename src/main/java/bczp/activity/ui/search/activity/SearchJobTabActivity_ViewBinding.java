/*
 * Connects SearchJobTabActivity's bound view fields to the views of its layout by id;
 * unbind clears them once.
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

/**
 * Unbinder from ButterKnife that fills the activity's view fields in its constructor and nulls
 * them again in unbind.
 */
public class SearchJobTabActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind, so a null value marks the bindings
   * as already released.
   */
  private SearchJobTabActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * Utils.findRequiredViewAsType throws when an id is not found under the root.
   */
  public SearchJobTabActivity_ViewBinding(SearchJobTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds a view by id under source and casts it to the given class. The quoted field
   * name only labels the exception thrown when the id is absent or the view has another type. Ids
   * and field names do not always match: mTabCity comes from tv_city and mLLJumpAppSite from
   * ll_city_wrapper.
   */
  public SearchJobTabActivity_ViewBinding(SearchJobTabActivity target, View source) {
    this.target = target;

    target.mLLFitterMenu = Utils.findRequiredViewAsType(source, R.id.ll_fitter_menu, "field 'mLLFitterMenu'", ConstraintLayout.class);
    target.mLLJumpHopeJobCityArea = Utils.findRequiredViewAsType(source, R.id.ll_jump_hope_job_city_area, "field 'mLLJumpHopeJobCityArea'", ConstraintLayout.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mTabCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTabCity'", TextView.class);
    target.mTabNearby = Utils.findRequiredViewAsType(source, R.id.ll_nearby, "field 'mTabNearby'", LinearLayout.class);
    target.mTvNearBy = Utils.findRequiredViewAsType(source, R.id.tv_nearby, "field 'mTvNearBy'", TextView.class);
    target.mLLJumpAppSite = Utils.findRequiredViewAsType(source, R.id.ll_city_wrapper, "field 'mLLJumpAppSite'", FrameLayout.class);
    target.mTvHopeJobCity = Utils.findRequiredViewAsType(source, R.id.tv_hope_job_city, "field 'mTvHopeJobCity'", TextView.class);
    target.mTvHopeJobCityArea = Utils.findRequiredViewAsType(source, R.id.tv_hope_job_city_area, "field 'mTvHopeJobCityArea'", TextView.class);
    // Despite their prefix, these three fields are bound as TextView, so the layout must hold
    // TextViews, or subclasses of it, at these ids.
    target.mLLJob = Utils.findRequiredViewAsType(source, R.id.ll_job, "field 'mLLJob'", TextView.class);
    target.mLLEnt = Utils.findRequiredViewAsType(source, R.id.ll_ent, "field 'mLLEnt'", TextView.class);
    target.mLLActionCancel = Utils.findRequiredViewAsType(source, R.id.ll_action_cancel, "field 'mLLActionCancel'", TextView.class);
    target.mLLActionJumpMoreFilterWrapper = Utils.findRequiredViewAsType(source, R.id.ll_action_jump_more_filter_wrapper, "field 'mLLActionJumpMoreFilterWrapper'", ConstraintLayout.class);
    target.mLLJobContent = Utils.findRequiredViewAsType(source, R.id.ll_job_content, "field 'mLLJobContent'", LinearLayout.class);
    target.mLLCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'mLLCity'", LinearLayout.class);
    target.mLLTIMLiveWrapper = Utils.findRequiredViewAsType(source, R.id.ll_tim_live_wrapper, "field 'mLLTIMLiveWrapper'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any clearing, so a second call reaches the
    // null check and throws IllegalStateException instead of running again.
    SearchJobTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These sixteen assignments mirror the sixteen in the constructor, releasing every view
    // reference the activity was given.
    target.mLLFitterMenu = null;
    target.mLLJumpHopeJobCityArea = null;
    target.mTvSearch = null;
    target.mTabCity = null;
    target.mTabNearby = null;
    target.mTvNearBy = null;
    target.mLLJumpAppSite = null;
    target.mTvHopeJobCity = null;
    target.mTvHopeJobCityArea = null;
    target.mLLJob = null;
    target.mLLEnt = null;
    target.mLLActionCancel = null;
    target.mLLActionJumpMoreFilterWrapper = null;
    target.mLLJobContent = null;
    target.mLLCity = null;
    target.mLLTIMLiveWrapper = null;
  }
}
