/*
 * Shows the result page after a job application, choosing its message from the state string passed
 * in. The back button simply closes the page.
 */
package bczp.activity.ui.personal.resume.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import bczp.activity.R;

import cn.cytaria.framework.base.BaseActivity;

/**
 * 投递结果: an application has gone to the company; the state the server gave ("2" a top
 * application) is told, and 继续看看 goes back to the job.
 */
public class JobApplyResultActivity extends BaseActivity {
    private static final String ARGUMENT_JOB_SN = "job_sn";
    private static final String ARGUMENT_STATE = "state";

    /**
     * Both values travel as String extras; this page reads back only the state.
     */
    public static void show(Activity activity, String jobSn, String state) {
        Intent intent = new Intent(activity, JobApplyResultActivity.class);
        intent.putExtra(ARGUMENT_JOB_SN, jobSn);
        intent.putExtra(ARGUMENT_STATE, state);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_apply_result_activity;
    }

    @Override
    protected void initView() {
        // Base setup runs first. Next, a state of exactly "2" picks the top-application string,
        // and any other value, including a missing extra (null), picks the plain one.
        super.initView();
        ((TextView) findViewById(R.id.tv_apply_result)).setText("2".equals(getIntent().getStringExtra(ARGUMENT_STATE))
                ? R.string.job_apply_result_top : R.string.job_apply_result);
        findViewById(R.id.tv_apply_result_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
