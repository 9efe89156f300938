/*
 * Runs a chat screen where the user types or speaks questions, and bot replies appear as animated
 * bubbles in a scrolling column. initData asks the view model to start a chat. The init LiveData
 * result is stored, and it builds the speech recognizer, whose final-result messages feed
 * speechAsrResult. The send button and recognized speech both add a user bubble, call sendQuesion
 * with the last reply's chat id and the isFirst flag, and queue a waiting bubble. The reply
 * LiveData hides that waiting bubble and adds a robot bubble, while touch and scroll listeners on
 * the scroll view close the input panel and keyboard.
 */
package bczp.activity.ui.login.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.App;
import bczp.activity.R;
import bczp.activity.ui.login.data.AIChatInit;
import bczp.activity.ui.login.data.AIChatReplyMsg;
import bczp.activity.ui.login.data.AIChatVoiceMsg;
import bczp.activity.ui.login.view.AIChatRobotViewHolder;
import bczp.activity.ui.login.view.AIChatUserViewHolder;
import bczp.activity.ui.login.view.AIChatWaitViewHolder;
import bczp.activity.ui.login.view.AIResumeViewHolder;
import bczp.activity.ui.login.viewmodel.LoginViewModel;

import butterknife.BindView;

import cn.cytaria.framework.base.AppTurnBackHelper;
import cn.cytaria.framework.base.BaseDetailFragment;
import cn.cytaria.framework.base.BaseViewHolder;
import cn.cytaria.framework.utils.AppFileOperateHelper;
import cn.cytaria.framework.utils.AppSystemHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.view.AppNestedScrollView;
import cn.cytaria.framework.widget.airpanel.AirPanel;
import cn.cytaria.framework.widget.emoji.EmoticonsEditText;
import cn.cytaria.framework.widget.gson.GsonConvert;
import cn.cytaria.framework.widget.permission2.PermissionInterceptor;
import cn.cytaria.framework.widget.record.LineWaveVoiceView;
import cn.cytaria.framework.widget.record.VoiceInputPanelView;

import com.bytedance.speech.speechengine.SpeechEngine;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.elvishew.xlog.XLog;
import com.flyco.roundview.RoundTextView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.necer.listener.OnEndAnimatorListener;
import com.tencent.liteav.base.ContextUtils;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import java.lang.reflect.Field;
import java.util.List;

public class AIChatFragment extends BaseDetailFragment<LoginViewModel> {
    /**
     * Container that opens and closes the voice input panel. Its isOpen state decides what the
     * quick-message button and the back press do.
     */
    @BindView(R.id.lay_container)
    AirPanel.Boss mPanelBoss;
    @BindView(R.id.edit_message_content)
    EmoticonsEditText mEmoticonsEditText;
    @BindView(R.id.iv_switch_panel)
    RoundTextView mIvSwitchPanel;
    @BindView(R.id.ll_action_quick_message)
    FrameLayout mLLActionQuickMessage;
    @BindView(R.id.voice_input_panel)
    VoiceInputPanelView mVoiceInputPanelView;
    @BindView(R.id.line_wave_voice_view)
    LineWaveVoiceView mLineWaveVoiceView;
    @BindView(R.id.ll_action_send_text)
    TextView mLLActionSendText;

    private LinearLayout mContentPanel;
    private AppNestedScrollView mScrollView;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, so only scrolling that happens while
     * a finger is down can close the panel.
     */
    private boolean mIsUserTouchScroll = false;
    /**
     * Written by the scroll listener on every scroll change. The touch listener reads it on
     * touch-up to tell a tap from a drag.
     */
    private int mLastScrollY = 0;
    /**
     * Pixel value of 8 dp from ScreenUtil.dip2px. Both listeners compare scroll movement against
     * it.
     */
    private final int SCROLL_THRESHOLD = ScreenUtil.dip2px(8);
    /**
     * Created when the init LiveData emits and destroyed and nulled in onDestroy, so it is null
     * before the chat is initialised.
     */
    private SpeechEngine mSpeechEngine;

    public static AIChatFragment newInstance(Bundle args) {
        AIChatFragment fragment = new AIChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.ai_chat_fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    ImageView mIvLeftClose;
    ConstraintLayout mLLAIAnalysisTip;
    /**
     * Checked by both the touch and scroll listeners before they close the panel; while it is
     * true, neither closes it.
     */
    private boolean mHasClosed = false;

    @Override
    protected void initView() {
        super.initView();
        mLLAIAnalysisTip = (ConstraintLayout) $(R.id.ll_ai_analysis_tip);
        // Hides the analysis tip after 4000 ms. The activity check is there because the runnable
        // can fire after the screen has started finishing.
        mRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing() && mLLAIAnalysisTip != null) {
                    mLLAIAnalysisTip.setVisibility(View.GONE);
                }
            }
        }, 4000);
        mContentPanel = (LinearLayout) $(R.id.ll_content_panel);
        mScrollView = (AppNestedScrollView) $(R.id.ll_scrolloview);
        mIvLeftClose = (ImageView) $(R.id.iv_activity_left_back);
        // The back icon finishes the host activity directly, without going through onTurnBack.
        mIvLeftClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                activity.finish();
            }
        });
        // Returns false so the scroll view still receives every event and scrolls normally.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mIsUserTouchScroll = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mIsUserTouchScroll = false;
                        // Compares the offset at touch-up with the offset saved at the last scroll
                        // change. A difference under SCROLL_THRESHOLD counts as a tap on the chat,
                        // which closes the panel and keyboard.
                        int scrollY = mScrollView.getScrollY();
                        int scrollDiff = Math.abs(scrollY - mLastScrollY);
                        if (!mHasClosed && scrollDiff < SCROLL_THRESHOLD) {
                            mPanelBoss.closePanel();
                            AppSystemHelper.hideSoftKeyboard(getActivity(), mEmoticonsEditText);
                        }
                        break;
                }
                return false;
            }
        });
        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The difference is measured between consecutive scroll events. For example, with
                // a 24 px threshold, a 30 px step during a touch closes the panel and a 10 px step
                // does not.
                int scrollDiff = Math.abs(scrollY - mLastScrollY);
                mLastScrollY = scrollY;
                if (mIsUserTouchScroll && scrollDiff > SCROLL_THRESHOLD && !mHasClosed) {
                    mPanelBoss.closePanel();
                    AppSystemHelper.hideSoftKeyboard(getActivity(), mEmoticonsEditText);
                }
            }

        });
        // The panel calls back here when it needs the keyboard hidden, for example while opening.
        mPanelBoss.setup(new AirPanel.PanelListener() {
            @Override
            public void requestHideSoftKeyboard() {
                AppSystemHelper.hideSoftKeyboard(getContext(), mEmoticonsEditText);
            }
        });
        mPanelBoss.setOnStateChangedListener(new AirPanel.OnStateChangedListener() {
            @Override
            public void onPanelStateChanged(boolean open) {

            }

            @Override
            public void onSoftKeyboardStateChanged(boolean show) {

            }
        });
        // While the panel is open, a tap switches back to typing by showing the keyboard.
        // Otherwise it requests RECORD_AUDIO and opens the panel only if every requested
        // permission was granted; a denial leaves the screen unchanged.
        mLLActionQuickMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPanelBoss.isOpen())
                    AppSystemHelper.showSoftKeyboard(getActivity());
                else {
                    XXPermissions.with(getActivity())
                            .permission("android.permission.RECORD_AUDIO")
                            .interceptor(new PermissionInterceptor())
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        mPanelBoss.openPanel();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                }
                            });
                }
            }
        });
        mLLActionSendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored, so no bubble is added and no request is made.
                if (AppTextHelper.isEmpty(mEmoticonsEditText.getText().toString())) {
                    return;
                }
                // The user bubble is added after 300 ms by addAnimateView, and the waiting bubble
                // after 700 ms, so the waiting bubble lands below it.
                AIChatUserViewHolder aiChatUserViewHolder = new AIChatUserViewHolder(getContext());
                aiChatUserViewHolder.setAnswer(mEmoticonsEditText.getText().toString());

                addAnimateView(aiChatUserViewHolder);

                // The chat id comes from the latest reply. Before any reply arrives, the empty
                // AIChatReplyMsg created with the field is used.
                mViewModel.sendQuesion(mEmoticonsEditText.getText().toString(), isFirst, mAIChatReplyMsg.getChatId(), mAIChatInit);
                final AIChatWaitViewHolder waitViewHolder = new AIChatWaitViewHolder(getContext());
                // The field is set right away rather than when the view is added. A reply that
                // arrives within 700 ms therefore hides this bubble before it is attached, and it
                // stays GONE.
                mAIChatWaitViewHolder = waitViewHolder;
                mContentPanel.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        View view = waitViewHolder.getView();
                        mContentPanel.addView(view);
                    }
                }, 700);
                // Only the first question of this fragment is sent with isFirst true.
                isFirst = false;
                mEmoticonsEditText.setText("");

            }
        });
    }

    /**
     * The most recent waiting bubble. The reply observer hides only this one, and hidden bubbles
     * stay in the layout as GONE.
     */
    AIChatWaitViewHolder mAIChatWaitViewHolder;
    public AIResumeViewHolder mResumeViewHolder;

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // For each reply, the observer hides the waiting bubble and keeps the reply for its chat
        // id. It then adds a robot bubble, which gets a job list only when the type is
        // "JOB_RESULT".
        mViewModel.getAIChatReplyMsgMutableLiveData().observe(this, new Observer<AIChatReplyMsg>() {
            @Override
            public void onChanged(AIChatReplyMsg aiChatReplyMsg) {
                if (mAIChatWaitViewHolder != null) mAIChatWaitViewHolder.getView().setVisibility(View.GONE);
                mAIChatReplyMsg = aiChatReplyMsg;
                AIChatRobotViewHolder aiChatRobotViewHolder = new AIChatRobotViewHolder(getContext());
                aiChatRobotViewHolder.setTitle(aiChatReplyMsg.getReply());
                if ("JOB_RESULT".equals(aiChatReplyMsg.getType())) {
                    aiChatRobotViewHolder.setJobList(aiChatReplyMsg.getData());
                }
                addAnimateView(aiChatRobotViewHolder);

            }
        });

        // Each init emission creates a new engine and configures all its options. Only then does
        // it call initEngine, attach the message listener and wire the voice panel to it.
        mViewModel.getAIChatInitMutableLiveData().observe(this, new Observer<AIChatInit>() {
            @Override
            public void onChanged(AIChatInit aiChatInit) {
                mAIChatInit = aiChatInit;
                SpeechEngineGenerator.PrepareEnvironment(App.getContext(), App.getApplication());
                mSpeechEngine = SpeechEngineGenerator.getInstance();
                mSpeechEngine.createEngine();
                mSpeechEngine.setContext(ContextUtils.getApplicationContext());

                mSpeechEngine.setOptionString("engine_name", "asr");
                mSpeechEngine.setOptionString("appid", "YOUR_APP_ID");
                mSpeechEngine.setOptionString("token", "YOUR_TOKEN");
                mSpeechEngine.setOptionString("api_key", "YOUR_API_KEY");
                mSpeechEngine.setOptionString("resource_id", "volc.seedasr.sauc.duration");

                mSpeechEngine.setOptionString("asr_address", "wss://openspeech.bytedance.com");
                mSpeechEngine.setOptionString("asr_uri", "/api/v3/sauc/bigmodel_nostream");

                // Connection timeout is 12 s, receive timeout is 8 s, and there are no retries.
                mSpeechEngine.setOptionInt("asr_conn_timeout", 12_000);
                mSpeechEngine.setOptionInt("asr_recv_timeout", 8_000);
                mSpeechEngine.setOptionInt("asr_max_retry_times", 0);

                mSpeechEngine.setOptionInt("protocol_type", 1);
                mSpeechEngine.setOptionString("recorder_data_source_type", "Recorder"); // 录音
                mSpeechEngine.setOptionString("asr_req_params", "{\"enable_lid\":true}");
                mSpeechEngine.setOptionBoolean("asr_show_punctuation", true);


                mSpeechEngine.setOptionString("log_level", "DEBUG");
                mSpeechEngine.setOptionString("debug_path", AppFileOperateHelper.getAppDownloadDirPath());

                // A nonzero return is only logged, and the listener and voice panel are still
                // wired afterwards.
                int res = mSpeechEngine.initEngine();
                if (res != 0) {
                    XLog.e("初始化失败，返回值: " + res);
                } else {
                    XLog.e("初始化成功，返回值: " + res);
                }
                mSpeechEngine.setListener(new SpeechEngine.SpeechListener() {
                    @Override
                    public void onSpeechMessage(int type, byte[] data, int len) {
                        // The bytes are decoded with the platform default charset. Every message
                        // is logged, but only type 1204 is passed on to speechAsrResult.
                        String result = new String(data);
                        XLog.e("ASR_MSG type=" + type + " raw=" + result);
                        if (type == 1204) {
                            speechAsrResult(result, true);
                        }
                    }
                });
                mVoiceInputPanelView.setVoiceInputListener(new VoiceInputPanelView.VoiceInputListener() {
                    @Override
                    public void start() {
                        // Starting a recording shows the wave view, sends the start directives,
                        // records the start time and sets mIsRecordingAsr before the ticker thread
                        // begins.
                        mLineWaveVoiceView.setVisibility(View.VISIBLE);
                        mSpeechEngine.sendDirective(2001, "");
                        int ret = mSpeechEngine.sendDirective(1000, "");
                        // -700 and other nonzero results are logged separately. In both cases, the
                        // recording state and ticker still start.
                        if (ret == -700) {
                            XLog.e("无录音权限");
                        } else if (ret != 0) {
                            XLog.e("启动失败，返回值: " + ret);
                        }
                        mRecordStartTimeMs = System.currentTimeMillis();
                        mIsRecordingAsr = true;
                        // Ticker thread that posts a UI update every 200 ms while mIsRecordingAsr
                        // is set. The flag is cleared on the main thread, so a few more updates
                        // may be posted before the loop sees it; those are skipped. An interrupt
                        // also ends the loop.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                while (mIsRecordingAsr) {
                                    long currentTimeMillis = System.currentTimeMillis();
                                    // Whole seconds since start. A tick at 59 999 ms still shows
                                    // 59, while one at 60 400 ms gives 60, which exceeds 59 and
                                    // makes the posted runnable stop the recording.
                                    final int durationSecond = (int) ((currentTimeMillis - mRecordStartTimeMs) / 1000);
                                    mLineWaveVoiceView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!mIsRecordingAsr) return;
                                            if (durationSecond > 59) {
                                                mVoiceInputPanelView.resetUI();
                                                mSpeechEngine.sendDirective(1001, "");
                                                mIsRecordingAsr = false;
                                            } else {
                                                mLineWaveVoiceView.refreshUI(durationSecond, 0);
                                            }
                                        }
                                    });
                                    try {
                                        Thread.sleep(200);
                                    } catch (InterruptedException ignored) {
                                        break;
                                    }
                                }
                            }
                        }).start();
                    }

                    @Override
                    public void end() {
                        // Clearing the flag first stops the ticker. end sends 1100, whereas cancel
                        // and the 60-second limit both send 1001.
                        mIsRecordingAsr = false;
                        mSpeechEngine.sendDirective(1100, "");
                        mLineWaveVoiceView.resetUI();
                        mLineWaveVoiceView.setVisibility(View.GONE);
                        mLineWaveVoiceView.resetUI();
                        mLineWaveVoiceView.setVisibility(View.GONE);
                    }

                    @Override
                    public void cancel() {
                        mIsRecordingAsr = false;
                        mSpeechEngine.sendDirective(1001, "");
                        mLineWaveVoiceView.resetUI();
                        mLineWaveVoiceView.setVisibility(View.GONE);

                        mLineWaveVoiceView.resetUI();
                        mLineWaveVoiceView.setVisibility(View.GONE);
                    }

                    @Override
                    public void willCancelRecord() {
                        // The wave view is hidden while the user is in the cancel position and
                        // shown again by continueRecord.
                        mLineWaveVoiceView.setVisibility(View.GONE);
                    }

                    @Override
                    public void continueRecord() {
                        mLineWaveVoiceView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The view model's response to this call drives the init observer, which builds the speech
        // engine.
        mViewModel.initChat();
    }

    /**
     * Set on the main thread in start() and read by the ticker thread to compute elapsed seconds.
     */
    private long mRecordStartTimeMs;
    /**
     * Volatile because it is written on the main thread and polled by the ticker thread.
     */
    private volatile boolean mIsRecordingAsr;

    /**
     * Parses the JSON into AIChatVoiceMsg and ignores results with empty text. The UI work and
     * sendQuesion are posted to the content panel's thread, following the same order as the send
     * button, but no edit text is cleared.
     */
    public void speechAsrResult(String result, boolean isFinal) {

        XLog.e("返回的结果" + result);
        AIChatVoiceMsg asrMsg = GsonConvert.fromJson(result, AIChatVoiceMsg.class);
        if (!AppTextHelper.isEmpty(asrMsg.getResult().getText())) {
            mContentPanel.post(new Runnable() {
                @Override
                public void run() {
                    AIChatUserViewHolder aiChatUserViewHolder = new AIChatUserViewHolder(getContext());
                    aiChatUserViewHolder.setAnswer(asrMsg.getResult().getText());

                    addAnimateView(aiChatUserViewHolder);

                    mViewModel.sendQuesion(asrMsg.getResult().getText(), isFirst, mAIChatReplyMsg.getChatId(), mAIChatInit);
                    final AIChatWaitViewHolder waitViewHolder = new AIChatWaitViewHolder(getContext());
                    mAIChatWaitViewHolder = waitViewHolder;
                    mContentPanel.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            View view = waitViewHolder.getView();
                            mContentPanel.addView(view);
                        }
                    }, 700);
                    isFirst = false;
                }
            });
        }
    }


    /**
     * After 300 ms, the bubble is added fully transparent and 50 px low. After a further 50 ms it
     * fades and slides into place over 300 ms, so it settles about 650 ms after this call and then
     * scrolls into view.
     */
    public void addAnimateView(BaseViewHolder baseViewHolder) {
        mRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                View view = baseViewHolder.getView();
                mContentPanel.addView(view);
                view.setAlpha(0f);
                view.setTranslationY(50);// 模拟“展示”动画（向上移动）
                view.animate()
                        .alpha(1f) // 透明度从 0 到 1
                        .translationY(0) // 向上移动
                        .setDuration(300)
                        .setStartDelay(50)
                        .setListener(new OnEndAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                mScrollView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int top = view.getTop();
                                        // Scrolls so the new bubble's top edge reaches the top of
                                        // the viewport, with the offset clamped at 0.
                                        int scrollTo = Math.max(0, top);

                                        mScrollView.smoothScrollTo(0, scrollTo);
                                    }
                                });
                            }
                        })
                        .start();
            }
        }, 300);
    }

    /**
     * Uses reflection to write the given duration into ScrollView's private scroller. Missing
     * fields or access errors are printed and otherwise ignored, leaving the scroller unchanged.
     */
    private void setScrollViewSmoothDuration(ScrollView scrollView, int duration) {
        try {
            Field scrollerField = ScrollView.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);

            Object mScroller = scrollerField.get(scrollView);
            Field durationField = mScroller.getClass().getDeclaredField("mDuration");
            durationField.setAccessible(true);

            durationField.setInt(mScroller, duration);

        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        // The first back press closes an open panel and cancels leaving the screen. A back press
        // with the panel closed lets the screen close.
        if (mPanelBoss.isOpen()) {
            mPanelBoss.closePanel();
            return AppTurnBackHelper.BackPress.CANCEL;
        } else
            return AppTurnBackHelper.BackPress.CLOSE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag ends the ticker loop. The engine is destroyed and nulled only if the
        // init observer created it.
        mIsRecordingAsr = false;
        if (mSpeechEngine != null) {
            mSpeechEngine.destroyEngine();
            mSpeechEngine = null;
        }
    }

    /**
     * Set by the init observer and passed with every question.
     */
    AIChatInit mAIChatInit;
    /**
     * Non-null from the start, so getChatId can be called before the first reply arrives.
     */
    public AIChatReplyMsg mAIChatReplyMsg = new AIChatReplyMsg();
    boolean isFirst = true;
}
