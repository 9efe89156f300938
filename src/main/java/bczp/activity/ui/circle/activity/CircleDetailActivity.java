/*
 * One activity serves two screens, chosen by the intent. With a report id extra it only hosts the
 * report fragment; otherwise it loads one post by its int id and shows it as a single row. The
 * title bar's report button starts a second instance of this activity in report mode, passing the
 * post id as text.
 */
package bczp.activity.ui.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import bczp.activity.R;
import bczp.activity.ui.circle.bean.CircleMsg;
import bczp.activity.ui.circle.fragment.MsgReportFragment;
import bczp.activity.ui.circle.viewmodel.CircleDetailViewModel;

import cn.cytaria.framework.base.BaseViewModelActivity;

/**
 * 职圈动态详情（id 来自列表或网页链接），标题栏“举报”打开举报页：同一 Activity 以举报参数启动时
 * 承载 MsgReportFragment。
 */
public class CircleDetailActivity extends BaseViewModelActivity<CircleDetailViewModel> {

    public static final String ARGUMENT_INT_CIRCLE_ID = "argument_int_circle_id";
    /**
     * This key carries a String id (see showReport); isReport tests only whether it is present, so
     * any value, even null, selects report mode.
     */
    public static final String ARGUMENT_INT_REPORT_ID = "argument_int_report_id";
    public static final String ARGUMENT_INT_REPORT_TYPE = "argument_int_report_type";
    /** Report type of a circle post. */
    public static final int REPORT_TYPE_MSG = 1;

    public static void show(Context context, int circleId) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra(ARGUMENT_INT_CIRCLE_ID, circleId);
        context.startActivity(intent);
    }

    public static void showReport(Context context, String reportId, int reportType) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra(ARGUMENT_INT_REPORT_ID, reportId);
        intent.putExtra(ARGUMENT_INT_REPORT_TYPE, reportType);
        context.startActivity(intent);
    }

    private int mCircleId;

    private boolean isReport() {
        return getIntent().hasExtra(ARGUMENT_INT_REPORT_ID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.circle_list_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        if (isReport()) {
            findViewById(R.id.ll_circle_page).setVisibility(View.GONE);
            // Adds the fragment only when the container is empty, so a recreated activity whose
            // fragment manager restores the old fragment does not get a second copy.
            if (getSupportFragmentManager().findFragmentById(R.id.fl_circle_report) == null) {
                addFragment(R.id.fl_circle_report, MsgReportFragment.newInstance(getIntent().getExtras()));
            }
            return;
        }
        // Falls back to 0 when the extra is missing, and that 0 is then used for both the detail
        // request and a report.
        mCircleId = getIntent().getIntExtra(ARGUMENT_INT_CIRCLE_ID, 0);
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_activity_title)).setText("动态详情");
        TextView report = findViewById(R.id.tv_right_title);
        report.setText("举报");
        report.setVisibility(View.VISIBLE);
        // Example: on post 42 this starts a new CircleDetailActivity with report id "42" and type
        // 1, and the detail screen stays underneath.
        report.setOnClickListener(v -> showReport(this, String.valueOf(mCircleId), REPORT_TYPE_MSG));
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getCircleDetailLiveData().observe(this, this::showMsg);
    }

    @Override
    protected void initData() {
        super.initData();
        // Report mode makes no request, since mCircleId is read in initView only outside report
        // mode.
        if (!isReport()) {
            mViewModel.getCircleDetail(mCircleId);
        }
    }

    private void showMsg(CircleMsg msg) {
        LinearLayout msgs = findViewById(R.id.ll_circle_msgs);
        // Clears the list first, so a repeated LiveData value replaces the row rather than adding
        // a second one.
        msgs.removeAllViews();
        View row = getLayoutInflater().inflate(R.layout.circle_msg_item, msgs, false);
        ((TextView) row.findViewById(R.id.tv_circle_msg_name)).setText(msg.getJwName());
        ((TextView) row.findViewById(R.id.tv_circle_msg_content)).setText(msg.getContent());
        msgs.addView(row);
    }
}
