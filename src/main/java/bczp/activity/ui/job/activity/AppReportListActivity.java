/*
 * Shows the user's own reports: initData requests the report list, and the response becomes one
 * plain TextView per report inside a LinearLayout, with an empty hint when there are none. The
 * static text() helper reads each field of the raw Gson objects so missing values print as blanks.
 */
package bczp.activity.ui.job.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bczp.activity.R;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.utils.AppToastHelper;

import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 * 我的举报: the user's reports, each with its company, reason, account and state.
 */
public class AppReportListActivity extends BaseActivity {

    LinearLayout mLlList;
    TextView mTvEmpty;

    public static void show(Context activity) {
        activity.startActivity(new Intent(activity, AppReportListActivity.class));
    }

    public static void show(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getContext(), AppReportListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_report_list_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mLlList = findViewById(R.id.ll_report_list);
        mTvEmpty = findViewById(R.id.tv_report_empty);
        findViewById(R.id.iv_activity_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        OkHttpUtils.get()
                .url(UrlHelper.JOB_REPORT)
                .addParams("action", "list")
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<JsonObject>>>() {
                    @Override
                    public void onResponse(AppResponse<ArrayList<JsonObject>> response, int id) {
                        if (!response.isSuccessCode()) {
                            AppToastHelper.error(response.getMessage());
                            return;
                        }
                        // Clearing first keeps a repeated load from appending a second copy of the
                        // rows; a null data list is treated as empty, which shows the empty hint.
                        mLlList.removeAllViews();
                        ArrayList<JsonObject> reports = response.getData() == null ? new ArrayList<JsonObject>() : response.getData();
                        mTvEmpty.setVisibility(reports.isEmpty() ? View.VISIBLE : View.GONE);
                        for (JsonObject report : reports) {
                            TextView item = new TextView(AppReportListActivity.this);
                            // Padding is in pixels: 16 above and below each row.
                            item.setPadding(0, 16, 0, 16);
                            // Each row is the company name, then reason and account joined by a
                            // full-width colon, then status; e.g. Reason 虚假信息, Content 电话打不通 and
                            // Status 已处理 give the company line, then 虚假信息：电话打不通, then 已处理.
                            item.setText(String.format("%s\n%s：%s\n%s", text(report, "EntName"), text(report, "Reason"),
                                    text(report, "Content"), text(report, "Status")));
                            mLlList.addView(item);
                        }
                    }
                });
    }

    /**
     * Returns the field as a string, or an empty string when the key is absent or holds JSON null,
     * so a row never shows the word null.
     */
    private static String text(JsonObject report, String key) {
        return report.has(key) && !report.get(key).isJsonNull() ? report.get(key).getAsString() : "";
    }
}
