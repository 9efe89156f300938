/*
 * Looks up the four ConstraintLayout fields of HomeSpecialColumnViewHolder by ID in a source view
 * and sets them to null on unbind. Each lookup fails if the ID is missing or the view is not a
 * ConstraintLayout. A second unbind throws IllegalStateException because the target is cleared
 * first.
 */
package bczp.activity.ui.home.home.viewholder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeSpecialColumnViewHolder_ViewBinding implements Unbinder {
  private HomeSpecialColumnViewHolder target;

  public HomeSpecialColumnViewHolder_ViewBinding(HomeSpecialColumnViewHolder target,
      View source) {
    this.target = target;

    // The outer container and the one-, two- and three-tile layouts are all resolved from the same
    // source view, so all four IDs must be in the holder's layout.
    target.mLLHomeSpecialColumn = Utils.findRequiredViewAsType(source, R.id.ll_home_special_column, "field 'mLLHomeSpecialColumn'", ConstraintLayout.class);
    target.mLLHomeSpecialColumn1 = Utils.findRequiredViewAsType(source, R.id.ll_home_special_column_1, "field 'mLLHomeSpecialColumn1'", ConstraintLayout.class);
    target.mLLHomeSpecialColumn2 = Utils.findRequiredViewAsType(source, R.id.ll_home_special_column_2, "field 'mLLHomeSpecialColumn2'", ConstraintLayout.class);
    target.mLLHomeSpecialColumn3 = Utils.findRequiredViewAsType(source, R.id.ll_home_special_column_3, "field 'mLLHomeSpecialColumn3'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HomeSpecialColumnViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLHomeSpecialColumn = null;
    target.mLLHomeSpecialColumn1 = null;
    target.mLLHomeSpecialColumn2 = null;
    target.mLLHomeSpecialColumn3 = null;
  }
}
