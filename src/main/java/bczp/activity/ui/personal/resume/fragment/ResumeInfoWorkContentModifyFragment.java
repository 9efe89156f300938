/*
 * Edits the job-description text of one work-experience entry and hands it back to the calling
 * activity. The entry arrives in the arguments, and its content fills a rich editor with a live
 * "length/2000" counter. A save tap checks the length, then returns the text with
 * Activity.RESULT_OK. When the template-tag LiveData arrives, a bottom sheet gets a ViewPager of
 * help pages. iFlytek speech recognition streams recognized text into a preview panel and appends
 * it to the editor when listening ends. The AI button's click handler is replaced each time one of
 * two count LiveData values fires, onResume refreshes those counts, and AI results come back
 * through onActivityResult.
 */
package bczp.activity.ui.personal.resume.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.ui.home.map.view.XunFeiJsonParser;
import bczp.activity.ui.main.AIAnalysisActivity;
import bczp.activity.ui.main.AIAnalysisBuyActivity;
import bczp.activity.ui.main.AIAnalysisBuySucessActivity;
import bczp.activity.ui.main.AIAnalysisHistory;
import bczp.activity.ui.main.AIAnalysisRegisterActivity;
import bczp.activity.ui.personal.resume.activity.ResumeInfoWorkContentModifyActivity;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.ui.personal.resume.bean.ResumeInfoWorkTempleteTag;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;

import biz.laenger.android.vpbs.BottomSheetUtils;
import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import butterknife.BindView;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.base.BaseWebViewFragment2;
import cn.cytaria.framework.base.listener.AppTextWatcher;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppSystemHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.UIHelper;
import cn.cytaria.framework.view.KeyboardLayout;
import cn.cytaria.framework.view.VoiceContentAnimView;
import cn.cytaria.framework.widget.gson.GsonConvert;
import cn.cytaria.framework.widget.permission2.PermissionInterceptor;
import cn.cytaria.framework.widget.tablayout.AppSlidingTabLayout;

import com.elvishew.xlog.XLog;
import com.flyco.roundview.RoundLinearLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作经验填写
 */
public class ResumeInfoWorkContentModifyFragment extends BaseViewModelFragment<ResumeManageViewModel> {

    /**
     * Holds the job description: validated and counted on save, appended to by voice input,
     * inserted into by setText and replaced by AI results.
     */
    @BindView(R.id.edit_blank_spaces_value)
    RichEditor mEditBlanckSpacesValue;
    /**
     * Shows the current character count as "n/2000"; the text watcher and initData keep it up to
     * date.
     */
    @BindView(R.id.edit_blank_spaces_value_count)
    TextView mEditBlanckSpacesValueCount;


    /**
     * Formatting toolbar, linked to the editor in both directions in initView.
     */
    @BindView(R.id.rich_toolbar)
    RichToolbar mRichToolbar;

    /**
     * The entry being edited, read from the arguments in initArguments. Its content seeds the
     * editor, its job selects the templates, and isRegister chooses which AI count is fetched. Its
     * content is overwritten with the editor text before any AI screen opens.
     */
    private Resume.ExperienceListBean mExperienceListBean;

    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout mCoordinatorLayout;
    /**
     * Bottom sheet container; after layout its height is set to the coordinator's height minus
     * 100dp.
     */
    @BindView(R.id.ll_help)
    RoundLinearLayout mLLHelp;
    @BindView(R.id.vp_entdetail)
    ViewPager mViewPager;
    @BindView(R.id.ll_tab_layout)
    AppSlidingTabLayout mTabLayout;
    /**
     * Attached in initView; the see and close buttons and setText switch it between expanded and
     * collapsed.
     */
    ViewPagerBottomSheetBehavior<RoundLinearLayout> mBottomSheetBehavior;
    @BindView(R.id.ll_action_close)
    ImageView mLLActionCLose;
    @BindView(R.id.ll_action_see)
    FrameLayout mLLActionSee;

    /**
     * Parallel lists read by position in JobListPagerAdapter, so the title and the fragment at
     * each index must describe the same page.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Reports when the soft keyboard shows or hides; used to swap the two title views.
     */
    @BindView(R.id.kpv_container)
    KeyboardLayout mKpvContainer;
    @BindView(R.id.ll_title)
    LinearLayout mLLTitle;

    /**
     * Hint next to the AI button, hidden four seconds after initView.
     */
    @BindView(R.id.ll_ai_analysis_tip)
    ConstraintLayout mLLAIAnalysisTip;
    @BindView(R.id.ll_action_ai)
    FrameLayout mLLActionAi;

    /**
     * History list returned by the AI analysis screen; it is sent back with the saved text only
     * when non-empty.
     */
    private ArrayList<AIAnalysisHistory> mAIAnalysisHistories;

    /**
     * Text gathered in the current voice session: cleared when the panel opens, appended in
     * onResult, and written into the editor 1.2 s after speech ends.
     */
    private StringBuilder mVoiceResult = new StringBuilder();

    /**
     * Created in initView, then cancelled, destroyed and set to null in onDestroyView; the null
     * check in onEndOfSpeech depends on that.
     */
    private SpeechRecognizer mSpeechRecognizer;

    /**
     * The bundle becomes the fragment's arguments, which initArguments reads for the experience
     * entry.
     */
    public static ResumeInfoWorkContentModifyFragment newInstance(Bundle bundle) {
        ResumeInfoWorkContentModifyFragment fragment = new ResumeInfoWorkContentModifyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initTitleBar(View titleView) {
        super.initTitleBar(titleView);
        // Hides the divider. The title is made INVISIBLE, not GONE, so it keeps its space until
        // the keyboard listener shows it.
        titleView.findViewById(R.id.v_title_line).setVisibility(View.GONE);
        mTitle.setVisibility(View.INVISIBLE);
    }

    /**
     * Request codes matched in onActivityResult: CODE_AI for the analysis and registration
     * screens, CODE_AI_BUY for the purchase screen.
     */
    public static final int ARGUMENT_REQUEST_CODE_AI = 0x1;
    public static final int ARGUMENT_REQUEST_CODE_AI_BUY = 0x2;

    @Override
    protected void initView() {
        super.initView();
        // Links the sheet behavior to the help ViewPager so the sheet can host the pager's pages.
        mBottomSheetBehavior = ViewPagerBottomSheetBehavior.from(mLLHelp);
        BottomSheetUtils.setupViewPager(mViewPager);
        // Posted so it runs after layout, when the coordinator's height is known; e.g. a 1800px
        // coordinator at density 3 gives 1800 - 300 = 1500px for the sheet.
        mLLHelp.post(new Runnable() {
            @Override
            public void run() {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mLLHelp.getLayoutParams();
                layoutParams.height = (mCoordinatorLayout.getHeight() - UIHelper.dpToPx(getActivity(), 100));
                mLLHelp.setLayoutParams(layoutParams);
            }
        });


        mRightTitle.setVisibility(View.VISIBLE);
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save is refused for empty text and for text under 20 characters of plain editor
                // text; e.g. 19 characters shows the error and 20 passes.
                if (AppTextHelper.isEmpty(mEditBlanckSpacesValue.getText().toString())) {
                    AppToastHelper.error("请输入工作内容");
                    return;
                }
                if (mEditBlanckSpacesValue.getText().toString().length() < 20) {
                    AppToastHelper.error("工作内容不得少于20个字");
                    return;
                }

                // The result carries the text under "blank_spaces_large_value", plus the AI
                // history list when there is one.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (!AppCollectionHelper.isEmpty(mAIAnalysisHistories)) {
                    bundle.putSerializable(AIAnalysisActivity.ARGUMENT_CLASS_AIANALYSISHISTORYLIST, mAIAnalysisHistories);
                }
                bundle.putString("blank_spaces_large_value", mEditBlanckSpacesValue.getText().toString());
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });


        mEditBlanckSpacesValue.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the plain text length without enforcing the cap, so 2100 characters shows
                // "2100/2000".
                mEditBlanckSpacesValueCount.setText(String.format("%s/2000", mEditBlanckSpacesValue.getText().toString().length()));
            }
        });


        mLLActionSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the keyboard first; the 200 ms delay lets it begin hiding before the
                // sheet expands over the editor.
                AppSystemHelper.hideSoftKeyboard(getContext(), mEditBlanckSpacesValue);
                mLLActionCLose.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_EXPANDED);
                    }
                }, 200);
            }
        });


        mLLActionCLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
            }
        });


        mKpvContainer.setKeyboardLayoutListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                // While the keyboard is open, the compact title replaces the ll_title block; when
                // it closes, the two swap back.
                if (isActive) {
                    mTitle.setVisibility(View.VISIBLE);
                    mLLTitle.setVisibility(View.GONE);
                } else {
                    mTitle.setVisibility(View.INVISIBLE);
                    mLLTitle.setVisibility(View.VISIBLE);
                }
            }
        });


        // Both links are needed: the editor drives the toolbar's state and the toolbar applies
        // formatting to the editor.
        mEditBlanckSpacesValue.setToolbar(mRichToolbar);
        mRichToolbar.setEditText(mEditBlanckSpacesValue);


        // Hides the AI hint four seconds later. The guard skips this if the activity is finishing
        // or the view is gone.
        mRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing() || mLLAIAnalysisTip == null)
                    return;

                mLLAIAnalysisTip.setVisibility(View.GONE);
            }
        }, 4000);


        // For the "ynqz" channel, the AI button and its hint are never shown.
        if ("ynqz".equals(AppConfig.getBaiduChannel())) {
            mLLActionAi.setVisibility(View.GONE);
            mLLAIAnalysisTip.setVisibility(View.GONE);
        }


        //创建语音配置对象
        SpeechUtility.createUtility(getActivity(), AppSystemHelper.getAppMetaData(getActivity(), "XUNFEI_ID"));
        //创建语音识别对象
        mSpeechRecognizer = SpeechRecognizer.createRecognizer(getActivity(), null);
        //设置识别参数
        mSpeechRecognizer.setParameter(SpeechConstant.DOMAIN, "iat");
        // Together with the domain "iat" above, this sets recognition to Mandarin Chinese.
        mSpeechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mSpeechRecognizer.setParameter(SpeechConstant.ACCENT, "mandarin");
        //前端点静音检测时间,单位ms
        mSpeechRecognizer.setParameter(SpeechConstant.VAD_BOS, "10000");
        //后端点静音检测时间
        mSpeechRecognizer.setParameter(SpeechConstant.VAD_EOS, "5000");
        //设置标点符号,0-无标点 1-有标点
        mSpeechRecognizer.setParameter(SpeechConstant.ASR_PTT, "0");
        // Results come back as JSON, which XunFeiJsonParser turns into plain text in onResult.
        mSpeechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // Voice panel views are looked up from mRoot instead of being bound, and are captured by
        // the listeners below.
        TextView tvCloseVoice = mRoot.findViewById(R.id.tv_close_voice);
        VoiceContentAnimView mLLVoiceContentAnimView = mRoot.findViewById(R.id.ll_voice_content_anim_view);
        ConstraintLayout mLLVoicePlanel = mRoot.findViewById(R.id.ll_voice_planel);
        tvCloseVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing stops the recognizer, resets the animation to END and hides the panel.
                mSpeechRecognizer.stopListening();
                mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.END);
                mLLVoicePlanel.setVisibility(View.GONE);
            }
        });

        TextView mTvVoiceInputContent = mRoot.findViewById(R.id.tv_voice_input_content);
        LinearLayout mLLVoiceTip = mRoot.findViewById(R.id.ll_voice_tip);
        View ll_action_send_voice = mRoot.findViewById(R.id.ll_action_send_voice);
        ll_action_send_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Microphone permission is requested on every tap. The panel toggles only when all
                // requested permissions are granted, and denial does nothing.
                XXPermissions.with(getActivity())
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {


                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (allGranted) {
                                    // A hidden panel starts a new session; if the panel is already
                                    // visible, the tap stops listening and closes it.
                                    if (mLLVoicePlanel.getVisibility() == View.GONE) {
                                        mLLVoicePlanel.setVisibility(View.VISIBLE);
                                        //准备阶段
                                        mLLVoiceTip.setVisibility(View.VISIBLE);
                                        mTvVoiceInputContent.setVisibility(View.GONE);
                                        mTvVoiceInputContent.setText("");
                                        // Clears the previous session's preview text and gathered
                                        // result before listening starts again.
                                        mVoiceResult.delete(0, mVoiceResult.length());
                                        mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.INIT);
                                        //开始识别
                                        mSpeechRecognizer.startListening(new RecognizerListener() {

                                            //倾听是否已经结束，如果结束了就放弃后续的结果处理
                                            private boolean isEnd = false;

                                            @Override
                                            public void onBeginOfSpeech() {
                                                //开始识别收音
                                                mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.START);
                                                // Clears the end flag so this session's results are
                                                // accepted.
                                                isEnd = false;
                                            }

                                            @Override
                                            public void onEndOfSpeech() {
                                                // onDestroyView sets the recognizer to null, so a
                                                // late callback after that returns here.
                                                if (mSpeechRecognizer == null) {
                                                    return;
                                                }

                                                // 此回调表示：检测到了最后的静音，识别结束。
                                                isEnd = true;
                                                mSpeechRecognizer.stopListening();
                                                mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.STOP);
                                                // With no text recognized, the tip is replaced by a
                                                // message saying nothing was heard.
                                                if (AppTextHelper.isEmpty(mVoiceResult.toString())) {
                                                    mLLVoiceTip.setVisibility(View.GONE);
                                                    mTvVoiceInputContent.setVisibility(View.VISIBLE);
                                                    mTvVoiceInputContent.setText(String.format("您沒有说话哦~"));
                                                }

                                                //1.2秒之后隐藏面板并写入识别结果
                                                mLLVoiceContentAnimView.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Runs 1.2 s later: hides the panel and, if anything
                                                        // was recognized, appends it and moves the cursor to
                                                        // the end.
                                                        if (mLLVoiceContentAnimView == null) {
                                                            return;
                                                        }

                                                        mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.END);
                                                        mLLVoicePlanel.setVisibility(View.GONE);
                                                        if (!AppTextHelper.isEmpty(mVoiceResult.toString())) {
                                                            String content = mVoiceResult.toString();
                                                            mEditBlanckSpacesValue.append(content);
                                                            mEditBlanckSpacesValue.setSelection(mEditBlanckSpacesValue.getText().length());
                                                        }
                                                    }
                                                }, 1200);
                                            }

                                            @Override
                                            public void onResult(RecognizerResult results, boolean isLast) {
                                                // Empty parsed text is ignored, so it neither
                                                // changes the animation nor adds to mVoiceResult.
                                                String text = XunFeiJsonParser.parseIatResult(results.getResultString());
                                                if (AppTextHelper.isEmpty(text)) {
                                                    return;
                                                }

                                                //判断是否是取消 || 移除键盘结束语音收音
                                                if (isLast || mLLVoiceContentAnimView == null || isEnd) {
                                                    return;
                                                }

                                                mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.LISTEN);
                                                //设置动画文字效果
                                                mLLVoiceTip.setVisibility(View.GONE);
                                                mTvVoiceInputContent.setVisibility(View.VISIBLE);
                                                mVoiceResult.append(text);    //识别结果赋值给全局变量StringBuilder。
                                                // Typewriter effect: the index animates from 0 to
                                                // length-1 over 100 ms per character, e.g. a
                                                // 5-character text runs 0..4 over 500 ms. Each
                                                // update appends the character at a newly reached
                                                // index.
                                                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, text.length() - 1);
                                                valueAnimator.setDuration(100 * text.length());
                                                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                    int currentIndex = -1;

                                                    @Override
                                                    public void onAnimationUpdate(ValueAnimator animation) {
                                                        int index = (int) animation.getAnimatedValue();
                                                        if (index > currentIndex && mTvVoiceInputContent != null) {
                                                            mTvVoiceInputContent.append(text.substring(index, index + 1));
                                                            currentIndex = index;
                                                        }
                                                    }
                                                });
                                                valueAnimator.start();
                                            }

                                            @Override
                                            public void onVolumeChanged(int i, byte[] bytes) {

                                            }

                                            @Override
                                            public void onEvent(int i, int i1, int i2, Bundle bundle) {

                                            }

                                            @Override
                                            public void onError(SpeechError speechError) {
                                                // An error ends the session through the same path as
                                                // silence, so the panel still closes, unless the
                                                // session has already ended.
                                                if (!isEnd) {
                                                    onEndOfSpeech();
                                                }
                                            }
                                        });
                                    } else {
                                        //去除语音识别
                                        mSpeechRecognizer.stopListening();
                                        // A second tap while the panel is open stops listening and
                                        // closes the panel without writing pending text.
                                        mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.END);
                                        mLLVoicePlanel.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {

                            }
                        });


            }
        });
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Later code reads this entry without a null check, so the arguments must carry it.
        mExperienceListBean = (Resume.ExperienceListBean) bundle.getSerializable(ResumeInfoWorkContentModifyActivity.ARGUMENT_CLASS_EXPERIENCELISTBEAN);
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Used for entries whose isRegister is true. Each emission replaces the AI click handler
        // with one that captures the latest free count.
        mViewModel.getAIAnalysisFreeCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                mLLActionAi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppTextHelper.isEmpty(mEditBlanckSpacesValue.getText().toString())) {
                            AppToastHelper.error("请输入工作内容");
                            return;
                        }
                        if (mEditBlanckSpacesValue.getText().toString().length() < 20) {
                            AppToastHelper.error("工作内容不得少于20个字");
                            return;
                        }

                        // Copies the editor text into the entry first, so the AI screen works on
                        // what the user currently sees.
                        mExperienceListBean.setContent(mEditBlanckSpacesValue.getText().toString());

                        // A nonzero free count opens the registration analysis screen; zero only
                        // shows a limit-reached toast.
                        if (count != 0) {
                            AIAnalysisRegisterActivity.show(mFragment, ARGUMENT_REQUEST_CODE_AI, mExperienceListBean);
                        } else {
                            AppToastHelper.error("AI润色次数已达上限");
                        }
                    }
                });

            }
        });

        // Paid-count path for entries whose isRegister is false. Each emission replaces the click
        // handler.
        mViewModel.getAIAnalysisCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                mLLActionAi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (AppTextHelper.isEmpty(mEditBlanckSpacesValue.getText().toString())) {
                            AppToastHelper.error("请填写工作内容");
                            return;
                        }
                        if (mEditBlanckSpacesValue.getText().toString().length() < 20) {
                            AppToastHelper.error("工作内容不得少于20个字");
                            return;
                        }

                        mExperienceListBean.setContent(mEditBlanckSpacesValue.getText().toString());


                        // With analyses left, the analysis screen opens; with none, the purchase
                        // screen opens under CODE_AI_BUY.
                        if (count != 0) {
                            AIAnalysisActivity.show(mFragment, ARGUMENT_REQUEST_CODE_AI, mExperienceListBean);
                        } else {
                            AIAnalysisBuyActivity.show(mFragment, ARGUMENT_REQUEST_CODE_AI_BUY, mExperienceListBean);
                        }
                    }
                });
            }
        });


        // Builds the help pages when the tags arrive. The examples page is added only if the list
        // is non-empty, then the template page and the web suggestions page, giving two or three
        // pages.
        mViewModel.getResumeInfoWorkTempleteTagsLiveData().observe(this, new Observer<ArrayList<ResumeInfoWorkTempleteTag>>() {
            @Override
            public void onChanged(ArrayList<ResumeInfoWorkTempleteTag> list) {
                if (!AppCollectionHelper.isEmpty(list)) {
                    mTitles.add("优质范例");
                    mFragments.add(ResumeWorkExprHelpFragment1.newInstance(mBundle));
                }

                mTitles.add("内容模板");
                mFragments.add(ResumeWorkExprHelpFragment2.newInstance());

                mTitles.add("填写建议");

                Bundle bundle = new Bundle();
                AppWebViewParams appWebViewParams = new AppWebViewParams();
                appWebViewParams.setJumpUrl("https://about.jobsite.example/UArticle/suggestion.aspx");
                bundle.putSerializable(BaseWebViewFragment2.ARGUMENT_CLASS_WEBVIEW_PARAMS, appWebViewParams);

                ResumeWorkExprHelpFragment3 resumeWorkExprHelpFragment3 = ResumeWorkExprHelpFragment3.newInstance(bundle);
                mFragments.add(resumeWorkExprHelpFragment3);

                // A new adapter is set on every emission, and the tab strip is rebound to the
                // pager.
                JobListPagerAdapter mJobAdapter = new JobListPagerAdapter(getChildFragmentManager());
                mViewPager.setAdapter(mJobAdapter);
                mTabLayout.setViewPager(mViewPager);
                // A limit of 3 keeps every page (at most three) in memory, so switching tabs does
                // not recreate them.
                mViewPager.setOffscreenPageLimit(3);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Places the cursor at the end of the loaded text but no further than 2000; e.g. 2500
        // characters puts it at 2000 and 300 puts it at 300. The content must be non-null.
        mEditBlanckSpacesValue.setText(mExperienceListBean.getContent());
        if (mExperienceListBean.getContent().length() > 2000) {
            mEditBlanckSpacesValue.setSelection(2000);
        } else {
            mEditBlanckSpacesValue.setSelection(mExperienceListBean.getContent().length());
        }
        mEditBlanckSpacesValueCount.setText(String.format("%s/2000", mEditBlanckSpacesValue.getText().toString().length()));

        //获取模板
        mViewModel.getResumeInfoWorkTempleteTags(mExperienceListBean.getJob());

        // Titles are cleared before the tag observer adds new ones.
        mTitles.clear();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshed on every resume, so the counts are current after returning from the AI or
        // purchase screens; isRegister picks which count is fetched.
        if (mExperienceListBean.isRegister) {
            mViewModel.getAIAnalysisFreeCount();
        } else {
            mViewModel.getAIAnalysisCount();
        }
    }


    /**
     * Collapses the sheet and inserts the content after a newline at the selection start; e.g.
     * with the cursor at 10, "\n" plus the content goes in at index 10.
     */
    public void setText(String content) {
        mBottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
        int startCusror = mEditBlanckSpacesValue.getSelectionStart();
        mEditBlanckSpacesValue.getText().insert(startCusror, "\n" + content);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // The AI result replaces both the entry's content and the editor text. A missing
        // "work_content" becomes the empty string, and the returned history is kept for the save
        // result.
        if (requestCode == ARGUMENT_REQUEST_CODE_AI) {
            Bundle mBundle = data.getExtras();
            String result = mBundle.getString("work_content", "");
            mAIAnalysisHistories = (ArrayList<AIAnalysisHistory>) mBundle.getSerializable(AIAnalysisActivity.ARGUMENT_CLASS_AIANALYSISHISTORYLIST);
            XLog.e(GsonConvert.toJson(mAIAnalysisHistories));
            mExperienceListBean.setContent(result);
            mEditBlanckSpacesValue.setText(result);
        }


        // After a successful purchase, the analysis screen opens with the current entry, followed
        // by the purchase-success screen.
        if (requestCode == ARGUMENT_REQUEST_CODE_AI_BUY) {
            AIAnalysisActivity.show(mFragment, ARGUMENT_REQUEST_CODE_AI, mExperienceListBean);
            AIAnalysisBuySucessActivity.show(mFragment);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the recognizer before the view goes away and sets the field to null, which late
        // callbacks check.
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.cancel();
            mSpeechRecognizer.destroy();
            mSpeechRecognizer = null;
        }
        super.onDestroyView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.resume_info_work_content_modify_fragment;
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white;
    }

    /**
     * Pager adapter over the fragment's own title and fragment lists; the page count comes from
     * mFragments.
     */
    public class JobListPagerAdapter extends FragmentPagerAdapter {

        public JobListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Looks up the title by position, so mTitles needs an entry for every fragment index.
            return mTitles.get(position);
        }
    }


}
