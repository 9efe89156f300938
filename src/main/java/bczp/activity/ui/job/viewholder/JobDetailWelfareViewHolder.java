/*
 * Drives the competitiveness block on a job detail page. setData hides the top and auto-resume
 * sections and shows the competition section. It then picks one of two layouts from
 * mJobDetail.getFinalPoint(): "-1" shows a blurred sample paragraph, and any other value shows a
 * percentage sentence. Tapping the section asks for login, then queries the competition status for
 * the job's JobSn. Based on the returned Code, it prompts for login again, opens the guide screen,
 * opens the analysis screen (after a confirmation popup when there is no score yet), or shows the
 * server message.
 */
package bczp.activity.ui.job.viewholder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;

import bczp.activity.App;
import bczp.activity.R;
import bczp.activity.ui.job.activity.MyJobCompetitionActivity;
import bczp.activity.ui.job.activity.MyJobCompetitionGuideActivity;
import bczp.activity.ui.job.bean.JobCompetitionAccess;
import bczp.activity.ui.job.fragment.JobDetailFragment;
import bczp.activity.ui.job.viewmodel.JobDetailViewModel;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.UrlHelper;

import butterknife.BindView;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.SpanableHelper;
import cn.cytaria.framework.widget.emoji.EmoticonsEditText2;

import com.flyco.roundview.RoundTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class JobDetailWelfareViewHolder extends BaseJobDetailViewHolder implements LifecycleObserver {

    @BindView(R.id.cl_job_competition)
    LinearLayout mClJobCompetition;
    @BindView(R.id.cl_job_totop)
    ConstraintLayout mClJobToTop;
    @BindView(R.id.cl_job_resume_auto)
    ConstraintLayout mClJobResumeAuto;
    @BindView(R.id.tv_job_detail_competition_tip)
    TextView mTvJobDetailCompetitionTip;
    @BindView(R.id.ll_job_detail_competition_shade)
    LinearLayout mLLJobDetailCompetitionShade;
    @BindView(R.id.tv_competition_detail)
    EmoticonsEditText2 mTvCompetitionDetail;
    @BindView(R.id.tv_job_detail_competition_open)
    RoundTextView mTvJobDetailCompetitionOpen;

    /**
     * Takes a Fragment because the guide screen and the confirmed analysis screen are started
     * through mFragment with request code 1014.
     */
    public JobDetailWelfareViewHolder(Fragment fragment) {
        super(fragment);
    }

    @Override
    public boolean setData(JobDetailViewModel model) {
        super.setData(model);

        // Each bind resets these two sections to hidden, so this holder only ever shows the
        // competition section.
        mClJobToTop.setVisibility(View.GONE);
        mClJobResumeAuto.setVisibility(View.GONE);
        mClJobCompetition.setVisibility(View.VISIBLE);

        // With "-1" the tip and the open button are hidden. The shade shows a fixed sample
        // sentence with [模糊] in place of the numbers.
        if ("-1".equals(mJobDetail.getFinalPoint())) {
            mTvJobDetailCompetitionTip.setVisibility(View.GONE);
            mLLJobDetailCompetitionShade.setVisibility(View.VISIBLE);
            mTvJobDetailCompetitionOpen.setVisibility(View.GONE);

            String exampleText = "这份岗位在三个月内共收到[模糊]份投递，沟通过[模糊]位求职者，你超过[模糊]%的竞争者，建议你可以";
            mTvCompetitionDetail.setText(exampleText);
        } else {
            mTvJobDetailCompetitionTip.setVisibility(View.VISIBLE);
            // With getFinalPoint() "65" the tip reads 您的竞争力超过了65%的竞争者，详情请查看完整数据。, and both "65%"
            // and 完整数据 are colored #F95939. The %% in the format produces a literal %.
            mTvJobDetailCompetitionTip.setText(SpanableHelper.setLightKeyWord(Color.parseColor("#F95939"), String.format("您的竞争力超过了%s%%的竞争者，详情请查看完整数据。", mJobDetail.getFinalPoint()), mJobDetail.getFinalPoint() + "%", "完整数据"));
            mLLJobDetailCompetitionShade.setVisibility(View.GONE);
            mTvJobDetailCompetitionOpen.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every setData, so a tap always uses the current mJobDetail.
        mClJobCompetition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mContext must be an Activity here, or the cast throws. If triggerlogin returns
                // false, the tap ends without sending a request.
                if (!AppAccountHelper.triggerlogin((Activity) mContext, true)) {
                    return;
                }

                // The request's tag is the anonymous click listener, because that is what this
                // refers to here, not the holder.
                OkHttpUtils.get()
                        .url(UrlHelper.GET_JOB_COMPETITION_STATUS)
                        .tag(this)
                        .addParams("jobsn", mJobDetail.JobSn)
                        .build()
                        .execute(new AppJsonCallback<AppResponse<JobCompetitionAccess>>() {
                            @Override
                            public void onResponse(AppResponse<JobCompetitionAccess> response, int i) {
                                // The response can arrive after the page is gone, so a missing
                                // context or job skips all handling.
                                if (null == mContext || mJobDetail == null) {
                                    return;
                                }

                                // A failed response shows response.getMessage(). A successful one
                                // carries its own Code in the data, and any Code other than 0,
                                // 101, 102 or 103 shows the data's Message.
                                if (response.isSuccessCode()) {
                                    if (response.getData().Code == 101) {//跳登陆
                                        AppAccountHelper.triggerlogin((Activity) mContext, true);
                                    } else if (response.getData().Code == 102 || response.getData().Code == 103) {
                                        //进引导页
                                        MyJobCompetitionGuideActivity.show(mFragment, JobDetailFragment.ARGUMENT_REQUEST_CODE_JOB_COMPETITION, mJobDetail.JobSn);
                                    } else if (response.getData().Code == 0) {
                                        // With no score yet, the user first confirms in a popup
                                        // that shows the server message, and the screen then
                                        // starts through the fragment with a request code. With a
                                        // score, the screen opens straight from the context with
                                        // no request code.
                                        if ("-1".equals(mJobDetail.getFinalPoint())) {
                                            new XPopup.Builder(mContext)
                                                    .asConfirm("对该职位使用竞争力分析?", response.getData().Message, new OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            MyJobCompetitionActivity.show(mFragment, JobDetailFragment.ARGUMENT_REQUEST_CODE_JOB_COMPETITION, mJobDetail.JobSn);
                                                        }
                                                    })
                                                    .setConfirmText("使用")
                                                    .show();
                                        } else {
                                            MyJobCompetitionActivity.show(mContext, mJobDetail.JobSn);
                                        }
                                    } else {
                                        AppToastHelper.error(response.getData().Message);
                                    }
                                } else {
                                    AppToastHelper.error(response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                                // A network failure shows a fixed string after the base callback
                                // has done its own handling.
                                AppToastHelper.show(App.getContext().getString(R.string.network_error));
                            }
                        });
            }
        });

        return true;
    }

    /**
     * Nothing is set up here; all view state is applied in setData.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_detail_welfare_view;
    }
}
