/*
 * Butter Knife binding that finds SchoolJobFairAreaViewHolder's job-fair RecyclerView in the
 * source view by id and stores it in the holder. unbind clears it and may run only once.
 */
package bczp.activity.ui.search.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SchoolJobFairAreaViewHolder_ViewBinding implements Unbinder {
  private SchoolJobFairAreaViewHolder target;

  public SchoolJobFairAreaViewHolder_ViewBinding(SchoolJobFairAreaViewHolder target, View source) {
    this.target = target;

    target.mRvSchoolJobFair = Utils.findRequiredViewAsType(source, R.id.rv_school_jobfair, "field 'mRvSchoolJobFair'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SchoolJobFairAreaViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSchoolJobFair = null;
  }
}
