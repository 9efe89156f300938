/*
 * Shows nearby jobs as clustered markers on a Baidu map, with a bottom-sheet list of jobs, a
 * keyword search box, iFlytek voice input that fills the search box, and chips built from job
 * categories. The location component starts once the map has loaded. Its first fix turns on map
 * gestures and moves the camera to the user. Each finished camera move then runs through
 * onMapStatusChangeFinish, which may call mMapChangeHanderComponent.startDelay(800); the handler
 * calls getContentData, which asks the view model for markers and videos, and the video observer
 * then asks for the job list. A set of boolean flags decides whether a camera move should reload
 * data or be ignored. They are shared by the bottom-sheet callback, the map status listener and
 * the marker click listener, and record things like a sheet-caused shift, a zoom or a selected
 * marker.
 */
package bczp.activity.ui.home.map.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.dao.component.AppLocation;
import bczp.activity.dao.component.AppLocationComponent2;
import bczp.activity.dao.component.AppLocationResultListener2;
import bczp.activity.ui.home.map.adapter.MapWorkAdapter;
import bczp.activity.ui.home.map.bean.MapWork;
import bczp.activity.ui.home.map.bean.MapWorkLatLng;
import bczp.activity.ui.home.map.view.XunFeiJsonParser;
import bczp.activity.ui.home.map.viewmodel.MapWorkViewModel;
import bczp.activity.ui.job.activity.JobDetailActivity;
import bczp.activity.ui.job.bean.JobDetailRequestParams;
import bczp.activity.utils.AppAccountHelper;

import butterknife.BindView;

import cn.cytaria.framework.base.AppTurnBackHelper;
import cn.cytaria.framework.base.BaseRvListFragment;
import cn.cytaria.framework.base.listener.AppOnQuickClickListener;
import cn.cytaria.framework.base.type.RequestType;
import cn.cytaria.framework.component.HandlerComponent;
import cn.cytaria.framework.select.bean.JobCategory;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppExecutor;
import cn.cytaria.framework.utils.AppNetHelper;
import cn.cytaria.framework.utils.AppSystemHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.MapUtil;
import cn.cytaria.framework.utils.SpanableHelper;
import cn.cytaria.framework.utils.UIHelper;
import cn.cytaria.framework.view.ExtendedBottomSheetBehavior;
import cn.cytaria.framework.view.VoiceContentAnimView;
import cn.cytaria.framework.widget.permission2.PermissionInterceptor;
import cn.cytaria.framework.widget.tip.OnBtnClickL;
import cn.cytaria.framework.widget.tip.dialog.AppBaseConfirmDialog;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ybq.android.spinkit.style.MultiplePulse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.nex3z.flowlayout.FlowLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Depends on the base list fragment for mRecyclerView, mBaseAdapter, mViewModel and mRoot.
 * mBaseAdapter is always cast to MapWorkAdapter, because getListAdapter returns one.
 */
public class MapWorkFragment extends BaseRvListFragment<MapWorkViewModel> {
    /**
     * Request code for the system location settings screen. onActivityResult restarts location
     * whenever this code comes back, whatever the result code.
     */
    public static final int ARGUMENT_REQUEST_CODE_LOCATION_SOURCE_SETTINGS = 0x02;
    @BindView(R.id.coordinatorcontainer)
    CoordinatorLayout mCoordinatorContainer;
    MapView mMapView;
    @BindView(R.id.iv_activity_left_back)
    ImageView mIvLeftBack;
    @BindView(R.id.tv_close_voice)
    TextView mTvCloseVoice;
    @BindView(R.id.tv_voice_input_content)
    TextView mTvVoiceInputContent;
    @BindView(R.id.ll_voice_planel)
    ConstraintLayout mLLVoicePlanel;
    @BindView(R.id.ll_voice_tip)
    LinearLayout mLLVoiceTip;
    @BindView(R.id.ll_voice_content_anim_view)
    VoiceContentAnimView mLLVoiceContentAnimView;
    @BindView(R.id.ll_map_controls)
    ConstraintLayout mLLMapControls;
    @BindView(R.id.ll_action_zoom_out)
    ImageView mLLActionZoomOut;
    @BindView(R.id.ll_action_zoom_in)
    ImageView mLLActionZoomIn;
    @BindView(R.id.ll_action_location)
    ImageView mLLActionLocation;
    @BindView(R.id.iv_map_center_marker)
    ImageView mIvMapCenterMarker;
    @BindView(R.id.pb_loading)
    ProgressBar mProgressBar;
    @BindView(R.id.edit_map_work_search)
    EditText mEditMapWorkSearch;
    @BindView(R.id.iv_map_work_edit_clear)
    ImageView mIvMapWorkEditClear;
    @BindView(R.id.iv_map_work_voice)
    ImageView mIvMapWorkVoice;
    @BindView(R.id.ll_user_resume_job_intent)
    LinearLayout mLLUserResumeJobIntent;
    @BindView(R.id.fl_user_resume_job_intent)
    FlowLayout mFLUserResumeJobIntent;

    BaiduMap mBaiduMap;
    LinearLayout mRvHeaderView;
    TextView mTvMapWorksCountTip;
    AppLocationComponent2 mLocationComponent;
    /**
     * Last successful location fix. It is used for the location marker, for distances shown in the
     * adapter, and to ignore clicks on the location marker. It stays null until the first fix.
     */
    LatLng mLocationLatLng;
    /**
     * Camera status at the last reload caused by a move. A later finish whose target is more than
     * 100 (as measured by MapUtil.getDistance) from this target counts as a new move. Zoom-only
     * finishes do not update it.
     */
    MapStatus mLastMapStatus;
    /**
     * Camera status from the previous zoom-branch finish. Its zoom is compared with the new one to
     * detect that the map was zoomed.
     */
    MapStatus mZoomMapStatus;
    /**
     * Data entry for mLastMarker, kept so its icon can be restored to the video or count style
     * when another marker is selected.
     */
    MapWorkLatLng mLastMapWorkLatLnt;
    /**
     * Currently selected marker. getContentData and getMoreContentData use its position when
     * mIsGetBoundsData is false.
     */
    Marker mLastMarker;
    ExtendedBottomSheetBehavior<RecyclerView> mAppBottomSheetBehavior;
    /**
     * Last state the bottom sheet settled in. Only HALF_EXPANDED, EXPANDED and COLLAPSED are
     * stored; DRAGGING and SETTLING leave it unchanged.
     */
    int mLastState = BottomSheetBehavior.STATE_COLLAPSED;
    /**
     * True until the first camera finish after a location request. That finish reloads data with
     * no distance check. The location button sets it again.
     */
    boolean mIsFirstLocation = true;
    /**
     * Picks the query mode: true queries by the visible bounds, false by the selected marker. The
     * debounce handler sets it to true, and a marker selection sets it to false.
     */
    boolean mIsGetBoundsData = true;
    /**
     * Set when the sheet moves between collapsed and half-expanded, or when a marker click
     * re-centres the camera. The next camera finish clears it and hides the centre marker instead
     * of reloading, so the camera shift that the sheet caused is not treated as a user pan.
     */
    boolean mIsFirstChangeMapMode = false;
    /**
     * True while a marker is selected. It changes how a sheet collapse re-centres the camera and
     * how a later pan clears the selection.
     */
    boolean mIsMapMarkerClickMode = false;
    /**
     * Set when the map is panned while a marker is selected and the sheet is half-expanded. The
     * next collapse then leaves marker mode.
     */
    boolean mIsMoveMapView = false;
    /**
     * Set by the zoom buttons so that the next camera finish skips the move check and goes to the
     * zoom branch, which resets it.
     */
    boolean mIsZoomMapView = false;
    /**
     * Set when a zoom caused a reload. The next collapse clears it. Half-expanding without a
     * marker and marker clicks also clear it.
     */
    boolean mIsZoomMapViewMode = false;
    /**
     * Latest finished camera status. It is null until the first finish, and getContentData does
     * nothing while it is null.
     */
    MapStatus mCurrentMapStatus;
    /**
     * Debounces reloads: every search, zoom, pan and voice result goes through startDelay(800) on
     * this component.
     */
    HandlerComponent mMapChangeHanderComponent;

    /**
     * Current search keyword. It is sent with every query, used for highlighting in the adapter
     * and shown in the count tip; the empty string means no keyword.
     */
    String mKeyWord = "";
    /**
     * Marker points from the last marker response. getMarkerCount matches clicked markers against
     * them by exact coordinates.
     */
    List<MapWorkLatLng> mMapWorks;
    /**
     * Video list from the last video response. It is passed into every list and next-page request.
     */
    ArrayList<MapWork> mMapWorkVideos;
    /**
     * Categories from the view model. While this is null or empty, touching the search box does
     * not reveal the chip row.
     */
    ArrayList<JobCategory> mJobCategories;

    //声音识别
    private SpeechRecognizer mSpeechRecognizer;//语音识别对象
    /**
     * Text recognized in the current voice session. It is cleared each time the voice panel opens.
     */
    private StringBuilder mVoiceResult = new StringBuilder();

    /**
     * 数值跟随手指移动
     */
    private int mInitialTouchX;
    /**
     * Touch-down position, rounded to the nearest pixel, used to tell a drag from a tap.
     */
    private int mInitialTouchY;

    /**
     * Callers pass the search keyword under "keyword"; initArguments reads it, and a missing key
     * falls back to the empty string.
     */
    public static MapWorkFragment newInstance(Bundle bundle) {
        MapWorkFragment fragment = new MapWorkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Starts with no data; the LiveData observers in initLifeCycles fill it.
        return new MapWorkAdapter(null);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.map_work_fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    /**
     * Back handling runs in priority order. First, a full-screen video leaves full screen. Next,
     * if the sheet is not collapsed, the list scrolls to the top and the sheet collapses 200 ms
     * later. In both cases the back press is consumed. Only with the sheet collapsed does the base
     * class decide.
     */
    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        if (GSYVideoManager.backFromWindowFull(getActivity())) { //处理返回键全屏的逻辑
            return AppTurnBackHelper.BackPress.CANCEL;
        }
        if (mLastState != BottomSheetBehavior.STATE_COLLAPSED) {
            // Scrolls to the first item before collapsing, and posts the collapse 200 ms later.
            // The voice button and the clear button use the same pattern before they change the
            // sheet state.
            mRecyclerView.scrollToPosition(0);
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAppBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }, 200);
            return AppTurnBackHelper.BackPress.CANCEL;
        }
        return super.onTurnBack();
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // The keyword is copied into the search box, so the clear icon and the first queries
        // reflect it.
        mKeyWord = arguments.getString("keyword", "");
        mEditMapWorkSearch.setText(mKeyWord);
    }

    @Override
    protected void initView() {
        super.initView();

        // The back arrow goes through onTurnBack and finishes the activity only when that returns
        // CLOSE, so it behaves like the system back key.
        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTurnBack() == AppTurnBackHelper.BackPress.CLOSE) {
                    getActivity().finish();
                }
            }
        });

        //语音听写
        SpeechUtility.createUtility(getContext(), AppSystemHelper.getAppMetaData(getContext(), "XUNFEI_ID"));
        // The recognizer is created after SpeechUtility has been set up with the app id read from
        // the "XUNFEI_ID" manifest meta-data. It is set for dictation in Mandarin Chinese on the
        // cloud engine, with punctuation, and returns JSON results that XunFeiJsonParser decodes.
        mSpeechRecognizer = SpeechRecognizer.createRecognizer(getContext(), null);
        mSpeechRecognizer.setParameter(SpeechConstant.DOMAIN, "iat");
        mSpeechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mSpeechRecognizer.setParameter(SpeechConstant.ACCENT, "mandarin");
        //设置语音前端点
        mSpeechRecognizer.setParameter(SpeechConstant.VAD_BOS, "8000");
        //设置语音后端点
        mSpeechRecognizer.setParameter(SpeechConstant.VAD_EOS, "5000");
        //设置标点符号
        mSpeechRecognizer.setParameter(SpeechConstant.ASR_PTT, "1");
        mSpeechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
        mSpeechRecognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);

        // Closes the voice panel without searching: it stops listening, ends the animation, hides
        // the panel and slides the map controls back into place.
        mTvCloseVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpeechRecognizer.stopListening();
                mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.END);
                mLLVoicePlanel.setVisibility(View.GONE);
                mLLMapControls.animate().translationX(0);
            }
        });

        // The voice button toggles the panel. It asks for RECORD_AUDIO and acts only when every
        // permission is granted. If the panel is hidden, it opens the panel and starts listening;
        // otherwise it closes the panel like the close button. A denial does nothing.
        mIvMapWorkVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XXPermissions.with(getActivity())
                        .permission(Permission.RECORD_AUDIO)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    if (mLLVoicePlanel.getVisibility() == View.GONE) {
                                        // An expanded sheet is collapsed so that the map and the
                                        // voice panel can be seen.
                                        if (mLastState == BottomSheetBehavior.STATE_EXPANDED) {
                                            mRecyclerView.scrollToPosition(0);
                                            mRecyclerView.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mAppBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                                }
                                            }, 200);
                                        }
                                        mLLVoicePlanel.setVisibility(View.VISIBLE);
                                        mLLVoiceTip.setVisibility(View.VISIBLE);
                                        mTvVoiceInputContent.setVisibility(View.GONE);
                                        mTvVoiceInputContent.setText("");
                                        // While the panel is open, the map controls slide right by
                                        // their own width and the chip row is hidden.
                                        mLLMapControls.animate().translationX(mLLMapControls.getWidth()).setDuration(200);
                                        mLLUserResumeJobIntent.setAlpha(0F);
                                        mLLUserResumeJobIntent.setTranslationY(-mLLUserResumeJobIntent.getHeight());
                                        AppSystemHelper.hideSoftKeyboard(getContext(), mEditMapWorkSearch);
                                        // Clears the previous session so that only words from this
                                        // session reach the search box.
                                        mVoiceResult.delete(0, mVoiceResult.length());
                                        mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.INIT);
                                        mSpeechRecognizer.startListening(new RecognizerListener() {
                                            // Becomes true after speech ends, so that late partial
                                            // results no longer change the display or the result.
                                            boolean isEnd = false;

                                            @Override
                                            public void onVolumeChanged(int i, byte[] bytes) {

                                            }

                                            @Override
                                            public void onBeginOfSpeech() { //当开始说话的时候
                                                MapWorkFragment.this.mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.START);
                                                isEnd = false;
                                            }

                                            @Override
                                            public void onEndOfSpeech() { //说话结束的时候
                                                // When speech ends, listening stops at once. If
                                                // nothing was recognized, the "您沒有说话哦~" hint is
                                                // shown. After 1200 ms the panel closes. If there is
                                                // text, it becomes the keyword and a reload is
                                                // scheduled 800 ms later, so a search starts about
                                                // two seconds after the user stops talking.
                                                if (MapWorkFragment.this.mSpeechRecognizer != null) {
                                                    isEnd = true;
                                                    MapWorkFragment.this.mSpeechRecognizer.stopListening();
                                                    MapWorkFragment.this.mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.STOP);

                                                    if (AppTextHelper.isEmpty(MapWorkFragment.this.mVoiceResult.toString())) {
                                                        MapWorkFragment.this.mLLVoiceTip.setVisibility(View.GONE);
                                                        MapWorkFragment.this.mTvVoiceInputContent.setVisibility(View.VISIBLE);
                                                        MapWorkFragment.this.mTvVoiceInputContent.setText(String.format("您沒有说话哦~"));
                                                    }

                                                    MapWorkFragment.this.mLLVoiceContentAnimView.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Checked again because this runs 1200 ms after
                                                            // speech ended.
                                                            if (MapWorkFragment.this.mLLVoiceContentAnimView != null) {
                                                                MapWorkFragment.this.mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.END);
                                                                MapWorkFragment.this.mLLVoicePlanel.setVisibility(View.GONE);
                                                                MapWorkFragment.this.mLLMapControls.animate().translationX(0);

                                                                if (!AppTextHelper.isEmpty(MapWorkFragment.this.mVoiceResult.toString())) {
                                                                    MapWorkFragment.this.mKeyWord = MapWorkFragment.this.mVoiceResult.toString();
                                                                    MapWorkFragment.this.mEditMapWorkSearch.setText(MapWorkFragment.this.mVoiceResult.toString());
                                                                    MapWorkFragment.this.mEditMapWorkSearch.setSelection(MapWorkFragment.this.mEditMapWorkSearch.getText().length());
                                                                    MapWorkFragment.this.mMapChangeHanderComponent.startDelay(800);
                                                                }
                                                            }
                                                        }
                                                    }, 1200);
                                                }
                                            }

                                            @Override
                                            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                                                // Only non-empty, non-final chunks that arrive
                                                // before the end of speech are added to
                                                // mVoiceResult. A chunk flagged isLast is parsed but
                                                // not used.
                                                String text = XunFeiJsonParser.parseIatResult(recognizerResult.getResultString());

                                                if (!AppTextHelper.isEmpty(text)) {
                                                    if (!isLast) {
                                                        if (MapWorkFragment.this.mLLVoiceContentAnimView != null && !isEnd) {
                                                            MapWorkFragment.this.mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.LISTEN);
                                                            MapWorkFragment.this.mLLVoiceTip.setVisibility(View.GONE);
                                                            MapWorkFragment.this.mTvVoiceInputContent.setVisibility(View.VISIBLE);

                                                            MapWorkFragment.this.mVoiceResult.append(text);
                                                            //逐字显示识别结果
                                                            final ValueAnimator animator2 = ValueAnimator.ofInt(0, text.length() - 1);
                                                            animator2.setDuration(text.length() * 100);
                                                            animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                                int currentIndex = -1;

                                                                @Override
                                                                public void onAnimationUpdate(ValueAnimator animation) {
                                                                    int index = (int) animation.getAnimatedValue();
                                                                    if (index > currentIndex) {
                                                                        if (MapWorkFragment.this.mTvVoiceInputContent != null) {
                                                                            MapWorkFragment.this.mTvVoiceInputContent.append(text.substring(index, index + 1));
                                                                            currentIndex = index;
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                            animator2.start();
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(SpeechError speechError) { //识别出现错误的时候
                                                if (!isEnd) {
                                                    onEndOfSpeech();
                                                }
                                            }

                                            @Override
                                            public void onEvent(int i, int i1, int i2, Bundle bundle) {

                                            }
                                        });
                                    } else {
                                        mSpeechRecognizer.stopListening();
                                        mLLVoiceContentAnimView.setState(VoiceContentAnimView.State.END);
                                        mLLVoicePlanel.setVisibility(View.GONE);
                                        mLLMapControls.animate().translationX(0);
                                    }
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {

                            }
                        });
            }
        });

        // The chip row starts hidden: transparent, and moved up by its own height. The same pair
        // of calls hides it everywhere else in this class.
        mLLUserResumeJobIntent.setAlpha(0f);
        mLLUserResumeJobIntent.setTranslationY(-mLLUserResumeJobIntent.getHeight());

        // Clears the keyword and the box. An expanded sheet drops to half-expanded. The reload
        // then runs through the usual 800 ms debounce, so markers and the list return to the
        // unfiltered results.
        mIvMapWorkEditClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditMapWorkSearch.setText("");
                mKeyWord = "";

                if (mLastState == BottomSheetBehavior.STATE_EXPANDED) {
                    mRecyclerView.scrollToPosition(0);
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAppBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                        }
                    }, 200);
                }
                mMapChangeHanderComponent.startDelay(800);
            }
        });

        // On finger-up in the search box, the chip row is shown only if categories have loaded.
        // The sheet goes to half-expanded, and an open voice panel is closed through the voice
        // button's toggle. Returning false lets the EditText still take focus and open the
        // keyboard.
        mEditMapWorkSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!AppCollectionHelper.isEmpty(mJobCategories)) {
                        mLLUserResumeJobIntent.animate().translationY(0).alpha(1).setDuration(300);
                    }
                    mRecyclerView.scrollToPosition(0);
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAppBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                        }
                    }, 200);
                    if (mLLVoicePlanel.getVisibility() == View.VISIBLE) {
                        mIvMapWorkVoice.performClick();
                    }
                }
                return false;
            }
        });

        // The clear icon is shown only while the box holds text.
        mEditMapWorkSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!AppTextHelper.isEmpty(mEditMapWorkSearch.getText().toString())) {
                    mIvMapWorkEditClear.setVisibility(View.VISIBLE);
                } else {
                    mIvMapWorkEditClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyword is taken from the box only when the IME search action fires, not on every
        // keystroke. Returning false leaves the IME's default handling in place.
        mEditMapWorkSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppSystemHelper.hideSoftKeyboard(getActivity(), mEditMapWorkSearch);
                    mKeyWord = mEditMapWorkSearch.getText().toString();
                    mMapChangeHanderComponent.startDelay(800);
                }
                return false;
            }
        });

        // Raises the zoom by one level, capped at 21, the maximum set on the map. For example,
        // 20.5 becomes 21. mIsZoomMapView sends the resulting camera finish to the zoom branch
        // rather than the move check.
        mLLActionZoomOut.setOnClickListener(new AppOnQuickClickListener() {
            @Override
            public void onFastClick(View v) {
                if (mCurrentMapStatus != null) {
                    mIsZoomMapView = true;
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(Math.min(mCurrentMapStatus.zoom + 1, 21)));
                    AppSystemHelper.hideSoftKeyboard(getContext(), mEditMapWorkSearch);
                }
            }
        });

        // Lowers the zoom by one level, floored at 7, the minimum set on the map. For example, 7.4
        // becomes 7.
        mLLActionZoomIn.setOnClickListener(new AppOnQuickClickListener() {
            @Override
            public void onFastClick(View v) {
                if (mCurrentMapStatus != null) {
                    mIsZoomMapView = true;
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(Math.max(mCurrentMapStatus.zoom - 1, 7)));
                    AppSystemHelper.hideSoftKeyboard(getContext(), mEditMapWorkSearch);
                }
            }
        });

        // Setting mIsFirstLocation makes the camera finish after the new fix reload data
        // regardless of distance.
        mLLActionLocation.setOnClickListener(new AppOnQuickClickListener() {
            @Override
            public void onFastClick(View v) {
                mIsFirstLocation = true;
                mLocationComponent.reStart();
                AppSystemHelper.hideSoftKeyboard(getContext(), mEditMapWorkSearch);
            }
        });

        // The map starts with every gesture off and zoom limits of 7–21. The camera starts on the
        // saved AppConfig coordinates at zoom 18. initMapListener turns scroll and zoom gestures
        // back on after the first fix, and location starts only after the map reports it has
        // loaded.
        mMapView = mRoot.findViewById(R.id.texture_mapview);
        mMapView.showZoomControls(false);
        mMapView.setPadding(0, 0, 0, UIHelper.dpToPx(getContext(), 10));
        mBaiduMap = mMapView.getMap();
        //禁止地图手势拖动事件
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(false);
        mBaiduMap.setMaxAndMinZoomLevel(21f, 7f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(AppConfig.getLocationLatitude(), AppConfig.getLocationLongitude())).zoom(18f).build()));
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mLocationComponent.start();
            }
        });

        MultiplePulse multiplePulse = new MultiplePulse();
        // The progress bar shows a pulse while a reload is pending. It starts hidden, and the
        // debounce handler's onStart shows it.
        multiplePulse.setColor(Color.parseColor("#44f02a4b"));
        mProgressBar.setIndeterminateDrawable(multiplePulse);
        mProgressBar.setVisibility(View.GONE);

        // Posted so that it runs after layout, when the container height is known. The sheet
        // height becomes the container height minus 42 dp, so a fully expanded list leaves a 42 dp
        // strip on top.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mRecyclerView.getLayoutParams();
                layoutParams.height = mCoordinatorContainer.getHeight() - UIHelper.dpToPx(getContext(), 42);
                mRecyclerView.setLayoutParams(layoutParams);
            }
        });

        // The sheet starts collapsed with a 64 dp peek, half-expands to an offset of half the
        // screen height, and cannot be hidden.
        mAppBottomSheetBehavior = ExtendedBottomSheetBehavior.from(mRecyclerView);
        mAppBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        //半展开之后的偏移量
        mAppBottomSheetBehavior.setHalfOffset((int) (UIHelper.getScreenHeight(getContext()) / 2f));
        //是否可被隐藏
        mAppBottomSheetBehavior.setHideable(false);
        //偏移量
        mAppBottomSheetBehavior.setPeekHeight(UIHelper.dpToPx(getContext(), 64));
        //滑动监听
        mAppBottomSheetBehavior.setBottomSheetCallback(new ExtendedBottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Returns early once the bound views are gone.
                if (mLLUserResumeJobIntent == null) return;

                // Moves between collapsed and half-expanded shift the camera through the code
                // below. The flag makes the next camera finish ignore that shift instead of
                // reloading.
                if (mLastState == BottomSheetBehavior.STATE_COLLAPSED
                        && newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    mIsFirstChangeMapMode = true;
                }

                if (mLastState == BottomSheetBehavior.STATE_HALF_EXPANDED
                        && newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mIsFirstChangeMapMode = true;
                }

                switch (newState) {
                    case BottomSheetBehavior.STATE_HALF_EXPANDED:
                        // When the sheet half-expands from collapsed, the camera's anchor point
                        // moves to a quarter of the map height, so the centre stays visible above
                        // the sheet. In marker mode, the camera also centres on the selected
                        // marker. The centre pin and spinner move by the same amount; for example,
                        // a 1600 px map puts the anchor at y = 400 and moves both views by -400.
                        if (mLastState == BottomSheetBehavior.STATE_COLLAPSED) {
                            //下拉是点击mark
                            if (mIsMapMarkerClickMode) {
                                MapStatus.Builder builder = new MapStatus.Builder();
                                builder.targetScreen(new Point(mMapView.getWidth() / 2, mMapView.getHeight() / 4));
                                builder.target(mLastMarker.getPosition());
                                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                            } else {
                                mIsZoomMapViewMode = false;

                                MapStatus.Builder builder = new MapStatus.Builder();
                                builder.targetScreen(new Point(mMapView.getWidth() / 2, mMapView.getHeight() / 4));
                                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                            }
                            mIvMapCenterMarker.setTranslationY(-mMapView.getHeight() / 4);
                            mProgressBar.setTranslationY(-mMapView.getHeight() / 4);
                        }
                        mLastState = newState;
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        mLastState = newState;
                        // Fully expanded, the list header turns opaque white; dragging turns it
                        // transparent again.
                        mRvHeaderView.setBackgroundColor(Color.parseColor("#ffffffff"));
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        mRvHeaderView.setBackgroundColor(Color.parseColor("#00ffffff"));
                        // Starting a drag hides the chip row. mLastState is not changed, so the
                        // transition checks above still compare settled states.
                        mLLUserResumeJobIntent.setAlpha(0f);
                        mLLUserResumeJobIntent.setTranslationY(-mLLUserResumeJobIntent.getHeight());
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:

                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        // Any playing video pauses when the sheet collapses.
                        if (((MapWorkAdapter) mBaseAdapter).isHasVideo()) {
                            GSYVideoManager.onPause();
                        }
                        // Only a collapse from half-expanded or expanded restores the anchor to
                        // the map centre and resets the pin and spinner offsets. The three
                        // branches send the same camera update and differ only in which flags they
                        // reset: a pan made while a marker was selected ends marker mode, and zoom
                        // mode is cleared.
                        if (mLastState == BottomSheetBehavior.STATE_HALF_EXPANDED
                                || mLastState == BottomSheetBehavior.STATE_EXPANDED) {
                            //收起来是点击mark
                            if (mIsMapMarkerClickMode) {
                                if (mIsMoveMapView) {
                                    mIsMoveMapView = false;
                                    mIsMapMarkerClickMode = false;
                                }
                                MapStatus.Builder builder = new MapStatus.Builder();
                                builder.targetScreen(new Point(mMapView.getWidth() / 2, mMapView.getHeight() / 2));
                                MapStatus mapStatus = builder.build();
                                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                            } else {
                                if (mIsZoomMapViewMode) {
                                    mIsZoomMapViewMode = false;
                                    MapStatus.Builder builder = new MapStatus.Builder();
                                    builder.targetScreen(new Point(mMapView.getWidth() / 2, mMapView.getHeight() / 2));
                                    MapStatus mapStatus = builder.build();
                                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                                } else {
                                    //展开之后的正常操作
                                    MapStatus.Builder builder = new MapStatus.Builder();
                                    builder.targetScreen(new Point(mMapView.getWidth() / 2, mMapView.getHeight() / 2));
                                    MapStatus mapStatus = builder.build();
                                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                                }
                            }
                            mIvMapCenterMarker.setTranslationY(0);
                            mProgressBar.setTranslationY(0);
                        }
                        mLastState = newState;
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // The count tip in the list header doubles as a retry button. A tap restarts location only
        // while it shows the failure text "定位失败，点击重试".
        mRvHeaderView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.map_work_header, null);
        mTvMapWorksCountTip = mRvHeaderView.findViewById(R.id.tv_map_work_count);
        mTvMapWorksCountTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("定位失败，点击重试".equals(mTvMapWorksCountTip.getText())) {
                    mLocationComponent.reStart();
                }
            }
        });

        mBaseAdapter.addHeaderView(mRvHeaderView);
        mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens job details with the job's serial number and the current keyword.
                MapWork item = (MapWork) adapter.getData().get(position);
                JobDetailRequestParams requestParams = new JobDetailRequestParams(item.getJobSn());
                requestParams.setKeyWord(mKeyWord);
                JobDetailActivity.show(getActivity(), requestParams);
            }
        });
    }

    @Override
    protected void initLifeCycles(@NonNull Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // startDelay(800) is the one entry point for reloads across this class. The listener's
        // onStart hides the chips and shows the centre pin and spinner. handleMessageListener
        // switches back to bounds mode, which also ends the marker-based query, and runs
        // getContentData.
        mMapChangeHanderComponent = new HandlerComponent();
        mMapChangeHanderComponent.setHandleMessageListener(new HandlerComponent.HandlerMessageListener() {
            @Override
            public void onStart() {
                mLLUserResumeJobIntent.setAlpha(0f);
                mLLUserResumeJobIntent.setTranslationY(-mLLUserResumeJobIntent.getHeight());
                mIvMapCenterMarker.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void handleMessageListener(Message msg) {
                mIsGetBoundsData = true;
                getContentData();
            }
        });
        lifecycle.addObserver(mMapChangeHanderComponent);

        // Registered with the lifecycle, so the component follows the fragment's lifecycle.
        // initView starts it after the map loads, and the location button, the retry tip and
        // returning from settings restart it.
        mLocationComponent = new AppLocationComponent2(getActivity(), new AppLocationResultListener2() {

            @Override
            public void onStartLocation() {
                if (mTvMapWorksCountTip != null) {
                    mTvMapWorksCountTip.setText("正在定位...");
                }
            }

            @Override
            public void onReceiveLocationSuccess(AppLocation appLocation) {
                // The user's location is sent to the server only for logged-in accounts.
                if (AppAccountHelper.isLogin()) {
                    mViewModel.updateUserLocation(appLocation);
                }
                // The first successful fix enables gestures and listeners. Then the camera
                // animates to the fix at zoom 18 with no tilt, and that animation's finish
                // triggers the first reload through mIsFirstLocation.
                initMapListener();
                mLocationLatLng = new LatLng(appLocation.getLatitude(), appLocation.getLongitude());
                ((MapWorkAdapter) mBaseAdapter).setLocationLatLng(mLocationLatLng);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(mLocationLatLng);
                builder.zoom(18f);
                builder.overlook(0);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

            // On failure, the tip shows the retry text. With a network connection, a dialog offers
            // to open location settings for a result; without one, only a toast appears.
            @Override
            public void onReceiveLocationFail(AppLocation appLocation) {
                if (mTvMapWorksCountTip != null) {
                    mTvMapWorksCountTip.setText("定位失败，点击重试");
                }
                if (AppNetHelper.hasNetwork(getContext())) {
                    //提示
                    final AppBaseConfirmDialog confirmDialog = new AppBaseConfirmDialog(getActivity());
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.title("定位失败");
                    confirmDialog.content("打开定位服务来获取周围信息?");
                    confirmDialog.btnText("取消", "开启定位");
                    confirmDialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    confirmDialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    confirmDialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, ARGUMENT_REQUEST_CODE_LOCATION_SOURCE_SETTINGS);
                                }
                            });
                    confirmDialog.show();
                } else {
                    AppToastHelper.error("请检查网络");
                }
            }

            @Override
            public void onPermissionRefuse() {
                // A refused location permission only changes the tip, and does not open the
                // dialog.
                super.onPermissionRefuse();
                if (mTvMapWorksCountTip != null) {
                    mTvMapWorksCountTip.setText("定位失败，点击重试");
                }
            }
        });
        lifecycle.addObserver(mLocationComponent);

        mViewModel.getRequestTypeMutableLiveData().observe(this, new Observer<RequestType>() {
            @Override
            public void onChanged(RequestType requestType) {
                // Error and network-error states write a message into the count tip and hide the
                // spinner. An empty result only hides the spinner. Other states are ignored here.
                switch (requestType) {
                    case TYPE_ERROR:
                        mProgressBar.setVisibility(View.GONE);
                        mTvMapWorksCountTip.setText("服务器未响应");
                        break;
                    case TYPE_NET_ERROR:
                        mProgressBar.setVisibility(View.GONE);
                        mTvMapWorksCountTip.setText("请检查网络状态");
                        break;
                    case TYPE_EMPTY:
                        mProgressBar.setVisibility(View.GONE);
                        break;
                }
            }
        });
        mViewModel.getMapWorksMutableLiveData().observe(this, new Observer<List<MapWork>>() {
            @Override
            public void onChanged(List<MapWork> mapWorks) {
                //统一使用关键词高亮
                ((MapWorkAdapter) mBaseAdapter).setKeyWord(mKeyWord);
                mBaseAdapter.setNewData(mapWorks);
            }
        });
        mViewModel.getMapWorkCountsMutableLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer mapWorkCounts) {
                // Chooses one of four tip texts. With 12 results and the keyword "司机", the text
                // reads "附近共有12个司机职位", with both 12 and the keyword highlighted. With zero results
                // and no keyword, the text "附近暂无职位~" is shown unhighlighted.
                if (mapWorkCounts != 0) {
                    if (!AppTextHelper.isEmpty(mKeyWord)) {
                        mTvMapWorksCountTip.setText(SpanableHelper.setLightKeyWord(ContextCompat.getColor(getContext(), R.color.app_primary_color),
                                String.format("附近共有%s个%s职位", mapWorkCounts, mKeyWord),
                                mKeyWord, String.valueOf(mapWorkCounts)));
                    } else {
                        mTvMapWorksCountTip.setText(SpanableHelper.setLightKeyWord(ContextCompat.getColor(getContext(), R.color.app_primary_color),
                                String.format("附近共有%s个职位", mapWorkCounts),
                                String.valueOf(mapWorkCounts)));
                    }
                } else {
                    if (!AppTextHelper.isEmpty(mKeyWord)) {
                        mTvMapWorksCountTip.setText(SpanableHelper.setLightKeyWord(ContextCompat.getColor(getContext(), R.color.app_primary_color),
                                String.format("附近暂无%s职位~", mKeyWord),
                                mKeyWord));
                    } else {
                        mTvMapWorksCountTip.setText(String.format("附近暂无职位~"));
                    }

                }
            }
        });
        mViewModel.getMoreMapWorksMutableLiveData().observe(this, new Observer<List<MapWork>>() {
            @Override
            public void onChanged(List<MapWork> mapWorks) {
                // Next-page results are appended to the existing list.
                mBaseAdapter.addData(mapWorks);
            }
        });

        mViewModel.getMapWorkLatLngsMutableLiveData().observe(this, new Observer<List<MapWorkLatLng>>() {
            @Override
            public void onChanged(List<MapWorkLatLng> mapWorkLatLngs) {
                // Kept for getMarkerCount, which matches later marker clicks against these points.
                mMapWorks = mapWorkLatLngs;

                List<OverlayOptions> mMarkerOptions = new ArrayList<>();
                // One TextView is reused to draw every marker icon. Each point gets either the
                // video pin with no text or the count pin with its count string. The icon is
                // captured as a bitmap at that moment, so reusing the view does not change earlier
                // icons.
                final TextView tvMapWorkMarkNumber = new TextView(getContext());
                tvMapWorkMarkNumber.setPadding(0, UIHelper.dpToPx(getContext(), 8.5), 0, 0);
                tvMapWorkMarkNumber.setTextColor(Color.parseColor("#FF9900"));
                tvMapWorkMarkNumber.setIncludeFontPadding(false);
                tvMapWorkMarkNumber.setGravity(Gravity.CENTER_HORIZONTAL);
                tvMapWorkMarkNumber.setTextSize(9);
                tvMapWorkMarkNumber.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                if (!AppCollectionHelper.isEmpty(mMapWorks)) {
                    // Icons are built on a worker thread. The UI thread then clears the whole map
                    // and adds all markers together, plus the location marker.
                    AppExecutor.getInstance().runWorker(new Runnable() {
                        @Override
                        public void run() {
                            for (MapWorkLatLng mapWorkLatLng : mapWorkLatLngs) {
                                if (mapWorkLatLng.isHasVideo()) {
                                    tvMapWorkMarkNumber.setBackgroundResource(R.drawable.ic_work_map_mark_video);
                                    tvMapWorkMarkNumber.setText("");
                                } else {
                                    tvMapWorkMarkNumber.setBackgroundResource(R.drawable.ic_work_map_mark);
                                    tvMapWorkMarkNumber.setText(mapWorkLatLng.getCountString());
                                }

                                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(tvMapWorkMarkNumber);

                                OverlayOptions mOption = new MarkerOptions()
                                        .flat(true)
                                        .position(new LatLng(mapWorkLatLng.getLat(), mapWorkLatLng.getLng()))
                                        .icon(bitmapDescriptor).zIndex(997);
                                mMarkerOptions.add(mOption);
                            }

                            AppExecutor.getInstance().runUI(new Runnable() {
                                @Override
                                public void run() {
                                    mBaiduMap.clear();
                                    mBaiduMap.addOverlays(mMarkerOptions);
                                    addLocationMark();
                                }
                            });
                        }
                    });
                } else {
                    // With no points, the map keeps only the location marker.
                    mBaiduMap.clear();
                    addLocationMark();
                }

                // Hidden as soon as the response arrives, even while marker icons are still being
                // built on the worker.
                mProgressBar.setVisibility(View.GONE);
                mIvMapCenterMarker.setVisibility(View.GONE);
            }
        });

        mViewModel.getJobCategorysLiveData().observe(this, new Observer<ArrayList<JobCategory>>() {
            @Override
            public void onChanged(ArrayList<JobCategory> jobCategories) {
                mJobCategories = jobCategories;
                // Adds one chip per category. A tap puts the name in the search box, hides the
                // chips, makes the name the keyword and schedules a reload.
                for (final JobCategory jobCategory : jobCategories) {
                    final TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.map_work_intent_job_item, mLLUserResumeJobIntent, false);
                    textView.setText(jobCategory.getName());
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEditMapWorkSearch.setText(jobCategory.getName());
                            mEditMapWorkSearch.setSelection(jobCategory.getName().length());
                            AppSystemHelper.hideSoftKeyboard(getContext(), mEditMapWorkSearch);
                            mLLUserResumeJobIntent.setAlpha(0f);
                            mLLUserResumeJobIntent.setTranslationY(-mLLUserResumeJobIntent.getHeight());

                            //开始关键词搜索动画
                            mKeyWord = jobCategory.getName();
                            mMapChangeHanderComponent.startDelay(800);
                        }
                    });
                    mFLUserResumeJobIntent.addView(textView);
                }
            }
        });

        // The job list is always requested after the video list arrives, with that video list
        // passed along. The request uses the visible bounds in bounds mode, or the selected
        // marker's position otherwise; with no selected marker, nothing is requested.
        mViewModel.getMapWorkVideoLiveData().observe(this, new Observer<ArrayList<MapWork>>() {
            @Override
            public void onChanged(ArrayList<MapWork> mapWorkVideos) {
                mMapWorkVideos = mapWorkVideos;

                if (mIsGetBoundsData) {
                    LatLngBounds bounds = mCurrentMapStatus.bound;
                    LatLng northeastPt = bounds.northeast;
                    LatLng southwestPt = bounds.southwest;
                    mViewModel.getMapWorkListBoundsData(northeastPt, southwestPt, 17, mKeyWord, mMapWorkVideos);
                } else {
                    if (mLastMarker != null) {
                        mViewModel.getMapWorkListData(mLastMarker.getPosition(), 17, mKeyWord, mMapWorkVideos);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        mViewModel.getIntelligentCategory();
    }

    /**
     * Returns early until the first camera finish has set mCurrentMapStatus. Bounds mode asks for
     * both markers and videos in the visible area. Marker mode asks only for videos near the
     * selected marker, so the markers on the map stay as they are. In both modes the list follows
     * from the video observer.
     */
    @Override
    protected void getContentData() {
        super.getContentData();

        if (mCurrentMapStatus == null) return;

        if (mIsGetBoundsData) {
            LatLngBounds bounds = mCurrentMapStatus.bound;
            LatLng northeastPt = bounds.northeast;
            LatLng southwestPt = bounds.southwest;
            mViewModel.getMapWorkMarksData(northeastPt, southwestPt, 17, mKeyWord);

            mViewModel.getMapWorkVideoListBoundsData(northeastPt, southwestPt, 17, mKeyWord);
        } else {
            mViewModel.getMapWorkVideoListData(mLastMarker.getPosition(), 17, mKeyWord);
        }
    }

    @Override
    protected void getMoreContentData() {
        // Uses the same mode choice as getContentData, with the video list stored from the last
        // response.
        super.getMoreContentData();

        if (mIsGetBoundsData) {
            LatLngBounds bounds = mCurrentMapStatus.bound;
            LatLng northeastPt = bounds.northeast;
            LatLng southwestPt = bounds.southwest;
            mViewModel.getMoreMapWorkListBoundsData(northeastPt, southwestPt, 17, mKeyWord, mMapWorkVideos);
        } else {
            mViewModel.getMoreMapWorkListData(mLastMarker.getPosition(), 17, mKeyWord, mMapWorkVideos);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Forwards the lifecycle to the map view. Video playback resumes only when the adapter
        // holds video items.
        mMapView.onResume();
        if (((MapWorkAdapter) mBaseAdapter).isHasVideo()) {
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        mMapView.onPause();
        if (((MapWorkAdapter) mBaseAdapter).isHasVideo()) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();

        // The recognizer is stopped, cancelled, destroyed and set to null. onEndOfSpeech checks
        // for null before touching it.
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.stopListening();//停止语音识别
            mSpeechRecognizer.cancel();
            mSpeechRecognizer.destroy();//销毁语音识别
            mSpeechRecognizer = null;
        }

        if (((MapWorkAdapter) mBaseAdapter).isHasVideo()) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Matching by exact double equality works because every job marker was built from these same
     * coordinates. Returns the empty string when no point matches.
     */
    public String getMarkerCountString(Marker marker) {
        if (!AppCollectionHelper.isEmpty(mMapWorks)) {
            for (MapWorkLatLng mapWorkLatLng : mMapWorks) {
                if (mapWorkLatLng.getLat() == marker.getPosition().latitude && mapWorkLatLng.getLng() == marker.getPosition().longitude) {
                    return mapWorkLatLng.getCountString();
                }
            }
        }
        return "";
    }

    /**
     * Returns null for any marker not built from mMapWorks, and also when the data is empty.
     */
    public MapWorkLatLng getMarkerCount(Marker marker) {
        if (!AppCollectionHelper.isEmpty(mMapWorks)) {
            for (MapWorkLatLng mapWorkLatLng : mMapWorks) {
                if (mapWorkLatLng.getLat() == marker.getPosition().latitude && mapWorkLatLng.getLng() == marker.getPosition().longitude) {
                    return mapWorkLatLng;
                }
            }
        }
        return null;
    }

    /**
     * Anchored at the bottom centre so the tip of the pin sits on the fix. z 996 keeps it under
     * every job marker. Nothing is drawn before the first fix.
     */
    public void addLocationMark() {
        if (mLocationLatLng != null) {
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_work_map_location2);

            OverlayOptions mOption = new MarkerOptions()
                    .flat(true)
                    .position(mLocationLatLng)
                    .anchor(0.5f, 1f)
                    .icon(bitmapDescriptor)
                    .zIndex(996);
            mBaiduMap.addOverlay(mOption);
        }
    }

    /**
     * Runs on every successful fix and registers the listeners again, each time replacing the
     * previous ones. It also turns on the gestures that initView disabled.
     */
    public void initMapListener() {
        //开启双击放大功能
        final UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setEnlargeCenterWithDoubleClickEnable(true);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);

        //调用 setOnMapTouchListener之后，便会触发此事件
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                // A touch-down hides the chips and the keyboard and closes an open voice panel. A
                // move of more than 10 px on either axis from the touch-down point shows the
                // centre pin. For example, from (100,200) to (105,212): dy is 12, so the pin
                // appears.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //获取当前事件到屏幕上边的距离
                        mInitialTouchX = (int) (event.getX() + 0.5f);
                        mInitialTouchY = (int) (event.getY() + 0.5f);
                        mLLUserResumeJobIntent.setAlpha(0f);
                        mLLUserResumeJobIntent.setTranslationY(-mLLUserResumeJobIntent.getHeight());
                        AppSystemHelper.hideSoftKeyboard(getContext(), mEditMapWorkSearch);
                        if (mLLVoicePlanel.getVisibility() == View.VISIBLE) {
                            mIvMapWorkVoice.performClick();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //当前移动到屏幕的位置
                        int x = (int) (event.getX() + 0.5f);
                        int y = (int) (event.getY() + 0.5f);
                        int dx = x - mInitialTouchX;
                        int dy = y - mInitialTouchY;

                        if (Math.abs(dx) > 10
                                || Math.abs(dy) > 10) {
                            mIvMapCenterMarker.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Stored first, so that getContentData and the marker handlers always use the
                // camera the map has just settled on.
                mCurrentMapStatus = mapStatus;
                if (mIsFirstLocation) {
                    mIsFirstLocation = false;
                    mLastMapStatus = mapStatus;
                    mZoomMapStatus = mapStatus;
                    mMapChangeHanderComponent.startDelay(800);
                } else {
                    //判断移动
                    if (mLastMapStatus != null && !mIsZoomMapView && MapUtil.getDistance(mLastMapStatus.target.latitude, mLastMapStatus.target.longitude, mapStatus.target.latitude, mapStatus.target.longitude) > 100) {
                        if (!mIsFirstChangeMapMode) {
                            if (mIsMapMarkerClickMode) {
                                if (mLastState == BottomSheetBehavior.STATE_COLLAPSED) {
                                    mIsMoveMapView = false;
                                    mIsMapMarkerClickMode = false;
                                    mLastMarker = null;
                                    mIsGetBoundsData = true;
                                }
                                if (mLastState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                                    mIsMoveMapView = true;
                                }
                            }
                            mLastMapStatus = mapStatus;
                            mMapChangeHanderComponent.startDelay(800);
                        } else {
                            mIsFirstChangeMapMode = false;
                            mIvMapCenterMarker.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // Zoom branch: also handles small pans. A changed zoom that the sheet did
                        // not cause ends marker mode, sets zoom mode and schedules a reload.
                        // Anything else only clears the sheet flag and hides the pin. Every pass
                        // updates mZoomMapStatus.
                        mIsZoomMapView = false;
                        if (mZoomMapStatus.zoom != mapStatus.zoom
                                && !mIsFirstChangeMapMode) {//判断缩放
                            mIsMapMarkerClickMode = false;
                            mIsZoomMapViewMode = true;
                            mMapChangeHanderComponent.startDelay(800);
                        } else {
                            mIsFirstChangeMapMode = false;
                            mIvMapCenterMarker.setVisibility(View.INVISIBLE);
                        }
                        mZoomMapStatus = mapStatus;
                    }
                }
            }
        });

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                //如果是定位点就不处理了
                if (marker.getPosition().latitude == mLocationLatLng.latitude
                        && marker.getPosition().longitude == mLocationLatLng.longitude) {
                    // Clicks on the location marker are consumed and ignored. Markers not found in
                    // the data return false, which leaves them to the map.
                    return true;
                }

                if (getMarkerCount(marker) == null) return false;

                // Large clusters zoom in instead of being selected: for more than 100 jobs below
                // zoom 18, the camera zooms in on the marker, by 2 levels above 200 jobs and by 1
                // otherwise, capped at 18. For example, at zoom 16.5 a count of 250 gives 18 and a
                // count of 150 gives 17.5.
                if (getMarkerCount(marker).getCount() > 100
                        && mCurrentMapStatus.zoom < 18) {
                    //放大
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.targetScreen(mCurrentMapStatus.targetScreen);
                    builder.target(marker.getPosition());
                    if (getMarkerCount(marker).getCount() > 200) {
                        builder.zoom(Math.min(mCurrentMapStatus.zoom + 2, 18));
                    } else {
                        builder.zoom(Math.min(mCurrentMapStatus.zoom + 1, 18));
                    }
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                } else {
                    mIsZoomMapViewMode = false;

                    // With the sheet half-expanded, only the first selection moves the camera: the
                    // marker goes to a quarter of the map height, and the first-change flag
                    // suppresses the reload from that move. Further selections at half height keep
                    // the camera. From any other state, the sheet is half-expanded and its
                    // callback centres on mLastMarker, which this method sets below.
                    if (mLastState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                        if (!mIsMapMarkerClickMode) {
                            mIsMapMarkerClickMode = true;
                            mIsFirstChangeMapMode = true;
                            MapStatus.Builder builder = new MapStatus.Builder();
                            builder.targetScreen(new Point(mMapView.getWidth() / 2, mMapView.getHeight() / 4));
                            builder.target(marker.getPosition());
                            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                            mIvMapCenterMarker.setTranslationY(-mMapView.getHeight() / 4);
                            mProgressBar.setTranslationY(-mMapView.getHeight() / 4);
                        }
                    } else {
                        mIsMapMarkerClickMode = true;
                        mAppBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                    }

                    final TextView tvMapWorkMarkNumber = new TextView(getContext());
                    tvMapWorkMarkNumber.setPadding(0, UIHelper.dpToPx(getContext(), 8.5), 0, 0);
                    tvMapWorkMarkNumber.setIncludeFontPadding(false);
                    tvMapWorkMarkNumber.setGravity(Gravity.CENTER_HORIZONTAL);
                    tvMapWorkMarkNumber.setTextSize(9);
                    tvMapWorkMarkNumber.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    // The previously selected marker gets its unselected icon back and returns to
                    // z 997.
                    if (mLastMarker != null) {
                        if (mLastMapWorkLatLnt.isHasVideo()) {
                            tvMapWorkMarkNumber.setBackgroundResource(R.drawable.ic_work_map_mark_video);
                            tvMapWorkMarkNumber.setText("");
                        } else {
                            tvMapWorkMarkNumber.setBackgroundResource(R.drawable.ic_work_map_mark);
                            tvMapWorkMarkNumber.setText(getMarkerCountString(mLastMarker));
                        }

                        tvMapWorkMarkNumber.setTextColor(Color.parseColor("#FF9900"));

                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(tvMapWorkMarkNumber);
                        mLastMarker.setIcon(bitmapDescriptor);
                        mLastMarker.setZIndex(997);
                    }

                    // The new marker gets the selected pin, primary-colour text and z 998, so it
                    // draws above the others.
                    if (getMarkerCount(marker).isHasVideo()) {
                        tvMapWorkMarkNumber.setBackgroundResource(R.drawable.ic_work_map_mark_video_select);
                        tvMapWorkMarkNumber.setText("");
                    } else {
                        tvMapWorkMarkNumber.setBackgroundResource(R.drawable.ic_work_map_mark_select);
                        tvMapWorkMarkNumber.setText(getMarkerCountString(marker));
                    }

                    tvMapWorkMarkNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.app_primary_color));
                    marker.setIcon(BitmapDescriptorFactory.fromView(tvMapWorkMarkNumber));
                    marker.setZIndex(998);
                    // Recording the marker and switching to marker mode before getContentData
                    // makes the reload ask for videos, and then the list, around this marker.
                    mLastMarker = marker;
                    mLastMapWorkLatLnt = getMarkerCount(marker);
                    mIsGetBoundsData = false;
                    getContentData();
                }
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location restarts after returning from the settings screen, whether or not it was turned
        // on.
        if (requestCode == ARGUMENT_REQUEST_CODE_LOCATION_SOURCE_SETTINGS) {
            mLocationComponent.reStart();
        }
    }

}
