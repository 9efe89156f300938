/*
 * Lists campus recruiting talks for a chosen area and opens a talk's detail when tapped. An area
 * picker view holder shares the page's request object, so a selection edits that request and
 * triggers a fresh load. Results arrive through the view model's list LiveData, and the empty
 * state through its request-type LiveData.
 */
package bczp.activity.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import java.util.List;

import bczp.activity.R;
import bczp.activity.ui.search.bean.RequestSchoolJobFairs;
import bczp.activity.ui.search.bean.SchoolJobFair;
import bczp.activity.ui.search.viewholder.SchoolJobFairAreaViewHolder;
import bczp.activity.ui.search.viewmodel.SearchResultListViewModel;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.base.type.RequestType;

/**
 * 校招专场：按城市列出宣讲会，点一场看详情。
 */
public class SchoolJobFairListActivity extends BaseViewModelActivity<SearchResultListViewModel> {

    public static void show(Context context) {
        context.startActivity(new Intent(context, SchoolJobFairListActivity.class));
    }

    /**
     * One request instance lasts for the whole page; the area picker changes it and every load
     * sends it.
     */
    private final RequestSchoolJobFairs mRequest = new RequestSchoolJobFairs();
    private LinearLayout mLLFairs;
    private TextView mTvEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.school_jobfair_list_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mLLFairs = findViewById(R.id.ll_fairs);
        mTvEmpty = findViewById(R.id.tv_fair_empty);
        SchoolJobFairAreaViewHolder area = new SchoolJobFairAreaViewHolder(this);
        area.setRequestParams(mRequest);
        // Reloads with the same request object the picker was given, so the new selection is
        // already in it.
        area.setSelectedListener(() -> mViewModel.getSchoolJobFairs(mRequest));
        ((FrameLayout) findViewById(R.id.fl_fair_area)).addView(area.getView());
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getSchoolJobFairsLiveData().observe(this, this::showFairs);
        mViewModel.getRequestTypeMutableLiveData().observe(this, type -> {
            // An empty result shows the empty text and also clears rows left from an earlier load;
            // any other type hides the text.
            mTvEmpty.setVisibility(type == RequestType.TYPE_EMPTY ? View.VISIBLE : View.GONE);
            if (type == RequestType.TYPE_EMPTY) {
                mLLFairs.removeAllViews();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getSchoolJobFairs(mRequest);
    }

    private void showFairs(List<SchoolJobFair> fairs) {
        // Rows are rebuilt from scratch on each update, and a null list leaves the area empty.
        mLLFairs.removeAllViews();
        if (fairs == null) {
            return;
        }
        for (SchoolJobFair fair : fairs) {
            View row = getLayoutInflater().inflate(R.layout.school_jobfair_item, mLLFairs, false);
            ((TextView) row.findViewById(R.id.tv_fair_title)).setText(fair.getTitle());
            ((TextView) row.findViewById(R.id.tv_fair_info)).setText(fair.getSchool() + " | " + fair.getHoldTime());
            // Each row captures its own fair, so a tap opens that fair's detail by its ID.
            row.setOnClickListener(v -> SchoolJobFairDetailActivity.show(this, fair.getID()));
            mLLFairs.addView(row);
        }
    }
}
