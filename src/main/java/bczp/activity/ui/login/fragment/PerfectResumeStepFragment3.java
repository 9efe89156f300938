/*
 * Shows the work-experience step of resume completion and submits the edited work entry. The
 * registration data either comes in through the arguments or is fetched by the account's resume
 * number, and both paths feed the view model's register-info LiveData. The observer of that
 * LiveData binds every field and click handler, then starts the block-list load and the
 * skip-permission check. Child editor activities and the date pickers write their changes into the
 * visible fields and into mRegisterInfo.getJwWork(). The next button validates the fields and
 * submits, and a true action result signs in, opens channel selection and finishes the host with
 * RESULT_OK.
 */
package bczp.activity.ui.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.ui.login.activity.PerfectResumeStep3Activity;
import bczp.activity.ui.login.activity.SelectRegisterChannelActivity;
import bczp.activity.ui.login.data.RegisterInfo;
import bczp.activity.ui.login.viewmodel.LoginViewModel;
import bczp.activity.ui.main.MainActivity;
import bczp.activity.ui.personal.resume.activity.ResumeInfoCompanyActivity;
import bczp.activity.ui.personal.resume.activity.ResumeInfoWorkContentModifyActivity;
import bczp.activity.utils.AppAccountHelper;

import butterknife.BindView;

import cn.cytaria.framework.base.AppBlankSpaces;
import cn.cytaria.framework.base.AppBlankSpacesActivity;
import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.view.AppBlankSpacesView;
import cn.cytaria.framework.view.ToggleButton;
import cn.cytaria.framework.widget.picker.AppYMTimeWheelPickerDialog;
import cn.cytaria.framework.widget.picker.bean.AppTimeWheelPickerMode;

import com.flyco.roundview.RoundLinearLayout;

import java.util.List;

/**
 * 完善简历 Step 3
 * 修改_工作信息
 */
public class PerfectResumeStepFragment3 extends BaseViewModelFragment<LoginViewModel> {


    /**
     * Request codes sent to the child editors and matched again in onActivityResult, so the three
     * values (1, 2 and 4) must stay distinct.
     */
    public static final int ARGUMENT_REQUEST_CODE_WORK_EXPR_COMPANY_NAME = 0x01;//公司名称
    public static final int ARGUMENT_REQUEST_CODE_WORK_EXPR_COMPANY_JOB = 0x02;//担任职位
    public static final int ARGUMENT_REQUEST_CODE_WORK_EXPR_CONTENT = 0x04;//工作内容

    @BindView(R.id.tv_step_tip)
    TextView mTvStepTip;

    @BindView(R.id.ll_user_work_experience_company_name)
    AppBlankSpacesView mLLUserWorkExperienceCompanyName;

    @BindView(R.id.ll_user_work_experience_company_job)
    AppBlankSpacesView mLLUserWorkExperienceCompanyJob;

    @BindView(R.id.tv_start_time)
    TextView mTvWorkStartTime;

    @BindView(R.id.tv_end_time)
    TextView mTvWorkEndTime;

    @BindView(R.id.ll_user_work_experience_work_content)
    AppBlankSpacesView mLLUserWorkExperienceWorkContent;

    @BindView(R.id.tb_block_ent)
    ToggleButton mToggleButton;

    @BindView(R.id.ll_action_next)
    RoundLinearLayout mLLActionNext;

    @BindView(R.id.ll_action_pass)
    TextView mLLActionPass;

    /**
     * Working copy of the registration data. It is set from the arguments, replaced on every
     * register-info emission, changed in place by the date pickers and onActivityResult, and
     * passed to updateResumeInfo on submit.
     */
    RegisterInfo mRegisterInfo;

    public static PerfectResumeStepFragment3 newInstance(Bundle arguments) {
        PerfectResumeStepFragment3 mFragment = new PerfectResumeStepFragment3();
        mFragment.setArguments(arguments);
        return mFragment;
    }

    @Override
    protected void initTitleBar(View view) {
        super.initTitleBar(view);
        this.mTitle.setVisibility(View.GONE);
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // This can be null when the arguments lack the key, and initData treats null as "load from
        // server".
        mRegisterInfo = (RegisterInfo) arguments.getSerializable(PerfectResumeStep3Activity.ARGUMENT_CLASS_REGISTERINFO);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both branches end in the same LiveData, so the binding code in initLifeCycles runs
        // whether the data was passed in or fetched.
        if (null == mRegisterInfo) {
            mViewModel.getRegisterInfo(String.valueOf(AppAccountHelper.getAccount().getResSn()));
        } else {
            mViewModel.getRegisterInfoLiveData().setValue(mRegisterInfo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // The toggle is on only when the block list is non-empty, the shown company name is
        // non-empty and the list contains that exact name. For example, list ["A"] with company
        // "A" gives on, while company "B" or "" gives off.
        mViewModel.getBlockEntListLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> blockEntList) {
                //如果列表为空
                if (AppCollectionHelper.isEmpty(blockEntList)) {
                    mToggleButton.setToggleOff();
                } else {
                    String blankSpacesValueString = mLLUserWorkExperienceCompanyName.getTvBlankSpacesValueString();
                    if (AppTextHelper.isEmpty(blankSpacesValueString)) {
                        mToggleButton.setToggleOff();
                    } else {
                        //包含的话
                        if (blockEntList.contains(blankSpacesValueString)) {
                            mToggleButton.setToggleOn();
                        } else {
                            mToggleButton.setToggleOff();
                        }
                    }
                }
                // The listener is replaced on every block-list emission. A click needs a company
                // name, flips the toggle at once and asks the view model to add or remove the
                // current name, based on the state before the click.
                mToggleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String blankSpacesValueString = mLLUserWorkExperienceCompanyName.getTvBlankSpacesValueString();
                        if (AppTextHelper.isEmpty(blankSpacesValueString)) {
                            AppToastHelper.error("请输入公司名称");
                            return;
                        }
                        if (!mToggleButton.getToggleState()) {
                            mToggleButton.setToggleOn();
                            mViewModel.addBlockEnt(blankSpacesValueString);
                        } else {
                            mToggleButton.setToggleOff();
                            mViewModel.removeBlockEnt(blankSpacesValueString);
                        }
                    }
                });
            }
        });
        // Every emission replaces mRegisterInfo and rebinds all fields and listeners. getJwWork()
        // is dereferenced throughout, so it must not be null.
        mViewModel.getRegisterInfoLiveData().observe(this, new Observer<RegisterInfo>() {
            @Override
            public void onChanged(RegisterInfo registerInfo) {
                PerfectResumeStepFragment3.this.mRegisterInfo = registerInfo;

                //公司名称
                mLLUserWorkExperienceCompanyName.setBlankSpacesValue(mRegisterInfo.getJwWork().getCompany());
                mLLUserWorkExperienceCompanyName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chosen name comes back through onActivityResult under the
                        // company-name request code.
                        ResumeInfoCompanyActivity.show(PerfectResumeStepFragment3.this, "", ARGUMENT_REQUEST_CODE_WORK_EXPR_COMPANY_NAME);
                    }
                });
                //担任职位
                mLLUserWorkExperienceCompanyJob.setBlankSpacesValue(mRegisterInfo.getJwWork().getPosition());
                mLLUserWorkExperienceCompanyJob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The generic editor gets the field label and the current position. Its
                        // result is read back under the job request code.
                        final AppBlankSpaces mAppBlankSpaces = new AppBlankSpaces();
                        mAppBlankSpaces.setBlankSpacesName(mLLUserWorkExperienceCompanyJob.getTvBlankSpacesNameString());
                        mAppBlankSpaces.setBlankSpacesValue(mRegisterInfo.getJwWork().getPosition());
                        AppBlankSpacesActivity.show(PerfectResumeStepFragment3.this, ARGUMENT_REQUEST_CODE_WORK_EXPR_COMPANY_JOB, mAppBlankSpaces);
                    }
                });


                //工作开始时间
                mTvWorkStartTime.setText(mRegisterInfo.getJwWork().getHireDate());
                mTvWorkStartTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The start-date picker is capped by the end date currently shown, so the
                        // two dates are kept in order from the start side.
                        AppYMTimeWheelPickerDialog mTimeWheelPickerDialog = new AppYMTimeWheelPickerDialog(getActivity());
                        mTimeWheelPickerDialog.setMinDateString("");
                        mTimeWheelPickerDialog.setMaxDateString(mTvWorkEndTime.getText().toString());
                        mTimeWheelPickerDialog.setSelectDateString(mTvWorkStartTime.getText().toString());
                        mTimeWheelPickerDialog.setOnTimeInfoSelectListener(new AppYMTimeWheelPickerDialog.OnTimeInfoSelectListener() {
                            @Override
                            public void onTimeInfoSelect(String time) {
                                // The picked value updates both the label and the work entry, so
                                // what is shown and what is submitted stay in step.
                                mTvWorkStartTime.setText(time);
                                mRegisterInfo.getJwWork().setHireDate(time);
                            }
                        });
                        mTimeWheelPickerDialog.showCustom();
                    }
                });
                //工作结束时间
                mTvWorkEndTime.setText(mRegisterInfo.getJwWork().getQuitDate());
                mTvWorkEndTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppYMTimeWheelPickerDialog mTimeWheelPickerDialog = new AppYMTimeWheelPickerDialog(getActivity());
                        // The mirror of the start picker: the end date is bounded below by the
                        // start date currently shown.
                        mTimeWheelPickerDialog.setMinDateString(mTvWorkStartTime.getText().toString());
                        mTimeWheelPickerDialog.setMaxDateString("");
                        mTimeWheelPickerDialog.setSelectDateString(mTvWorkEndTime.getText().toString());
                        mTimeWheelPickerDialog.setMODE(AppTimeWheelPickerMode.NOW);

                        mTimeWheelPickerDialog.setOnTimeInfoSelectListener(new AppYMTimeWheelPickerDialog.OnTimeInfoSelectListener() {
                            @Override
                            public void onTimeInfoSelect(String time) {
                                mTvWorkEndTime.setText(time);
                                mRegisterInfo.getJwWork().setQuitDate(time);
                            }
                        });
                        mTimeWheelPickerDialog.showCustom();
                    }
                });

                //工作内容
                mLLUserWorkExperienceWorkContent.setBlankSpacesValue(mRegisterInfo.getJwWork().getWorkContent());
                mLLUserWorkExperienceWorkContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The work entry object itself is handed to the editor. The edited text
                        // returns through onActivityResult under the content request code.
                        ResumeInfoWorkContentModifyActivity.show(PerfectResumeStepFragment3.this, ARGUMENT_REQUEST_CODE_WORK_EXPR_CONTENT, mRegisterInfo.getJwWork());
                    }
                });

                mLLActionNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks run in this order and stop at the first failure with a toast.
                        // Company and position are required only while their views are not GONE.
                        // Both dates and the work content are always required.
                        if (AppTextHelper.isEmpty(mLLUserWorkExperienceCompanyName.getTvBlankSpacesValueString())
                                &&
                                (mLLUserWorkExperienceCompanyName.getVisibility() != View.GONE)) {
                            AppToastHelper.error("请输入公司名称");
                            return;
                        }
                        if (AppTextHelper.isEmpty(mLLUserWorkExperienceCompanyJob.getTvBlankSpacesValueString())
                                &&
                                (mLLUserWorkExperienceCompanyJob.getVisibility() != View.GONE)) {
                            AppToastHelper.error("请输入担任职位");
                            return;
                        }
                        if (AppTextHelper.isEmpty(mTvWorkStartTime.getText().toString())) {
                            AppToastHelper.error("请选择入职时间");
                            return;
                        }
                        if (AppTextHelper.isEmpty(mTvWorkEndTime.getText().toString())) {
                            AppToastHelper.error("请选择离职时间");
                            return;
                        }
                        if (AppTextHelper.isEmpty(mLLUserWorkExperienceWorkContent.getTvBlankSpacesValueString())) {
                            AppToastHelper.error("请填写工作内容");
                            return;
                        }
                        // Step "3" is submitted. Success is reported through getActionLiveData,
                        // whose observer below does the navigation.
                        mViewModel.updateResumeInfo(mRegisterInfo, "3");
                    }
                });
                // This runs after the company name is bound, so the block-list observer compares
                // against the current name rather than a stale one.
                mViewModel.loadBlockEnt();
                mViewModel.getCanPass2("3");
            }
        });

        // The skip button appears only when the view model reports true for step "3", which is
        // requested at the end of the register-info binding.
        mViewModel.getCanPass2LiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    mLLActionPass.setVisibility(View.VISIBLE);
                    mLLActionPass.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Skipping leads, through getPassWorkInfoLiveData, to sign-in and the
                            // main screen rather than to channel selection.
                            mViewModel.passResumeWorkInfo();
                        }
                    });
                } else {
                    mLLActionPass.setVisibility(View.GONE);
                }
            }
        });

        mViewModel.getPassWorkInfoLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    // A skip signs in with the stored account and goes straight to the main
                    // screen.
                    AppAccountHelper.signIn(AppAccountHelper.getAccount());
                    MainActivity.show(getActivity());
                }
            }
        });
        /**
         * 用于判断能否执行下一步
         */
        mViewModel.getActionLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    // After a successful submit: sign in, open channel selection with the edited
                    // data, then return RESULT_OK to the caller and close this step.
                    AppAccountHelper.signIn(AppAccountHelper.getAccount());
                    SelectRegisterChannelActivity.show(getActivity(), mRegisterInfo);
                    Intent mIntent = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, mIntent);
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Each branch below updates both the visible
        // field and mRegisterInfo so a later submit sends what the user sees.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_WORK_EXPR_COMPANY_NAME) {
            //公司名称
            String companyName = data.getStringExtra(ResumeInfoCompanyActivity.ARGUMENT_STRING_COMPANY_NAME);
            this.mLLUserWorkExperienceCompanyName.setBlankSpacesValue(companyName);
            this.mRegisterInfo.getJwWork().setCompany(companyName);
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_WORK_EXPR_COMPANY_JOB) {
            //担任职位
            String companyJob = data.getStringExtra("blank_spaces_value");
            this.mLLUserWorkExperienceCompanyJob.setBlankSpacesValue(companyJob);
            this.mRegisterInfo.getJwWork().setPosition(companyJob);
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_WORK_EXPR_CONTENT) {
            //工作内容
            String workContent = data.getStringExtra("blank_spaces_large_value");
            this.mLLUserWorkExperienceWorkContent.setBlankSpacesValue(workContent);
            this.mRegisterInfo.getJwWork().setWorkContent(workContent);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.perfect_resume_step_fragment3;
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white_full;
    }
}
