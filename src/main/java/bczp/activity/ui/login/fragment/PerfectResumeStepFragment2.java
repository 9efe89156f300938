/*
 * Lets the user fill in the education part of a RegisterInfo during sign-up, save it, and then
 * move on to the next step. The info comes either from the launch arguments or, when those carry
 * none, from a fetch through the LoginViewModel. Either way it arrives through
 * getRegisterInfoLiveData, whose observer fills the four rows and attaches their click handlers.
 * Education and graduation date are chosen in picker dialogs, while school and major are typed in
 * a separate text-entry activity whose results return in onActivityResult. The next button
 * validates the shown values and calls updateResumeInfo, and a true value on getActionLiveData
 * then opens step three.
 */
package bczp.activity.ui.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.ui.login.activity.PerfectResumeStep2Activity;
import bczp.activity.ui.login.activity.PerfectResumeStep3Activity;
import bczp.activity.ui.login.data.RegisterInfo;
import bczp.activity.ui.login.viewmodel.LoginViewModel;
import bczp.activity.utils.AppAccountHelper;

import butterknife.BindView;

import cn.cytaria.framework.base.AppBlankSpaces;
import cn.cytaria.framework.base.AppBlankSpacesActivity;
import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.base.DataInfo;
import cn.cytaria.framework.base.ResumeInfoDataProvider;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.view.AppBlankSpacesView;
import cn.cytaria.framework.widget.picker.AppWheelPickerDialog;
import cn.cytaria.framework.widget.picker.AppYMTimeWheelPickerDialog;

import com.flyco.roundview.RoundLinearLayout;

/**
 * 完善简历 Step 2：教育经历（学历、学校、专业、毕业时间），以 updateResumeInfo("2") 保存后进入 Step 3。
 */
public class PerfectResumeStepFragment2 extends BaseViewModelFragment<LoginViewModel> {

    /**
     * The three request codes have distinct values so that onActivityResult can tell which screen
     * answered. SCHOOL and MAJOR go to AppBlankSpacesActivity through showBlank, and NEXT goes to
     * PerfectResumeStep3Activity.
     */
    public static final int ARGUMENT_REQUEST_CODE_SCHOOL = 0x01;
    public static final int ARGUMENT_REQUEST_CODE_MAJOR = 0x02;
    public static final int ARGUMENT_REQUEST_CODE_NEXT = 0x03;

    @BindView(R.id.ll_user_education)
    AppBlankSpacesView mLLUserEducation;
    @BindView(R.id.ll_user_school)
    AppBlankSpacesView mLLUserSchool;
    @BindView(R.id.ll_user_major)
    AppBlankSpacesView mLLUserMajor;
    @BindView(R.id.ll_user_graduation)
    AppBlankSpacesView mLLUserGraduation;
    @BindView(R.id.ll_action_next)
    RoundLinearLayout mLLActionNext;

    /**
     * The info being edited. It is set from the arguments, replaced on each LiveData emission,
     * changed by the pickers and entry results, and finally sent to updateResumeInfo and passed on
     * to step three.
     */
    RegisterInfo mRegisterInfo;

    public static PerfectResumeStepFragment2 newInstance(Bundle arguments) {
        PerfectResumeStepFragment2 fragment = new PerfectResumeStepFragment2();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initTitleBar(View view) {
        super.initTitleBar(view);
        this.mTitle.setVisibility(View.GONE);
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // This is null when the arguments hold no RegisterInfo under that key, and initData then
        // falls back to a fetch.
        mRegisterInfo = (RegisterInfo) arguments.getSerializable(PerfectResumeStep2Activity.ARGUMENT_CLASS_REGISTERINFO);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both branches end in the same LiveData, so the observer in initLifeCycles is the one
        // place where the screen is filled. The fetch is keyed by the logged-in account's resume
        // serial, converted to a string.
        if (null == mRegisterInfo) {
            mViewModel.getRegisterInfo(String.valueOf(AppAccountHelper.getAccount().getResSn()));
        } else {
            mViewModel.getRegisterInfoLiveData().setValue(mRegisterInfo);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.perfect_resume_step_fragment2;
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Every emission replaces mRegisterInfo and re-attaches all the click handlers. The
        // handlers capture this emission's JwEdu, so their edits go into the instance held by the
        // current mRegisterInfo. The emitted info must carry a JwEdu, because it is read without a
        // null check.
        mViewModel.getRegisterInfoLiveData().observe(this, new Observer<RegisterInfo>() {
            @Override
            public void onChanged(RegisterInfo registerInfo) {
                mRegisterInfo = registerInfo;
                final RegisterInfo.JwEdu edu = mRegisterInfo.getJwEdu();
                mLLUserEducation.setBlankSpacesValue(edu.getEduName());
                mLLUserSchool.setBlankSpacesValue(edu.getSchoolName());
                mLLUserMajor.setBlankSpacesValue(edu.getMajor());
                mLLUserGraduation.setBlankSpacesValue(edu.getGraduationDate());
                mLLUserEducation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppWheelPickerDialog dialog = new AppWheelPickerDialog(getActivity());
                        // Preselects the stored education id and name. A choice is written to
                        // three places: the row text, the JwEdu's id and name, and mRegisterInfo's
                        // own education id.
                        dialog.setDataInfo(new DataInfo(edu.getEdu(), edu.getEduName()));
                        dialog.setDataInfos(ResumeInfoDataProvider.getResumeInfoEducations());
                        dialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                            @Override
                            public void onDataInfoSelect(DataInfo dataInfo) {
                                mLLUserEducation.setBlankSpacesValue(dataInfo.getName());
                                edu.setEdu(dataInfo.getId());
                                edu.setEduName(dataInfo.getName());
                                mRegisterInfo.setEducation(dataInfo.getId());
                            }
                        });
                        dialog.showCustom();
                    }
                });
                mLLUserSchool.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens text entry prefilled with the current school. The entered value
                        // comes back in onActivityResult under ARGUMENT_REQUEST_CODE_SCHOOL.
                        showBlank(mLLUserSchool, edu.getSchoolName(), ARGUMENT_REQUEST_CODE_SCHOOL);
                    }
                });
                mLLUserMajor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showBlank(mLLUserMajor, edu.getMajor(), ARGUMENT_REQUEST_CODE_MAJOR);
                    }
                });
                mLLUserGraduation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppYMTimeWheelPickerDialog dialog = new AppYMTimeWheelPickerDialog(getActivity());
                        // With no stored graduation date, the picker opens on 2010/7/1. Otherwise
                        // it opens on the saved string.
                        dialog.setSelectDateString(AppTextHelper.isEmpty(edu.getGraduationDate()) ? "2010/7/1" : edu.getGraduationDate());
                        dialog.setMaxDateString("");
                        dialog.setMinDateString("");
                        dialog.setOnTimeInfoSelectListener(new AppYMTimeWheelPickerDialog.OnTimeInfoSelectListener() {
                            @Override
                            public void onTimeInfoSelect(String s) {
                                mLLUserGraduation.setBlankSpacesValue(s);
                                // The picker's string is stored unchanged as the graduation date,
                                // and the same text is shown in the row.
                                edu.setGraduationDate(s);
                            }
                        });
                        dialog.showCustom();
                    }
                });
                mLLActionNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Validation reads the displayed row text, not the model, and stops at the
                        // first empty row in the order education, school, graduation. For example,
                        // with education set but school empty, only the school toast appears.
                        // Major is never checked, so it may stay empty.
                        if (AppTextHelper.isEmpty(mLLUserEducation.getTvBlankSpacesValueString())) {
                            AppToastHelper.error("请选择最高学历");
                            return;
                        }
                        if (AppTextHelper.isEmpty(mLLUserSchool.getTvBlankSpacesValueString())) {
                            AppToastHelper.error("请填写毕业学校");
                            return;
                        }
                        if (AppTextHelper.isEmpty(mLLUserGraduation.getTvBlankSpacesValueString())) {
                            AppToastHelper.error("请选择毕业时间");
                            return;
                        }
                        // The outcome arrives asynchronously on getActionLiveData, observed below,
                        // rather than as a return value.
                        mViewModel.updateResumeInfo(mRegisterInfo, "2");
                    }
                });
            }
        });
        mViewModel.getActionLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only true opens step three, and it passes mRegisterInfo with all the edits made
                // here. On false the screen stays as it is.
                if (aBoolean) {
                    PerfectResumeStep3Activity.show(mFragment, ARGUMENT_REQUEST_CODE_NEXT, mRegisterInfo);
                }
            }
        });
    }

    /**
     * Builds a required entry item titled with the row's label and prefilled with value. The
     * requestCode decides which branch of onActivityResult receives the text.
     */
    private void showBlank(AppBlankSpacesView row, String value, int requestCode) {
        AppBlankSpaces appBlankSpaces = new AppBlankSpaces();
        appBlankSpaces.setBlankSpacesName(row.getTvBlankSpacesNameString());
        appBlankSpaces.setBlankSpacesRequire(true);
        appBlankSpaces.setBlankSpacesValue(value);
        AppBlankSpacesActivity.show(mFragment, requestCode, appBlankSpaces);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK is ignored for all three codes, so cancelling an entry leaves
        // both the row and the model unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_SCHOOL) {
            // The returned text is written both to the row and to mRegisterInfo's JwEdu, keeping
            // what is shown and what is saved the same.
            String school = data.getStringExtra(AppBlankSpacesActivity.ARGUMENT_STRING_BLANK_SPACES_VALUE);
            mLLUserSchool.setBlankSpacesValue(school);
            mRegisterInfo.getJwEdu().setSchoolName(school);
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_MAJOR) {
            String major = data.getStringExtra(AppBlankSpacesActivity.ARGUMENT_STRING_BLANK_SPACES_VALUE);
            mLLUserMajor.setBlankSpacesValue(major);
            mRegisterInfo.getJwEdu().setMajor(major);
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_NEXT) {
            // When step three finishes with OK, this screen's activity also returns OK and closes,
            // passing the success back to whoever started it.
            getActivity().setResult(Activity.RESULT_OK, new Intent());
            getActivity().finish();
        }
    }
}
