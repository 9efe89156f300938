package bczp.activity.ui.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bczp.activity.R;

/**
 * 求职竞争力引导: shown while the user has no analysis days (never bought, or used up); it tells what
 * the analysis gives and offers to buy it, as the analysis screen does.
 */
public class MyJobCompetitionGuideActivity extends MyJobCompetitionActivity {

    public static void show(Activity activity, String jobSn) {
        Intent intent = new Intent(activity, MyJobCompetitionGuideActivity.class);
        intent.putExtra(ARGUMENT_JOB_SN, jobSn);
        activity.startActivity(intent);
    }

    public static void show(Fragment fragment, int requestCode, String jobSn) {
        Intent intent = new Intent(fragment.getContext(), MyJobCompetitionGuideActivity.class);
        intent.putExtra(ARGUMENT_JOB_SN, jobSn);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_competition_message)).setText(R.string.job_competition_guide);
    }

    @Override
    protected void initData() {
        // Nothing to analyse yet: only the days left are shown.
        mViewModel.loadCompetitionLeftTime();
    }
}
