/*
 * Hosts the unpaid-order detail. show() stores the OrderLog itself under ARGUMENT_CLASS_ORDER_LOG,
 * and getFragment() hands the whole extras bundle to OrderUnPayDetailFragment.newInstance.
 */
package bczp.activity.ui.personal.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.data.bean.OrderLog;
import bczp.activity.ui.personal.order.fragment.OrderUnPayDetailFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * 待支付订单详情（OrderUnPayDetailFragment 的宿主）：the order travels as the extra
 * ARGUMENT_CLASS_ORDER_LOG.
 */
public class OrderUnpayDetailActivity extends BaseDetailActivity {
    public static final String ARGUMENT_CLASS_ORDER_LOG = "order_log";

    public static void show(Context context, OrderLog orderLog) {
        Intent intent = new Intent(context, OrderUnpayDetailActivity.class);
        // putExtra only accepts an object value that is Serializable or Parcelable, so OrderLog
        // has to stay one of those.
        intent.putExtra(ARGUMENT_CLASS_ORDER_LOG, orderLog);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        // Unlike the refund host, there is no empty-Bundle fallback, so the extras are passed
        // exactly as the intent holds them.
        return OrderUnPayDetailFragment.newInstance(getIntent().getExtras());
    }
}
