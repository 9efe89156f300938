/*
 * Connects the fields of CityPickerFragment to the views of its layout with ButterKnife.
 */
package bczp.activity.ui.common.citypicker.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cytaria.framework.view.WaveSideBarView;

public class CityPickerFragment_ViewBinding implements Unbinder {
  private CityPickerFragment target;

  public CityPickerFragment_ViewBinding(CityPickerFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when source lacks the id or holds a view of
    // another type, so the layout must provide all six views.
    target.mEtSearchCity = Utils.findRequiredViewAsType(source, R.id.et_search_city, "field 'mEtSearchCity'", EditText.class);
    target.mIvSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'mIvSearchClear'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mWaveSideBarView = Utils.findRequiredViewAsType(source, R.id.ll_wave_sidebar, "field 'mWaveSideBarView'", WaveSideBarView.class);
    target.mLvSearchResult = Utils.findRequiredViewAsType(source, R.id.listview_search_result, "field 'mLvSearchResult'", ListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CityPickerFragment target = this.target;
    // Unbinding twice throws; setting target to null just after this check is what sends a repeat
    // call here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to views after its layout is gone;
    // they stay null until the next bind.
    target.mEtSearchCity = null;
    target.mIvSearchClear = null;
    target.mRecyclerView = null;
    target.mWaveSideBarView = null;
    target.mLvSearchResult = null;
    target.mEmptyView = null;
  }
}
