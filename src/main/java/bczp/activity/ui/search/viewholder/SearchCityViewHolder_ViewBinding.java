/*
 * Connects SearchCityViewHolder's bound view fields to the views of its layout by id;
 * unbind clears them once.
 */
package bczp.activity.ui.search.viewholder;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import bczp.activity.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.cytaria.framework.view.WaveSideBarView;

public class SearchCityViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private SearchCityViewHolder target;

  public SearchCityViewHolder_ViewBinding(SearchCityViewHolder target, View source) {
    this.target = target;

    // Both views are required: a missing id or a wrong type in source raises an error whose text
    // quotes the field description.
    target.mWaveSideBarView = Utils.findRequiredViewAsType(source, R.id.ll_wave_sidebar, "field 'mWaveSideBarView'", WaveSideBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchCityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw.
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.mWaveSideBarView = null;
    target.mRecyclerView = null;
  }
}
