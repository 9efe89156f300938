/*
 * Fills five view fields of TacticsSearchResultActivity by id from a source view, using
 * Utils.findRequiredViewAsType to require that each view exists and has the expected type. unbind
 * clears those fields again and may be called only once.
 */
package bczp.activity.ui.home.tactics.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

public class TacticsSearchResultActivity_ViewBinding implements Unbinder {
  private TacticsSearchResultActivity target;

  public TacticsSearchResultActivity_ViewBinding(TacticsSearchResultActivity target) {
    // The one-argument form uses the window's decor view as the source, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TacticsSearchResultActivity_ViewBinding(TacticsSearchResultActivity target, View source) {
    this.target = target;

    target.mLLHotTab = Utils.findRequiredViewAsType(source, R.id.ll_hot_tab, "field 'mLLHotTab'", RoundTextView.class);
    target.mLLNewTab = Utils.findRequiredViewAsType(source, R.id.ll_new_tab, "field 'mLLNewTab'", RoundTextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mLLActionCancel = Utils.findRequiredViewAsType(source, R.id.ll_action_cancel, "field 'mLLActionCancel'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TacticsSearchResultActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLHotTab = null;
    target.mLLNewTab = null;
    target.mTvSearch = null;
    target.mLLActionCancel = null;
    target.mViewPager = null;
  }
}
