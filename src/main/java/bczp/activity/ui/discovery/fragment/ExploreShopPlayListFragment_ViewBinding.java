/*
 * Connects ExploreShopPlayListFragment's bound view fields to the views of its layout by id;
 * unbind clears them once.
 */
package bczp.activity.ui.discovery.fragment;

import android.view.View;
import android.widget.ImageView;
import androidx.viewpager2.widget.ViewPager2;
import bczp.activity.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExploreShopPlayListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is what makes a second unbind throw.
   */
  private ExploreShopPlayListFragment target;

  public ExploreShopPlayListFragment_ViewBinding(ExploreShopPlayListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not of the given type, and the
    // quoted field name goes into that message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // mRecyclerView holds the ViewPager2 found at vp_video.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'mRecyclerView'", ViewPager2.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExploreShopPlayListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding no views after its view is torn down.
    target.mIvBack = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mIvSearch = null;
  }
}
