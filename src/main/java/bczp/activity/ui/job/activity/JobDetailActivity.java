/*
 * Hosts a single job page: show() packs a JobDetailRequestParams into the intent, and
 * getFragment() hands that same object to JobDetailFragment under the key JOB_PARAMS.
 */
package bczp.activity.ui.job.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.job.bean.JobDetailRequestParams;
import bczp.activity.ui.job.fragment.JobDetailFragment;

import cn.cytaria.framework.base.BaseDetailActivity;

/**
 * 职位详情（JobDetailFragment 的宿主）: one job, from a list, a chat, a web page or a push.
 */
public class JobDetailActivity extends BaseDetailActivity {

    public static void show(Context context, String jobSn) {
        show(context, new JobDetailRequestParams(jobSn));
    }

    public static void show(Context context, JobDetailRequestParams params) {
        // Params filled by Gson may carry only JobSn and KeyWord, so the screen-side fields, which
        // the job page reads, are copied from them when unset.
        if (params.mJobSn == null) {
            params.mJobSn = params.getJobSn();
        }
        if (params.mKeyWord == null) {
            params.mKeyWord = params.getKeyWord();
        }
        Intent intent = new Intent(context, JobDetailActivity.class);
        intent.putExtra("JOB_PARAMS", params);
        // Starting an activity from a non-Activity context, such as a service or the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Fragment getFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("JOB_PARAMS", getIntent().getSerializableExtra("JOB_PARAMS"));
        return JobDetailFragment.newInstance(bundle);
    }
}
