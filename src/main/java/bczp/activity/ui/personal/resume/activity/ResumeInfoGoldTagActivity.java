/*
 * Loads the offered tags and the current picks from the view model and shows each tag with a
 * picked or unpicked label. A tap toggles a pick. Saving joins the picks with commas into one
 * string for the view model, and the page closes only when the modify result is true. mSelected is
 * the single source of picked state, read both by the row binding and by save.
 */
package bczp.activity.ui.personal.resume.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;
import bczp.activity.utils.ExtrasPageHelper;

import cn.cytaria.framework.base.BaseViewModelActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 个人亮点标签：从 GETGOLDKEY 给出的标签里勾选，保存时整组替换（OPJWTAG GoldTag Replace）。
 */
public class ResumeInfoGoldTagActivity extends BaseViewModelActivity<ResumeManageViewModel> {

    /**
     * Starts in server order after a load; a tag picked later is appended, so the saved string
     * follows tap order.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    public static void show(Context context) {
        ExtrasPageHelper.start(context, new Intent(context, ResumeInfoGoldTagActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.extras_activity;
    }

    @Override
    protected void initTitle() {
        ExtrasPageHelper.initTitle(this, "个人亮点");
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_extras_message)).setText("选择能体现你优势的亮点标签");
        RecyclerView list = ExtrasPageHelper.initList(this);
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.extras_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, String tag) {
                helper.setText(R.id.tv_extras_item_title, tag)
                        .setText(R.id.tv_extras_item_action, mSelected.contains(tag) ? "已选" : "选择");
            }
        };
        // remove returns false when the tag was not picked, so one call either unpicks it or,
        // failing that, picks it; tapping "A" twice ends with "A" unpicked.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String tag = mAdapter.getItem(position);
            if (!mSelected.remove(tag)) {
                mSelected.add(tag);
            }
            // Rebinds only this row, so its label follows the new state in mSelected.
            mAdapter.notifyItemChanged(position);
        });
        list.setAdapter(mAdapter);
        TextView save = findViewById(R.id.tv_extras_action);
        save.setText("保存");
        // Picks [A, B] are saved as "A,B", and no picks are saved as an empty string.
        save.setOnClickListener(v -> mViewModel.modifyResumeInfoGoldTag(TextUtils.join(",", mSelected)));
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getResumeInfoGoldTagsLiveData().observe(this, goldTag -> {
            // Cleared first so that a reload replaces the picks instead of adding to them. A
            // picked tag missing from getTags stays in mSelected and is saved, even though no row
            // shows it.
            mSelected.clear();
            if (goldTag.getTagList() != null) {
                mSelected.addAll(goldTag.getTagList());
            }
            mAdapter.setNewData(goldTag.getTags());
        });
        mViewModel.getResumeInfoModifyStateLiveData().observe(this, success -> {
            if (success) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mViewModel.getResumeInfoGoldTag();
    }
}
