/*
 * Drives the first page of completing a job-seeker resume: it loads a RegisterInfo draft, shows
 * each of its fields in a form row, lets the user edit fields through pickers and child screens,
 * checks the form and submits it through LoginViewModel. The draft comes either from the fragment
 * arguments or from a view-model fetch keyed by the account's resume number, and both paths end in
 * the register-info LiveData, whose observer fills the rows and sets every click handler. Edits
 * write straight into the shared mRegisterInfo object, while child screens report back through
 * onActivityResult by request code. A true value on the action LiveData opens step two, and step
 * two's OK result finishes the host activity with OK.
 */
package bczp.activity.ui.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.ui.login.activity.PerfectResumeStep2Activity;
import bczp.activity.ui.login.data.RegisterInfo;
import bczp.activity.ui.login.viewmodel.LoginViewModel;
import bczp.activity.utils.AppAccountHelper;

import butterknife.BindView;

import cn.cytaria.framework.base.AppBlankSpaces;
import cn.cytaria.framework.base.AppBlankSpacesActivity;
import cn.cytaria.framework.base.AppTurnBackHelper;
import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.base.DataInfo;
import cn.cytaria.framework.base.ResumeInfoDataProvider;
import cn.cytaria.framework.select.activity.SelectAddressActivity;
import cn.cytaria.framework.select.activity.SelectCityActivity;
import cn.cytaria.framework.select.activity.SelectIntentMultiJobActivity;
import cn.cytaria.framework.select.bean.PickMultiCityParams;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppTimeHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.view.AppBlankSpacesView;
import cn.cytaria.framework.widget.gson.GsonConvert;
import cn.cytaria.framework.widget.permission2.PermissionInterceptor;
import cn.cytaria.framework.widget.picker.AppWheelPickerDialog;
import cn.cytaria.framework.widget.picker.AppYMTimeWheelPickerDialog;

import com.elvishew.xlog.XLog;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.qcloud.tuicore.util.FileUtil;

import java.io.File;
import java.util.List;

/**
 * The generic parameter makes mViewModel a LoginViewModel, which holds both LiveData streams
 * observed here and runs the fetch, update and upload calls.
 */
public class PerfectResumeStepFragment1 extends BaseViewModelFragment<LoginViewModel> {

    /**
     * Builds the fragment with the caller's bundle as its arguments; initArguments later reads an
     * optional RegisterInfo from it under the class's canonical name.
     */
    public static PerfectResumeStepFragment1 newInstance(Bundle bundle) {
        PerfectResumeStepFragment1 perfectResumeStepFragment = new PerfectResumeStepFragment1();
        perfectResumeStepFragment.setArguments(bundle);
        return perfectResumeStepFragment;
    }

    @BindView(R.id.ll_user_name)
    AppBlankSpacesView mLLUserName;
    @BindView(R.id.tv_resume_sex_male)
    RoundTextView mTvResumeSexMale;
    @BindView(R.id.tv_resume_sex_female)
    RoundTextView mTvResumeSexFemale;
    @BindView(R.id.ll_user_birthday)
    AppBlankSpacesView mLLUserBirthday;
    @BindView(R.id.ll_jw_type)
    AppBlankSpacesView mLLJwType;
    @BindView(R.id.ll_first_work_time)
    AppBlankSpacesView mLLFirstWorkTime;
    @BindView(R.id.ll_user_live)
    AppBlankSpacesView mLLUserLiveSpacesView;
    @BindView(R.id.ll_user_hope_jobcategory)
    AppBlankSpacesView mLLUserHopeJobCategory;
    @BindView(R.id.ll_user_intent_work_place)
    AppBlankSpacesView mLLUserIntentWorkPlace;
    @BindView(R.id.ll_user_intent_salary)
    AppBlankSpacesView mLLUserIntentSalary;
    @BindView(R.id.ll_action_next)
    RoundLinearLayout mLLActionNext;
    @BindView(R.id.ll_action_signout)
    TextView mLLActionSignOut;


    /**
     * Shared, mutable draft of the resume. It is replaced each time the register-info LiveData
     * emits, and every listener and result handler reads and writes through this field rather than
     * a captured copy, so edits always land on the latest object.
     */
    RegisterInfo mRegisterInfo;

    /**
     * Request codes for the child screens; onActivityResult tells results apart only by these
     * values, so each must stay unique among this fragment's requests.
     */
    public static final int ARGUMENT_REQUEST_CODE_NAME = 0x01;
    public static final int ARGUMENT_REQUEST_CODE_LIVE = 0x02;
    public static final int ARGUMENT_REQUEST_CODE_SELECT_INTENT_MULTIJOB = 0x03;
    public static final int ARGUMENT_REQUEST_CODE_SELECT_MULTICITY = 0x04;
    public static final int ARGUMENT_REQUEST_CODE_NEXT = 0x05;
    public static final int ARGUMENT_REQUEST_CODE_ATTACH_RESUME = 0x06;

    /**
     * Answers CANCEL for every back press, whatever the state of the form.
     */
    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        return AppTurnBackHelper.BackPress.CANCEL;
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white_full;
    }

    @Override
    protected void initTitleBar(View rootView) {
        // Calls super first so the title views exist before they are changed; the title and back
        // icon are hidden on this page.
        super.initTitleBar(rootView);
        mTitle.setVisibility(View.GONE);
        mIvLeftBack.setVisibility(View.GONE);
        mRightTitle.setVisibility(View.GONE);
        // The right-title upload entry is set up here: storage permission first, then a document
        // picker whose result comes back under ARGUMENT_REQUEST_CODE_ATTACH_RESUME.
        mRightTitle.setText("上传简历");
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // PermissionInterceptor sits between the request and the callback; the callback
                // below acts only when every permission in the STORAGE group was granted.
                XXPermissions.with(getActivity())
                        .permission(Permission.Group.STORAGE)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // With a partial grant, all is false, so no picker opens and this
                                // code gives the user no feedback.
                                if (all) {
                                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                    String[] mimeTypes = new String[]{
                                            "application/msword",
                                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx
                                            "application/pdf", // .pdf
                                            "image/png", // .png
                                            "image/jpeg"}; // .jpg
                                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                                    intent.setType("*/*");
                                    // CATEGORY_OPENABLE limits the choices to content that can be
                                    // opened as a stream.
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    startActivityForResult(intent, ARGUMENT_REQUEST_CODE_ATTACH_RESUME);
                                }
                            }

                            // Denial does nothing here, whether or not it is permanent.
                            @Override
                            public void onDenied(List<String> permissions, boolean never) {

                            }
                        });
            }
        });
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // The key is the canonical class name, which a caller must also use when building the
        // bundle for newInstance. A missing entry leaves mRegisterInfo null, and initData handles
        // that case.
        mRegisterInfo = (RegisterInfo) bundle.getSerializable(RegisterInfo.class.getCanonicalName());
        // Logs the received draft as JSON at error level.
        XLog.e(GsonConvert.toJson(mRegisterInfo));
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a draft from the arguments, the view model fetches one using the logged-in
        // account's resume number. With one, the draft is pushed into the same LiveData, so both
        // cases reach the single observer in initLifeCycles.
        if (mRegisterInfo == null) {
            mViewModel.getRegisterInfo(String.valueOf(AppAccountHelper.getAccount().getResSn()));
        } else {
            // setValue is synchronous and main-thread only. The observer gets the value at once if
            // it is registered and active, and otherwise on its next activation.
            mViewModel.getRegisterInfoLiveData().setValue(mRegisterInfo);
        }
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is stored per IM id. On each resume where it is true, it is cleared first and
        // then the draft is refetched, so one set flag causes exactly one reload and later resumes
        // do nothing until it is set again.
        if (AppConfig.getRegisterNavigateMini(AppAccountHelper.getIMID())) {
            //刷新简历信息
            AppConfig.setRegisterNavigateMini(AppAccountHelper.getIMID(), false);
            mViewModel.getRegisterInfo(String.valueOf(AppAccountHelper.getAccount().getResSn()));
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.perfect_resume_step_fragment1;
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Only a true emission opens step two; false is ignored. Step two's result returns under
        // ARGUMENT_REQUEST_CODE_NEXT.
        mViewModel.getActionLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    // Passes the current mRegisterInfo, so step two receives the edits made on
                    // this page.
                    PerfectResumeStep2Activity.show(mFragment, ARGUMENT_REQUEST_CODE_NEXT, mRegisterInfo);
                }
            }
        });

        // Runs for every emission, including refetches from onResume. Each run overwrites
        // mRegisterInfo, refreshes every row and replaces every click listener, so repeated
        // emissions do not stack handlers.
        mViewModel.getRegisterInfoLiveData().observe(this, new Observer<RegisterInfo>() {
            @Override
            public void onChanged(RegisterInfo registerInfo) {
                mRegisterInfo = registerInfo;

                mLLUserName.setBlankSpacesValue(mRegisterInfo.getName());
                // Editing the name goes through AppBlankSpacesActivity, with the row's own label
                // as its title and the current name prefilled; the edited text returns under
                // ARGUMENT_REQUEST_CODE_NAME.
                mLLUserName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppBlankSpaces appBlankSpaces = new AppBlankSpaces();
                        appBlankSpaces.setBlankSpacesName(mLLUserName.getTvBlankSpacesNameString());
                        appBlankSpaces.setBlankSpacesRequire(false);
                        appBlankSpaces.setBlankSpacesValue(mRegisterInfo.getName());
                        AppBlankSpacesActivity.show(mFragment, ARGUMENT_REQUEST_CODE_NAME, appBlankSpaces);
                    }
                });
                // The two sex buttons behave as a radio pair. Each click gives its own button the
                // primary colors, resets the other to white with grey stroke and text, and writes
                // both the code and the label into the draft: male writes "1" and 男, female writes
                // "2" and 女.
                mTvResumeSexMale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mTvResumeSexMale.getDelegate().setBackgroundColor(ContextCompat.getColor(mFragment.getContext(), R.color.app_primary_b_color));
                        mTvResumeSexMale.getDelegate().setStrokeColor(ContextCompat.getColor(mFragment.getContext(), R.color.app_primary_color));
                        mTvResumeSexMale.setTextColor(ContextCompat.getColor(mFragment.getContext(), R.color.app_primary_color));
                        mTvResumeSexFemale.getDelegate().setBackgroundColor(ContextCompat.getColor(mFragment.getContext(), R.color.app_color_white));
                        mTvResumeSexFemale.getDelegate().setStrokeColor(ContextCompat.getColor(mFragment.getContext(), R.color.color_eeeeee));
                        mTvResumeSexFemale.setTextColor(ContextCompat.getColor(mFragment.getContext(), R.color.color_aaaaaa));
                        mRegisterInfo.setSex("1");
                        mRegisterInfo.setSexStr("男");
                    }
                });
                mTvResumeSexFemale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mTvResumeSexMale.getDelegate().setBackgroundColor(ContextCompat.getColor(mFragment.getContext(), R.color.app_color_white));
                        mTvResumeSexMale.getDelegate().setStrokeColor(ContextCompat.getColor(mFragment.getContext(), R.color.color_eeeeee));
                        mTvResumeSexMale.setTextColor(ContextCompat.getColor(mFragment.getContext(), R.color.color_aaaaaa));
                        mTvResumeSexFemale.getDelegate().setBackgroundColor(ContextCompat.getColor(mFragment.getContext(), R.color.app_primary_b_color));
                        mTvResumeSexFemale.getDelegate().setStrokeColor(ContextCompat.getColor(mFragment.getContext(), R.color.app_primary_color));
                        mTvResumeSexFemale.setTextColor(ContextCompat.getColor(mFragment.getContext(), R.color.app_primary_color));
                        mRegisterInfo.setSex("2");
                        mRegisterInfo.setSexStr("女");
                    }
                });
                // The starting state is drawn by replaying the click handler for the stored code,
                // which also rewrites the same code and label. Any other code, such as "0", leaves
                // both buttons as the layout draws them and fails the sex check on Next.
                if ("1".equals(mRegisterInfo.getSex())) {
                    mTvResumeSexMale.performClick();
                }
                if ("2".equals(mRegisterInfo.getSex())) {
                    mTvResumeSexFemale.performClick();
                }

                mLLUserBirthday.setBlankSpacesValue(mRegisterInfo.getBirthday());
                mLLUserBirthday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppYMTimeWheelPickerDialog appYMTimeWheelPickerDialog = new AppYMTimeWheelPickerDialog(getActivity());
                        // An empty birthday opens the picker at 1990/1/1; otherwise the stored
                        // string is used as is. The upper limit is whatever
                        // AppTimeHelper.getReduceYearDate(16) returns.
                        appYMTimeWheelPickerDialog.setSelectDateString(AppTextHelper.isEmpty(mRegisterInfo.getBirthday()) ? "1990/1/1" : mRegisterInfo.getBirthday());
                        appYMTimeWheelPickerDialog.setMaxDateString(AppTimeHelper.getReduceYearDate(16));
                        appYMTimeWheelPickerDialog.setMinDateString("");
                        appYMTimeWheelPickerDialog.setOnTimeInfoSelectListener(new AppYMTimeWheelPickerDialog.OnTimeInfoSelectListener() {
                            @Override
                            public void onTimeInfoSelect(String s) {
                                // A selection updates both the row and the draft, so the Next
                                // check on the row text and the submitted model agree.
                                mLLUserBirthday.setBlankSpacesValue(s);
                                mRegisterInfo.setBirthday(s);
                            }
                        });
                        appYMTimeWheelPickerDialog.showCustom();
                    }
                });

                mLLJwType.setBlankSpacesValue(mRegisterInfo.getJwTypeStr());
                mLLJwType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppWheelPickerDialog appWheelPickerDialog = new AppWheelPickerDialog(getActivity());
                        // Preselects the stored identity by id and label and offers the list from
                        // ResumeInfoDataProvider.
                        appWheelPickerDialog.setDataInfo(new DataInfo(mRegisterInfo.getJwType(), mRegisterInfo.getJwTypeStr()));
                        appWheelPickerDialog.setDataInfos(ResumeInfoDataProvider.getResumeInfoIdentityType());
                        appWheelPickerDialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                            @Override
                            public void onDataInfoSelect(DataInfo dataInfo) {
                                mLLJwType.setBlankSpacesValue(dataInfo.getName());
                                mRegisterInfo.setJwType(dataInfo.getId());
                                mRegisterInfo.setJwTypeStr(dataInfo.getName());
                                // Picking either 在校学生 or 应届毕业生 hides the first-work-time row and
                                // blanks its shown value; any other choice shows the row. A hidden
                                // row is skipped by the Next check, because that check also
                                // requires the row to be visible.
                                if (!"在校学生".equals(dataInfo.getName()) && !"应届毕业生".equals(dataInfo.getName())) {
                                    mLLFirstWorkTime.setVisibility(View.VISIBLE);
                                } else {
                                    mLLFirstWorkTime.setVisibility(View.GONE);
                                    mLLFirstWorkTime.setBlankSpacesValue("");
                                }
                            }
                        });
                        appWheelPickerDialog.showCustom();
                    }
                });
                // On load, the stored labels 在校学生 and 应届毕业生 hide the row, and the test uses
                // the label, not the id.
                if ("在校学生".equals(mRegisterInfo.getJwTypeStr()) || "应届毕业生".equals(mRegisterInfo.getJwTypeStr())) {
                    mLLFirstWorkTime.setVisibility(View.GONE);
                } else {
                    mLLFirstWorkTime.setVisibility(View.VISIBLE);
                }
                mLLFirstWorkTime.setBlankSpacesValue(mRegisterInfo.getFirstWorkTime());
                mLLFirstWorkTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppYMTimeWheelPickerDialog appYMTimeWheelPickerDialog = new AppYMTimeWheelPickerDialog(getActivity());
                        // Uses the same default start date as the birthday picker; here both the
                        // max and min arguments are empty strings.
                        appYMTimeWheelPickerDialog.setSelectDateString(AppTextHelper.isEmpty(mRegisterInfo.getFirstWorkTime()) ? "1990/1/1" : mRegisterInfo.getFirstWorkTime());
                        appYMTimeWheelPickerDialog.setMaxDateString("");
                        appYMTimeWheelPickerDialog.setMinDateString("");
                        appYMTimeWheelPickerDialog.setOnTimeInfoSelectListener(new AppYMTimeWheelPickerDialog.OnTimeInfoSelectListener() {
                            @Override
                            public void onTimeInfoSelect(String s) {
                                mLLFirstWorkTime.setBlankSpacesValue(s);
                                mRegisterInfo.setFirstWorkTime(s);
                            }
                        });
                        appYMTimeWheelPickerDialog.showCustom();
                    }
                });

                // The row shows the city label and town label joined with no separator, the same
                // string the address result handler stores as the address.
                mLLUserLiveSpacesView.setBlankSpacesValue(mRegisterInfo.getLivinCityStr() + mRegisterInfo.getTownCn());
                mLLUserLiveSpacesView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // When both codes are "0", the picker opens with empty labels plus the
                        // current location city code from AppConfig; otherwise it opens on the
                        // stored codes and labels. The result returns under
                        // ARGUMENT_REQUEST_CODE_LIVE.
                        if ("0".equals(mRegisterInfo.getLivinCity()) && "0".equals(mRegisterInfo.getTown())) {
                            SelectAddressActivity.show(mFragment, ARGUMENT_REQUEST_CODE_LIVE, "0", "", "0", "", AppConfig.getLocationCityCode());
                        } else {
                            SelectAddressActivity.show(mFragment, ARGUMENT_REQUEST_CODE_LIVE, mRegisterInfo.getLivinCity(), mRegisterInfo.getLivinCityStr(), mRegisterInfo.getTown(), mRegisterInfo.getTownCn());
                        }
                    }
                });

                mLLUserHopeJobCategory.setBlankSpacesValue(mRegisterInfo.getJobCategoryStr());
                mLLUserHopeJobCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the stored job category codes for preselection, with false as the
                        // last argument; the result returns under
                        // ARGUMENT_REQUEST_CODE_SELECT_INTENT_MULTIJOB.
                        SelectIntentMultiJobActivity.show(mFragment, ARGUMENT_REQUEST_CODE_SELECT_INTENT_MULTIJOB, mRegisterInfo.getJobCategory(), false);
                    }
                });

                // A stored money code of "15" always shows 面议, whatever resMoneyStr holds; every
                // other code shows the stored label.
                mLLUserIntentSalary.setBlankSpacesValue("15".equals(mRegisterInfo.getResMoney()) ? "面议" : mRegisterInfo.getResMoneyStr());
                mLLUserIntentSalary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppWheelPickerDialog appWheelPickerDialog = new AppWheelPickerDialog(getActivity());
                        appWheelPickerDialog.setDataInfo(new DataInfo(mRegisterInfo.getResMoney(), mRegisterInfo.getResMoneyStr()));
                        appWheelPickerDialog.setDataInfos(ResumeInfoDataProvider.getResumeInfoSalary());
                        appWheelPickerDialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                            @Override
                            public void onDataInfoSelect(DataInfo dataInfo) {
                                // The code and label are saved together, which matters because the
                                // Next check reads resMoneyStr from the draft, not from the row.
                                mRegisterInfo.setResMoney(dataInfo.getId());
                                mRegisterInfo.setResMoneyStr(dataInfo.getName());
                                mLLUserIntentSalary.setBlankSpacesValue(dataInfo.getName());
                            }
                        });
                        appWheelPickerDialog.showCustom();
                    }
                });

                mLLUserIntentWorkPlace.setBlankSpacesValue(mRegisterInfo.getWorkCityStr());
                mLLUserIntentWorkPlace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The selector is seeded with the stored work-city codes and AppConfig's
                        // selected city code, with the tip and city level turned on; it returns
                        // the edited params under ARGUMENT_REQUEST_CODE_SELECT_MULTICITY.
                        PickMultiCityParams pickMultiCityParams = new PickMultiCityParams();
                        pickMultiCityParams.setAddressCode(mRegisterInfo.getWorkCity());
                        pickMultiCityParams.setCityCode(AppConfig.getSelectCityCode());
                        pickMultiCityParams.setShowTip(true);
                        pickMultiCityParams.setShowCity(true);
                        pickMultiCityParams.setTip("工作地点选择到区会获得更精准的职位推荐哦~");
                        SelectCityActivity.show(mFragment, ARGUMENT_REQUEST_CODE_SELECT_MULTICITY, pickMultiCityParams);
                    }
                });

                // The checks run in screen order and stop at the first failure with an error
                // toast. Most of them read the text shown in each row, but sex and salary read the
                // draft, so for those two fields the draft decides.
                mLLActionNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (AppTextHelper.isEmpty(mLLUserName.getTvBlankSpacesValueString())) {
                            AppToastHelper.error("请填写真实姓名");
                            return;
                        }

                        if ("0".equals(mRegisterInfo.getSex())) {
                            AppToastHelper.error("请选择性别");
                            return;
                        }

                        if (AppTextHelper.isEmpty(mLLUserBirthday.getTvBlankSpacesValueString())) {
                            AppToastHelper.error("请选择出生年月");
                            return;
                        }

                        if (AppTextHelper.isEmpty(mLLJwType.getTvBlankSpacesValueString())) {
                            AppToastHelper.error("请选择实际身份,体验专属求职服务");
                            return;
                        }

                        // A blank first-work-time fails only while the row is visible; once it is
                        // hidden for students, it no longer blocks submission.
                        if (AppTextHelper.isEmpty(mLLFirstWorkTime.getTvBlankSpacesValueString()) && mLLFirstWorkTime.getVisibility() != View.GONE) {
                            AppToastHelper.error("请选择首次参加工作时间");
                            return;
                        }

                        if (AppTextHelper.isEmpty(mLLUserHopeJobCategory.getTvBlankSpacesValueString())) {
                            AppToastHelper.error("请选择期望岗位");
                            return;
                        }

                        if (AppTextHelper.isEmpty(mLLUserIntentWorkPlace.getTvBlankSpacesValueString())) {
                            AppToastHelper.error("请选择期望工作地点");
                            return;
                        }

                        if (AppTextHelper.isEmpty(mRegisterInfo.getResMoneyStr())) {
                            AppToastHelper.error("请选择薪资要求");
                            return;
                        }

                        if (AppTextHelper.isEmpty(mLLUserLiveSpacesView.getTvBlankSpacesValueString())) {
                            AppToastHelper.error("请选择现居住地");
                            return;
                        }

                        // Submits the whole draft with "1" as the second argument. Nothing here
                        // navigates; moving on depends on the action LiveData observed above.
                        mViewModel.updateResumeInfo(mRegisterInfo, "1");
                    }
                });
            }
        });

        // Sign-out is set up once, outside the register-info observer: it ends the session and
        // then closes the host activity.
        mLLActionSignOut.setVisibility(View.VISIBLE);
        mLLActionSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppAccountHelper.signOut();
                getActivity().finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than OK, including a cancel, is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == ARGUMENT_REQUEST_CODE_NAME) {
            // blank_spaces_value is the extra key the name editor returns its text under; the row
            // and the draft are updated together.
            String name = data.getStringExtra("blank_spaces_value");
            mLLUserName.setBlankSpacesValue(name);
            mRegisterInfo.setName(name);
        }

        if (requestCode == ARGUMENT_REQUEST_CODE_LIVE) {
            // Four extras come back: city code and label, and area code and label. The draft
            // stores all four plus the two labels joined as the address, so a city label A and a
            // town label B give the address AB.
            String livinCity = data.getStringExtra("live_code");
            String livinCityStr = data.getStringExtra("live_value");
            String town = data.getStringExtra("address_code");
            String townCn = data.getStringExtra("address_value");

            mRegisterInfo.setLivinCity(livinCity);
            mRegisterInfo.setLivinCityStr(livinCityStr);
            mRegisterInfo.setTown(town);
            mRegisterInfo.setTownCn(townCn);
            mRegisterInfo.setAddress(livinCityStr + townCn);

            mLLUserLiveSpacesView.setBlankSpacesValue(livinCityStr + townCn);
        }

        if (requestCode == ARGUMENT_REQUEST_CODE_SELECT_INTENT_MULTIJOB) {
            // Codes and labels are copied separately from the selector's extras, and the row shows
            // the returned label.
            mRegisterInfo.setJobCategory(data.getStringExtra(SelectIntentMultiJobActivity.ARGUMENT_SELECT_JOB_TYPE));
            mRegisterInfo.setJobCategoryStr(data.getStringExtra(SelectIntentMultiJobActivity.ARGUMENT_SELECT_JOB_NAME));
            mLLUserHopeJobCategory.setBlankSpacesValue(data.getStringExtra(SelectIntentMultiJobActivity.ARGUMENT_SELECT_JOB_NAME));
        }

        if (requestCode == ARGUMENT_REQUEST_CODE_SELECT_MULTICITY) {
            // The selector returns the same PickMultiCityParams type it was given; its address
            // code and name become the work-city code and label.
            PickMultiCityParams pickMultiCityParams = (PickMultiCityParams) data.getSerializableExtra(SelectCityActivity.ARGUMENT_CLASS_MULTI_CITY_PARAMS);
            mRegisterInfo.setWorkCity(pickMultiCityParams.getAddressCode());
            mRegisterInfo.setWorkCityStr(pickMultiCityParams.getAddressName());
            mLLUserIntentWorkPlace.setBlankSpacesValue(mRegisterInfo.getWorkCityStr());
        }

        // Step two finishing with OK ends the whole flow, so this page's host also finishes with
        // OK and an empty intent.
        if (requestCode == ARGUMENT_REQUEST_CODE_NEXT) {
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

        if (requestCode == ARGUMENT_REQUEST_CODE_ATTACH_RESUME) {
            // The Uri is turned into a file-system path, and only an existing file goes on; a
            // missing file is skipped with no message.
            String path = FileUtil.getPathFromUri(data.getData());
            File attachResumeFile = new File(path);
            if (attachResumeFile.exists()) {
                // The limit is 8 * 1024 * 1024 = 8,388,608 bytes. A file of exactly that size is
                // uploaded, while one a single byte larger gets the error toast and no upload.
                if (attachResumeFile.length() > 8 * 1024 * 1024) {
                    AppToastHelper.error("上传附件不可大于8MB");
                    return;
                }
                mViewModel.uploadResumeUploadAttach(attachResumeFile);
            }
        }
    }
}
