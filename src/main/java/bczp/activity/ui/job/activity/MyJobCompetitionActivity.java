/*
 * Shows the competition analysis of one job and the days of analysis left, both fetched through
 * JobCompetinessViewModel in initData and displayed by LiveData observers. The buy button asks the
 * view model for products; when they arrive an AppProductPayDialog opens, and a successful payment
 * sets RESULT_OK and loads both values again. The job serial arrives as an intent extra and is
 * kept in a protected field for subclasses.
 */
package bczp.activity.ui.job.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.ui.job.bean.JobCompetitionBean;
import bczp.activity.ui.job.bean.JobCompetitionProductBean;
import bczp.activity.ui.job.viewmodel.JobCompetinessViewModel;
import bczp.activity.view.AppProductPayDialog;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.base.type.RequestType;

import java.util.ArrayList;

/**
 * 求职竞争力分析: the analysis of one job (its message), the days of analysis left, and the offer
 * to buy more through AppProductPayDialog.
 */
public class MyJobCompetitionActivity extends BaseViewModelActivity<JobCompetinessViewModel> {
    public static final String ARGUMENT_JOB_SN = "job_sn";

    /**
     * Null or empty means no analysis is requested; only the days left are loaded.
     */
    protected String mJobSn;
    TextView mTvMessage;
    TextView mTvLeft;

    public static void show(Context context, String jobSn) {
        Intent intent = new Intent(context, MyJobCompetitionActivity.class);
        intent.putExtra(ARGUMENT_JOB_SN, jobSn);
        // A context that is not an Activity, such as the application, needs FLAG_ACTIVITY_NEW_TASK
        // to start a screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void show(Fragment fragment, int requestCode, String jobSn) {
        Intent intent = new Intent(fragment.getContext(), MyJobCompetitionActivity.class);
        intent.putExtra(ARGUMENT_JOB_SN, jobSn);
        // Started for a result so the calling fragment can learn through RESULT_OK that a purchase
        // went through.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_competition_activity;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Read from the intent directly; the bundle passed in is not consulted for the serial.
        mJobSn = getIntent().getStringExtra(ARGUMENT_JOB_SN);
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.iv_competition_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvMessage = findViewById(R.id.tv_competition_message);
        mTvLeft = findViewById(R.id.tv_competition_left);
        findViewById(R.id.tv_competition_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap requests the product list again; the dialog opens from the product
                // observer, not here.
                mViewModel.loadCompetitionProduct();
            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getJobCompetitionLiveData().observe(this, new Observer<JobCompetitionBean>() {
            @Override
            public void onChanged(JobCompetitionBean bean) {
                // An answer without CompleteInfo leaves the previous message in place.
                if (bean != null && bean.getCompleteInfo() != null) {
                    mTvMessage.setText(bean.getCompleteInfo().getMessage());
                }
            }
        });
        mViewModel.getRequestTypeMutableLiveData().observe(this, new Observer<RequestType>() {
            @Override
            public void onChanged(RequestType requestType) {
                // Either error type replaces the message with the unavailable text; other request
                // states leave it.
                if (requestType == RequestType.TYPE_ERROR || requestType == RequestType.TYPE_NET_ERROR) {
                    mTvMessage.setText(R.string.job_competition_unavailable);
                }
            }
        });
        mViewModel.getJobCompetitionLeftTimeLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer days) {
                // The day count fills the format argument of job_competition_left.
                mTvLeft.setText(getString(R.string.job_competition_left, days));
            }
        });
        mViewModel.getCompetitionProductListLiveData().observe(this, new Observer<ArrayList<JobCompetitionProductBean>>() {
            @Override
            public void onChanged(ArrayList<JobCompetitionProductBean> products) {
                // A new dialog is built for each product list the view model posts.
                AppProductPayDialog dialog = new AppProductPayDialog();
                dialog.setData(products);
                dialog.setPayCallback(new AppProductPayDialog.PayCallback() {
                    @Override
                    public void paySuccess(boolean success, String orderNum) {
                        // Only a successful payment changes anything: the result tells the caller,
                        // and initData reloads analysis and days so the new balance shows.
                        if (success) {
                            setResult(RESULT_OK);
                            initData();
                        }
                    }
                });
                dialog.show(getSupportFragmentManager(), "AppProductPayDialog");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The analysis is fetched only with a serial; the days left are always fetched.
        if (mJobSn != null && !mJobSn.isEmpty()) {
            mViewModel.loadMyJobCompetition(mJobSn);
        }
        mViewModel.loadCompetitionLeftTime();
    }
}
