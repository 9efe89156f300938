/*
 * Lets the user report a company: show() passes the company id and a reason, initView shows the
 * reason as the title and counts the characters typed into the account box. The submit button runs
 * report(), which requires a non-empty account and posts action, company, reason and account to
 * the report endpoint. A failure is toasted and the screen stays open; a success opens a
 * confirmation dialog whose dismissal finishes the activity.
 */
package bczp.activity.ui.job.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import bczp.activity.R;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.listener.AppTextWatcher;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.widget.tip.dialog.AppBaseConfirmDialog;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 举报企业: the reason picked on the job page, and a written account; 提交 sends both for the
 * company. A sent report is confirmed, and closing the confirmation closes the screen.
 */
public class AppReportActivity extends BaseActivity {
    /**
     * Extra keys shared by show() and the reads in initView() and report(); both sides must use
     * the same key.
     */
    private static final String ARGUMENT_ENT_SN = "ent_sn";
    private static final String ARGUMENT_REASON = "reason";

    EditText mEtContent;
    TextView mTvCount;

    public static void show(Activity activity, String entSn, String reason) {
        Intent intent = new Intent(activity, AppReportActivity.class);
        intent.putExtra(ARGUMENT_ENT_SN, entSn);
        intent.putExtra(ARGUMENT_REASON, reason);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_detail_report_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mEtContent = findViewById(R.id.et_report_content);
        mTvCount = findViewById(R.id.tv_job_report_font_tips);
        ((TextView) findViewById(R.id.tv_report_title)).setText(getIntent().getStringExtra(ARGUMENT_REASON));
        // The counter shows the length of the whole text after each change, e.g. typing a fourth
        // character shows 4; until the first change it keeps whatever the layout sets.
        mEtContent.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvCount.setText(String.valueOf(s.length()));
            }
        });
        findViewById(R.id.iv_activity_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand title icon acts as the submit button.
        findViewById(R.id.iv_right_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report();
            }
        });
    }

    private void report() {
        String content = mEtContent.getText().toString();
        // An empty account stops here with a toast, so no request is sent; the reason alone is not
        // enough.
        if (AppTextHelper.isEmpty(content)) {
            AppToastHelper.show(getString(R.string.job_report_empty_content));
            return;
        }
        // The company id and reason are read back from the launching intent rather than kept in
        // fields; the request is tagged with this activity so it can be cancelled by that tag.
        OkHttpUtils.post()
                .url(UrlHelper.JOB_REPORT)
                .addParams("action", "add")
                .addParams("entsn", getIntent().getStringExtra(ARGUMENT_ENT_SN))
                .addParams("reason", getIntent().getStringExtra(ARGUMENT_REASON))
                .addParams("content", content)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppToastHelper.error(getString(R.string.network_error));
                    }

                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        // A non-success code shows the server's message as an error and leaves the
                        // typed text in place, so the user can submit again.
                        if (!response.isSuccessCode()) {
                            AppToastHelper.error(response.getMessage());
                            return;
                        }
                        AppBaseConfirmDialog dialog = new AppBaseConfirmDialog(AppReportActivity.this)
                                .title("举报成功")
                                .content(response.getMessage())
                                .btnText("确定");
                        // Finishing on dismiss rather than on the button closes the screen however
                        // the dialog goes away, so a sent report cannot be submitted again from
                        // this screen.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface d) {
                                finish();
                            }
                        });
                        dialog.show();
                    }
                });
    }
}
