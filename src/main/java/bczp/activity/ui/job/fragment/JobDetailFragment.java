/*
 * Renders one job's detail page and drives the candidate's actions on it: deliver a resume, chat
 * with the employer, call, collect, share and report. Loading starts in onResume, and the view
 * model's LiveData streams feed the observers registered in initLifeCycles. The job-detail
 * observer rebuilds the section container, binds the title-bar menu and bottom panel, and then
 * asks for banners and call-phone data, whose observers finish the page. mViewModel.mJobDetailBean
 * is the state shared by nearly every handler, and mResumePrefect, fed by a sticky bus event,
 * gates the deliver and chat flows. When a JobDetailsActivity hosts the fragment, title fading and
 * menu display are handed to that activity instead of the fragment's own title bar.
 */
package bczp.activity.ui.job.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.dao.AppVisitJobDetailEntity;
import bczp.activity.dao.AppVisitJobDetailEntity_;
import bczp.activity.dao.ObjectBox;
import bczp.activity.dao.component.App3MLoginComponent;
import bczp.activity.data.bean.JobDetailBean;
import bczp.activity.data.bean.MyResumeList;
import bczp.activity.data.liveevent.LiveEventConfig;
import bczp.activity.ui.entdetail.actvity.EntAccountPostJobActivity;
import bczp.activity.ui.home.home.bean.Banner;
import bczp.activity.ui.home.home.viewholder.AppBannerViewHolder;
import bczp.activity.ui.im.activity.IMJumpHelper;
import bczp.activity.ui.job.activity.AppReportActivity;
import bczp.activity.ui.job.activity.JobDetailsActivity;
import bczp.activity.ui.job.bean.JobDetailRequestParams;
import bczp.activity.ui.job.viewholder.JobDetailContactViewHolder;
import bczp.activity.ui.job.viewholder.JobDetailEntInfoViewHolder;
import bczp.activity.ui.job.viewholder.JobDetailEntQuestionViewHolder;
import bczp.activity.ui.job.viewholder.JobDetailHeadViewHolder;
import bczp.activity.ui.job.viewholder.JobDetailIntelligentViewHolder;
import bczp.activity.ui.job.viewholder.JobDetailRecommendViewHolder;
import bczp.activity.ui.job.viewholder.JobDetailRequireViewHolder;
import bczp.activity.ui.job.viewholder.JobDetailRequireViewHolder2;
import bczp.activity.ui.job.viewholder.JobDetailScheduleViewHolder;
import bczp.activity.ui.job.viewholder.JobDetailWelfareViewHolder;
import bczp.activity.ui.job.viewmodel.JobDetailViewModel;
import bczp.activity.ui.login.data.RegisterInfo;
import bczp.activity.ui.mission.LocalMissionHelper;
import bczp.activity.ui.personal.attention.activity.JobCollectGroupActivity;
import bczp.activity.ui.personal.resume.activity.JobApplyResultActivity;
import bczp.activity.ui.personal.resume.activity.ResumeManageActivity1;
import bczp.activity.ui.personal.resume.bean.ResumePrefect;
import bczp.activity.ui.personal.resume.bean.SendAutoReplyMessage;
import bczp.activity.ui.personal.resume.dialog.ResumeApplyTopDialog;
import bczp.activity.ui.tim.TIMChatInfo;
import bczp.activity.ui.tim.activity.TIMChatActivity;
import bczp.activity.ui.tim.data.TIMCallPhone;
import bczp.activity.ui.tim.data.TIMCommunicateJobMsg;
import bczp.activity.ui.tim.data.TIMSendResumeMsg;
import bczp.activity.ui.tim.view.TIMCallPhoneDialog;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.view.AppShareJobBottomDialog;

import butterknife.BindView;

import cn.cytaria.framework.base.AppBaseShadeActivity;
import cn.cytaria.framework.base.BaseDetailFragment;
import cn.cytaria.framework.base.DataInfo;
import cn.cytaria.framework.base.ResumeInfoDataProvider;
import cn.cytaria.framework.base.listener.AppOnQuickClickListener;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.select.AppDataProvider;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppTimeHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.UIHelper;
import cn.cytaria.framework.view.AppScrollView;
import cn.cytaria.framework.widget.tip.OnBtnClickL;
import cn.cytaria.framework.widget.tip.OnOperItemClickL;
import cn.cytaria.framework.widget.tip.animate.Swing;
import cn.cytaria.framework.widget.tip.dialog.AppBaseConfirmDialog;
import cn.cytaria.framework.widget.tip.dialog.IOSActionMenuDialog;

import com.flyco.roundview.RoundTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.umeng.socialize.UMShareAPI;

import io.objectbox.Box;

import java.util.ArrayList;

public class JobDetailFragment extends BaseDetailFragment<JobDetailViewModel> {
    /**
     * Its vertical offset drives the title text or the host activity's title fade, and scrollToTop
     * resets it.
     */
    @BindView(R.id.sv_job_detail_view)
    AppScrollView mAppScrollView;

    @BindView(R.id.tv_call_phone)
    TextView mLLActionCallPhone;
    /**
     * The deliver-resume button; the deliver-state observer replaces its colours, text and click
     * handler each time delivery state arrives.
     */
    @BindView(R.id.tv_im)
    RoundTextView mLLActionSendResume;
    /**
     * The chat button; showBottomPanelData sets its click, which requests chat resumes that come
     * back through the chat-resume observer and end in startChat.
     */
    @BindView(R.id.tv_report)
    RoundTextView mLLActionIM;

    @BindView(R.id.ll_job_detail_container)
    LinearLayout mLLJobDetailContainer;

    /**
     * Bound only; no handler for it is set anywhere in this class.
     */
    @BindView(R.id.iv_im_call_phone_tip_close)
    ImageView mIvIMCallPhoneTipClose;

    /**
     * These title-bar views are looked up by hand in initTitleBar because they live in the title
     * layout from getTitleId. They stay null until then, so showMenu, hideMenu and the trigger
     * methods depend on initTitleBar having run first.
     */
    ImageView mViewCollect;
    ImageView mViewShare;
    ImageView mViewReport;
    View mVTitleLine;

    /**
     * onActivityResult acts on 1011 (refresh resume state) and 1014 (reload the job detail), as
     * well as on the literal code 3 that the collect-group screen is started with.
     */
    public static final int ARGUMENT_REQUEST_CODE_RESUME_PERFECT_MANAGE = 1011;
    public static final int ARGUMENT_REQUEST_CODE_APPLY_JOB = 1012;
    public static final int ARGUMENT_REQUEST_CODE_HOPE_JOB_POSITION = 1013;
    public static final int ARGUMENT_REQUEST_CODE_JOB_COMPETITION = 1014;

    /**
     * Kept as a field so onResume can refresh its WeChat display on later resumes without
     * rebuilding the page.
     */
    JobDetailHeadViewHolder mHeadViewHolder;
    /**
     * Created inside the job-detail observer, so the banner observer drops any banner list that
     * arrives before the first detail.
     */
    AppBannerViewHolder mAppBannerViewHolder;

    /**
     * Latest resume state from the sticky resume-perfect event; it is null until that event
     * arrives. The deliver click does nothing while it is null, and the chat click then skips the
     * resume checks.
     */
    ResumePrefect mResumePrefect;
    /**
     * Stored from the view model's resume-list stream; nothing else in this class reads it.
     */
    MyResumeList mMyResumeList;

    /**
     * The bundle must carry a serializable "JOB_PARAMS" entry, because initArguments reads it
     * without a null check.
     */
    public static JobDetailFragment newInstance(Bundle bundle) {
        JobDetailFragment mFragment = new JobDetailFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * Returns null before the view model exists, and also while the detail has not loaded yet.
     */
    public JobDetailBean getJobDetail() {
        if (mViewModel == null)
            return null;
        return mViewModel.mJobDetailBean;
    }

    /**
     * Replaced by a new holder on every job-detail emission.
     */
    JobDetailEntInfoViewHolder mEntInfoHolder;

    @Override
    protected void initTitleBar(View titleBar) {
        // The base class sets up the shared title views, which mTitle depends on, before the
        // job-specific icons are found below.
        super.initTitleBar(titleBar);
        // Starts with no title; the scroll listener fills in the job name only after the page has
        // been scrolled far enough.
        mTitle.setText("");
        mViewCollect = titleBar.findViewById(R.id.iv_job_detail_collect);
        mViewReport = titleBar.findViewById(R.id.iv_job_detail_report);
        mViewShare = titleBar.findViewById(R.id.iv_job_detail_share);
        mVTitleLine = titleBar.findViewById(R.id.v_title_line);
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Stored on the view model so that later loads, apply calls and onResume can read the job
        // number and mode from there.
        mViewModel.mJobParams = (JobDetailRequestParams) bundle.getSerializable("JOB_PARAMS");
        // INVISIBLE rather than GONE keeps the back button's space, so the title layout does not
        // shift.
        mIvLeftBack.setVisibility(mViewModel.mJobParams.mShowBack ? View.VISIBLE : View.INVISIBLE);
        // In viewpager mode the fragment's own title row is hidden entirely.
        if (mViewModel.mJobParams.isViewpagerMode()) {
            mRvActivityTitle.setVisibility(View.GONE);
        } else {
            mRvActivityTitle.setVisibility(View.VISIBLE);
        }
    }

    public void scrollToTop() {
        // Guards calls made before ButterKnife has bound the view, or after it has been unbound.
        if (mAppScrollView == null)
            return;
        mAppScrollView.scrollTo(0, 0);
    }

    @Override
    protected void initView() {
        super.initView();
        // The loading state stays up until the job-detail or job-stop observer swaps the content.
        mMultiplePageView.showLoading();
        mAppScrollView.setOnScollChangedListener(new AppScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(AppScrollView scrollView, int l, int t, int oldl, int oldt) {
                // The raw pixel offset used as is, without clamping or scaling; it is passed on as
                // the "alpha" value.
                float alpha = 1.0f * Math.abs(t);
                // When hosted by JobDetailsActivity, that activity owns the title, so the
                // fragment's own title handling below is skipped.
                if (getActivity() instanceof JobDetailsActivity) {
                    ((JobDetailsActivity) getActivity()).showTitle(alpha);
                    return;
                }
                // For example, at density 3 the threshold is 150 px: t = 200 shows the job name
                // and the divider, and t = 100 clears them.
                if (alpha > UIHelper.dpToPx(getContext(), 50)) {
                    mTitle.setText(mViewModel.mJobDetailBean.getJobName());
                    mVTitleLine.setVisibility(View.VISIBLE);
                } else {
                    mTitle.setText("");
                    mVTitleLine.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifeCycle) {
        super.initLifeCycles(lifeCycle);

        // Sets up the call button from the employer phone data requested at the end of the
        // job-detail observer, in one of three states: no number, number gated behind applying, or
        // number directly callable.
        mViewModel.getTIMCallPhoneLiveData().observe(this, new Observer<TIMCallPhone>() {
            @Override
            public void onChanged(final TIMCallPhone timCallPhone) {
                if (timCallPhone.isIsHaveMobile()) {
                    // This branch has a number but requires an application first, so the button
                    // looks enabled while its click only explains the requirement.
                    if (timCallPhone.isNeedApplyJob()) {
                        mLLActionCallPhone.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_im_call_phone, 0, 0);
                        mLLActionCallPhone.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                        mLLActionCallPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final AppBaseConfirmDialog mAppBaseConfirmDialog = new AppBaseConfirmDialog(getContext())
                                        .title("提示")
                                        .content("拨打电话需要先投递一份简历哦~")
                                        .showAnim(new Swing());
                                mAppBaseConfirmDialog.btnText("取消", "去投递").setOnBtnClickL(
                                        new OnBtnClickL() {
                                            @Override
                                            public void onBtnClick() {
                                                mAppBaseConfirmDialog.dismiss();
                                            }
                                        },
                                        new OnBtnClickL() {
                                            @Override
                                            public void onBtnClick() {
                                                mAppBaseConfirmDialog.dismiss();
                                                // Confirming reuses the deliver button's current
                                                // click handler, so the deliver flow (or the
                                                // already-delivered toast) runs exactly as if the
                                                // user had pressed it.
                                                mLLActionSendResume.performClick();
                                            }
                                        });
                                mAppBaseConfirmDialog.show();
                            }
                        });
                    } else {
                        mLLActionCallPhone.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_im_call_phone, 0, 0);
                        mLLActionCallPhone.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                        mLLActionCallPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Given the phone data from this emission, captured in the
                                // closure.
                                TIMCallPhoneDialog dialog = new TIMCallPhoneDialog(getActivity());
                                dialog.setTIMCallPhone(timCallPhone);
                                dialog.show();
                            }
                        });
                    }
                } else {
                    // No number: greyed icon and text, and the click only shows an error toast.
                    mLLActionCallPhone.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_im_call_phone_disable, 0, 0);
                    mLLActionCallPhone.setTextColor(Color.parseColor("#D1D1D1"));
                    mLLActionCallPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppToastHelper.error("很抱歉！该企业暂无联系电话。");
                        }
                    });
                }
            }
        });

        // Receives the resumes offered for a chat after the chat button's getIMResume call, and
        // opens the conversation with one of them.
        mViewModel.getIMChatResumesLiveData().observe(this, new Observer<ArrayList<TIMSendResumeMsg>>() {
            @Override
            public void onChanged(ArrayList<TIMSendResumeMsg> timSendResumeMsgs) {
                // An empty or null list opens no chat.
                if (AppCollectionHelper.isEmpty(timSendResumeMsgs)) {
                    return;
                }
                // Picks the first resume whose JW_IsHidden is false. For example, with [hidden,
                // visible, visible] the second one is used.
                boolean notOK = true;
                for (TIMSendResumeMsg msg : timSendResumeMsgs) {
                    if (!msg.getJW_IsHidden()) {
                        startChat(msg, mViewModel.mJobDetailBean);
                        notOK = false;
                        break;
                    }
                }
                if (notOK) {
                    // If every entry is hidden, such as [hidden, hidden], it falls back to the
                    // first entry.
                    startChat(timSendResumeMsgs.get(0), mViewModel.mJobDetailBean);
                }
            }
        });

        mViewModel.getBannerLiveData().observe(this, new Observer<ArrayList<Banner>>() {
            @Override
            public void onChanged(ArrayList<Banner> banners) {
                // Banners that arrive before the holder exists are dropped. The job-detail
                // observer requests banners only after creating the holder, which avoids this in
                // the normal order.
                if (mAppBannerViewHolder == null)
                    return;
                mAppBannerViewHolder.setData(banners);
            }
        });

        LiveEventBus.get("LOGIN", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // A login reloads the page, so every login-dependent section and button state is
                // rebuilt.
                initData();
            }
        });

        // Sticky, so a resume state posted before this fragment subscribed is still delivered to
        // it on creation.
        LiveEventBus.get(LiveEventConfig.EVENT_CLASS_RESUME_PREFECT, ResumePrefect.class).observeSticky(this, new Observer<ResumePrefect>() {
            @Override
            public void onChanged(ResumePrefect resumePrefect) {
                mResumePrefect = resumePrefect;
            }
        });

        // A successful application unlocks the enterprise contact once the job detail has loaded.
        LiveEventBus.get("APPLY_JOB_SUCCESS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Clearing the flag changes only the in-memory bean; the page is not re-rendered
                // here.
                if (aBoolean && mViewModel.mJobDetailBean != null) {
                    mViewModel.mJobDetailBean.NeedApplyJobToLookEntContact = false;
                }
            }
        });

        // Main render path, run on every job-detail emission, including reloads after login and
        // after a job-competition result.
        mViewModel.getJobDetailLiveData().observe(this, new Observer<JobDetailBean>() {
            @Override
            public void onChanged(JobDetailBean jobDetailBean) {
                // The viewpager tip flag is cleared before the overlay is shown, so the tip
                // appears only once across detail pages.
                if (AppConfig.getIsNeedViewPagerTip() && mViewModel.mJobParams.isViewpagerMode()) {
                    AppConfig.setNeedViewpagerTip(false);
                    AppBaseShadeActivity.show(getActivity(), R.layout.app_detail_viewpager_tip);
                }
                // For a logged-out user, a registration draft is prefilled from this job's
                // experience, education, category and salary, then stored in AppConfig.
                if (!AppAccountHelper.isLogin()) {
                    RegisterInfo mInfo = new RegisterInfo();
                    DataInfo workExpr = ResumeInfoDataProvider.getWorkExprByName(jobDetailBean.getExpr());
                    mInfo.setWorkExpr(workExpr.getId());
                    mInfo.setWorkExprStr(workExpr.getName());

                    DataInfo education = ResumeInfoDataProvider.getEducationByName(jobDetailBean.getEdu());
                    mInfo.setEducation(education.getId());
                    mInfo.setEducationStr(education.getName());

                    // The category is copied only when its id resolves to a non-empty name in the
                    // app's category data; otherwise the draft leaves it unset.
                    if (!AppTextHelper.isEmpty(AppDataProvider.getInstance().getJobCategoryNameById(jobDetailBean.getJobCategory()))) {
                        mInfo.setJobCategory(jobDetailBean.getJobCategory());
                        mInfo.setJobCategoryStr(jobDetailBean.getShowJobCategory());
                    }

                    DataInfo salary = ResumeInfoDataProvider.getSalaryIdByValue(jobDetailBean.getAvgMoney());
                    mInfo.setSalaryCode(salary.getId());
                    mInfo.setSalaryStr(salary.getName());

                    AppConfig.setRegisterResume(mInfo);
                }
                // Binds the chat button and requests deliver state; showMenu then binds the
                // title-bar icons for this bean.
                showBottomPanelData();
                showMenu();

                // Cleared first so repeated emissions replace the sections instead of stacking a
                // second copy under the first.
                mLLJobDetailContainer.removeAllViews();

                mHeadViewHolder = new JobDetailHeadViewHolder(getContext());
                // Each holder's setData returns whether it has something to show. Only then is its
                // view added, and the add order is the on-screen order.
                if (mHeadViewHolder.setData(mViewModel)) {
                    mLLJobDetailContainer.addView(mHeadViewHolder.getView());
                }

                JobDetailContactViewHolder mJobDetailContactViewHolder = new JobDetailContactViewHolder(JobDetailFragment.this);
                if (mJobDetailContactViewHolder.setData(mViewModel)) {
                    mLLJobDetailContainer.addView(mJobDetailContactViewHolder.getView());
                }

                JobDetailRequireViewHolder2 mJobDetailRequireViewHolder2 = new JobDetailRequireViewHolder2(JobDetailFragment.this);
                if (mJobDetailRequireViewHolder2.setData(mViewModel)) {
                    mLLJobDetailContainer.addView(mJobDetailRequireViewHolder2.getView());
                }

                JobDetailRequireViewHolder mJobDetailRequireViewHolder = new JobDetailRequireViewHolder(JobDetailFragment.this);
                if (mJobDetailRequireViewHolder.setData(mViewModel)) {
                    mLLJobDetailContainer.addView(mJobDetailRequireViewHolder.getView());
                }

                // Welfare section only when the bean's Medals text is non-empty; the schedule
                // section that follows appears only for part-time jobs.
                if (!AppTextHelper.isEmpty(mViewModel.mJobDetailBean.Medals)) {
                    JobDetailWelfareViewHolder mJobDetailWelfareViewHolder = new JobDetailWelfareViewHolder(mFragment);
                    if (mJobDetailWelfareViewHolder.setData(mViewModel)) {
                        mLLJobDetailContainer.addView(mJobDetailWelfareViewHolder.getView());
                    }
                }

                if (mViewModel.mJobDetailBean.isPartTime()) {
                    JobDetailScheduleViewHolder mJobDetailScheduleViewHolder = new JobDetailScheduleViewHolder(getContext());
                    if (mJobDetailScheduleViewHolder.setData(mViewModel)) {
                        mLLJobDetailContainer.addView(mJobDetailScheduleViewHolder.getView());
                    }
                }

                mEntInfoHolder = new JobDetailEntInfoViewHolder(mFragment);
                if (mEntInfoHolder.setData(mViewModel)) {
                    mLLJobDetailContainer.addView(mEntInfoHolder.getView());
                }

                JobDetailEntQuestionViewHolder mJobDetailEntQuestionViewHolder = new JobDetailEntQuestionViewHolder(JobDetailFragment.this);
                if (mJobDetailEntQuestionViewHolder.setData(mViewModel.mJobDetailBean)) {
                    mLLJobDetailContainer.addView(mJobDetailEntQuestionViewHolder.getView());
                }

                // The banner view is added without a data check, so it is present even before any
                // banners load.
                mAppBannerViewHolder = new AppBannerViewHolder(getActivity());
                mLLJobDetailContainer.addView(mAppBannerViewHolder.getView());

                JobDetailRecommendViewHolder mJobDetailRecommendViewHolder = new JobDetailRecommendViewHolder(getContext());
                if (mJobDetailRecommendViewHolder.setData(mViewModel)) {
                    mLLJobDetailContainer.addView(mJobDetailRecommendViewHolder.getView());
                }

                // Other-jobs section only when OtherJob is non-empty.
                if (!AppCollectionHelper.isEmpty(mViewModel.mJobDetailBean.OtherJob)) {
                    JobDetailIntelligentViewHolder mJobDetailIntelligentViewHolder = new JobDetailIntelligentViewHolder(getContext());
                    if (mJobDetailIntelligentViewHolder.setData(mViewModel)) {
                        mLLJobDetailContainer.addView(mJobDetailIntelligentViewHolder.getView());
                    }
                }

                // Re-binds the menu after all sections exist, forwarding the bean to the host
                // activity again.
                showMenu();
                // Requested only now that mAppBannerViewHolder exists, so the banner observer can
                // fill it.
                mViewModel.getBanner();

                // Fetches phone data for this employer; its observer then configures the call
                // button.
                mViewModel.getIMCallPhone(jobDetailBean.getEntSn());
            }
        });
        // Replaces the page with a stopped-job view when the view model reports the job as
        // stopped.
        mViewModel.getJobStopLiveData().observe(this, new Observer<AppResponse<JobDetailBean>>() {
            @Override
            public void onChanged(final AppResponse<JobDetailBean> stop) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.job_detail_stop_layout, null);
                TextView tvMessage = view.findViewById(R.id.tv_message);
                TextView tvAction = view.findViewById(R.id.tv_action);
                // An empty ExtId, or "0", hides the action while keeping its layout space; any
                // other value opens the post-job screen for that id and closes this activity.
                if (AppTextHelper.isEmpty(stop.ExtId) || "0".equals(stop.ExtId)) {
                    tvAction.setVisibility(View.INVISIBLE);
                } else {
                    tvAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EntAccountPostJobActivity.show(getActivity(), stop.ExtId);
                            getActivity().finish();
                        }
                    });
                }
                tvMessage.setText(stop.getMessage());
                // The stopped-job view becomes the empty view, and the title menu is hidden,
                // because there is no live job to collect, share or report.
                mMultiplePageView.setEmptyView(view);
                mMultiplePageView.showEmpty();
                hideMenu();
            }
        });

        // Result of the unCollect call made from the collect icon while IsFavor is true.
        mViewModel.getJobCollectLiveData().observe(this, new Observer<AppResponse>() {
            @Override
            public void onChanged(AppResponse appResponse) {
                // On success the local favourite flag and icon are cleared, and showMenu re-binds
                // so the host activity sees the new state.
                if (appResponse.isSuccessCode()) {
                    mViewModel.mJobDetailBean.IsFavor = false;
                    mViewCollect.setImageResource(R.drawable.ic_job_detail_collect);
                    showMenu();
                } else {
                    AppToastHelper.error(getString(R.string.network_error));
                }
            }
        });

        mViewModel.getMyResumeMutableLiveData().observe(this, new Observer<MyResumeList>() {
            @Override
            public void onChanged(MyResumeList myResumeList) {
                mMyResumeList = myResumeList;
            }
        });

        // Handles one apply-result stream; the other apply stream is handled just below.
        mViewModel.getApplyJobStateLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // With an employer number, an auto-reply message is sent and the employer chat
                // opens; either way, delivery state is refreshed.
                if (!AppTextHelper.isEmpty(mViewModel.mJobDetailBean.getEntSn())) {
                    SendAutoReplyMessage message = new SendAutoReplyMessage();
                    message.setJobSn(mViewModel.mJobDetailBean.getJobSn());
                    // Reads mResumePrefect without a null check, so this depends on it having been
                    // set, as the deliver flow requires before applying.
                    message.setResSn(String.valueOf(mResumePrefect.getResSn()));
                    message.setUserId(AppAccountHelper.getIMID());
                    message.setToUserId(mViewModel.mJobDetailBean.getEntSn());
                    message.setUserName(mViewModel.mJobDetailBean.getEntName());
                    mViewModel.sendAutoReplyMessageInfo(message);

                    TIMChatInfo mChatInfo = new TIMChatInfo();
                    // The conversation id is the employer number prefixed with "ent", as in the
                    // first branch of startChat.
                    mChatInfo.setId("ent" + mViewModel.mJobDetailBean.getEntSn());
                    mChatInfo.setChatName(mViewModel.mJobDetailBean.getEntName());
                    TIMChatActivity.show(getActivity(), mChatInfo);
                }

                // Refreshes delivery state so the deliver button switches to its delivered look.
                mViewModel.getIsDeliver();
            }
        });

        mViewModel.getApplyJobStateLiveData2().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String state) {
                // Shows the result screen with the state string from the view model, then
                // refreshes delivery state.
                JobApplyResultActivity.show(getActivity(), mViewModel.mJobDetailBean.JobSn, state);
                mViewModel.getIsDeliver();
            }
        });

        // Restyles the deliver button and swaps its click behaviour to match whether this job has
        // already been delivered.
        mViewModel.getDeliverLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean delivered) {
                // Delivered: muted colours and text, and the click only shows a toast about not
                // delivering again.
                if (delivered) {
                    mLLActionSendResume.getDelegate().setBackgroundColor(Color.parseColor("#FAFAFA"));
                    mLLActionSendResume.getDelegate().setStrokeColor(Color.parseColor("#DEDEDE"));
                    mLLActionSendResume.setTextColor(Color.parseColor("#333333"));
                    mLLActionSendResume.setText("已投递");
                    mLLActionSendResume.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppToastHelper.error("十天内不能重复投递同一岗位，\n和TA聊聊可以增加成功率哦~");
                        }
                    });
                } else {
                    mLLActionSendResume.getDelegate().setBackgroundColor(getContext().getColor(R.color.app_primary_color));
                    mLLActionSendResume.getDelegate().setStrokeColor(getContext().getColor(R.color.app_primary_color));
                    mLLActionSendResume.setTextColor(Color.parseColor("#FFFFFF"));
                    mLLActionSendResume.setText("投递简历");
                    // The quick-click listener base class handles the click via onFastClick.
                    mLLActionSendResume.setOnClickListener(new AppOnQuickClickListener() {
                        @Override
                        public void onFastClick(View view) {
                            // triggerlogin with false gates the flow on being logged in; nothing
                            // below runs when it returns false.
                            if (AppAccountHelper.triggerlogin(getActivity(), false)) {
                                // Without resume state the click does nothing at all, unlike the
                                // chat button, which then skips the checks.
                                if (mResumePrefect == null)
                                    return;
                                // For a resume that failed review, the confirm button opens resume
                                // management, while the other button proceeds at once through
                                // applyJob with the job number from the request params.
                                if (mResumePrefect.isUnPass()) {
                                    new XPopup.Builder(getContext())
                                            .dismissOnBackPressed(false)
                                            .dismissOnTouchOutside(false)
                                            .asConfirm("建议修改简历", "您的简历未通过审核,企业将无法查看您的简历,请根据审核原因修改简历", "任性继续", "去修改", new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    ResumeManageActivity1.show(getActivity());
                                                }
                                            }, new OnCancelListener() {
                                                @Override
                                                public void onCancel() {
                                                    // Skips the top-count dialog that the other paths go
                                                    // through.
                                                    mViewModel.applyJob(mResumePrefect.getResSn(), mViewModel.mJobParams.mJobSn);
                                                }
                                            }, false).show();
                                } else if (mResumePrefect.isShowResumeCompeteTip()) {
                                    new XPopup.Builder(getContext())
                                            .dismissOnBackPressed(false)
                                            .dismissOnTouchOutside(false)
                                            .asConfirm("建议完善简历", "您的简历完善度较低，会极大影响您的求职效果，完善的简历更能突显您的专业能力，更容易获得面试机会",
                                                    "任性继续", "去完善", new OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            ResumeManageActivity1.show(getActivity());
                                                        }
                                                    }, new OnCancelListener() {
                                                        @Override
                                                        public void onCancel() {
                                                            // Proceeding from the low-completeness warning
                                                            // continues to the apply-on-top count, as when no
                                                            // warning is needed.
                                                            mViewModel.getApplyOnTopCount();
                                                        }
                                                    }, false).show();
                                } else {
                                    mViewModel.getApplyOnTopCount();
                                }
                            }
                        }
                    });
                }

            }
        });


        // The count from getApplyOnTopCount opens the top/hide options dialog; confirming it
        // applies through apply().
        mViewModel.getApplyToTopLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                ResumeApplyTopDialog mResumeApplyTopDialog = new ResumeApplyTopDialog(getContext(), new ResumeApplyTopDialog.ClickListener() {
                    @Override
                    public void onConfirm(boolean applyTop, boolean hideEnt) {
                        apply(applyTop, hideEnt);
                    }
                }, count);
                mResumeApplyTopDialog.show();
            }
        });
    }

    private void showMenu() {
        // The bean is captured in a local, so these listeners act on the bean that was current
        // when showMenu ran. Each reload calls showMenu again to re-bind them.
        final JobDetailBean jobDetailBean = mViewModel.mJobDetailBean;
        // Share appears only when the bean has a non-empty share message.
        if (!AppTextHelper.isEmpty(jobDetailBean.ShareMsg)) {
            mViewShare.setVisibility(View.VISIBLE);
            mViewShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passing true to triggerlogin here and for collect and report, while the
                    // bottom buttons pass false.
                    if (!AppAccountHelper.triggerlogin(getActivity(), true)) {
                        return;
                    }

                    // The title is the second "#" piece, and the link is the second and third ":"
                    // pieces rejoined. For example, "x#T#y:p:q" gives the title "T" and jumpUrl
                    // "p:q".
                    String[] msgs = jobDetailBean.ShareMsg.split("#");
                    String[] linkUrls = jobDetailBean.ShareMsg.split(":");
                    String jumpUrl = linkUrls[1] + ":" + linkUrls[2];

                    AppShareJobBottomDialog mShareJobBottomDialog = new AppShareJobBottomDialog(getActivity());
                    // The full share message is passed as the description, with its "#" and ":"
                    // separators intact.
                    mShareJobBottomDialog.jumpUrl(jumpUrl).title(msgs[1]).description(jobDetailBean.ShareMsg).jobSn(jobDetailBean.getJobSn()).show();
                }
            });
        } else {
            mViewShare.setVisibility(View.GONE);
        }

        mViewCollect.setVisibility(View.VISIBLE);
        // The icon reflects IsFavor; onActivityResult and the collect observer update the same
        // flag.
        if (jobDetailBean.IsFavor) {
            mViewCollect.setImageResource(R.drawable.ic_job_detail_collected);
        } else {
            mViewCollect.setImageResource(R.drawable.ic_job_detail_collect);
        }

        mViewCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppAccountHelper.triggerlogin(getActivity(), true)) {
                    // Favourited jobs are uncollected directly. Otherwise the group picker opens
                    // with request code 3, and onActivityResult reads its outcome.
                    if (jobDetailBean.IsFavor) {
                        mViewModel.unCollect(jobDetailBean.JobSn);
                    } else {
                        JobCollectGroupActivity.show(JobDetailFragment.this, 3, jobDetailBean.JobSn);
                    }
                }
            }
        });

        mViewReport.setVisibility(View.VISIBLE);
        mViewReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppAccountHelper.triggerlogin(getActivity(), true)) {
                    // Report reasons are shown in this order; the chosen position indexes back
                    // into the same array.
                    final String[] stringItems = new String[]{"传播病毒", "诈骗", "骚扰", "勒索", "其他"};
                    final IOSActionMenuDialog iosActionMenuDialog = new IOSActionMenuDialog(getActivity(), stringItems, null);
                    iosActionMenuDialog.title("请选择举报理由");
                    iosActionMenuDialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Reports against the employer number rather than the job, with the
                            // selected reason text.
                            AppReportActivity.show(getActivity(), mViewModel.mJobDetailBean.EntSn, stringItems[position]);
                            iosActionMenuDialog.dismiss();
                        }
                    });
                    iosActionMenuDialog.show();
                }
            }
        });
        // Mirrors the menu into the host activity's own title bar when one is present.
        if (getActivity() != null && getActivity() instanceof JobDetailsActivity) {
            ((JobDetailsActivity) getActivity()).showMenu(jobDetailBean);
        }
    }

    /**
     * Hides the three title icons and asks the host activity to hide its copy; the job-stop
     * observer uses this.
     */
    public void hideMenu() {
        mViewCollect.setVisibility(View.GONE);
        mViewShare.setVisibility(View.GONE);
        mViewReport.setVisibility(View.GONE);
        if (getActivity() != null && getActivity() instanceof JobDetailsActivity) {
            ((JobDetailsActivity) getActivity()).hideMenu();
        }
    }

    private void showBottomPanelData() {
        // Binds the chat button and then requests delivery state; the deliver button's own click
        // is set later by the deliver-state observer.
        mLLActionIM.setOnClickListener(new AppOnQuickClickListener() {
            @Override
            public void onFastClick(View view) {
                if (AppAccountHelper.triggerlogin(getActivity(), false)) {
                    // Without resume state, chat resumes are requested at once with no review or
                    // completeness prompts.
                    if (mResumePrefect == null) {
                        mViewModel.getIMResume();
                        return;
                    }
                    // Both warning dialogs still let the user go on to getIMResume; only their
                    // confirm button opens resume management.
                    if (mResumePrefect.isUnPass()) {
                        new XPopup.Builder(getContext())
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asConfirm("建议修改简历", "您的简历未通过审核,企业将无法查看您的简历,请根据审核原因修改简历", "任性继续", "去修改", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        ResumeManageActivity1.show(getActivity());
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        mViewModel.getIMResume();
                                    }
                                }, false).show();
                    } else if (mResumePrefect.isShowResumeCompeteTip()) {
                        new XPopup.Builder(getContext())
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asConfirm("建议完善简历", "您的简历完善度较低，会极大影响您的求职效果，完善的简历更能突显您的专业能力，更容易获得面试机会",
                                        "任性继续", "去完善", new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                ResumeManageActivity1.show(getActivity());
                                            }
                                        }, new OnCancelListener() {
                                            @Override
                                            public void onCancel() {
                                                mViewModel.getIMResume();
                                            }
                                        }, false).show();
                    } else {
                        mViewModel.getIMResume();
                    }
                }
            }
        });

        // The deliver button stays in its layout default until this result reaches the
        // deliver-state observer.
        mViewModel.getIsDeliver();
    }

    /**
     * Builds the chat target plus a job card for the chosen resume and opens the chat screen;
     * which account is addressed depends on the employer account id.
     */
    private void startChat(TIMSendResumeMsg msg, JobDetailBean bean) {
        // An empty or "0" account id means the chat goes to the enterprise itself. For example,
        // EntSn "123" gives the id "ent123", the enterprise name and the enterprise logo.
        if (AppTextHelper.isEmpty(bean.getEntAccountId()) || "0".equals(bean.getEntAccountId())) {
            TIMChatInfo mChatInfo = new TIMChatInfo();
            mChatInfo.setId("ent" + bean.getEntSn());
            mChatInfo.setChatName(bean.getEntName());

            //构造发送简历消息体
            TIMCommunicateJobMsg mCommunicateJobMsg = new TIMCommunicateJobMsg();
            mCommunicateJobMsg.setEntSn(bean.getEntSn());
            mCommunicateJobMsg.setCompanyName(bean.getEntName());
            mCommunicateJobMsg.setEntContactPeople(bean.getContactPeople());
            mCommunicateJobMsg.setEntContactAvatar(bean.getEntLogo());
            mCommunicateJobMsg.setEntContactIdentity(bean.getContactPosition());
            mCommunicateJobMsg.setJobWorkPlace(bean.getWorkPlace());
            mCommunicateJobMsg.setJobSn(bean.getJobSn());
            mCommunicateJobMsg.setJobName(bean.getJobName());
            mCommunicateJobMsg.setJobEduExpr(bean.getEdu());
            mCommunicateJobMsg.setJobWorkExpr(bean.getExpr());
            mCommunicateJobMsg.setJobSalary(bean.getShowMoney());
            mCommunicateJobMsg.setCommunicateTime(AppTimeHelper.getNowString());
            mCommunicateJobMsg.setTIMSendResumeMsg(msg);
            mChatInfo.setIMChatJob(mCommunicateJobMsg);
            mChatInfo.setEntSn("ent" + bean.getEntSn());

            IMJumpHelper.jumpTIMChatActivity(getActivity(), mChatInfo);
        } else {
            // Otherwise the chat goes to the contact's account, such as EntAccountId "45" giving
            // id "sent45", named "contact@enterprise" with the contact's own avatar.
            TIMChatInfo mChatInfo = new TIMChatInfo();
            mChatInfo.setChatName(String.format("%s@%s", bean.getContactPeople(), bean.getEntName()));
            mChatInfo.setId("sent" + bean.getEntAccountId());

            //构造发送简历消息体
            TIMCommunicateJobMsg mCommunicateJobMsg = new TIMCommunicateJobMsg();
            mCommunicateJobMsg.setEntSn(bean.getEntSn());
            mCommunicateJobMsg.setCompanyName(bean.getEntName());
            mCommunicateJobMsg.setEntContactPeople(bean.getContactPeople());
            mCommunicateJobMsg.setEntContactAvatar(bean.getContactLogo());
            mCommunicateJobMsg.setEntContactIdentity(bean.getContactPosition());
            mCommunicateJobMsg.setJobWorkPlace(bean.getWorkPlace());
            mCommunicateJobMsg.setJobSn(bean.getJobSn());
            mCommunicateJobMsg.setJobName(bean.getJobName());
            mCommunicateJobMsg.setJobEduExpr(bean.getEdu());
            mCommunicateJobMsg.setJobWorkExpr(bean.getExpr());
            mCommunicateJobMsg.setJobSalary(bean.getShowMoney());
            mCommunicateJobMsg.setCommunicateTime(AppTimeHelper.getNowString());
            mCommunicateJobMsg.setTIMSendResumeMsg(msg);
            mChatInfo.setIMChatJob(mCommunicateJobMsg);
            // Both branches tag the chat with "ent" plus the employer number, whichever account id
            // was used.
            mChatInfo.setEntSn("ent" + bean.getEntSn());

            IMJumpHelper.jumpTIMChatActivity(getActivity(), mChatInfo);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.job_detail_activity;
    }

    @Override
    protected int getTitleId() {
        return R.layout.job_detail_activity_title_view;
    }

    @Override
    protected void getContentData() {
        super.getContentData();
        // Resume state is requested along with the base content load; it comes back through the
        // sticky resume-perfect event.
        mViewModel.getResumePerfectState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this job as the current one in AppConfig; onDestroy clears it only if it still
        // matches.
        AppConfig.mRegJobSn = mViewModel.mJobParams.mJobSn;
        // The first resume loads the detail; later resumes only refresh the header and menu.
        if (mViewModel.mJobDetailBean == null) {
            mViewModel.getJobDetail();

            LocalMissionHelper.getHelper().updateTaskJob(mViewModel.mJobParams.mJobSn);

            if (!AppAccountHelper.isLogin()) {
                // Guest visits are counted in a single ObjectBox record, found by this entity
                // class's canonical name.
                Box<AppVisitJobDetailEntity> mDetailEntityBox = ObjectBox.get().boxFor(AppVisitJobDetailEntity.class);
                AppVisitJobDetailEntity mVisitJobDetail = mDetailEntityBox.query(AppVisitJobDetailEntity_.name.equal(AppVisitJobDetailEntity.class.getCanonicalName())).build().findFirst();
                if (mVisitJobDetail != null) {
                    // The check runs before the increment. Visit 1 creates count 1, visits 2 and 3
                    // raise it to 2 and 3, and visit 4 sees 3 > 2, so it forces login and closes
                    // the screen.
                    if (mVisitJobDetail.count > 2) {
                        App3MLoginComponent.getInstance().triggerlogin(getActivity());
                        getActivity().finish();
                    } else {
                        mVisitJobDetail.count++;
                        mDetailEntityBox.put(mVisitJobDetail);
                    }
                } else {
                    AppVisitJobDetailEntity mAppVisitJobDetailEntity = new AppVisitJobDetailEntity();
                    mAppVisitJobDetailEntity.name = AppVisitJobDetailEntity.class.getCanonicalName();
                    mAppVisitJobDetailEntity.count = 1;
                    mDetailEntityBox.put(mAppVisitJobDetailEntity);
                }
            }
        } else {
            // Null when the first render never happened, for example on a stopped job.
            if (mHeadViewHolder != null) {
                mHeadViewHolder.updateWeiXin();
            }
            // Re-binds the menu so it reflects any IsFavor change made while away.
            showMenu();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the shared job number only when it still belongs to this job, so a detail page
        // opened later keeps its own value.
        if (!TextUtils.isEmpty(AppConfig.mRegJobSn)) {
            if (mViewModel.mJobParams != null && AppConfig.mRegJobSn.equals(mViewModel.mJobParams.mJobSn))
                AppConfig.mRegJobSn = "";
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results go only to the share SDK callback and end here, so none of the handlers
        // below see them.
        if (resultCode != Activity.RESULT_OK) {
            UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Code 3 matches the collect-group screen started from the collect icon; its result sets
        // the favourite flag and icon.
        if (requestCode == 3) {
            if (mViewModel.mJobDetailBean != null) {
                // Defaults to false, so a result without the extra is treated as not collected.
                boolean isAdd = data.getBooleanExtra("job_collect_add_state", false);
                if (isAdd) {
                    mViewModel.mJobDetailBean.IsFavor = true;
                    mViewCollect.setImageResource(R.drawable.ic_job_detail_collected);
                } else {
                    mViewModel.mJobDetailBean.IsFavor = false;
                    mViewCollect.setImageResource(R.drawable.ic_job_detail_collect);
                }
            }
        }

        if (requestCode == ARGUMENT_REQUEST_CODE_RESUME_PERFECT_MANAGE) {//更新简历完善状态
            // Re-fetches resume state after returning from resume management.
            mViewModel.getResumePerfectState();
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_JOB_COMPETITION) {
            // Reloads the detail; the job-detail observer then rebuilds the whole page.
            mViewModel.getJobDetail();
        }
        // OK results reach the share SDK too, after this fragment's own handling.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These triggers click the title icons programmatically; they do nothing until showMenu has
     * attached the listeners.
     */
    public void triggerCollect() {
        mViewCollect.performClick();
    }

    public void triggerShare() {
        mViewShare.performClick();
    }

    public void triggerReport() {
        mViewReport.performClick();
    }

    // Applies with the top option, or through the plain apply path otherwise
    private void apply(boolean topped, boolean hidden) {
        // Relies on mResumePrefect being set; the dialog that calls this is opened only through
        // the deliver click, after its null check.
        if (topped) {
            mViewModel.applyJob(String.valueOf(mResumePrefect.getResSn()), mViewModel.mJobDetailBean.getJobSn(), hidden);
        } else {
            mViewModel.applyJob2(String.valueOf(mResumePrefect.getResSn()), mViewModel.mJobDetailBean.getJobSn(), hidden);
        }
    }
}
