/*
 * Adds a job to the collection. The calling fragment opens this screen for a result and passes the
 * job number; confirm sends one add request with that number and the default group name. A
 * successful reply returns RESULT_OK with the collected flag and closes the screen; cancel closes
 * it without setting a result.
 */
package bczp.activity.ui.personal.attention.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import bczp.activity.R;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.utils.AppToastHelper;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 收藏到分组: collects the job into the default group; the result tells the job page whether the
 * job is now collected ("job_collect_add_state").
 */
public class JobCollectGroupActivity extends BaseActivity {
    private static final String ARGUMENT_JOB_SN = "job_sn";

    /**
     * Started from the fragment, so the result comes back to that fragment's onActivityResult with
     * requestCode.
     */
    public static void show(Fragment fragment, int requestCode, String jobSn) {
        Intent intent = new Intent(fragment.getContext(), JobCollectGroupActivity.class);
        intent.putExtra(ARGUMENT_JOB_SN, jobSn);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_collect_group_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.tv_collect_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without setResult returns RESULT_CANCELED to the caller.
                finish();
            }
        });
        findViewById(R.id.tv_collect_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
    }

    /**
     * The group name comes from a string resource, so the request carries whatever that resource
     * holds; the request is tagged with this activity, so it can be cancelled by that tag.
     */
    private void collect() {
        OkHttpUtils.get()
                .url(UrlHelper.JOB_COLLECT)
                .addParams("action", "add")
                .addParams("jobsn", getIntent().getStringExtra(ARGUMENT_JOB_SN))
                .addParams("group", getString(R.string.job_collect_default_group))
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppToastHelper.error(getString(R.string.network_error));
                    }

                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {
                        // When the add is rejected, the screen stays open with the server's
                        // message, so the user can retry or cancel.
                        if (!response.isSuccessCode()) {
                            AppToastHelper.error(response.getMessage());
                            return;
                        }
                        // The job page reads "job_collect_add_state" from this intent; only true
                        // is ever sent.
                        setResult(RESULT_OK, new Intent().putExtra("job_collect_add_state", true));
                        finish();
                    }
                });
    }
}
