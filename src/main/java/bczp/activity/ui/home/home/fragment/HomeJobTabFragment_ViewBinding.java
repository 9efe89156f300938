/*
 * Assigns HomeJobTabFragment's seven view fields by id from the root view and nulls them on
 * unbind; a missing or mistyped view fails at bind time, and a second unbind throws.
 */
package bczp.activity.ui.home.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeJobTabFragment_ViewBinding implements Unbinder {
  private HomeJobTabFragment target;

  public HomeJobTabFragment_ViewBinding(HomeJobTabFragment target, View source) {
    this.target = target;

    // This ll_ id is cast to TextView, while its wrapper at the next id is a ConstraintLayout;
    // swapping the two in the layout breaks the cast check.
    target.mLLActionJumpHopeJobArea = Utils.findRequiredViewAsType(source, R.id.ll_action_jump_hope_job_area, "field 'mLLActionJumpHopeJobArea'", TextView.class);
    target.mLLActionJumpHopeJobAreaWrapper = Utils.findRequiredViewAsType(source, R.id.ll_action_jump_hope_job_area_wrapper, "field 'mLLActionJumpHopeJobAreaWrapper'", ConstraintLayout.class);
    target.mLLActionJumpMoreFilterWrapper = Utils.findRequiredViewAsType(source, R.id.ll_action_jump_more_filter_wrapper, "field 'mLLActionJumpMoreFilterWrapper'", ConstraintLayout.class);
    // Nearby and city each bind a text label and its LinearLayout container as separate fields.
    target.mTvNearBy = Utils.findRequiredViewAsType(source, R.id.tv_nearby, "field 'mTvNearBy'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mLLNearby = Utils.findRequiredViewAsType(source, R.id.ll_nearby, "field 'mLLNearby'", LinearLayout.class);
    target.mLLCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'mLLCity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeJobTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLActionJumpHopeJobArea = null;
    target.mLLActionJumpHopeJobAreaWrapper = null;
    target.mLLActionJumpMoreFilterWrapper = null;
    target.mTvNearBy = null;
    target.mTvCity = null;
    target.mLLNearby = null;
    target.mLLCity = null;
  }
}
