/*
 * Fills the post fragment's view fields from a layout root, and empties them again in unbind. Each
 * instance binds once in its constructor and can be unbound once, in that order.
 */
package bczp.activity.ui.circle.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CirclePostFragment_ViewBinding implements Unbinder {
  private CirclePostFragment target;

  @UiThread
  public CirclePostFragment_ViewBinding(CirclePostFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when source lacks the id or holds a
    // view of another type, so the layout must contain all five views.
    target.mRvGrid = Utils.findRequiredViewAsType(source, R.id.rv_grid, "field 'mRvGrid'", RecyclerView.class);
    target.mEtDescription = Utils.findRequiredViewAsType(source, R.id.description_et, "field 'mEtDescription'", EditText.class);
    target.mTvWordNumber = Utils.findRequiredViewAsType(source, R.id.word_number_desc, "field 'mTvWordNumber'", TextView.class);
    target.mTvTagRecruit = Utils.findRequiredViewAsType(source, R.id.tv_tag_recruit, "field 'mTvTagRecruit'", TextView.class);
    target.mTvTagCity = Utils.findRequiredViewAsType(source, R.id.tv_tag_city, "field 'mTvTagCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CirclePostFragment target = this.target;
    // A second unbind throws rather than doing nothing; clearing target right after this check is
    // what sends any repeat call here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGrid = null;
    target.mEtDescription = null;
    target.mTvWordNumber = null;
    target.mTvTagRecruit = null;
    target.mTvTagCity = null;
  }
}
