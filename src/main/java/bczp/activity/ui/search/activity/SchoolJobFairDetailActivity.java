/*
 * Shows one campus recruiting talk. initData asks the view model for the detail using the fair id
 * from the launch extra. The observer set up in initLifeCycles writes the title, the school with
 * its time, the address and the content into four text views.
 */
package bczp.activity.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import bczp.activity.R;
import bczp.activity.ui.search.viewmodel.SearchResultListViewModel;

import cn.cytaria.framework.base.BaseViewModelActivity;

/**
 * 一场校招宣讲会的详情。
 */
public class SchoolJobFairDetailActivity extends BaseViewModelActivity<SearchResultListViewModel> {

    private static final String ARGUMENT_FAIR_ID = "fair_id";

    public static void show(Context context, String fairId) {
        context.startActivity(new Intent(context, SchoolJobFairDetailActivity.class).putExtra(ARGUMENT_FAIR_ID, fairId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.school_jobfair_detail_activity;
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // School and hold time share one line joined with " | ", so school A at 14:00 reads "A |
        // 14:00".
        mViewModel.getSchoolJobFairDetailLiveData().observe(this, detail -> {
            ((TextView) findViewById(R.id.tv_fair_title)).setText(detail.getTitle());
            ((TextView) findViewById(R.id.tv_fair_info)).setText(detail.getSchool() + " | " + detail.getHoldTime());
            ((TextView) findViewById(R.id.tv_fair_address)).setText(detail.getAddress());
            ((TextView) findViewById(R.id.tv_fair_content)).setText(detail.getContent());
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The id is read straight from the extra, where show always puts it.
        mViewModel.getSchoolJobFairDetail(getIntent().getStringExtra(ARGUMENT_FAIR_ID));
    }
}
