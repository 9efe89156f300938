/*
 * Lets the user pick a job to share in a chat and then send a resume tied to it, finishing the
 * hosting activity on close or success. The TIMChatInfo from the arguments names the chat partner,
 * and getContentData uses its id to ask the view model for sendable jobs. Jobs arriving through
 * LiveData are reordered so that those with local visit records come first and are flagged as
 * communicated. A row tap stores the selection. The send button refuses until a job is picked,
 * then starts the resume activity for a result that is passed on to the host when it reports
 * success.
 */
package bczp.activity.ui.tim.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.dao.AppVisitEntity;
import bczp.activity.dao.AppVisitEntity_;
import bczp.activity.dao.ObjectBox;
import bczp.activity.ui.im.adapter.IMSendJobAdapter;
import bczp.activity.ui.tim.TIMChatInfo;
import bczp.activity.ui.tim.TIMConfig;
import bczp.activity.ui.tim.activity.TIMSendResumeActivity;
import bczp.activity.ui.tim.data.TIMCommunicateJobMsg;
import bczp.activity.ui.tim.data.TIMSendJobMsg;
import bczp.activity.ui.tim.viewmodel.TIMViewModel;
import bczp.activity.utils.AppAccountHelper;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseRvListNoRefreshAndMoreFragment;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.UIHelper;
import cn.cytaria.framework.view.RoundConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择职位
 */
public class TIMSelectJobFragment extends BaseRvListNoRefreshAndMoreFragment<TIMViewModel> {

    @BindView(R.id.iv_title_close)
    ImageView mIvTitleClose;

    @BindView(R.id.ll_content)
    LinearLayout mLLContent;

    @BindView(R.id.root_layout)
    RoundConstraintLayout mRootLayout;


    @BindView(R.id.ll_action_send_im_resume)
    RoundTextView mLLActionSendIMResume;
    /**
     * Set in initArguments and required afterwards: getContentData and the send button both call
     * getId on it.
     */
    public TIMChatInfo mTIMChatInfo;

    public static TIMSelectJobFragment newInstance(Bundle args) {

        TIMSelectJobFragment fragment = new TIMSelectJobFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();

        // Inflated without a parent and shown by the page view when the list is empty.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.im_send_job_empty_page, null);
        mMultiplePageView.setEmptyView(view);

        // A blank 60dp footer adds space after the last row.
        View footerSpace = new View(getContext());
        footerSpace.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.dpToPx(getContext(), 60)));
        mBaseAdapter.addFooterView(footerSpace);

        mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mSelectIMSendJob stays null until the first tap, which the send button checks.
                mSelectIMSendJob = (TIMSendJobMsg) adapter.getData().get(position);
                IMSendJobAdapter imSendJobAdapter = (IMSendJobAdapter) mBaseAdapter;
                // The adapter is given the selected job, then every row is re-bound.
                imSendJobAdapter.setSelectIMChatResume(mSelectIMSendJob);
                mBaseAdapter.notifyDataSetChanged();
                // The send button takes the primary color once any job is picked; nothing here
                // sets it back.
                mLLActionSendIMResume.getDelegate().setBackgroundColor(getResources().getColor(R.color.app_primary_color));
            }
        });

        mIvTitleClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Tapping the root layout closes the host activity, just as the close icon does.
        mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        mLLActionSendIMResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectIMSendJob == null) {
                    AppToastHelper.show("请选择职位");
                } else {


                    TIMCommunicateJobMsg communicateJob = new TIMCommunicateJobMsg();
                    communicateJob.setJobSn(mSelectIMSendJob.getJobSN());
                    communicateJob.setJobSalary(mSelectIMSendJob.getMoney());
                    communicateJob.setJobName(mSelectIMSendJob.getJobName());

                    // Chat ids starting with "ent" carry the company number, so "ent123" gives
                    // entSn "123". replace removes every "ent" in the id, not only the prefix.
                    // Other ids leave entSn unset.
                    if (mTIMChatInfo.getId().startsWith("ent")) {
                        communicateJob.setEntSn(mTIMChatInfo.getId().replace("ent", ""));
                    }


                    mTIMChatInfo.setIMChatJob(communicateJob);
                    // Started for a result with REQUEST_CODE_SUCCESS_SEND_RESUME, which
                    // onActivityResult matches.
                    TIMSendResumeActivity.show(TIMSelectJobFragment.this, TIMSelectJobFragment.REQUEST_CODE_SUCCESS_SEND_RESUME, communicateJob);
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new IMSendJobAdapter(null);
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // getSerializable returns null when the key is absent, which later calls on mTIMChatInfo
        // do not allow.
        mTIMChatInfo = (TIMChatInfo) arguments.getSerializable(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO);
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getIMChatJobsLiveData().observe(this, new Observer<ArrayList<TIMSendJobMsg>>() {
            @Override
            public void onChanged(ArrayList<TIMSendJobMsg> timSendJobMsgs) {
                Box<AppVisitEntity> appVisitEntityBox = ObjectBox.get().boxFor(AppVisitEntity.class);
                // Most recent visits first, since ObjectBox assigns increasing ids.
                List<AppVisitEntity> localVisits = appVisitEntityBox.query(AppVisitEntity_.accountId.equal(AppAccountHelper.getIMID())).orderDesc(AppVisitEntity_.id).build().find();


                // With nothing to match on either side, the list is shown as received.
                if (AppCollectionHelper.isEmpty(localVisits) || AppCollectionHelper.isEmpty(timSendJobMsgs)) {
                    mBaseAdapter.setNewData(timSendJobMsgs);
                } else {
                    // Jobs already communicated about go first, in visit order
                    ArrayList<TIMSendJobMsg> chatDetailsInfos = new ArrayList<>();
                    // The outer loop keeps visit order, and break takes only the first job whose
                    // JobSN equals the visit name. Example: visits J2 then J1 against jobs J1, J2,
                    // J3 give J2, J1, then J3.
                    for (AppVisitEntity appVisitEntity : localVisits) {
                        for (TIMSendJobMsg chatJobMsg : timSendJobMsgs) {
                            if (chatJobMsg.getJobSN().equals(appVisitEntity.getName())) {
                                chatJobMsg.setCommunicateJob(true);
                                chatDetailsInfos.add(chatJobMsg);
                                break;
                            }
                        }
                    }
                    // Removes the matched jobs from the received list itself, then appends the
                    // rest in their original order.
                    timSendJobMsgs.removeAll(chatDetailsInfos);
                    chatDetailsInfos.addAll(timSendJobMsgs);
                    mBaseAdapter.setNewData(chatDetailsInfos);
                }
            }
        });
    }

    TIMSendJobMsg mSelectIMSendJob;

    @Override
    protected void getContentData() {
        super.getContentData();
        mViewModel.getIMSendJobs(mTIMChatInfo.getId());
    }


    @Override
    public void onResume() {
        super.onResume();

        // The slide-from-bottom layout animation replays on every resume, not only on first
        // display.
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_from_bottom);
        mLLContent.setLayoutAnimation(animation);
        mLLContent.scheduleLayoutAnimation();
    }

    public static final int REQUEST_CODE_SUCCESS_SEND_RESUME = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and the picker stays open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_SUCCESS_SEND_RESUME) {
            // Hands the resume activity's Intent to the host with RESULT_OK and closes it.
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.im_send_job_fragment;
    }
}
