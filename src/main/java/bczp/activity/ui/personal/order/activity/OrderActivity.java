/*
 * Hosts OrderListFragment. show() starts the page and adds FLAG_ACTIVITY_NEW_TASK for a
 * non-Activity context, and getFragment() returns a new list fragment on each call.
 */
package bczp.activity.ui.personal.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.personal.order.fragment.OrderListFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * 我的订单: the account's unpaid orders (OrderListFragment).
 */
public class OrderActivity extends BaseDetailActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, OrderActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        return new OrderListFragment();
    }
}
