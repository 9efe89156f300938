/*
 * Lets the user fill in one text field, by typing or by speech, and hands the text back to the
 * caller as an activity result. A caller starts it with show() and passes an AIBlankSpaces.
 * initArguments reads that object, initView sets up the speech recognizer and the voice panel, and
 * initData fills in the title, the editor, its length limit and counter, and the send button.
 * Recognized speech collects in mVoiceResult and is appended to the editor once speech ends. Send
 * checks the minimum length and returns the text under ARGUMENT_STRING_BLANK_SPACES_VALUE. Opening
 * and closing play no transition, and onDestroy releases the recognizer.
 */
package bczp.activity.ui.login.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import bczp.activity.R;
import bczp.activity.ui.home.map.view.XunFeiJsonParser;
import bczp.activity.ui.login.data.AIBlankSpaces;

import cn.cytaria.framework.base.AppBlankSpaces;
import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.base.listener.AppTextWatcher;
import cn.cytaria.framework.utils.AppSystemHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.view.VoiceContentAnimView;
import cn.cytaria.framework.widget.permission2.PermissionInterceptor;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import java.util.List;

public class AIRegisterBlankSpacesActivity extends BaseActivity {

    /**
     * Extras key for the serialized AIBlankSpaces passed in by show(). The key string is the
     * canonical name of AppBlankSpaces, not of AIBlankSpaces, so any other sender must use this
     * constant to be read back in initArguments.
     */
    public static final String ARGUMENT_CLASS_APP_BLANK_SPACES = AppBlankSpaces.class.getCanonicalName();

    /**
     * Result extras key under which the send button returns the edited text to the caller's
     * onActivityResult.
     */
    public static final String ARGUMENT_STRING_BLANK_SPACES_VALUE = "blank_spaces_value";
    /**
     * Field description read in initArguments. initData takes its name, prefilled value, maximum
     * length and minimum length from it without a null check, so it must be present in the extras.
     */
    private AIBlankSpaces mAppBlankSpaces;

    /**
     * Editor holding the answer. It is assigned in initData and also written by the delayed speech
     * callback, which appends the recognized text to it.
     */
    EditText mEditBlanckSpacesValue;

    public TextView mTitle;

    FrameLayout mContentView;

    TextView mEditBlanckSpacesValueCount;
    private TextView mEditBlanckSpacesValueCountLimit;

    TextView mActionSend;

    /**
     * Recognizer created in initView and started from the voice button. onDestroy cancels and
     * destroys it.
     */
    private SpeechRecognizer mSpeechRecognizer;
    /**
     * Text recognized during the current voice session. It is cleared each time the voice panel
     * opens and appended to by onResult. After speech ends it decides whether anything goes into
     * the editor and whether the no-speech message is shown.
     */
    private StringBuilder mVoiceResult = new StringBuilder();

    /**
     * Starts the page so that its result goes to this fragment's onActivityResult under
     * requestCode. The host activity's transition is set to none so the page appears without
     * animation.
     */
    public static void show(Fragment fragment, int requestCode, AIBlankSpaces blank) {
        Intent intent = new Intent(fragment.getContext(), AIRegisterBlankSpacesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_CLASS_APP_BLANK_SPACES, blank);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(0, 0); // 进场动画
    }

    /**
     * Same as the fragment variant, but the result is delivered to the given activity itself.
     */
    public static void show(Activity activity, int requestCode, AIBlankSpaces blank) {
        Intent intent = new Intent(activity, AIRegisterBlankSpacesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_CLASS_APP_BLANK_SPACES, blank);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(0, 0); // 进场动画
    }

    @Override
    protected StatusBarStyle initStatusBar() {
        return StatusBarStyle.FULL;
    }

    /**
     * Back only finishes the page and never calls setResult, so the caller receives a cancelled
     * result with no text.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ai_register_blankspaces_activity;
    }

    /**
     * Reads the AIBlankSpaces stored by show() under ARGUMENT_CLASS_APP_BLANK_SPACES, after the
     * superclass has handled the bundle.
     */
    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);

        mAppBlankSpaces = (AIBlankSpaces) bundle.getSerializable(ARGUMENT_CLASS_APP_BLANK_SPACES);

    }

    @Override
    protected void initTitle() {
    }

    /**
     * Wires the close button and configures the recognizer: dictation in Mandarin Chinese, a 10 s
     * start timeout, 5 s of end silence, no punctuation and JSON results. It then sets up the
     * voice panel, where the voice button opens the panel and starts listening, or stops and
     * closes it if it is already open.
     */
    @Override
    protected void initView() {
        // 顶部关闭面板按钮
        findViewById(R.id.ll_action_close_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击关闭当前的页面
                finish();
            }
        });

        // 初始化讯飞语音识别
        SpeechUtility.createUtility(mActivity, AppSystemHelper.getAppMetaData(mActivity, "XUNFEI_ID"));
        /*1.创建SpeechRecognizer对象，第二个参数：本地听写时传InitListener*/
        mSpeechRecognizer = SpeechRecognizer.createRecognizer(mActivity, null);
        //2.设置听写参数
        mSpeechRecognizer.setParameter(SpeechConstant.DOMAIN, "iat");
        // 设置识别语言（中文）
        mSpeechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域（普通话）
        mSpeechRecognizer.setParameter(SpeechConstant.ACCENT, "mandarin");

        //设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mSpeechRecognizer.setParameter(SpeechConstant.VAD_BOS, "10000");
        //设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mSpeechRecognizer.setParameter(SpeechConstant.VAD_EOS, "5000");
        //设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mSpeechRecognizer.setParameter(SpeechConstant.ASR_PTT, "0");

        // JSON is the format XunFeiJsonParser.parseIatResult expects in onResult.
        mSpeechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // These views are kept in effectively final locals so the click, recognizer and animator
        // callbacks below can reach them.
        TextView voiceClose = (TextView) findViewById(R.id.tv_close_voice);
        // 录音波纹
        VoiceContentAnimView mLLVoiceContentAnimView = (VoiceContentAnimView) findViewById(R.id.ll_voice_content_anim_view);
        // 语音播放页面
        ConstraintLayout mLLVoicePlanel = (ConstraintLayout) findViewById(R.id.ll_voice_planel);

        // 设置关闭语音的按钮
        voiceClose.setOnClickListener(new View.OnClickListener() {
            // A manual close stops listening, ends the wave and hides the panel. This handler
            // itself neither clears mVoiceResult nor writes to the editor.
            @Override
            public void onClick(View v) {
                // 点击关闭则移除录音按钮
                mSpeechRecognizer.stopListening();
                // 关闭语音波纹显示
                mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.END);
                // 关闭录音页面的面板
                mLLVoicePlanel.setVisibility(View.GONE);
            }
        });

        // 语音操作显示的文字提示
        TextView mTvVoiceInputContent = (TextView) findViewById(R.id.tv_voice_input_content);
        // 录音页面的提示
        LinearLayout mLLVoiceTip = (LinearLayout) findViewById(R.id.ll_voice_tip);
        // 语音发送按钮
        View sendVoice = findViewById(R.id.ll_action_send_voice);
        // The voice button requests RECORD_AUDIO on every press, and the interceptor manages the
        // request flow. A denial reaches the empty onDenied, so nothing changes on screen.
        sendVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 添加权限申请
                XXPermissions.with(mActivity)
                        // 录音权限：android.permission.RECORD_AUDIO
                        .permission(Permission.RECORD_AUDIO)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Acts only when every requested permission is granted. A hidden
                                // panel starts a new session: it resets the tip, the shown text,
                                // mVoiceResult and the wave, then starts listening. A visible
                                // panel is closed exactly as the close button does.
                                if (all) {

                                    // 录音权限已被授予
                                    // 判断语音布局是否显示
                                    if (mLLVoicePlanel.getVisibility() == View.GONE) {
                                        // 显示需要的面板
                                        mLLVoicePlanel.setVisibility(View.VISIBLE);
                                        // 显示提示
                                        mLLVoiceTip.setVisibility(View.VISIBLE);
                                        // 隐藏语音输入的文字
                                        mTvVoiceInputContent.setVisibility(View.GONE);
                                        // 清空语音内容
                                        mTvVoiceInputContent.setText("");
                                        // 清空从语音编辑框解析出来的字符串
                                        mVoiceResult.delete(0, mVoiceResult.length());
                                        // 设置语音播放的类型
                                        mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.INIT);

                                        // 开始听写
                                        mSpeechRecognizer.startListening(new RecognizerListener() {
                                            // Per-session flag, because each startListening call
                                            // creates a new listener whose flag starts false. Once
                                            // onEndOfSpeech sets it, later results are ignored and
                                            // onError no longer repeats the end handling.
                                            boolean isEnd = false;

                                            @Override
                                            public void onVolumeChanged(int i, byte[] bytes) {
                                            }

                                            /**
                                             * 开始说话
                                             */
                                            @Override
                                            public void onBeginOfSpeech() {
                                                // 设置波纹动画开始(一直闪动）
                                                mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.START);
                                                // 重置是否结束
                                                isEnd = false;
                                            }

                                            /**
                                             * 解析的语音
                                             */
                                            @Override
                                            public void onResult(RecognizerResult recognizerResult, boolean b) {
                                                // Turns this chunk's JSON payload into plain text.
                                                String text = XunFeiJsonParser.parseIatResult(recognizerResult.getResultString());

                                                // Empty chunks change nothing on screen and add
                                                // nothing to mVoiceResult.
                                                if (AppTextHelper.isEmpty(text)) {
                                                    return;
                                                }

                                                // A chunk whose flag is true is returned from here,
                                                // so its text is neither shown nor added to
                                                // mVoiceResult.
                                                if (b) {
                                                    return;
                                                }

                                                if (mLLVoiceContentAnimView == null) {
                                                    return;
                                                }

                                                // Results that arrive after onEndOfSpeech are
                                                // dropped, so the text later moved into the editor
                                                // is only what was gathered before the end.
                                                if (isEnd) {
                                                    return;
                                                }

                                                // 设置波纹动画
                                                mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.LISTEN);
                                                // 隐藏提示文字
                                                mLLVoiceTip.setVisibility(View.GONE);
                                                // 显示语音内容文字
                                                mTvVoiceInputContent.setVisibility(View.VISIBLE);
                                                // 显示语音内容
                                                mVoiceResult.append(text);

                                                // 通过动画播放类似语音输入的文字
                                                ValueAnimator animator = ValueAnimator.ofInt(0, text.length() - 1);
                                                // Typing effect: the animator counts through indexes
                                                // 0 to length-1 at 100 ms per character. For the
                                                // 4-character text "abcd" it runs 0..3 over 400 ms;
                                                // a single character gives 0..0 over 100 ms.
                                                animator.setDuration(text.length() * 100);
                                                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                    // Last index already appended, starting at -1 so
                                                    // index 0 passes the check. Several frames can
                                                    // report the same index, and the index >
                                                    // currentIndex test keeps any character from being
                                                    // appended twice.
                                                    int currentIndex = -1;

                                                    @Override
                                                    public void onAnimationUpdate(ValueAnimator animation) {

                                                        int index = (int) animation.getAnimatedValue();
                                                        // 第一位重复
                                                        if (index > currentIndex) {
                                                            if (mTvVoiceInputContent != null) {
                                                                // Appends after the characters typed by earlier
                                                                // chunks, because the view is only cleared when the
                                                                // panel opens.
                                                                mTvVoiceInputContent.append(text.substring(index, index + 1));
                                                                currentIndex = index;
                                                            }


                                                        }
                                                    }
                                                });
                                                animator.start();

                                            }


                                            /**
                                             * 结束说话
                                             */
                                            @Override
                                            public void onEndOfSpeech() {
                                                // Ends the session. It marks isEnd, stops the
                                                // recognizer and sets the wave to STOP. If nothing
                                                // was recognized, it shows the no-speech message in
                                                // place of the tip instead of leaving the panel
                                                // blank.
                                                if (mSpeechRecognizer != null) {
                                                    isEnd = true;
                                                    mSpeechRecognizer.stopListening();
                                                    // 设置波纹动画
                                                    mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.STOP);
                                                    // 判断输入语音是否为空的
                                                    if (AppTextHelper.isEmpty(mVoiceResult.toString())) {
                                                        // 隐藏提示语音文字
                                                        mLLVoiceTip.setVisibility(View.GONE);
                                                        // 显示输入语音控件
                                                        mTvVoiceInputContent.setVisibility(View.VISIBLE);
                                                        // 显示空语音
                                                        mTvVoiceInputContent.setText(String.format("您沒有说话哦~"));
                                                    }

                                                    // 延时一段时间在结束并自动上屏
                                                    mLLVoiceContentAnimView.postDelayed(new Runnable() {
                                                        // Runs 1200 ms after the end, so the user can read
                                                        // the recognized text or the no-speech message
                                                        // before the panel closes.
                                                        @Override
                                                        public void run() {
                                                            if (mLLVoiceContentAnimView != null) {
                                                                // 设置波纹动画
                                                                mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.END);
                                                                // 隐藏语音提示面板
                                                                mLLVoicePlanel.setVisibility(View.GONE);
                                                                // 判断语音是否为空，如果为空就不自动上屏
                                                                if (!AppTextHelper.isEmpty(mVoiceResult.toString())) {
                                                                    // 语音自动上屏
                                                                    String resultText = mVoiceResult.toString();
                                                                    // Recognized text goes after whatever the editor
                                                                    // already holds, and the cursor then moves to the
                                                                    // end. The editor's length filter still applies to
                                                                    // this insertion, so text beyond the maximum is cut.
                                                                    mEditBlanckSpacesValue.append(resultText);
                                                                    mEditBlanckSpacesValue.setSelection(mEditBlanckSpacesValue.getText().length());
                                                                }

                                                            }
                                                        }
                                                    }, 1200);
                                                }
                                            }

                                            @Override
                                            public void onEvent(int i, int i1, int i2, Bundle bundle) {

                                            }

                                            @Override
                                            public void onError(SpeechError speechError) {
                                                // A recognition error ends the session the same way
                                                // as the end of speech. If the session has already
                                                // ended it is skipped, so the panel still closes and
                                                // any text gathered so far is still added, but only
                                                // once.
                                                if (!isEnd) {
                                                    onEndOfSpeech();
                                                }
                                            }
                                        });

                                    } else {
                                        // 点击关闭则移除录音按钮
                                        mSpeechRecognizer.stopListening();
                                        // 关闭语音波纹显示
                                        mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.END);
                                        // 关闭录音页面的面板
                                        mLLVoicePlanel.setVisibility(View.GONE);
                                    }

                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {

                            }
                        });


            }
        });
    }

    /**
     * Fills the page from mAppBlankSpaces. The same name is shown both as the voice panel tip and
     * as the page title.
     */
    @Override
    protected void initData() {

        TextView voiceName = (TextView) findViewById(R.id.tv_voice_tip);
        // 录音主题显示的标题
        voiceName.setText(mAppBlankSpaces.getBlankSpacesName());


        // 内容背景被点击
        mContentView = (FrameLayout) findViewById(R.id.content_view);
        // Tapping the content_view background closes the page with no result, like back.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 背景点击结束后面页面
                finish();
            }
        });

        // 标题文本
        mTitle = (TextView) findViewById(R.id.tv_title);
        // 设置标题
        mTitle.setText(mAppBlankSpaces.getBlankSpacesName());

        // 右上角发送按钮
        mActionSend = (TextView) findViewById(R.id.ll_action_send);
        // 点击发送
        mActionSend.setOnClickListener(new View.OnClickListener() {
            // Minimum-length check. A getAtLeast() of 0 means no minimum. With a minimum of 5 and
            // 3 characters typed, a toast shows the minimum and the page stays open. Otherwise the
            // current text is returned.
            @Override
            public void onClick(View v) {
                // 首先检测是否小于最少字数的
                // 如果不等于0，则表示需要对最少字符进行判断
                if (mAppBlankSpaces.getAtLeast() != 0 && mEditBlanckSpacesValue.getText().toString().length() < mAppBlankSpaces.getAtLeast()) {
                    AppToastHelper.error("字数不能少于" + mAppBlankSpaces.getAtLeast());
                    return;
                }
                // 发送成功动作

                // 1.返回页面
                Intent data = new Intent();
                //3.返回封装intent跳转回Activity
                Bundle bundle = new Bundle();
                // Only the text travels back. The caller reads it with
                // ARGUMENT_STRING_BLANK_SPACES_VALUE.
                bundle.putString(ARGUMENT_STRING_BLANK_SPACES_VALUE, mEditBlanckSpacesValue.getText().toString());
                data.putExtras(bundle);

                // RESULT_OK is set before finish, so the caller's onActivityResult sees it.
                setResult(Activity.RESULT_OK, data);
                // 2.关闭当前页面
                finish();
            }
        });

        mEditBlanckSpacesValueCount = (TextView) findViewById(R.id.edit_blank_spaces_value_count);
        mEditBlanckSpacesValue = (EditText) findViewById(R.id.edit_blank_spaces_value);
        // The watcher is attached before the prefilled value is set below, so that setText already
        // runs it. The send button's enabled state and the counter then match the initial text.
        mEditBlanckSpacesValue.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入的时候控制发送状态的显示隐藏
                if (AppTextHelper.isEmpty(mEditBlanckSpacesValue.getText().toString())) {
                    // An empty editor disables send, so the button cannot return an empty text.
                    mActionSend.setEnabled(false);
                } else {
                    mActionSend.setEnabled(true);
                }
                // 设置计数活动
                mEditBlanckSpacesValueCount.setText(String.valueOf(mEditBlanckSpacesValue.getText().toString().length()));
            }
        });
        // The prefilled value is set before the length filter is installed, so it is not cut to
        // the maximum; only later edits and appended speech are limited.
        mEditBlanckSpacesValue.setText(mAppBlankSpaces.getBlankSpacesValue());

        // 限制最大字符数
        mEditBlanckSpacesValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mAppBlankSpaces.getBlankSpacesValueMaxCount()) {

        }});
        // Counter of the characters now in the editor, shown next to the "/max" label set below.
        // For example, 12 characters with a maximum of 200 read as 12 and /200.
        mEditBlanckSpacesValueCount.setText(String.valueOf(mEditBlanckSpacesValue.getText().toString().length()));

        // 右侧最大的数字
        mEditBlanckSpacesValueCountLimit = (TextView) findViewById(R.id.edit_blank_spaces_value_count_limit);
        mEditBlanckSpacesValueCountLimit.setText(String.valueOf("/" + mAppBlankSpaces.getBlankSpacesValueMaxCount()));

    }

    /**
     * Opens the soft keyboard on the editor each time the page resumes, using the editor assigned
     * in initData.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 弹出编辑文字软件盘，注意后面的需要软键盘显示的对象
        AppSystemHelper.showSoftKeyboard(this, mEditBlanckSpacesValue);
    }

    /**
     * Cancels any session in progress and releases the recognizer before the superclass teardown,
     * and does so only if initView created it.
     */
    @Override
    protected void onDestroy() {
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.cancel();
            mSpeechRecognizer.destroy();
        }
        super.onDestroy();
    }

    /**
     * Back, the close button, the background tap and send all pass through here. So in each case
     * the keyboard is hidden and no exit animation plays.
     */
    @Override
    public void finish() {
        super.finish();
        // 如果关闭系统界面，将软键盘也同步收起
        AppSystemHelper.hideSoftKeyboard(this, mEditBlanckSpacesValue);
        // 如果关闭系统界面，将动画也取消
        this.overridePendingTransition(0, 0); // 退场动画
    }

}
