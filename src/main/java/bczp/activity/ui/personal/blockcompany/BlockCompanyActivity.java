/*
 * Blocks companies by keyword. It reuses the shared extras layout, hiding its action button and
 * showing the input row. Adding and removing keywords go through the view model. One observer of
 * the block result handles the outcome: a success clears the input and reloads the list, and a
 * failure shows the message. The keyword list comes from separate data that loadBlockEnt fills,
 * first in initData and then after each successful change.
 */
package bczp.activity.ui.personal.blockcompany;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;
import bczp.activity.utils.ExtrasPageHelper;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.utils.AppToastHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 屏蔽公司：按关键词屏蔽公司（SHIELDCOMPANY Add / Del / Get），列出已屏蔽的关键词。
 */
public class BlockCompanyActivity extends BaseViewModelActivity<ResumeManageViewModel> {

    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    public static void show(Context context) {
        ExtrasPageHelper.start(context, new Intent(context, BlockCompanyActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.extras_activity;
    }

    @Override
    protected void initTitle() {
        ExtrasPageHelper.initTitle(this, "屏蔽公司");
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_extras_message)).setText("含有以下关键词的公司将看不到你的简历");
        findViewById(R.id.tv_extras_action).setVisibility(View.GONE);
        findViewById(R.id.ll_extras_input).setVisibility(View.VISIBLE);
        EditText input = findViewById(R.id.et_extras_input);
        input.setHint("输入公司名称关键词");
        // The keyword is sent trimmed, so surrounding spaces are not part of it.
        findViewById(R.id.tv_extras_input_action).setOnClickListener(v -> mViewModel.addBlockEnt(input.getText().toString().trim()));

        RecyclerView list = ExtrasPageHelper.initList(this);
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.extras_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, String keyword) {
                helper.setText(R.id.tv_extras_item_title, keyword)
                        .setText(R.id.tv_extras_item_action, "解除屏蔽")
                        .addOnClickListener(R.id.tv_extras_item_action);
            }
        };
        // Only the 解除屏蔽 text is registered for child clicks, so a tap elsewhere on a row does
        // nothing; the row's keyword itself is sent for removal.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> mViewModel.removeBlockEnt(mAdapter.getItem(position)));
        list.setAdapter(mAdapter);
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getBlockEntListLiveData().observe(this, keywords -> mAdapter.setNewData(keywords));
        mViewModel.getBlockEntLiveData().observe(this, response -> {
            if (response.isSuccess()) {
                ((EditText) findViewById(R.id.et_extras_input)).setText("");
                // The list is reloaded from the server rather than edited locally, so it shows
                // what the server now holds.
                mViewModel.loadBlockEnt();
            } else {
                AppToastHelper.error(response.getMessage());
            }
        });
    }

    @Override
    protected void initData() {
        // The first load of the keyword list; later loads follow each successful change.
        mViewModel.loadBlockEnt();
    }
}
