/*
 * Binds each OrderLog to an order_list_item row: the product name, the total price prefixed with
 * ￥, and the creation date.
 */
package bczp.activity.ui.personal.order.adapter;

import bczp.activity.R;
import bczp.activity.data.bean.OrderLog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/** One unpaid order: product, price, date. */
public class OrderListAdapter extends BaseQuickAdapter<OrderLog, BaseViewHolder> {

    public OrderListAdapter() {
        // One layout serves every row. No multi-type handling is involved.
        super(R.layout.order_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderLog item) {
        helper.setText(R.id.tv_product_name, item.getProductName())
                .setText(R.id.tv_product_total_price, String.format("￥%s", item.getTotalPrice()))
                .setText(R.id.tv_order_create_time_value, item.getPostDate());
    }
}
