/*
 * Lists orders for OrderActivity. getContentData asks OrderViewModel for the list, and the
 * observer replaces the adapter's rows with each result. A tap passes the tapped OrderLog object
 * itself to OrderUnpayDetailActivity, so the detail page opens without another fetch.
 */
package bczp.activity.ui.personal.order.fragment;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.data.bean.OrderLog;
import bczp.activity.ui.personal.order.activity.OrderUnpayDetailActivity;
import bczp.activity.ui.personal.order.adapter.OrderListAdapter;
import bczp.activity.ui.personal.order.viewmodel.OrderViewModel;

import cn.cytaria.framework.base.BaseRvListNoRefreshAndMoreFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * The unpaid orders of the account; a tap opens the order to pay it.
 */
public class OrderListFragment extends BaseRvListNoRefreshAndMoreFragment<OrderViewModel> {

    @Override
    protected BaseQuickAdapter getListAdapter() {
        OrderListAdapter adapter = new OrderListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter holding only OrderLog items, which
                // OrderListAdapter's type guarantees.
                OrderUnpayDetailActivity.show(getActivity(), (OrderLog) adapter.getItem(position));
            }
        });
        return adapter;
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getOrderListLiveData().observe(this, new Observer<ArrayList<OrderLog>>() {
            @Override
            public void onChanged(ArrayList<OrderLog> orders) {
                // setNewData swaps in the whole result instead of appending, so repeated loads do
                // not duplicate orders.
                mBaseAdapter.setNewData(orders);
            }
        });
    }

    @Override
    protected void getContentData() {
        mViewModel.loadOrderList();
    }
}
