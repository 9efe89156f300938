/*
 * Lists the other services from TIMViewModel in a RecyclerView and opens a service's page on tap.
 * initView builds the list, its click handler and the LiveData observer. initData asks the view
 * model to load, and each published list replaces the shown items.
 */
package bczp.activity.ui.tim.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.ui.im.activity.IMJumpHelper;
import bczp.activity.ui.im.bean.MessageExt;
import bczp.activity.ui.tim.data.TIMOther;
import bczp.activity.ui.tim.viewmodel.TIMViewModel;

import cn.cytaria.framework.base.BaseViewModelActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 其他服务 (the "sys_emp_other" chat): the other services, each opening its page.
 */
public class TIMOtherActivity extends BaseViewModelActivity<TIMViewModel> {
    private BaseQuickAdapter<TIMOther, BaseViewHolder> mAdapter;

    public static void show(Context context) {
        context.startActivity(new Intent(context, TIMOtherActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tim_other_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView list = findViewById(R.id.rv_tim_other);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; each row shows the title, description and add time from
        // TIMOther.
        mAdapter = new BaseQuickAdapter<TIMOther, BaseViewHolder>(R.layout.tim_list_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, TIMOther item) {
                helper.setText(R.id.tv_tim_item_title, item.getTitle());
                helper.setText(R.id.tv_tim_item_content, item.getDescription());
                helper.setText(R.id.tv_tim_item_right, item.getAddTime());
            }
        };
        list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the url, title and description are copied into MessageExt, and IMJumpHelper
            // picks the page from them.
            TIMOther other = mAdapter.getItem(position);
            MessageExt ext = new MessageExt();
            ext.Url = other.getUrl();
            ext.Title = other.getTitle();
            ext.Description = other.getDescription();
            IMJumpHelper.jumpToActivity(this, ext);
        });
        // setNewData replaces the whole list on each emission, so a reload shows no duplicates.
        mViewModel.getTIMOtherLiveData().observe(this, others -> mAdapter.setNewData(others));
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the load whose result the initView observer shows.
        mViewModel.getOtherData();
    }
}
