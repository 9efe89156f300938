/*
 * Connects HomeFragment's twenty view fields to views of its inflated layout through ButterKnife's
 * Utils: the constructor looks up each id under the root view and assigns it, and unbind sets
 * every field back to null. Bind once per created view and unbind once when that view is
 * destroyed; the stored target is dropped on unbind, so a second call throws instead of running
 * again.
 */
package bczp.activity.ui.home.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bczp.activity.view.RefreshCustomHeader;
import cn.cytaria.framework.widget.tablayout.AppSlidingTabLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each required lookup throws IllegalStateException when the id is absent from source, and the
   * AsType variant also fails when the view is not of the given class. The quoted field name goes
   * into the message, so a layout edit that drops or retypes one of these views fails here at bind
   * time.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mActivityTitle = Utils.findRequiredViewAsType(source, R.id.ll_activity_title, "field 'mActivityTitle'", LinearLayout.class);
    // mHeaderContent and, further down, mLlTabLayoutContainer are bound as plain View, so any view
    // class may sit at those ids.
    target.mHeaderContent = Utils.findRequiredView(source, R.id.second_floor, "field 'mHeaderContent'");
    target.mLLTabLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab_layout, "field 'mLLTabLayout'", AppSlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTwoLevelHeader = Utils.findRequiredViewAsType(source, R.id.refresh_two_level_header, "field 'mTwoLevelHeader'", TwoLevelHeader.class);
    target.mCustomHeader = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'mCustomHeader'", RefreshCustomHeader.class);
    target.mLLJumpSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLLJumpSearch'", RelativeLayout.class);
    // The id begins with ll but the field expects an ImageView, so the layout must keep an
    // ImageView (or a subclass) there.
    target.mLLActionModifyHopeJobTags = Utils.findRequiredViewAsType(source, R.id.ll_action_modify_hope_job_tags, "field 'mLLActionModifyHopeJobTags'", ImageView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_home_location, "field 'mTvCity'", TextView.class);
    target.mLLUnPass = Utils.findRequiredViewAsType(source, R.id.ll_action_unpass, "field 'mLLUnPass'", RoundLinearLayout.class);
    target.mIvUnPassClose = Utils.findRequiredViewAsType(source, R.id.iv_unpass_close, "field 'mIvUnPassClose'", ImageView.class);
    target.mLLJumpLogin = Utils.findRequiredViewAsType(source, R.id.ll_jump_login, "field 'mLLJumpLogin'", ConstraintLayout.class);
    target.mLLJumpVipPage = Utils.findRequiredViewAsType(source, R.id.ll_jump_vip_page, "field 'mLLJumpVipPage'", ConstraintLayout.class);
    target.mIvVipDisCount = Utils.findRequiredViewAsType(source, R.id.iv_vip_discount, "field 'mIvVipDisCount'", ImageView.class);
    target.mIvVipDisCountClose = Utils.findRequiredViewAsType(source, R.id.iv_vip_discount_close, "field 'mIvVipDisCountClose'", ImageView.class);
    target.mLlTabLayoutContainer = Utils.findRequiredView(source, R.id.ll_tab_layout_container, "field 'mLlTabLayoutContainer'");
    target.llJumpCouponPage = Utils.findRequiredViewAsType(source, R.id.ll_jump_coupon_page, "field 'llJumpCouponPage'", ConstraintLayout.class);
    target.tvCouponExpire = Utils.findRequiredViewAsType(source, R.id.tv_coupon_expire, "field 'tvCouponExpire'", TextView.class);
    target.ivCouponTip = Utils.findRequiredViewAsType(source, R.id.iv_coupon_tip, "field 'ivCouponTip'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared before the fragment's fields are
    // nulled; afterwards the fragment keeps no references into the destroyed view tree.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityTitle = null;
    target.mHeaderContent = null;
    target.mLLTabLayout = null;
    target.mViewPager = null;
    target.mRefreshLayout = null;
    target.mTwoLevelHeader = null;
    target.mCustomHeader = null;
    target.mLLJumpSearch = null;
    target.mLLActionModifyHopeJobTags = null;
    target.mTvCity = null;
    target.mLLUnPass = null;
    target.mIvUnPassClose = null;
    target.mLLJumpLogin = null;
    target.mLLJumpVipPage = null;
    target.mIvVipDisCount = null;
    target.mIvVipDisCountClose = null;
    target.mLlTabLayoutContainer = null;
    target.llJumpCouponPage = null;
    target.tvCouponExpire = null;
    target.ivCouponTip = null;
  }
}
