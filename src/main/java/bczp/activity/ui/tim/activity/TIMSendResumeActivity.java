/*
 * Lets the seeker choose which online resume, and optionally which attachment, to send for a
 * chat's job. initArguments reads the job. initData observes the view model's resume, empty-state
 * and attachment LiveData, then asks for them. Each list is mirrored into a RadioGroup whose
 * button ids encode list positions. send turns the checked ids back into list entries, puts them
 * in the result intent and finishes.
 */
package bczp.activity.ui.tim.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bczp.activity.R;
import bczp.activity.ui.personal.resume.bean.ResumeAttach;
import bczp.activity.ui.tim.TIMConfig;
import bczp.activity.ui.tim.data.TIMChatSendAttachResume;
import bczp.activity.ui.tim.data.TIMCommunicateJobMsg;
import bczp.activity.ui.tim.data.TIMSendResumeMsg;
import bczp.activity.ui.tim.viewmodel.TIMViewModel;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.utils.AppToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送简历: picks one of the seeker's online resumes (and, unless only the online resume may go,
 * an attachment resume) for the job of a chat, and gives them back as the result.
 */
public class TIMSendResumeActivity extends BaseViewModelActivity<TIMViewModel> {
    private TIMCommunicateJobMsg mJob;
    /**
     * mResumes and mAttaches match the buttons in mRgResume and mRgAttach: the button with id i +
     * 1 stands for entry i.
     */
    private final List<TIMSendResumeMsg> mResumes = new ArrayList<>();
    private final List<ResumeAttach> mAttaches = new ArrayList<>();
    private RadioGroup mRgResume;
    private RadioGroup mRgAttach;

    public static void show(Fragment fragment, int requestCode, TIMCommunicateJobMsg job) {
        Intent intent = new Intent(fragment.getContext(), TIMSendResumeActivity.class);
        intent.putExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_COMMUNICATE_JOB, job);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tim_send_resume_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mRgResume = findViewById(R.id.rg_tim_resume);
        mRgAttach = findViewById(R.id.rg_tim_attach_resume);
        findViewById(R.id.tv_tim_send_resume).setOnClickListener(v -> send());
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // The job must be present, since its name is shown at once.
        mJob = (TIMCommunicateJobMsg) bundle.getSerializable(TIMConfig.ARGUMENT_CLASS_TIMCHAT_COMMUNICATE_JOB);
        ((TextView) findViewById(R.id.tv_tim_send_resume_job)).setText(mJob.getJobName());
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getIMChatResumesLiveData().observe(this, resumes -> {
            // Each emission rebuilds the group from scratch; a null list counts as empty.
            mResumes.clear();
            mRgResume.removeAllViews();
            if (resumes != null) {
                mResumes.addAll(resumes);
            }
            int checked = -1;
            for (int i = 0; i < mResumes.size(); i++) {
                TIMSendResumeMsg resume = mResumes.get(i);
                // An unnamed resume gets a numbered label, for example the second one becomes
                // 在线简历2.
                String name = resume.getResumeName() != null ? resume.getResumeName() : "在线简历" + (i + 1);
                addRadio(mRgResume, i, resume.getJW_IsHidden() ? name + "（已隐藏）" : name);
                // Preselects the first resume that is not hidden. For hidden, shown, shown,
                // checked becomes 1 and the button with id 2 is checked. If all are hidden, the
                // first is checked.
                if (checked < 0 && !resume.getJW_IsHidden()) {
                    checked = i;
                }
            }
            if (!mResumes.isEmpty()) {
                mRgResume.check((checked < 0 ? 0 : checked) + 1);
            }
        });
        mViewModel.getRequestTypeMutableLiveData().observe(this, type -> findViewById(R.id.tv_tim_resume_empty)
                .setVisibility(type == RequestType.TYPE_EMPTY ? View.VISIBLE : View.GONE));
        mViewModel.getResumeAttachListLiveData().observe(this, attaches -> {
            mAttaches.clear();
            mRgAttach.removeAllViews();
            // With no attachments the group stays empty, so send adds no attachment.
            if (attaches == null || attaches.isEmpty()) {
                return;
            }
            mAttaches.addAll(attaches);
            findViewById(R.id.tv_tim_attach_title).setVisibility(View.VISIBLE);
            // The no-attachment option gets id Integer.MAX_VALUE and is checked by default.
            addRadio(mRgAttach, -1, getString(R.string.im_send_resume_no_attach));
            for (int i = 0; i < mAttaches.size(); i++) {
                addRadio(mRgAttach, i, mAttaches.get(i).getTitle());
            }
            mRgAttach.check(Integer.MAX_VALUE);
        });
        mViewModel.getIMResume();
        // When only the online resume may go, attachments are never requested and mRgAttach stays
        // empty.
        if (!mJob.mIsOnlyOnlineResume) {
            mViewModel.getIMAttachResume(mJob.getEntSn());
        }
    }

    private void addRadio(RadioGroup group, int index, String text) {
        RadioButton button = new RadioButton(this);
        // Ids start at 1, because getCheckedRadioButtonId returns -1 when nothing is checked.
        button.setId(index < 0 ? Integer.MAX_VALUE : index + 1);
        button.setText(text);
        group.addView(button);
    }

    private void send() {
        int checked = mRgResume.getCheckedRadioButtonId();
        // No resume checked (-1), or an id outside the list, leaves nothing valid to send.
        if (checked <= 0 || checked > mResumes.size()) {
            AppToastHelper.error("请先完善您的简历");
            return;
        }
        TIMSendResumeMsg resume = mResumes.get(checked - 1);
        // Writes the job's sn and name into the chosen resume object itself before it is returned.
        resume.setCommunicateJobSn(mJob.getJobSn());
        resume.setJobName(mJob.getJobName());
        Intent data = new Intent();
        data.putExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_SENDRESUME, resume);
        int attach = mRgAttach.getCheckedRadioButtonId();
        // Integer.MAX_VALUE (no attachment) and -1 (empty group) fall outside 1..size, so only a
        // real attachment adds the extra.
        if (attach > 0 && attach <= mAttaches.size()) {
            ResumeAttach resumeAttach = mAttaches.get(attach - 1);
            TIMChatSendAttachResume attachResume = new TIMChatSendAttachResume();
            attachResume.setAttachId(resumeAttach.getId());
            attachResume.setAttachName(resumeAttach.getTitle());
            attachResume.setAttachUrl(resumeAttach.getShowUrl());
            data.putExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_SEND_ATTACH_RESUME, attachResume);
        }
        // The caller reads RESULT_OK with the resume and, if one was chosen, the attachment under
        // TIMConfig's keys.
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
