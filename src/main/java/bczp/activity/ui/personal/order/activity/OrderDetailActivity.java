/*
 * Shows one order. show() puts the order number in the extra ARGUMENT_ORDER_NUM, and initData
 * passes it to loadOrderDetail. The observer then fills the product name, total price, order
 * number and creation date from the OrderLog that arrives. The title bar shows the activity's
 * label, and its back arrow finishes the page.
 */
package bczp.activity.ui.personal.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.data.bean.OrderLog;
import bczp.activity.ui.personal.order.viewmodel.OrderViewModel;

import cn.cytaria.framework.base.BaseViewModelActivity;

/**
 * 订单详情: one order, by its number (extra "order_num"), as the server keeps it.
 */
public class OrderDetailActivity extends BaseViewModelActivity<OrderViewModel> {
    /**
     * show() writes this key and initData reads it. If they use different keys, the detail is
     * requested with a null number.
     */
    public static final String ARGUMENT_ORDER_NUM = "order_num";

    public static void show(Context context, String orderNum) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(ARGUMENT_ORDER_NUM, orderNum);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_detail_activity;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_activity_title)).setText(getTitle());
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // The observer is tied to this activity, so a result that arrives after the page is
        // destroyed is not delivered.
        mViewModel.getOrderLiveData().observe(this, new Observer<OrderLog>() {
            @Override
            public void onChanged(OrderLog order) {
                ((TextView) findViewById(R.id.tv_product_name)).setText(order.getProductName());
                ((TextView) findViewById(R.id.tv_product_total_price)).setText(String.format("￥%s", order.getTotalPrice()));
                ((TextView) findViewById(R.id.tv_order_number_value)).setText(order.getOrderNum());
                ((TextView) findViewById(R.id.tv_order_create_time_value)).setText(order.getPostDate());
            }
        });
    }

    @Override
    protected void initData() {
        // getStringExtra returns null if the page was started without the extra.
        mViewModel.loadOrderDetail(getIntent().getStringExtra(ARGUMENT_ORDER_NUM));
    }
}
