/*
 * Shows the current site's live rooms in a list and opens the tapped room's audience view.
 * initView wires the adapter and two observers, and initData asks the view model to load the list.
 * The list observer replaces the adapter data and toggles the empty text. The request-state
 * observer only ever shows that text.
 */
package bczp.activity.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.ui.live.adapter.TIMLiveItemAdapter;
import bczp.activity.ui.live.data.TIMLiveItem;
import bczp.activity.ui.live.viewmodel.TIMLiveViewModel;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.utils.AppCollectionHelper;

/**
 * 直播列表：本站的直播，点开进入直播间。
 */
public class TIMLiveListActivity extends BaseViewModelActivity<TIMLiveViewModel> {

    private TIMLiveItemAdapter mAdapter;

    public static void show(Context context) {
        context.startActivity(new Intent(context, TIMLiveListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tim_live_list_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.iv_tim_live_list_back).setOnClickListener(v -> finish());
        TextView tvEmpty = findViewById(R.id.tv_tim_live_list_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_tim_live_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TIMLiveItemAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // The null check covers getItem returning null for a position outside the adapter's data.
        // Only the room id is passed on, so the audience view gets the default "0" serial.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TIMLiveItem item = mAdapter.getItem(position);
            if (item != null) {
                TIMLiveAudienceActivity.show(this, item.getId());
            }
        });
        // setNewData replaces rather than appends, so each load shows exactly the latest list. The
        // empty text shows for both a null list and an empty one.
        mViewModel.getLiveListLiveData().observe(this, list -> {
            mAdapter.setNewData(list);
            tvEmpty.setVisibility(AppCollectionHelper.isEmpty(list) ? View.VISIBLE : View.GONE);
        });
        // Errors only reveal the empty text. They do not clear the adapter, so a list shown
        // earlier stays in place under it.
        mViewModel.getRequestTypeMutableLiveData().observe(this, type -> {
            if (type == RequestType.TYPE_ERROR || type == RequestType.TYPE_NET_ERROR) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // One request per call. The result arrives through the observers set up in initView.
        mViewModel.loadLiveList();
    }
}
