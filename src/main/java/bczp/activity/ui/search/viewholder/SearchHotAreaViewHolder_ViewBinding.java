/*
 * Connects SearchHotAreaViewHolder's bound view fields to the views of its layout by id;
 * unbind clears them once.
 */
package bczp.activity.ui.search.viewholder;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import bczp.activity.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchHotAreaViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind throws instead of clearing twice.
   */
  private SearchHotAreaViewHolder target;

  public SearchHotAreaViewHolder_ViewBinding(SearchHotAreaViewHolder target, View source) {
    this.target = target;

    // The left and right lists come from ids lv_left and lv_right; if either is missing in source,
    // an error names the field.
    target.mRvHotAreaLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'mRvHotAreaLeft'", RecyclerView.class);
    target.mRvHotAreaRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'mRvHotAreaRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchHotAreaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both list fields are cleared so the holder no longer references the views.
    target.mRvHotAreaLeft = null;
    target.mRvHotAreaRight = null;
  }
}
