/*
 * Shows the account's coupons as plain text rows. initData calls loadJwCoupon. The callback given
 * to initList receives each coupon result and adds one TextView per coupon to ll_coupon_list. A
 * null result or an empty list only shows tv_coupon_empty.
 */
package bczp.activity.ui.personal.jobutils.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bczp.activity.R;
import bczp.activity.data.bean.CouponListData;
import bczp.activity.ui.home.home.viewmodel.HomeViewModel;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.utils.AppCollectionHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 我的优惠券: the account's coupons (name, price, expiry, state), as the coupon call returns them.
 */
public class CouponListActivity extends BaseViewModelActivity<HomeViewModel> {

    public static void show(Context context) {
        context.startActivity(new Intent(context, CouponListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_coupon_list_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout coupons = findViewById(R.id.ll_coupon_list);
        TextView empty = findViewById(R.id.tv_coupon_empty);
        // The callback adds rows and never removes earlier ones.
        initList(R.id.iv_activity_left_back, coupons, mViewModel.getCouponListDataLiveData(), data -> {
            boolean none = data == null || AppCollectionHelper.isEmpty(data.getDatas());
            empty.setVisibility(none ? View.VISIBLE : View.GONE);
            if (none) {
                return;
            }
            // The formatter uses the device's default time zone, so the expiry shown follows the
            // phone's zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            for (CouponListData.CouponData coupon : data.getDatas()) {
                TextView item = new TextView(CouponListActivity.this);
                item.setPadding(32, 24, 32, 24);
                // Used takes precedence over received: a used coupon shows 已使用 even if it was also
                // received, and a coupon that is neither shows 未领取.
                String state = coupon.isIsUsed() ? "已使用" : coupon.isIsReceive() ? "已领取" : "未领取";
                item.setText(String.format("%s  ¥%s\n有效期至 %s  %s", coupon.getName(), coupon.getPrice(),
                        format.format(new Date(coupon.getExpireTimeStamp() * 1000L)), state));
                coupons.addView(item);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.loadJwCoupon();
    }
}
