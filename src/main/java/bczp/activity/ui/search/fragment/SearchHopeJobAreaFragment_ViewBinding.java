/*
 * Fills the area fragment's two RecyclerViews and its modify-area RoundTextView from the
 * fragment's view by id, and nulls them in unbind.
 */
package bczp.activity.ui.search.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

public class SearchHopeJobAreaFragment_ViewBinding implements Unbinder {
  private SearchHopeJobAreaFragment target;

  /**
   * There is only a (target, source) constructor, so the caller passes the fragment's inflated
   * view; lv_left and lv_right feed mRvHotAreaLeft and mRvHotAreaRight.
   */
  public SearchHopeJobAreaFragment_ViewBinding(SearchHopeJobAreaFragment target, View source) {
    this.target = target;

    target.mRvHotAreaLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'mRvHotAreaLeft'", RecyclerView.class);
    target.mRvHotAreaRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'mRvHotAreaRight'", RecyclerView.class);
    target.mLLActionModifyArea = Utils.findRequiredViewAsType(source, R.id.ll_action_modify_area, "field 'mLLActionModifyArea'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    SearchHopeJobAreaFragment target = this.target;
    // A null target marks an unbind that already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHotAreaLeft = null;
    target.mRvHotAreaRight = null;
    target.mLLActionModifyArea = null;
  }
}
