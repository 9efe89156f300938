/*
 * Lists the account's referral orders. getContentData asks the view model for the list, and the
 * observer replaces the adapter's rows with each result. Tapping an order whose status is exactly
 * 进行中 opens the refund form with its number; other statuses do nothing. A "REFER_DRAWBACK_SUCCESS"
 * event on LiveEventBus reloads the list, so a refund filed elsewhere shows up without reopening
 * the page.
 */
package bczp.activity.ui.personal.internalrefer.fragment;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.ui.personal.internalrefer.activity.InnerReferApplyDrawbackActivity;
import bczp.activity.ui.personal.internalrefer.adapter.InnerReferListAdapter;
import bczp.activity.ui.personal.internalrefer.data.InnerReferListData;
import bczp.activity.ui.personal.internalrefer.viewmodel.InnerReferViewModel;

import cn.cytaria.framework.base.BaseRvListNoRefreshAndMoreFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

/**
 * The referral orders; an order still 进行中 can be refunded (tap opens the refund form).
 */
public class InnerReferListFragment extends BaseRvListNoRefreshAndMoreFragment<InnerReferViewModel> {

    @Override
    protected BaseQuickAdapter getListAdapter() {
        InnerReferListAdapter adapter = new InnerReferListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InnerReferListData item = (InnerReferListData) adapter.getItem(position);
                // The literal comes first, so a null status counts as not in progress and does not
                // throw.
                if ("进行中".equals(item.getStatus())) {
                    // The order number travels as the "refer_no" extra of the refund page.
                    InnerReferApplyDrawbackActivity.show(getActivity(), item.getNo());
                }
            }
        });
        return adapter;
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getInnerReferListLiveData().observe(this, new Observer<ArrayList<InnerReferListData>>() {
            @Override
            public void onChanged(ArrayList<InnerReferListData> list) {
                // setNewData replaces the old rows instead of appending. A second load therefore
                // does not duplicate orders.
                mBaseAdapter.setNewData(list);
            }
        });
        LiveEventBus.get("REFER_DRAWBACK_SUCCESS", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The event's string payload is ignored. Any post on this key just triggers a
                // refresh.
                getRefreshContent();
            }
        });
    }

    @Override
    protected void getContentData() {
        mViewModel.loadInnerReferList();
    }
}
