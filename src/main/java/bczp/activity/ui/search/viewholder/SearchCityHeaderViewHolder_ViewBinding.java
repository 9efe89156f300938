/*
 * Connects SearchCityHeaderViewHolder's bound view fields to the views of its layout by id;
 * unbind clears them once.
 */
package bczp.activity.ui.search.viewholder;

import android.view.View;
import android.widget.TextView;
import bczp.activity.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchCityHeaderViewHolder_ViewBinding implements Unbinder {
  private SearchCityHeaderViewHolder target;

  public SearchCityHeaderViewHolder_ViewBinding(SearchCityHeaderViewHolder target, View source) {
    this.target = target;

    target.mTvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'mTvCurrentCity'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchCityHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCurrentCity = null;
  }
}
