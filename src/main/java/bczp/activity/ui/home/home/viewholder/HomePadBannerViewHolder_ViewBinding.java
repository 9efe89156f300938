/*
 * Looks up the six views of HomePadBannerViewHolder by ID in a source view, assigns them to its
 * fields, and clears them again on unbind. Each lookup through Utils.findRequiredViewAsType fails
 * if the ID is missing or the view has a different type.
 */
package bczp.activity.ui.home.home.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.view.HomeBannerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cytaria.framework.widget.indicator.FlycoPageIndicaor;

public class HomePadBannerViewHolder_ViewBinding implements Unbinder {
  private HomePadBannerViewHolder target;

  public HomePadBannerViewHolder_ViewBinding(HomePadBannerViewHolder target, View source) {
    this.target = target;

    target.mAppBanner = Utils.findRequiredViewAsType(source, R.id.app_banner, "field 'mAppBanner'", HomeBannerView.class);
    target.mIvBannerBg = Utils.findRequiredViewAsType(source, R.id.iv_banner_background, "field 'mIvBannerBg'", ImageView.class);
    target.mRvHomeColumn = Utils.findRequiredViewAsType(source, R.id.rv_home_column, "field 'mRvHomeColumn'", RecyclerView.class);
    target.mTvHomePadAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_home_pad_announcement, "field 'mTvHomePadAnnouncement'", TextView.class);
    target.mLLHomePadAnnouncement = Utils.findRequiredViewAsType(source, R.id.ll_home_pad_announcement, "field 'mLLHomePadAnnouncement'", FrameLayout.class);
    target.mLLHomeColumnIndicator = Utils.findRequiredViewAsType(source, R.id.ll_home_column_indicator, "field 'mLLHomeColumnIndicator'", FlycoPageIndicaor.class);
  }

  @Override
  public void unbind() {
    HomePadBannerViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind finds it null and throws.
    // Nulling the fields below releases the holder's view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBanner = null;
    target.mIvBannerBg = null;
    target.mRvHomeColumn = null;
    target.mTvHomePadAnnouncement = null;
    target.mLLHomePadAnnouncement = null;
    target.mLLHomeColumnIndicator = null;
  }
}
