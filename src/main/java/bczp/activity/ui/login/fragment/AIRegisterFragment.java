/*
 * Runs a chat-style registration questionnaire: each add method builds one question card, binds it
 * to the shared RegisterInfo, and appends it to the scrolling panel with a fade-and-slide
 * animation. A card's next-step callback calls the add method for the following question, so the
 * order is job type, work place, sex, birthday, name, salary, education, then school, graduation
 * time and major depending on the education id, then work experience, first work time, company,
 * position and work content. Pickers either write straight into mRegisterInfo or start an activity
 * whose result onActivityResult maps back by request code. generateResume sends mRegisterInfo and
 * mStep to the LoginViewModel, and a successful action LiveData adds a resume card at the end.
 */
package bczp.activity.ui.login.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.ui.login.activity.AIRegisterBlankSpacesActivity;
import bczp.activity.ui.login.data.AIBlankSpaces;
import bczp.activity.ui.login.data.RegisterInfo;
import bczp.activity.ui.login.view.AIRegisterNormalViewHolder;
import bczp.activity.ui.login.view.AIRegisterSelectViewHolder;
import bczp.activity.ui.login.view.AIRegisterTextViewHolder;
import bczp.activity.ui.login.view.AIResumeViewHolder;
import bczp.activity.ui.login.viewmodel.LoginViewModel;
import bczp.activity.ui.personal.resume.activity.ResumeDetailActivity;
import bczp.activity.ui.personal.resume.activity.ResumeInfoWorkContentModifyActivity;
import bczp.activity.ui.personal.resume.bean.ResumeDetailRequestParams;
import bczp.activity.utils.AppAccountHelper;

import cn.cytaria.framework.base.BaseDetailFragment;
import cn.cytaria.framework.base.BaseViewHolder;
import cn.cytaria.framework.base.DataInfo;
import cn.cytaria.framework.base.ResumeInfoDataProvider;
import cn.cytaria.framework.base.SearcherDataProvider;
import cn.cytaria.framework.select.activity.SelectCityActivity;
import cn.cytaria.framework.select.activity.SelectIntentMultiJobActivity;
import cn.cytaria.framework.select.bean.PickMultiCityParams;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppTimeHelper;
import cn.cytaria.framework.widget.picker.AppWheelPickerDialog;
import cn.cytaria.framework.widget.picker.AppWheelPickerEduDialog;
import cn.cytaria.framework.widget.picker.AppYMTimeWheelPickerDialog;

import com.elvishew.xlog.XLog;
import com.necer.listener.OnEndAnimatorListener;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The fragment's generic parameter is the LoginViewModel reached through mViewModel, which loads
 * the initial RegisterInfo and receives the finished answers.
 */
public class AIRegisterFragment extends BaseDetailFragment<LoginViewModel> {

    /**
     * Holders kept in fields are those whose answers come back through onActivityResult or a later
     * callback; questions that are answered inline use local holders instead.
     */
    private AIRegisterNormalViewHolder        mRegisterJobViewHolder;//工作类型
    private AIRegisterSelectViewHolder        mRegisterWokrPlaceViewHolder;//工作地点
    private AIRegisterSelectViewHolder        mAIRegisterSchoolViewHolder;//学校
    private AIRegisterSelectViewHolder        mAIRegisterWorkContentViewHolder;//最近一家公司工作内容
    private ScrollView                        mScrollView;
    private AIRegisterSelectViewHolder        mAIRegisterNameViewHolder;//姓名
    private AIRegisterSelectViewHolder        mAIRegisterCompanyViewHolder;//公司
    private AIRegisterSelectViewHolder        mAIRegisterCompanyJobViewHolder;//公司职位
    private LinearLayout mContentPanel;

    /**
     * Request codes for the picker and input activities started from question cards;
     * onActivityResult uses them to pick the RegisterInfo field and the card to update, so each
     * value must be distinct.
     */
    public static final int ARGUMENT_REQUEST_CODE_SELECT_INTENT_MULTIJOB    = 1;
    public static final int ARGUMENT_REQUEST_CODE_SELECT_MULTICITY          = 2;
    public static final int ARGUMENT_REQUEST_CODE_RESUME_INFO_NAME          = 3;
    public static final int ARGUMENT_REQUEST_CODE_RESUME_INFO_SCHOOL        = 4;
    public static final int ARGUMENT_REQUEST_CODE_RESUME_INFO_PROFESSION    = 5;
    public static final int ARGUMENT_REQUEST_CODE_WORK_EXPR_COMPANY_NAME    = 6;
    public static final int ARGUMENT_REQUEST_CODE_WORK_EXPR_COMPANY_JOB     = 7;
    public static final int ARGUMENT_REQUEST_CODE_WORK_EXPR_CONTENT         = 8;
    public static final int ARGUMENT_REQUEST_CODE_LIVE                      = 9;

    /**
     * Only attaches the given bundle as the fragment arguments; the questionnaire starts from
     * initView, not from here.
     */
    public static AIRegisterFragment newInstance(Bundle arguments) {
        AIRegisterFragment fragment = new AIRegisterFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Single answers object shared by every card and callback; the registerInfo LiveData observer
     * replaces this reference when the ViewModel publishes one, and generateResume sends whatever
     * it holds at that moment.
     */
    RegisterInfo mRegisterInfo = new RegisterInfo();
    /**
     * Set only by addEduExperienceOutTime; addWorkTime declares a local variable with the same
     * name, so the work-time card never lands in this field.
     */
    private AIRegisterSelectViewHolder        mOutTimeViewHolder;//毕业时间
    private AIRegisterSelectViewHolder        mAIRegisterEduExperProfessionViewHolder;//专业
    /**
     * Built at most once by the action observer, then re-bound with the current RegisterInfo on
     * each later successful action.
     */
    public AIResumeViewHolder                 mResumeViewHolder;//简历展示

    /**
     * First question, started from initView; it offers five fixed job categories plus a "更多" entry
     * that opens the full multi-job selector.
     */
    public void addJobType() {
        mRegisterJobViewHolder = new AIRegisterNormalViewHolder(getContext());
        mRegisterJobViewHolder.setRegisterInfo(mRegisterInfo);
        ArrayList<DataInfo> workTypes = new ArrayList<>();
        workTypes.add(new DataInfo("100100100", "销售专员"));
        workTypes.add(new DataInfo("101101107", "文员/文秘"));
        workTypes.add(new DataInfo("102100106", "会计"));
        workTypes.add(new DataInfo("109101101", "营业员/服务员/店员"));
        workTypes.add(new DataInfo("103101181", "普工"));
        // Id and name are both "更多" so the listener can tell this entry apart from real category
        // ids by name.
        workTypes.add(new DataInfo("更多", "更多"));
        mRegisterJobViewHolder.setTitle("请问你感兴趣的工作类型是？");
        mRegisterJobViewHolder.setDataInfos(workTypes);
        mRegisterJobViewHolder.setOnDataInfoSelectListener(new AIRegisterNormalViewHolder.OnDataInfoSelectListener() {
            @Override
            public void onDataInfoSelect(DataInfo dataInfo) {
                // A real category is stored as id plus display name and shown as the answer; a
                // null item or "更多" instead opens the multi-job picker preset with the current
                // category, whose result arrives under
                // ARGUMENT_REQUEST_CODE_SELECT_INTENT_MULTIJOB.
                if (dataInfo != null && !"更多".equals(dataInfo.getName())) {
                    mRegisterInfo.setJobCategory(dataInfo.getId());
                    mRegisterInfo.setJobCategoryStr(dataInfo.getName());
                    mRegisterJobViewHolder.setAnswer(dataInfo.getName());
                } else {
                    SelectIntentMultiJobActivity.show(mFragment, ARGUMENT_REQUEST_CODE_SELECT_INTENT_MULTIJOB, mRegisterInfo.getJobCategory(), false);
                }
            }

            @Override
            public void onNextStep() {
                // Each card's onNextStep is the only link to the next question; changing these
                // calls changes the questionnaire order.
                addWorkPlace();
            }
        });
        addAnimateView(mRegisterJobViewHolder);
    }

    /**
     * The tap opens the city selector instead of an inline picker; the chosen address code and
     * name arrive in onActivityResult under ARGUMENT_REQUEST_CODE_SELECT_MULTICITY.
     */
    public void addWorkPlace() {
        mRegisterWokrPlaceViewHolder = new AIRegisterSelectViewHolder(getContext());
        mRegisterWokrPlaceViewHolder.setRegisterInfo(mRegisterInfo);
        mRegisterWokrPlaceViewHolder.setTitle("请问你感兴趣的工作地点？");
        mRegisterWokrPlaceViewHolder.setQuestion("工作地点");
        mRegisterWokrPlaceViewHolder.setOnDataInfoSelectListener(new AIRegisterSelectViewHolder.OnDataInfoSelectListener() {

            @Override
            public void onDataInfoSelect(DataInfo dataInfo) {
                PickMultiCityParams mPickMultiCityParams = new PickMultiCityParams();
                // The selector is preset with the work city already stored in RegisterInfo and the
                // app-wide selected city code from AppConfig, and is told to show both the city
                // level and the tip text.
                mPickMultiCityParams.setAddressCode(mRegisterInfo.getWorkCity());
                mPickMultiCityParams.setCityCode(AppConfig.getSelectCityCode());
                mPickMultiCityParams.setShowTip(true);
                mPickMultiCityParams.setShowCity(true);
                mPickMultiCityParams.setTip("工作地点选择到区会获得更精准的职位推荐哦~");
                SelectCityActivity.show(mFragment, ARGUMENT_REQUEST_CODE_SELECT_MULTICITY, mPickMultiCityParams);
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onNextStep() {
                // Sex comes after work place and before birthday, so age is known before the
                // education picker uses it.
                addSex();
            }
        });
        addAnimateView(mRegisterWokrPlaceViewHolder);
    }

    /**
     * 学历选择
     */
    public void addEdu() {
        // Education uses a two-wheel dialog; the second wheel only matters for ids above 40, and
        // the chosen id also decides which questions follow in onNextStep.
        AIRegisterSelectViewHolder mRegisterEduSelectViewHolder = new AIRegisterSelectViewHolder(getContext());
        mRegisterEduSelectViewHolder.setRegisterInfo(mRegisterInfo);
        mRegisterEduSelectViewHolder.setTitle("请问你的学历是？");
        mRegisterEduSelectViewHolder.setQuestion("学历");
        mRegisterEduSelectViewHolder.setOnDataInfoSelectListener(new AIRegisterSelectViewHolder.OnDataInfoSelectListener() {
            @Override
            public void onDataInfoSelect(DataInfo dataInfo) {
                AppWheelPickerEduDialog mAppWheelPickerEduDialog = new AppWheelPickerEduDialog(getActivity());
                // Both wheels open on the values already held in jwEdu, so reopening the card
                // shows the previous choice.
                DataInfo firstDataInfo = new DataInfo(mRegisterInfo.getJwEdu().getEdu(), mRegisterInfo.getJwEdu().getEduName());
                mAppWheelPickerEduDialog.setDataInfo(firstDataInfo);
                DataInfo secondDataInfo = new DataInfo(mRegisterInfo.getJwEdu().getAcademicStructureId(), mRegisterInfo.getJwEdu().getAcademicStructure());
                mAppWheelPickerEduDialog.setDataInfo2(secondDataInfo);
                mAppWheelPickerEduDialog.setOnDataInfoSelectListener(new AppWheelPickerEduDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo firstDataInfo, DataInfo secondDataInfo) {
                        // School name, major and schoolExpr are cleared on every new choice so
                        // answers tied to an earlier education level don't remain on the profile.
                        mRegisterInfo.getJwEdu().setSchoolName("");
                        mRegisterInfo.getJwEdu().setMajor("");
                        mRegisterInfo.getJwEdu().setSchoolExpr("");
                        mRegisterInfo.getJwEdu().setEdu(firstDataInfo.getId());
                        mRegisterInfo.getJwEdu().setEduName(firstDataInfo.getName());
                        // The id is parsed as an integer, so a non-numeric id throws
                        // NumberFormatException. Above 40 the answer joins both wheels, e.g. first
                        // name A and second name B give "A•B", and the second id is stored;
                        // otherwise the structure id is reset to "0" and only the first name is
                        // shown.
                        if (Integer.valueOf(firstDataInfo.getId()) > 40) {
                            mRegisterInfo.getJwEdu().setEduName(firstDataInfo.getName() + "•" + secondDataInfo.getName());
                            mRegisterInfo.getJwEdu().setAcademicStructureId(secondDataInfo.getId());
                            mRegisterEduSelectViewHolder.setAnswer(firstDataInfo.getName() + "•" + secondDataInfo.getName());
                        } else {
                            mRegisterInfo.getJwEdu().setAcademicStructureId("0");
                            mRegisterEduSelectViewHolder.setAnswer(firstDataInfo.getName());
                        }
                        // A default graduation date is derived from the education id and
                        // mRegisterInfo.getAge(), which addBirthday filled earlier; the
                        // graduation-time card later opens on this value.
                        String outTime = ResumeInfoDataProvider.getResumeInfoEducationOutTime(firstDataInfo.getId(), mRegisterInfo.getAge());
                        mRegisterInfo.getJwEdu().setGraduationDate(outTime);
                    }
                });
                mAppWheelPickerEduDialog.showCustom();
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onNextStep() {
                // Ids up to 20 skip the school block and go straight to the work-experience
                // question; higher ids continue with the school. For example "20" leads to
                // addWorkExpr and "30" leads to addSchool.
                if (Integer.valueOf(mRegisterInfo.getJwEdu().getEdu()) <= 20) {
                    addWorkExpr();
                } else {
                    addSchool();
                }
            }
        });
        addAnimateView(mRegisterEduSelectViewHolder);
    }

    /**
     * 学校
     */
    public void addSchool() {
        // Free-text question answered in AIRegisterBlankSpacesActivity; the result comes back
        // under ARGUMENT_REQUEST_CODE_RESUME_INFO_SCHOOL and is written to jwEdu.schoolName and
        // this card.
        mAIRegisterSchoolViewHolder = new AIRegisterSelectViewHolder(getContext());
        mAIRegisterSchoolViewHolder.setRegisterInfo(mRegisterInfo);
        mAIRegisterSchoolViewHolder.setTitle("请问你毕业的学校是?");
        mAIRegisterSchoolViewHolder.setQuestion("毕业的学校");
        mAIRegisterSchoolViewHolder.setOnDataInfoSelectListener(new AIRegisterSelectViewHolder.OnDataInfoSelectListener() {
            @Override
            public void onDataInfoSelect(DataInfo dataInfo) {
                AIBlankSpaces mAIBlankSpaces = new AIBlankSpaces();
                mAIBlankSpaces.setBlankSpacesName("请输入毕业的学校");
                // The input screen is prefilled with the text currently shown as this card's
                // answer, so editing keeps the earlier entry; the limit is 20 characters.
                mAIBlankSpaces.setBlankSpacesValue(mAIRegisterSchoolViewHolder.getTvAnswer().getText().toString());
                mAIBlankSpaces.setBlankSpacesValueMaxCount(20);
                AIRegisterBlankSpacesActivity.show(mFragment, ARGUMENT_REQUEST_CODE_RESUME_INFO_SCHOOL, mAIBlankSpaces);
            }

            @Override
            public void onEnd() {
                // Finishing early from this card submits what has been collected so far; mStep is
                // still null at this point unless the work-experience question was answered
                // before.
                generateResume();
            }

            @Override
            public void onNextStep() {
                addEduExperienceOutTime();
            }
        });
        addAnimateView(mAIRegisterSchoolViewHolder);
    }

    /**
     * 毕业时间
     */
    public void addEduExperienceOutTime() {
        // Graduation-time card, reached only for education ids above 20; its picker opens on the
        // graduation date that addEdu derived or the user picked.
        mOutTimeViewHolder = new AIRegisterSelectViewHolder(getContext());
        mOutTimeViewHolder.setRegisterInfo(mRegisterInfo);
        mOutTimeViewHolder.setTitle("请问你的毕业时间是?");
        mOutTimeViewHolder.setQuestion("毕业的时间");
        mOutTimeViewHolder.setOnDataInfoSelectListener(new AIRegisterSelectViewHolder.OnDataInfoSelectListener() {
            @Override
            public void onDataInfoSelect(DataInfo dataInfo) {
                AppYMTimeWheelPickerDialog appYMTimeWheelPickerDialog = new AppYMTimeWheelPickerDialog(getActivity());
                appYMTimeWheelPickerDialog.setMinDateString("");
                appYMTimeWheelPickerDialog.setMaxDateString(AppTimeHelper.getReduceYearDate(-10));
                // setSelectDateString takes the stored graduation date, so the derived default is
                // the initial wheel position.
                appYMTimeWheelPickerDialog.setSelectDateString(mRegisterInfo.getJwEdu().getGraduationDate());
                appYMTimeWheelPickerDialog.setOnTimeInfoSelectListener(new AppYMTimeWheelPickerDialog.OnTimeInfoSelectListener() {
                    @Override
                    public void onTimeInfoSelect(String time) {
                        mRegisterInfo.getJwEdu().setGraduationDate(time);
                        mOutTimeViewHolder.setAnswer(time);
                    }
                });
                appYMTimeWheelPickerDialog.showCustom();
            }

            @Override
            public void onEnd() {
                generateResume();
            }

            @Override
            public void onNextStep() {
                // An education id of exactly 30 skips the major question and goes to work
                // experience; any other id that reached this card asks for the major first. For
                // example "50" goes through addEduExperienceProfession.
                if (Integer.valueOf(mRegisterInfo.getJwEdu().getEdu()) == 30) {
                    addWorkExpr();
                } else {
                    addEduExperienceProfession();
                }
            }
        });
        addAnimateView(mOutTimeViewHolder);
    }

    /**
     * 专业
     */
    public void addEduExperienceProfession() {
        // Free-text major question; the result comes back under
        // ARGUMENT_REQUEST_CODE_RESUME_INFO_PROFESSION and is stored in jwEdu.major.
        mAIRegisterEduExperProfessionViewHolder = new AIRegisterSelectViewHolder(getContext());
        mAIRegisterEduExperProfessionViewHolder.setRegisterInfo(mRegisterInfo);
        mAIRegisterEduExperProfessionViewHolder.setTitle("请问你的专业是?");
        mAIRegisterEduExperProfessionViewHolder.setQuestion("专业");
        mAIRegisterEduExperProfessionViewHolder.setOnDataInfoSelectListener(new AIRegisterSelectViewHolder.OnDataInfoSelectListener() {
            @Override
            public void onDataInfoSelect(DataInfo dataInfo) {
                AIBlankSpaces mAIBlankSpaces = new AIBlankSpaces();
                mAIBlankSpaces.setBlankSpacesName("请输入专业");
                mAIBlankSpaces.setBlankSpacesValue(mAIRegisterEduExperProfessionViewHolder.getTvAnswer().getText().toString());
                mAIBlankSpaces.setBlankSpacesValueMaxCount(20);
                AIRegisterBlankSpacesActivity.show(mFragment, ARGUMENT_REQUEST_CODE_RESUME_INFO_PROFESSION, mAIBlankSpaces);
            }

            @Override
            public void onEnd() {
                generateResume();
            }

            @Override
            public void onNextStep() {
                addWorkExpr();
            }
        });
        addAnimateView(mAIRegisterEduExperProfessionViewHolder);
    }

    /**
     * 有没有工作经验
     */
    public void addWorkExpr() {
        // Two-choice card whose answer sets mStep: with experience the work questions follow,
        // without it the resume is submitted right away.
        ArrayList<DataInfo> answerWroks = new ArrayList<>();
        answerWroks.add(new DataInfo("无工作经验", "无工作经验"));
        answerWroks.add(new DataInfo("有工作经验", "有工作经验"));
        AIRegisterNormalViewHolder mAnswerWorkViewHolder = new AIRegisterNormalViewHolder(getContext());
        mAnswerWorkViewHolder.setRegisterInfo(mRegisterInfo);
        mAnswerWorkViewHolder.setTitle("请问你是否有工作经验？");
        mAnswerWorkViewHolder.setDataInfos(answerWroks);
        mAnswerWorkViewHolder.setOnDataInfoSelectListener(new AIRegisterNormalViewHolder.OnDataInfoSelectListener() {
            @Override
            public void onDataInfoSelect(DataInfo dataInfo) {
                // Matching is done on the name; ids equal names for both entries. "有工作经验" sets
                // mStep to "1,2,3" and records the answer; any other choice sets "1,2" and calls
                // generateResume without recording an answer.
                if ("有工作经验".equals(dataInfo.getName())) {
                    mStep = "1,2,3";
                    mAnswerWorkViewHolder.setAnswer(dataInfo.getName());
                } else {
                    mStep = "1,2";
                    generateResume();
                }
            }

            @Override
            public void onNextStep() {
                // The listener is removed before the next card is added, so later selections on
                // this card no longer reach this callback or change mStep.
                mAnswerWorkViewHolder.setOnDataInfoSelectListener(null);
                addWorkTime();
            }
        });
        addAnimateView(mAnswerWorkViewHolder);
    }

    /**
     * 工作时间
     */
    public void addWorkTime() {
        // The first-work-time picker has no minimum or maximum date set, and opens on the text
        // currently shown as this card's answer rather than on a stored RegisterInfo value.
        AIRegisterSelectViewHolder mOutTimeViewHolder = new AIRegisterSelectViewHolder(getContext());
        mOutTimeViewHolder.setRegisterInfo(mRegisterInfo);
        mOutTimeViewHolder.setTitle("请问你首次工作的时间是?");
        mOutTimeViewHolder.setQuestion("工作的时间");
        mOutTimeViewHolder.setOnDataInfoSelectListener(new AIRegisterSelectViewHolder.OnDataInfoSelectListener() {
            @Override
            public void onDataInfoSelect(DataInfo dataInfo) {
                AppYMTimeWheelPickerDialog appYMTimeWheelPickerDialog = new AppYMTimeWheelPickerDialog(getActivity());
                appYMTimeWheelPickerDialog.setMinDateString("");
                appYMTimeWheelPickerDialog.setMaxDateString("");
                appYMTimeWheelPickerDialog.setSelectDateString(mOutTimeViewHolder.getTvAnswer().getText().toString());
                appYMTimeWheelPickerDialog.setOnTimeInfoSelectListener(new AppYMTimeWheelPickerDialog.OnTimeInfoSelectListener() {
                    @Override
                    public void onTimeInfoSelect(String time) {
                        // The same picked month is written both as the hire date of jwWork and as
                        // firstWorkTime on RegisterInfo.
                        mRegisterInfo.getJwWork().setHireDate(time);
                        mRegisterInfo.setFirstWorkTime(time);
                        mOutTimeViewHolder.setAnswer(time);
                    }
                });
                appYMTimeWheelPickerDialog.showCustom();
            }

            @Override
            public void onEnd() {
                generateResume();
            }

            @Override
            public void onNextStep() {
                addCompany();
            }
        });
        addAnimateView(mOutTimeViewHolder);
    }

    /**
     * 公司
     */
    public void addCompany() {
        // Free-text company question; the result comes back under
        // ARGUMENT_REQUEST_CODE_WORK_EXPR_COMPANY_NAME and goes to jwWork.company, limited to 20
        // characters.
        mAIRegisterCompanyViewHolder = new AIRegisterSelectViewHolder(getContext());
        mAIRegisterCompanyViewHolder.setRegisterInfo(mRegisterInfo);
        mAIRegisterCompanyViewHolder.setTitle("请问你最近工作过的公司是?");
        mAIRegisterCompanyViewHolder.setQuestion("工作过的公司");
        mAIRegisterCompanyViewHolder.setOnDataInfoSelectListener(new AIRegisterSelectViewHolder.OnDataInfoSelectListener() {
            @Override
            public void onDataInfoSelect(DataInfo dataInfo) {
                AIBlankSpaces mAIBlankSpaces = new AIBlankSpaces();
                mAIBlankSpaces.setBlankSpacesName("请输入公司名");
                mAIBlankSpaces.setBlankSpacesValue(mAIRegisterCompanyViewHolder.getTvAnswer().getText().toString());
                mAIBlankSpaces.setBlankSpacesValueMaxCount(20);
                AIRegisterBlankSpacesActivity.show(mFragment, ARGUMENT_REQUEST_CODE_WORK_EXPR_COMPANY_NAME, mAIBlankSpaces);
            }

            @Override
            public void onEnd() {
                generateResume();
            }

            @Override
            public void onNextStep() {
                addJob();
            }
        });
        addAnimateView(mAIRegisterCompanyViewHolder);
    }

    /**
     * 公司内职位
     */
    public void addJob() {
        // Free-text position question; the result comes back under
        // ARGUMENT_REQUEST_CODE_WORK_EXPR_COMPANY_JOB and goes to jwWork.position.
        mAIRegisterCompanyJobViewHolder = new AIRegisterSelectViewHolder(getContext());
        mAIRegisterCompanyJobViewHolder.setRegisterInfo(mRegisterInfo);
        mAIRegisterCompanyJobViewHolder.setTitle("请问你在公司里的职位是?");
        mAIRegisterCompanyJobViewHolder.setQuestion("职位");
        mAIRegisterCompanyJobViewHolder.setOnDataInfoSelectListener(new AIRegisterSelectViewHolder.OnDataInfoSelectListener() {
            @Override
            public void onDataInfoSelect(DataInfo dataInfo) {
                AIBlankSpaces mAIBlankSpaces = new AIBlankSpaces();
                mAIBlankSpaces.setBlankSpacesName("请输入职位");
                mAIBlankSpaces.setBlankSpacesValue(mAIRegisterCompanyJobViewHolder.getTvAnswer().getText().toString());
                mAIBlankSpaces.setBlankSpacesValueMaxCount(20);
                AIRegisterBlankSpacesActivity.show(mFragment, ARGUMENT_REQUEST_CODE_WORK_EXPR_COMPANY_JOB, mAIBlankSpaces);
            }

            @Override
            public void onEnd() {
                generateResume();
            }

            @Override
            public void onNextStep() {
                addJobContent();
            }
        });
        addAnimateView(mAIRegisterCompanyJobViewHolder);
    }

    /**
     * 内容
     */
    public void addJobContent() {
        // Last question of the flow: both onNextStep and onEnd call generateResume, so there is no
        // further card after it.
        mAIRegisterWorkContentViewHolder = new AIRegisterSelectViewHolder(getContext());
        mAIRegisterWorkContentViewHolder.setRegisterInfo(mRegisterInfo);
        mAIRegisterWorkContentViewHolder.setTitle("请问你在公司里的工作内容是?");
        mAIRegisterWorkContentViewHolder.setQuestion("工作内容");
        mAIRegisterWorkContentViewHolder.setOnDataInfoSelectListener(new AIRegisterSelectViewHolder.OnDataInfoSelectListener() {
            @Override
            public void onDataInfoSelect(DataInfo dataInfo) {
                // The work-content editor receives the whole jwWork object; its result is read
                // under the key "blank_spaces_large_value", not the key used by the other text
                // inputs.
                ResumeInfoWorkContentModifyActivity.show(mFragment, ARGUMENT_REQUEST_CODE_WORK_EXPR_CONTENT, mRegisterInfo.getJwWork());
            }

            @Override
            public void onNextStep() {
                generateResume();
            }

            @Override
            public void onEnd() {
                generateResume();
            }
        });
        addAnimateView(mAIRegisterWorkContentViewHolder);
    }

    /**
     * 姓名
     */
    public void addName() {
        // Name question, reached after birthday; the input screen is limited to 10 characters,
        // half the limit of the other free-text cards.
        mAIRegisterNameViewHolder = new AIRegisterSelectViewHolder(getContext());
        mAIRegisterNameViewHolder.setRegisterInfo(mRegisterInfo);
        mAIRegisterNameViewHolder.setTitle("请问你的姓名是?");
        mAIRegisterNameViewHolder.setQuestion("姓名");
        mAIRegisterNameViewHolder.setOnDataInfoSelectListener(new AIRegisterSelectViewHolder.OnDataInfoSelectListener() {
            @Override
            public void onDataInfoSelect(DataInfo dataInfo) {
                AIBlankSpaces mAIBlankSpaces = new AIBlankSpaces();
                mAIBlankSpaces.setBlankSpacesName("你的姓名是?");
                mAIBlankSpaces.setBlankSpacesValueMaxCount(10);
                mAIBlankSpaces.setBlankSpacesValue(mAIRegisterNameViewHolder.getTvAnswer().getText().toString());
                AIRegisterBlankSpacesActivity.show(mFragment, ARGUMENT_REQUEST_CODE_RESUME_INFO_NAME, mAIBlankSpaces);
            }

            @Override
            public void onEnd() {
                generateResume();
            }

            @Override
            public void onNextStep() {
                addSalary();
            }
        });
        addAnimateView(mAIRegisterNameViewHolder);
    }

    public void addSalary() {
        // Salary choice from the list supplied by ResumeInfoDataProvider; both the id and the
        // display name go into RegisterInfo, and onEnd does nothing, so finishing here does not
        // submit.
        AIRegisterSelectViewHolder mRegisterSalarySelectViewHolder = new AIRegisterSelectViewHolder(getContext());
        mRegisterSalarySelectViewHolder.setRegisterInfo(mRegisterInfo);
        mRegisterSalarySelectViewHolder.setTitle("请问你的期望薪资是？");
        mRegisterSalarySelectViewHolder.setQuestion("期望薪资");
        mRegisterSalarySelectViewHolder.setOnDataInfoSelectListener(new AIRegisterSelectViewHolder.OnDataInfoSelectListener() {
            @Override
            public void onDataInfoSelect(DataInfo dataInfo) {
                AppWheelPickerDialog mAppWheelPickerDialog = new AppWheelPickerDialog(getActivity());
                mAppWheelPickerDialog.setDataInfos(ResumeInfoDataProvider.getResumeInfoSalary());
                mAppWheelPickerDialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        mRegisterInfo.setResMoney(dataInfo.getId());
                        mRegisterInfo.setResMoneyStr(dataInfo.getName());
                        mRegisterSalarySelectViewHolder.setAnswer(dataInfo.getName());
                    }
                });
                mAppWheelPickerDialog.showCustom();
            }

            @Override
            public void onNextStep() {
                // Salary leads into the education question, which starts the education and work
                // branches.
                addEdu();
            }

            @Override
            public void onEnd() {

            }
        });
        addAnimateView(mRegisterSalarySelectViewHolder);
    }

    public void addSex() {
        // Sex options come from SearcherDataProvider, with the first entry dropped before the list
        // is shown.
        AIRegisterNormalViewHolder mRegisterSexViewHolder = new AIRegisterNormalViewHolder(getContext());
        mRegisterSexViewHolder.setRegisterInfo(mRegisterInfo);
        ArrayList<DataInfo> sexs = SearcherDataProvider.getSexs();
        // Removes index 0 of the returned list, so this call expects getSexs to return at least
        // one entry.
        sexs.remove(0);
        mRegisterSexViewHolder.setTitle("请问你的性别是？");
        mRegisterSexViewHolder.setDataInfos(sexs);
        mRegisterSexViewHolder.setOnDataInfoSelectListener(new AIRegisterNormalViewHolder.OnDataInfoSelectListener() {
            @Override
            public void onDataInfoSelect(DataInfo dataInfo) {
                mRegisterInfo.setSex(dataInfo.getId());
                mRegisterInfo.setSexStr(dataInfo.getName());
                mRegisterSexViewHolder.setAnswer(dataInfo.getName());
            }

            @Override
            public void onNextStep() {
                addBirthday();
            }
        });
        addAnimateView(mRegisterSexViewHolder);
    }

    public void addBirthday() {
        // Birthday picker that also computes the age used later by addEdu to derive a default
        // graduation date.
        AIRegisterSelectViewHolder mRegisterBirthdayiewHolder = new AIRegisterSelectViewHolder(getContext());
        mRegisterBirthdayiewHolder.setRegisterInfo(mRegisterInfo);
        mRegisterBirthdayiewHolder.setTitle("请问你的出生日期是?");
        mRegisterBirthdayiewHolder.setQuestion("出生日期");
        mRegisterBirthdayiewHolder.setOnDataInfoSelectListener(new AIRegisterSelectViewHolder.OnDataInfoSelectListener() {
            @Override
            public void onDataInfoSelect(DataInfo dataInfo) {
                AppYMTimeWheelPickerDialog workTimeSelectDialog = new AppYMTimeWheelPickerDialog(getActivity());
                // The latest selectable month comes from AppTimeHelper.getReduceYearDate(16), and
                // there is no lower bound.
                workTimeSelectDialog.setMaxDateString(AppTimeHelper.getReduceYearDate(16));
                workTimeSelectDialog.setMinDateString("");
                workTimeSelectDialog.setOnTimeInfoSelectListener(new AppYMTimeWheelPickerDialog.OnTimeInfoSelectListener() {
                    @Override
                    public void onTimeInfoSelect(String choseTime) {
                        mRegisterInfo.setBirthday(choseTime);
                        mRegisterBirthdayiewHolder.setAnswer(choseTime);
                        // Age is the difference of calendar years only, ignoring month: with the
                        // current year N and a birth year N - 25 the age is 25 even before the
                        // birthday month. An empty birthday leaves the previous age unchanged.
                        if (!AppTextHelper.isEmpty(mRegisterInfo.getBirthday())) {
                            int nowYear = AppTimeHelper.getNowYear();
                            long mBirthdayMillis = AppTimeHelper.string2Millis(mRegisterInfo.getBirthday(), AppTimeHelper.SIMPLE_FORMAT4);
                            int age = nowYear - AppTimeHelper.getYear(mBirthdayMillis);
                            mRegisterInfo.setAge(age);
                        }

                    }
                });
                workTimeSelectDialog.showCustom();

            }

            @Override
            public void onEnd() {
                generateResume();
            }

            @Override
            public void onNextStep() {
                addName();
            }
        });
        addAnimateView(mRegisterBirthdayiewHolder);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.ai_register_fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }


    @Override
    protected void initView() {
        super.initView();
        // The panel receives every question card, and the scroll view is moved to each new card
        // after it animates in.
        mContentPanel = $(R.id.ll_content_panel);
        mScrollView = $(R.id.ll_scrolloview);
        // Sets an 800 ms smooth-scroll duration before any card is added, so the first automatic
        // scroll already uses it.
        setScrollViewSmoothDuration(mScrollView, 800);
        // Starts the questionnaire; every later card is added from a previous card's onNextStep.
        addJobType();
        $(R.id.iv_activity_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        AIRegisterSelectViewHolder aiRegisterSelectViewHolder = new AIRegisterSelectViewHolder(getContext());
        aiRegisterSelectViewHolder.setRegisterInfo(mRegisterInfo);
        aiRegisterSelectViewHolder.setTitle("请问你最近工作过的公司是？？");
        aiRegisterSelectViewHolder.setQuestion("最近一家公司");
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Each RegisterInfo emitted by the ViewModel, such as the one loaded in initData, replaces
        // the field; holders created before that keep the instance they were given through
        // setRegisterInfo.
        mViewModel.getRegisterInfoLiveData().observe(this, new Observer<RegisterInfo>() {
            @Override
            public void onChanged(RegisterInfo registerInfo) {
                mRegisterInfo = registerInfo;
            }
        });
        // Result of updateResumeInfo: on success a resume card is appended once and re-bound on
        // later successes; on either outcome the info is marked as ended.
        mViewModel.getActionLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean mSuccess) {
                if (mSuccess) {
                    if (mResumeViewHolder == null) {
                        mResumeViewHolder = new AIResumeViewHolder(getContext());
                        mResumeViewHolder.getView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ResumeDetailRequestParams mResumeDetailRequestParams = new ResumeDetailRequestParams();
                                // The resume card opens ResumeDetailActivity for the current
                                // account's JwSn.
                                mResumeDetailRequestParams.setJwSn(AppAccountHelper.getAccount().getJwSn());
                                ResumeDetailActivity.show(getActivity(), mResumeDetailRequestParams);
                            }
                        });
                        mResumeViewHolder.setRegisterInfo(mRegisterInfo);
                        addAnimateView(mResumeViewHolder);
                    } else {
                        mResumeViewHolder.setRegisterInfo(mRegisterInfo);
                    }
                    mRegisterInfo.setEnd(true);
                } else {
                    mRegisterInfo.setEnd(true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the saved registration data for the current account's ResSn, converted to a
        // string; the result arrives through the registerInfo LiveData observed in initLifeCycles.
        mViewModel.getRegisterInfo(String.valueOf(AppAccountHelper.getAccount().getResSn()));
    }

    /**
     * Step list sent with the resume update; it stays null until the work-experience question is
     * answered, then holds "1,2" or "1,2,3".
     */
    public String mStep;

    /**
     * Every onEnd path and the final card funnel into this single ViewModel call; the outcome
     * comes back on the action LiveData.
     */
    public void generateResume() {
        mViewModel.updateResumeInfo(mRegisterInfo, mStep);
    }

    /**
     * Adds a card after a 300 ms delay, fades it in while sliding it up 50 px over 300 ms with a
     * 50 ms start delay, then scrolls to it.
     */
    public void addAnimateView(BaseViewHolder viewHolder) {
        // Posting with a delay also means several quick calls add their cards in the order they
        // were posted.
        mRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                final View view = viewHolder.getView();
                mContentPanel.addView(view);
                // Alpha and translation are set after addView and before animate() starts, so the
                // card is never drawn in its final position first.
                view.setAlpha(0);
                view.setTranslationY(50);
                view.animate()
                        .alpha(1)
                        .translationY(0)
                        .setDuration(300)
                        .setStartDelay(50)
                        .setListener(new OnEndAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                mScrollView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The scroll runs in a post on the scroll view so it uses
                                        // the card's laid-out top; negative tops are clamped to 0.
                                        int max = Math.max(0, view.getTop());
                                        mScrollView.smoothScrollTo(0, max);
                                        // Select and text cards get a simulated click once
                                        // visible, so the user does not have to tap the newly
                                        // added question first; normal cards with fixed options
                                        // are left alone.
                                        if (viewHolder instanceof AIRegisterSelectViewHolder) {
                                            ((AIRegisterSelectViewHolder) viewHolder).performClick();
                                        }
                                        if(viewHolder instanceof AIRegisterTextViewHolder){
                                            ((AIRegisterTextViewHolder) viewHolder).performClick();
                                        }
                                    }
                                });
                            }
                        })
                        .start();
            }
        }, 300);
    }

    // Sets the smooth-scroll duration of the ScrollView's internal scroller via reflection
    private void setScrollViewSmoothDuration(ScrollView scrollView, int duration) {
        // Reaches into the platform ScrollView's private "mScroller" field and the scroller's
        // "mDuration" field by reflection and overwrites the duration.
        try {
            Field scrollerField = ScrollView.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Object scroller = scrollerField.get(scrollView);
            // The duration field is looked up on the scroller's runtime class, so if that class
            // lacks "mDuration" the exception is printed and the default duration stays.
            Field durationField = scroller.getClass().getDeclaredField("mDuration");
            durationField.setAccessible(true);
            durationField.setInt(scroller, duration);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing, so a card keeps its previous answer when the
        // user backs out of a picker.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Each request code maps one result onto one RegisterInfo field and the card that started
        // the request; that card was created before its request could be started.
        if (requestCode == ARGUMENT_REQUEST_CODE_SELECT_INTENT_MULTIJOB) {
            XLog.e("调用了");
            mRegisterInfo.setJobCategory(data.getStringExtra(SelectIntentMultiJobActivity.ARGUMENT_SELECT_JOB_TYPE));
            mRegisterInfo.setJobCategoryStr(data.getStringExtra(SelectIntentMultiJobActivity.ARGUMENT_SELECT_JOB_NAME));
            mRegisterJobViewHolder.setAnswer(data.getStringExtra(SelectIntentMultiJobActivity.ARGUMENT_SELECT_JOB_NAME));
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_SELECT_MULTICITY) {
            // The city selector returns its params object with the chosen address code and name,
            // which replace the stored work city.
            PickMultiCityParams mPickMultiCityParams = (PickMultiCityParams) data.getSerializableExtra(SelectCityActivity.ARGUMENT_CLASS_MULTI_CITY_PARAMS);
            mRegisterInfo.setWorkCity(mPickMultiCityParams.getAddressCode());
            mRegisterInfo.setWorkCityStr(mPickMultiCityParams.getAddressName());
            mRegisterWokrPlaceViewHolder.setAnswer(mRegisterInfo.getWorkCityStr());
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_RESUME_INFO_NAME) {
            // Name, school, major, company and position all come from
            // AIRegisterBlankSpacesActivity under the same "blank_spaces_value" key; only the
            // request code tells them apart.
            String blankSpacesValue = data.getStringExtra("blank_spaces_value");
            mRegisterInfo.setName(blankSpacesValue);
            mAIRegisterNameViewHolder.setAnswer(blankSpacesValue);
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_RESUME_INFO_SCHOOL) {
            String blankSpacesValue = data.getStringExtra("blank_spaces_value");
            mRegisterInfo.getJwEdu().setSchoolName(blankSpacesValue);
            mAIRegisterSchoolViewHolder.setAnswer(blankSpacesValue);
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_RESUME_INFO_PROFESSION) {
            String blankSpacesValue = data.getStringExtra("blank_spaces_value");
            mRegisterInfo.getJwEdu().setMajor(blankSpacesValue);
            mAIRegisterEduExperProfessionViewHolder.setAnswer(blankSpacesValue);
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_WORK_EXPR_COMPANY_NAME) {
            String blankSpacesValue = data.getStringExtra("blank_spaces_value");
            mRegisterInfo.getJwWork().setCompany(blankSpacesValue);
            mAIRegisterCompanyViewHolder.setAnswer(blankSpacesValue);
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_WORK_EXPR_COMPANY_JOB) {
            String blankSpacesValue = data.getStringExtra("blank_spaces_value");
            mRegisterInfo.getJwWork().setPosition(blankSpacesValue);
            mAIRegisterCompanyJobViewHolder.setAnswer(blankSpacesValue);
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_WORK_EXPR_CONTENT) {
            // Work content is read under "blank_spaces_large_value" and shown as this card's
            // answer, in addition to being stored on jwWork.
            String blankSpacesValue = data.getStringExtra("blank_spaces_large_value");
            mRegisterInfo.getJwWork().setWorkContent(blankSpacesValue);
            mAIRegisterWorkContentViewHolder.setAnswer(blankSpacesValue);
        }
    }
}
