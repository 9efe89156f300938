/*
 * Joins a live room as a viewer and plays its stream, next to a chat list, a job tip card and
 * follow and share actions. getContentData asks the view model for the job list and the room
 * detail. The detail observer wires the buttons, configures the shared MLVBLiveRoomImpl, starts
 * the GSY player on the RTMP URL, then logs in and enters the room; a successful enter starts a
 * viewer-count poll and posts an enter message. Room events reach the fragment through the
 * listener set in initData, which adds chat lines and refreshes counts or jobs. Leaving either
 * hands the room to a floating window through LiveEventBus or exits it through stopPublish, which
 * also detaches that listener.
 */
package bczp.activity.ui.live.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.App;
import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.dao.AppVisitEntity;
import bczp.activity.dao.AppVisitEntity_;
import bczp.activity.dao.ObjectBox;
import bczp.activity.ui.job.activity.JobDetailActivity;
import bczp.activity.ui.live.adapter.TIMLiveRoomChatAdapter;
import bczp.activity.ui.live.data.TIMLiveRoomChatMsg;
import bczp.activity.ui.live.data.TIMLiveRoomDetail;
import bczp.activity.ui.live.data.TIMLiveRoomJobData;
import bczp.activity.ui.live.view.TIMLiveJobDialog;
import bczp.activity.ui.live.view.TIMLiveResumeDialogFragment;
import bczp.activity.ui.live.view.TIMLiveRoomShareDialog;
import bczp.activity.ui.live.viewmodel.TIMLiveViewModel;
import bczp.activity.ui.tim.helper.TIMLVBLiveRoomListenerImpl;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.widget.video.AppLiveView;

import butterknife.BindView;

import cn.cytaria.framework.base.AppTurnBackHelper;
import cn.cytaria.framework.base.BaseDetailFragment;
import cn.cytaria.framework.component.HandlerComponent;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppSystemHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppTimeHelper;
import cn.cytaria.framework.utils.UIHelper;
import cn.cytaria.framework.view.MultiplePageView;
import cn.cytaria.framework.widget.airpanel.AirPanel;
import cn.cytaria.framework.widget.airpanel.AirPanelLinearLayout;
import cn.cytaria.framework.widget.airpanel.AirPanelRelativeLayout;
import cn.cytaria.framework.widget.tip.OnBtnClickL;
import cn.cytaria.framework.widget.tip.dialog.AppBaseConfirmDialog;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.tencent.qcloud.lvb.IMLVBLiveRoomListener;
import com.tencent.qcloud.lvb.LoginInfo;
import com.tencent.qcloud.lvb.MLVBLiveRoomImpl;
import com.tencent.qcloud.lvb.TIMLiveRoomParams;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.objectbox.Box;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Audience page of one live room. mTIMLiveRoomDetail stays null until the first detail arrives,
 * and several handlers treat null as a sign that the room has not loaded yet.
 */
public class TIMLiveAudienceFragment extends BaseDetailFragment<TIMLiveViewModel> {

    /** Tencent Cloud IM SDK app id of the application. */
    private static final long TIM_SDK_APP_ID = 0L;

    @BindView(R.id.root)
    ConstraintLayout mRoot;

    @BindView(R.id.tim_live_room_cover)
    ImageView mTIMLiveRoomCover;

    @BindView(R.id.tim_live_room_name)
    TextView mTIMLiveRoomName;

    @BindView(R.id.tim_live_room_count)
    TextView mTIMLiveRoomcount;

    @BindView(R.id.tv_tim_live_job_state)
    TextView mTvTimLiveSpeakState;

    @BindView(R.id.ll_attention_ent_attended)
    RoundTextView mLLAttentionEntAttended;

    @BindView(R.id.ll_live_room_input)
    RoundTextView mLLLiveRoomInput;

    @BindView(R.id.ll_action_share)
    ImageView mLLActionShare;

    @BindView(R.id.ll_action_close_job_tip)
    ImageView mLLActionCloseJobTip;

    @BindView(R.id.ll_action_close)
    ImageView mLLActionClose;

    @BindView(R.id.ll_action_send_message)
    ImageView mLLActionSendMessage;

    @BindView(R.id.ll_action_send_message_wrappper)
    ConstraintLayout mLLActionSendMessageWrapper;

    @BindView(R.id.ll_action_rotate)
    ImageView mLLActionRotate;

    @BindView(R.id.tv_action_job_list)
    TextView mLLActionJobList;

    @BindView(R.id.ll_main_video_view_wrapper)
    FrameLayout mMainVideoViewWrapper;

    /**
     * Render target passed to the live room SDK in init and enterRoom; the same stream also plays
     * in mAppVideoView through the GSY player.
     */
    @BindView(R.id.ll_main_video_view)
    TXCloudVideoView mMainVideoView;

    @BindView(R.id.gsyvideo_palyer)
    AppLiveView mAppVideoView;


    @BindView(R.id.ll_pk_video_view_wrapper)
    FrameLayout mPkVideoViewWrapper;

    @BindView(R.id.ll_pk_video_view_for_linkmic_audience_wrapper)
    ConstraintLayout mLLPKVideoViewForLinkMicAudienceWrapper;

    @BindView(R.id.ll_pk_video_view_for_normal_audience_wrapper)
    ConstraintLayout mLLPkVideoViewForNormalAudienceWrapper;

    @BindView(R.id.ll_pk_video_view)
    TXCloudVideoView mPkVideoView; //pk观众端

    @BindView(R.id.ll_controller_plan)
    ConstraintLayout mLLControllerPlan;

    @BindView(R.id.rv_live_room)
    RecyclerView mRvLiveRoomChat;

    @BindView(R.id.ll_tim_live_job_tip_wrapper)
    ConstraintLayout mLLLiveJobListTipWrapper;

    @BindView(R.id.tv_live_room_job_name)
    TextView mTvLiveRoomJobName;

    @BindView(R.id.tv_live_room_job_salary)
    TextView mTvLiveRoomJobSalary;

    @BindView(R.id.tv_job_address)
    TextView mTvJobAddress;

    @BindView(R.id.tv_job_age)
    TextView mTvJobAge;

    @BindView(R.id.tv_job_edu_expr)
    TextView mTvJobEduExpr;

    @BindView(R.id.multiplepageview)
    MultiplePageView mMultiplePageView;

    @BindView(R.id.airPanelSubLayout)
    AirPanelRelativeLayout mAirPanelSubLayout;

    @BindView(R.id.airPanelParentLayout)
    AirPanelLinearLayout mAirPanelParentLayout;

    @BindView(R.id.edit_send_message)
    EditText mEditSendMessage;

    /**
     * Message codes for mHandlerComponent. Its handler acts on ARGUMENT_ACTION_UPDATE_VIEWER_COUNT
     * by fetching the counts again, and on ARGUMENT_ACTION_STOPLINKMIC by showing the content
     * page.
     */
    public static final int ARGUMENT_ACTION_DISMISS_JOBLIST_DIALOG = 2;
    public static final int ARGUMENT_ACTION_DISMISS_PRODUCTLIST_DIALOG = 3;
    public static final int ARGUMENT_ACTION_DISMISS_PKCONFIRM_DIALOG = 4;
    public static final int ARGUMENT_ACTION_UPDATE_VIEWER_COUNT = 5;
    public static final int ARGUMENT_ACTION_DISMISS_LINKMICCONFIRM_DIALOG = 6;
    public static final int ARGUMENT_ACTION_ULINKINGMIC = 7;
    public static final int ARGUMENT_ACTION_STOPLINKMIC = 8;
    /**
     * Delivers delayed messages to the listener set in initLifeCycles, where it is also added as a
     * lifecycle observer.
     */
    private HandlerComponent mHandlerComponent;

    /**
     * Created in initView with no data; the add...Msg methods append to it.
     */
    TIMLiveRoomChatAdapter mTIMLiveRoomChatAdapter;

    TIMLiveRoomDetail mTIMLiveRoomDetail;
    // Set when a failed enter has fetched the detail again; a second failure in a row is shown.
    boolean mEnterRetried;

    /**
     * Host activity, stored by onAttach and cleared in onDetach. Asynchronous SDK callbacks check
     * it for null so they skip UI work once the fragment is detached.
     */
    Activity mActivity;
    String mTIMLiveRoomId;
    String mEntSn;

    /**
     * Process-wide instance from sharedInstance. The listener set on it in initData replaces any
     * earlier one, and stopPublish clears it.
     */
    private MLVBLiveRoomImpl mLiveRoom;

    /**
     * Both live in the empty page inflated in initData; mTvLiveRoomTip holds the error text or
     * end-of-room text shown there.
     */
    private TextView mTvLiveRoomTip;
    private View mEmptyView;



    /**
     * Set when a custom message with command id 2004 arrives.
     */
    public boolean isShowShopTip = false;
    /**
     * Set back to true when the handler receives ARGUMENT_ACTION_STOPLINKMIC.
     */
    public boolean isOpenVideoPalyerListen = true;


    /**
     * Replaced by each job list that the view model delivers.
     */
    List<TIMLiveRoomJobData> mTimLiveJobDataList = new ArrayList<>();

    /**
     * Kept so that onDestroyView can remove the same listener instance from mRoot's tree observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;

    /**
     * initArguments reads "tim_room_id" from this bundle and, optionally, "tim_room_entsn".
     */
    public static TIMLiveAudienceFragment newInstance(Bundle bundle) {
        TIMLiveAudienceFragment fragment = new TIMLiveAudienceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * fragment退出返回事件
     * 返回 AppTurnBackHelper.BackPress.CANCEL  拦截 反之 CLOSE 关闭
     *
     * @return
     */
    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        /**
         * 退出处理
         */
        if (mOrientationUtils != null) {
            // Asks the GSY orientation helper to return the player to portrait before any decision
            // is made, so this happens even when the back press is intercepted.
            mOrientationUtils.backToProtVideo();
        }
        // Before the detail has loaded there is nothing to hand to a floating window, so back
        // closes at once.
        if(mTIMLiveRoomDetail==null){
            return AppTurnBackHelper.BackPress.CLOSE;
        }
        // Only a playing stream offers the floating window; a stopped player closes normally. The
        // CANCEL returned below tells the caller not to close, because this method finishes the
        // activity itself, either directly or from the dialog buttons.
        if (GSYVideoManager.instance().isPlaying()) {
            /* 是否授权了悬浮窗权限 */
            if (!Settings.canDrawOverlays(getActivity())) {
                // Each account has one AppVisitEntity, named by the overlay permission action,
                // that records when the prompt was last shown; this limits the prompt to once per
                // day. Example: if dateString holds today, back closes with no dialog; if it holds
                // yesterday or is empty, the date is set to now, saved, and the dialog shows.
                Box<AppVisitEntity> box = ObjectBox.get().boxFor(AppVisitEntity.class);
                AppVisitEntity appVisitEntity = box.query(AppVisitEntity_.accountId.equal(AppAccountHelper.getIMID())
                        .and(AppVisitEntity_.name.equal(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))).build().findFirst();
                // 只有已有访问记录时，关闭弹窗才恢复竖屏
                final boolean restoreOrientation = appVisitEntity != null;
                if (appVisitEntity != null) {
                    if (!AppTextHelper.isEmpty(appVisitEntity.getDateString())) {
                        if (AppTimeHelper.isToday(appVisitEntity.getDateString())) {
                            return AppTurnBackHelper.BackPress.CLOSE;
                        }
                    }
                    appVisitEntity.setDateString(AppTimeHelper.getNowString());
                    box.put(appVisitEntity);
                } else {
                    // First prompt for this account. A new record is stored with the current time,
                    // so a second back press today closes directly.
                    appVisitEntity = new AppVisitEntity();
                    appVisitEntity.setDateString(AppTimeHelper.getNowString());
                    appVisitEntity.setAccountId(AppAccountHelper.getIMID());
                    appVisitEntity.setName(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    box.put(appVisitEntity);
                }

                // The left button ("取消") just finishes. The right button ("确定") either opens the
                // overlay permission settings or, if the permission was granted in the meantime,
                // hands the room to the floating window.
                AppBaseConfirmDialog appBaseConfirmDialog = new AppBaseConfirmDialog(mActivity);
                appBaseConfirmDialog.content("是否开启小窗口播放");
                appBaseConfirmDialog.btnText("取消", "确定");
                appBaseConfirmDialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (restoreOrientation && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            //全屏强制竖屏
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
                        }
                        appBaseConfirmDialog.dismiss();
                        getActivity().finish();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (restoreOrientation && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            //全屏强制竖屏
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
                        }
                        appBaseConfirmDialog.dismiss();

                        // Checked again because the permission can change while the dialog is
                        // open.
                        if (!Settings.canDrawOverlays(getActivity())) {
                            // Opens this app's overlay settings page with request code 2. The
                            // activity is not finished here, so the user comes back to the live
                            // page.
                            mFragment.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName())), 2);
                        } else {
                            // Posts the detail for a floating window listener to pick up. The
                            // activity then finishes, so playback continues only in that window.
                            LiveEventBus.get("tim_show_flow_dialog").post(mTIMLiveRoomDetail);
                            getActivity().finish();
                        }
                    }
                });
                appBaseConfirmDialog.show();

            } else {
                // The permission is already granted, so the room is handed to the floating window
                // without asking.
                LiveEventBus.get("tim_show_flow_dialog").post(mTIMLiveRoomDetail);
                getActivity().finish();
            }

            return AppTurnBackHelper.BackPress.CANCEL;
        }else{
            return AppTurnBackHelper.BackPress.CLOSE;
        }



    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads store the host, so mActivity is set whichever one the platform
        // calls.
        mActivity = (Activity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    /**
     * isPlay and isPause gate onConfigurationChanged; isPause follows onPause and onResume.
     */
    private boolean isPlay;

    private boolean isPause;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is passed to the GSY player only while isPlay is set and the fragment is not
        // paused.
        if (isPlay && !isPause)
            mAppVideoView.onConfigurationChanged(getActivity(), newConfig, mOrientationUtils, true, true);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.tim_live_audience_fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    /**
     * Created in initView for mAppVideoView and released in onDestroyView.
     */
    private OrientationUtils mOrientationUtils;
    /**
     * mFullHeight is mRoot's height after the first layout pass and is applied to the main video
     * wrapper. mWidth and mHeight hold the screen size taken in initView.
     */
    int mFullHeight = 0;
    int mWidth = 0;
    int mHeight = 0;


    @Override
    protected void initView() {
        super.initView();
        // Screen size in pixels as UIHelper reports it, read once when the view is built.
        mWidth = (int) UIHelper.getScreenWidth(mActivity);
        mHeight = (int) UIHelper.getScreenHeight(mActivity);
        // The rotate button flips the requested orientation: landscape goes to portrait, and
        // anything else goes to landscape.
        mLLActionRotate.setVisibility(View.VISIBLE);
        mLLActionRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    //直播强制竖屏
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
                } else {
                    //强制为横屏
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });

        // Counterpart of the "tim_show_flow_dialog" event posted on leaving. Opening this page
        // posts a stop event with no payload to any floating window listener.
        LiveEventBus.get("tim_stop_flow_dialog").post(null);

        mLLActionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a CLOSE result exits here. On CANCEL, onTurnBack has either already
                // finished the activity or shown the floating window prompt, which finishes it
                // later.
                if (onTurnBack() == AppTurnBackHelper.BackPress.CLOSE) {

                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        //强制竖屏
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
                    }
                    // Leaves the room and detaches the listener before finishing; onDestroy calls
                    // stopPublish again afterwards.
                    stopPublish();
                    getActivity().finish();
                }
            }
        });

        //生成聊天记录adaper
        mTIMLiveRoomChatAdapter = new TIMLiveRoomChatAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps a short chat list against the bottom edge, where new lines
        // are added.
        linearLayoutManager.setStackFromEnd(true);
        mRvLiveRoomChat.setLayoutManager(linearLayoutManager);
        mRvLiveRoomChat.setAdapter(mTIMLiveRoomChatAdapter);

        mOrientationUtils = new OrientationUtils(getActivity(), mAppVideoView);

        mLLLiveRoomInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRealInput();
            }
        });


        // The soft keyboard's send key runs the same path as the send button. Returning true
        // consumes every editor action, not only send.
        mEditSendMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    mLLActionSendMessage.performClick();
                }
                return true;
            }
        });

        // In landscape only, compares the window root height with mRoot's height to tell whether
        // the keyboard is up, and hides the input bar when the keyboard closes.
        mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts as true, so the first layout with the keyboard down already hides the input
            // bar. After that, hideRealInput runs once per change from open to closed, not on
            // every layout.
            boolean isShow = true;
            @Override
            public void onGlobalLayout() {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    // Example: a root view of 1080 px over an mRoot of 600 px gives 480, above the
                    // 100 px threshold, so the keyboard counts as open. A gap of 100 or less
                    // counts as closed.
                    int heightDiff = mRoot.getRootView().getHeight() - mRoot.getHeight();
                    if (heightDiff > 100) { // 说明键盘是弹出状态
                        if (isShow == false) {
                            isShow = true;
                        }
                    } else {
                        if (isShow == true) {
                            isShow = false;
                            hideRealInput();
                        }
                    }
                }
            }
        };
        mRoot.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);


        mLLActionSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In landscape the input bar is hidden before the empty check, so even an empty
                // send closes it.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    hideRealInput();
                }
                String input = mEditSendMessage.getEditableText().toString();
                if (AppTextHelper.isEmpty(input)) {
                    return;
                }
                sendLiveRoomTextMsg(input);
                // The field is cleared as soon as the send is issued, not when the SDK confirms
                // it, so a failed send also loses the text from the box.
                mEditSendMessage.setText("");
            }
        });

        // Posted so it runs after mRoot has been laid out and has a real height; the main video
        // wrapper is then fixed to that full height. A later size change of mRoot, such as a
        // rotation, does not run it again.
        mRoot.post(new Runnable() {
            @Override
            public void run() {
                mFullHeight = mRoot.getHeight();
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mMainVideoViewWrapper.getLayoutParams();
                layoutParams.height = mFullHeight;
                mMainVideoViewWrapper.setLayoutParams(layoutParams);
            }
        });


        // AirPanel calls back here when it needs the keyboard hidden, and the fragment hides it
        // for mEditSendMessage.
        mAirPanelParentLayout.setup(new AirPanel.PanelListener() {
            @Override
            public void requestHideSoftKeyboard() {
                AppSystemHelper.hideSoftKeyboard(getContext(), mEditSendMessage);
            }
        });

        mAirPanelParentLayout.setOnStateChangedListener(new AirPanel.OnStateChangedListener() {
            @Override
            public void onPanelStateChanged(boolean visible) {
                // Keeps the newest chat line in view whenever the panel or the keyboard changes
                // the space available.
                mRvLiveRoomChat.scrollToPosition(mTIMLiveRoomChatAdapter.getItemCount() - 1);
            }

            @Override
            public void onSoftKeyboardStateChanged(boolean open) {
                // changeChatLayoutSize also hides the input bar when the keyboard closes.
                if (open) {
                    changeChatLayoutSize(true);
                } else {
                    changeChatLayoutSize(false);
                }
                mRvLiveRoomChat.scrollToPosition(mTIMLiveRoomChatAdapter.getItemCount() - 1);
            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);


        mHandlerComponent = new HandlerComponent();
        mHandlerComponent.setHandleMessageListener(new HandlerComponent.HandlerMessageListener() {
            @Override
            public void handleMessageListener(Message msg) {
                if (msg != null) {
                    // Each ARGUMENT_ACTION_UPDATE_VIEWER_COUNT message fetches the view and
                    // link-mic counts again. The reply arrives in the observer below, which
                    // schedules the next message 5000 ms later; this forms a poll that a
                    // successful room entry starts.
                    if (msg.what == ARGUMENT_ACTION_UPDATE_VIEWER_COUNT) {
                        mViewModel.getTIMLiveHot(mTIMLiveRoomId, mEntSn);
                    }
                    // Shows the content page in place of the empty page and sets
                    // isOpenVideoPalyerListen back to true.
                    if (msg.what==ARGUMENT_ACTION_STOPLINKMIC){
                        mMultiplePageView.showContent();
                        isOpenVideoPalyerListen = true;
                    }
                }
            }

            @Override
            public void onStart() {
            }
        });

        lifecycle.addObserver(mHandlerComponent);

        // Copies only the view and link-mic counts onto the held detail and never replaces it. A
        // reply that arrives before any detail is ignored and does not schedule another refresh,
        // because the next delay is set only inside this check.
        mViewModel.getTIMLiveHotLiveData().observe(TIMLiveAudienceFragment.this, new Observer<TIMLiveRoomDetail>() {
            @Override
            public void onChanged(TIMLiveRoomDetail timLiveRoomDetail) {
                if (mTIMLiveRoomDetail != null) {
                    mTIMLiveRoomDetail.setViewCount(timLiveRoomDetail.getViewCount());
                    mTIMLiveRoomDetail.setCollCount(timLiveRoomDetail.getCollCount());
                    // This label format is shared with the detail observer and the 2002 handler. A
                    // view count of 120 with 0 link-mic shows "120热度"; with 3 link-mic it shows
                    // "120热度  |  3连麦". Keep all three places in step when changing it.
                    if (timLiveRoomDetail.getCollCount() == 0) {
                        mTIMLiveRoomcount.setText(String.format("%s热度", mTIMLiveRoomDetail.getViewCount()));
                    } else {
                        mTIMLiveRoomcount.setText(String.format("%s热度", mTIMLiveRoomDetail.getViewCount()) + "  |  " + String.format("%s连麦", mTIMLiveRoomDetail.getCollCount()));
                    }
                    // Schedules the next count refresh, so counts update about every five seconds
                    // while the room is loaded.
                    mHandlerComponent.startDelay(ARGUMENT_ACTION_UPDATE_VIEWER_COUNT, 5000L);
                }
            }
        });

        mViewModel.getAttenEntLiveData().observe(TIMLiveAudienceFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // mTIMLiveRoomDetail is used without a null check. The follow button whose calls
                // lead here is wired only in the detail observer, after the detail has been
                // stored.
                mTIMLiveRoomDetail.setAttention(aBoolean);
                if (aBoolean) {
                    mLLAttentionEntAttended.setText("已关注");
                } else {
                    mLLAttentionEntAttended.setText("关注");
                }
            }
        });

        mViewModel.getTIMLiveItemLiveData().observe(TIMLiveAudienceFragment.this, new Observer<TIMLiveRoomDetail>() {
            @Override
            public void onChanged(TIMLiveRoomDetail timLiveRoomDetail) {
                // Every detail delivery rewires the buttons, reconfigures the shared live room and
                // logs in again. A refetch after a failed enter therefore retries the whole join
                // (once).
                mTIMLiveRoomDetail = timLiveRoomDetail;
                mTIMLiveRoomName.setText(timLiveRoomDetail.getEntName());
                if (timLiveRoomDetail.getCollCount() == 0) {
                    mTIMLiveRoomcount.setText(String.format("%s热度", mTIMLiveRoomDetail.getViewCount()));
                } else {
                    mTIMLiveRoomcount.setText(String.format("%s热度", mTIMLiveRoomDetail.getViewCount()) + "  |  " + String.format("%s连麦", mTIMLiveRoomDetail.getCollCount()));
                }

                GlideApp.with(getContext()).load(timLiveRoomDetail.getEntLogo()).into(mTIMLiveRoomCover);

                // Share and follow listeners are set again on each delivered detail. The new ones
                // replace the old, and they read mTIMLiveRoomDetail at click time, so they use the
                // latest detail.
                mLLActionShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share dialog opens in portrait; landscape is switched to portrait
                        // first.
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            //强制竖屏
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
                        }
                        TIMLiveRoomShareDialog shareDialog = new TIMLiveRoomShareDialog(mActivity);
                        shareDialog.setTIMLiveRoomDetail(mTIMLiveRoomDetail);
                        shareDialog.title(mTIMLiveRoomDetail.getTitle());
                        shareDialog.description(mTIMLiveRoomDetail.getTag());
                        shareDialog.jumpUrl(mTIMLiveRoomDetail.getShareUrl());
                        shareDialog.imageUrl(mTIMLiveRoomDetail.getCoverPicUrl());
                        shareDialog.show();
                    }
                });

                if (mTIMLiveRoomDetail.isAttention()) {
                    mLLAttentionEntAttended.setText("已关注");
                } else {
                    mLLAttentionEntAttended.setText("关注");
                }
                // Toggles the follow state based on the state held in the detail. The result comes
                // back through getAttenEntLiveData, which updates both the detail and the label.
                mLLAttentionEntAttended.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTIMLiveRoomDetail.isAttention()) {
                            mViewModel.unAttendEnt(mTIMLiveRoomDetail.getEntSn());
                        } else {
                            mViewModel.attendEnt(mTIMLiveRoomDetail.getEntSn());
                        }
                    }
                });
                // Login credentials come from the current account, with TIM_SDK_APP_ID as the
                // sdkAppID.
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.sdkAppID = TIM_SDK_APP_ID;
                loginInfo.userID = AppAccountHelper.getIMID();
                loginInfo.userSig = AppAccountHelper.getAccountInfo().getUserSig();
                loginInfo.userName = AppAccountHelper.getIMSendUserName();
                loginInfo.userAvatar = AppAccountHelper.getIMSendUserAvatar();

                /**
                 * 创建直播间
                 * */

                TIMLiveRoomParams mTIMLiveRoomParams = new TIMLiveRoomParams();
                // The params pass this room's ids and both URLs to the shared live room before
                // init and login; setUserId receives the room's entSn.
                mTIMLiveRoomParams.setId(mTIMLiveRoomDetail.getId());
                mTIMLiveRoomParams.setRoomId(mTIMLiveRoomDetail.getRoomId());
                mTIMLiveRoomParams.setPlayUrl(mTIMLiveRoomDetail.getPlayRtmpUrl());
                mTIMLiveRoomParams.setAccelerateUrl(mTIMLiveRoomDetail.getAccelerateUrl());
                mTIMLiveRoomParams.setUserId(mTIMLiveRoomDetail.getEntSn());

                mLiveRoom.setTIMLiveRoomParams(mTIMLiveRoomParams);

                // Binds the SDK to this room and to mMainVideoView before login; enterRoom later
                // passes the same room id, URL and view again.
                mLiveRoom.init(mTIMLiveRoomDetail.getRoomId(), mTIMLiveRoomDetail.getPlayRtmpUrl(), mMainVideoView);


                // The same RTMP URL also plays in the GSY player, with touch gestures off, auto
                // rotation on, landscape locked in full screen, full screen chosen by video size,
                // and no full-screen animation.
                GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                gsyVideoOption.setUrl(mTIMLiveRoomDetail.getPlayRtmpUrl())
                        .setIsTouchWiget(false)
                        .setCacheWithPlay(true)
                        .setRotateViewAuto(true)
                        .setLockLand(true)
                        .setAutoFullWithSize(true)
                        .setShowFullAnimation(false)
                        .setNeedLockFull(true);
                gsyVideoOption.build(mAppVideoView);
                mAppVideoView.startPlayLogic();

                // A failed login shows the SDK error text on the empty page; a successful login
                // enters the room. Both are skipped once the fragment is detached.
                mLiveRoom.login(loginInfo, new IMLVBLiveRoomListener.LoginCallback() {
                    @Override
                    public void onError(int errCode, String errInfo) {
                        if (mActivity != null) {
                            mTvLiveRoomTip.setText(errInfo);
                            mMultiplePageView.showEmpty();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (mActivity != null) {
                            mLiveRoom.enterRoom(mTIMLiveRoomDetail.getRoomId(), mTIMLiveRoomDetail.getPlayRtmpUrl(), mMainVideoView, new IMLVBLiveRoomListener.EnterRoomCallback() {
                                @Override
                                public void onSuccess() {
                                    if (mActivity != null) {
                                        // A successful enter resets the retry flag, so a later
                                        // enter failure again gets one silent refetch.
                                        mEnterRetried = false;
                                        // Starts the count poll and records the entry with the
                                        // server. The reply to addLiveRoomEnterMsg fires the
                                        // observer that broadcasts the 2002 enter message.
                                        mViewModel.getTIMLiveHot(mTIMLiveRoomId, mEntSn);
                                        mViewModel.addLiveRoomEnterMsg(mTIMLiveRoomId, mEntSn);
                                    }
                                }

                                @Override
                                public void onError(int errCode, String errInfo) {
                                    if (mActivity != null) {
                                        // A failed enter fetches the detail again, and the detail
                                        // observer then logs in and enters again. A second failure
                                        // in a row is shown as a failed login is.
                                        if (mEnterRetried) {
                                            mTvLiveRoomTip.setText(errInfo);
                                            mMultiplePageView.showEmpty();
                                            return;
                                        }
                                        mEnterRetried = true;
                                        mViewModel.getTIMLiveRoomDetail(mTIMLiveRoomId, mEntSn);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });

        // Each job list delivery rebuilds the tip card and the job list button, including
        // refreshes after a 2003 message or after an application.
        mViewModel.getTIMLiveRoomJobLiveData().observe(TIMLiveAudienceFragment.this, new Observer<List<TIMLiveRoomJobData>>() {
            @Override
            public void onChanged(List<TIMLiveRoomJobData> timLiveRoomJobData) {
                mTimLiveJobDataList = timLiveRoomJobData;


                // The first job with explainingStatus 1 fills and shows the tip card, and the loop
                // stops there. When no job matches, the card keeps whatever contents and
                // visibility it had before.
                if (!AppCollectionHelper.isEmpty(timLiveRoomJobData)) {
                    for (TIMLiveRoomJobData timLiveRoomJobData1 : timLiveRoomJobData) {
                        if (timLiveRoomJobData1.getExplainingStatus() == 1) {
                            mTvLiveRoomJobName.setText(timLiveRoomJobData1.getJobName());
                            mTvLiveRoomJobSalary.setText(timLiveRoomJobData1.getMoney());
                            mTvJobAddress.setText(timLiveRoomJobData1.getWorkplace());
                            mTvJobAge.setText(timLiveRoomJobData1.getExprYears());
                            mTvJobEduExpr.setText(timLiveRoomJobData1.getLearn());
                            mLLLiveJobListTipWrapper.setVisibility(View.VISIBLE);
                            mLLLiveJobListTipWrapper.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JobDetailActivity.show(getActivity(), String.valueOf(timLiveRoomJobData1.getJobSn()));
                                }
                            });
                            // Closing hides the card only until a later job list with an
                            // explaining job shows it again.
                            mLLActionCloseJobTip.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mLLLiveJobListTipWrapper.setVisibility(View.GONE);
                                }
                            });
                            break;
                        }
                    }
                }

                mLLActionJobList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHandlerComponent.startDelay(ARGUMENT_ACTION_DISMISS_JOBLIST_DIALOG, 0L);
                        TIMLiveJobDialog mTIMLiveJobDialog = new TIMLiveJobDialog(getActivity());
                        mTIMLiveJobDialog.setOnItemClick(new TIMLiveJobDialog.OnItemClick() {

                            @Override
                            public void onIntroduceClick(TIMLiveRoomJobData item) {
                                // Asks for an explanation by sending a public chat text built from
                                // the account's name and the job name; for example, name "A" and
                                // job "B" give "A求讲解B".
                                sendLiveRoomTextMsg(String.format("%s求讲解%s", AppAccountHelper.getAccount().getJwName(), item.getJobName()));
                            }

                            @Override
                            public void onItemClick(TIMLiveRoomJobData item) {
                                JobDetailActivity.show(getActivity(), String.valueOf(item.getJobSn()));
                            }

                            @Override
                            public void onApplyJobClick(TIMLiveRoomJobData item) {
                                // Only jobs not yet applied to open the resume dialog. After an
                                // application the job list is fetched again, so isIsApply and the
                                // dialog data are updated.
                                if (!item.isIsApply()) {
                                    TIMLiveResumeDialogFragment.showDialog(getChildFragmentManager(), item.getJobSn(), mTIMLiveRoomId, new TIMLiveResumeDialogFragment.OnApplyJobListener() {
                                        @Override
                                        public void onApplyJob() {
                                            mViewModel.getTIMLiveRoomJobList(mTIMLiveRoomId, mEntSn);
                                        }
                                    });
                                }
                            }
                        });
                        // The dialog gets the list captured when this listener was set; that is
                        // the latest delivery, because the listener is replaced on each one.
                        mTIMLiveJobDialog.setData(timLiveRoomJobData);
                        mTIMLiveJobDialog.show();

                    }
                });
            }
        });

        // Fires after the server has recorded the entry requested in the enter success callback,
        // and then broadcasts the enter command to the room whatever the Boolean holds.
        mViewModel.getAddLiveRoomEnterMsgLiveData().observe(TIMLiveAudienceFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

                sendLiveRoomEnterMsg();

            }
        });
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // The room id has no default and may be null; the entSn defaults to "0" when it is absent.
        mTIMLiveRoomId = arguments.getString("tim_room_id");
        mEntSn = arguments.getString("tim_room_entsn", "0");
    }

    @Override
    protected void initData() {
        super.initData();

        // The empty page is inflated with no parent and handed to mMultiplePageView; its tip area
        // works as a retry button.
        mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.tim_live_room_empty_page, null);
        RoundFrameLayout mLLLiveRoomTipWrapper = mEmptyView.findViewById(R.id.ll_live_room_tip_wrapper);
        mTvLiveRoomTip = mEmptyView.findViewById(R.id.tv_live_room_tip);
        mMultiplePageView.setEmptyView(mEmptyView);
        mLLLiveRoomTipWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvLiveRoomTip.setText("");
                // Clears the message and runs this setup again: a new empty page, the content page
                // shown, and a new listener on the shared live room. It does not request the
                // detail by itself.
                initData();
            }
        });
        mMultiplePageView.showContent();


        // sharedInstance is built with the application context, so the instance can outlive this
        // fragment; stopPublish detaches the listener set below.
        mLiveRoom = MLVBLiveRoomImpl.sharedInstance(App.getContext());
        mLiveRoom.setListener(new TIMLVBLiveRoomListenerImpl() {
            @Override
            public void onRoomDestroy(String roomID) {
                // When the room ends, the tip text and a dialog show the room title, or an empty
                // title if no detail has loaded. The dialog cannot be cancelled, and its single
                // button ("返回") finishes the activity.
                if (mActivity != null) {
                    mTvLiveRoomTip.setText(String.format("直播间【%s】已结束", mTIMLiveRoomDetail != null ? mTIMLiveRoomDetail.getTitle() : ""));
                    AppBaseConfirmDialog appBaseConfirmDialog = new AppBaseConfirmDialog(getActivity());
                    appBaseConfirmDialog.title("系统消息");
                    appBaseConfirmDialog.content(String.format("直播间【%s】已结束", mTIMLiveRoomDetail != null ? mTIMLiveRoomDetail.getTitle() : ""));
                    appBaseConfirmDialog.btnText("返回");
                    appBaseConfirmDialog.btnNum(1);
                    appBaseConfirmDialog.setCanceledOnTouchOutside(false);
                    appBaseConfirmDialog.setCancelable(false);
                    appBaseConfirmDialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            getActivity().finish();
                        }
                    });
                    appBaseConfirmDialog.show();
                }
            }

            @Override
            public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String msg) {
                // Incoming text from any user becomes a 2001 chat line.
                addLiveRoomTextMsg(userID, userName, msg);
            }

            @Override
            public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmdID, String msg) {

                // cmdID is parsed with Integer.valueOf, so a non-numeric id throws
                // NumberFormatException in this callback. Commands other than 2002, 2003 and 2004
                // are ignored, including the 2005 this fragment sends when it leaves.
                switch (Integer.valueOf(cmdID)) {
                    case 2002: // 进入直播间
                        addLiveRoomEnterMsg(userID, userName, msg);
                        if (mTIMLiveRoomDetail != null) {
                            // Each enter message adds one to the local view count and redraws the
                            // label; the next count poll replaces it with the server's value.
                            mTIMLiveRoomDetail.setViewCount(mTIMLiveRoomDetail.getViewCount() + 1);
                            if (mTIMLiveRoomDetail.getCollCount() == 0) {
                                mTIMLiveRoomcount.setText(String.format("%s热度", mTIMLiveRoomDetail.getViewCount()));
                            } else {
                                mTIMLiveRoomcount.setText(String.format("%s热度", mTIMLiveRoomDetail.getViewCount()) + "  |  " + String.format("%s连麦", mTIMLiveRoomDetail.getCollCount()));
                            }
                        }
                        break;
                    case 2003: // 讲解职位变化
                        // Refreshes the job list, which rebuilds the tip card for the job now
                        // being explained.
                        mViewModel.getTIMLiveRoomJobList(mTIMLiveRoomId, mEntSn);
                        break;
                    case 2004:
                        isShowShopTip = true;
                        break;
                    default:
                        break;
                }
            }
        });


    }


    @Override
    protected void getContentData() {
        super.getContentData();
        // Requests the job list first, then the detail. The two replies arrive independently
        // through their observers, so the job card can appear before the room is joined.
        mViewModel.getTIMLiveRoomJobList(mTIMLiveRoomId, mEntSn);
        mViewModel.getTIMLiveRoomDetail(mTIMLiveRoomId, mEntSn);
    }


    /**
     * Runs on every keyboard state change. When the keyboard closes it also hides the input bar,
     * and in both cases it scrolls the chat.
     */
    private void changeChatLayoutSize(boolean open) {
        if (!open) hideRealInput();

        mRvLiveRoomChat.scrollToPosition(mTIMLiveRoomChatAdapter.getItemCount() + mTIMLiveRoomChatAdapter.getHeaderLayoutCount());
    }

    /**
     * Sends text to the room through the shared SDK. The local chat line is added only from the
     * callback, so a failed send shows nothing unless the error code is 10017.
     */
    public void sendLiveRoomTextMsg(final String input) {

        mLiveRoom.sendRoomTextMsg(input, new IMLVBLiveRoomListener.SendRoomTextMsgCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                // 10017: 被禁言
                if (errCode == 10017) {
                    // The muted user's own text is shown as a 3001 line instead of a normal one;
                    // every other error code is dropped.
                    addLiveRoomForbiddenMsg(AppAccountHelper.getIMID(), AppAccountHelper.getIMSendUserName(), input);
                }
            }

            @Override
            public void onSuccess() {
                // The sender's own line is added here with the account's IM id and name.
                addLiveRoomTextMsg(AppAccountHelper.getIMID(), AppAccountHelper.getIMSendUserName(), input);
            }
        });
    }

    /**
     * Builds a left-aligned chat line stamped with the local time as "HH:mm", for example 09:05,
     * then appends it and scrolls to it. addLiveRoomForbiddenMsg and addLiveRoomEnterMsg repeat
     * these steps and differ only in msgType: 2001 for text, 3001 for muted, 2002 for enter.
     */
    public void addLiveRoomTextMsg(String userId, String userName, String msg) {

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");

        TIMLiveRoomChatMsg mTIMLiveRoomChatMsg = new TIMLiveRoomChatMsg();
        mTIMLiveRoomChatMsg.setAligment(TIMLiveRoomChatMsg.Aligment.LEFT);
        mTIMLiveRoomChatMsg.setMsg(msg);
        mTIMLiveRoomChatMsg.setUserId(userId);
        mTIMLiveRoomChatMsg.setName(userName);
        mTIMLiveRoomChatMsg.setTime(formatter.format(new Date()));

        mTIMLiveRoomChatMsg.setMsgType(2001);
        mTIMLiveRoomChatAdapter.addData(mTIMLiveRoomChatMsg);
        mRvLiveRoomChat.scrollToPosition(mTIMLiveRoomChatAdapter.getItemCount() - 1);
    }

    public void addLiveRoomForbiddenMsg(String userId, String userName, String msg) {

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");

        TIMLiveRoomChatMsg mTIMLiveRoomChatMsg = new TIMLiveRoomChatMsg();
        mTIMLiveRoomChatMsg.setAligment(TIMLiveRoomChatMsg.Aligment.LEFT);
        mTIMLiveRoomChatMsg.setMsg(msg);
        mTIMLiveRoomChatMsg.setUserId(userId);
        mTIMLiveRoomChatMsg.setName(userName);
        mTIMLiveRoomChatMsg.setTime(formatter.format(new Date()));
        mTIMLiveRoomChatMsg.setMsgType(3001);
        mTIMLiveRoomChatAdapter.addData(mTIMLiveRoomChatMsg);
        mRvLiveRoomChat.scrollToPosition(mTIMLiveRoomChatAdapter.getItemCount() - 1);
    }

    /**
     * Broadcasts command 2002 with an empty payload. Other viewers receive it in
     * onRecvRoomCustomMsg, while this viewer adds its own enter line only on success; errors are
     * ignored.
     */
    public void sendLiveRoomEnterMsg() {

        mLiveRoom.sendRoomCustomMsg(String.valueOf(2002), "", new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
            @Override
            public void onSuccess() {
                addLiveRoomEnterMsg(AppAccountHelper.getIMID(), AppAccountHelper.getIMSendUserName(), "");
            }

            @Override
            public void onError(int errCode, String errInfo) {
            }
        });
    }

    public void addLiveRoomEnterMsg(String userId, String userName, String msg) {

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");

        TIMLiveRoomChatMsg mTIMLiveRoomChatMsg = new TIMLiveRoomChatMsg();
        mTIMLiveRoomChatMsg.setAligment(TIMLiveRoomChatMsg.Aligment.LEFT);
        mTIMLiveRoomChatMsg.setMsg(msg);
        mTIMLiveRoomChatMsg.setUserId(userId);
        mTIMLiveRoomChatMsg.setName(userName);
        mTIMLiveRoomChatMsg.setTime(formatter.format(new Date()));
        mTIMLiveRoomChatMsg.setMsgType(2002);

        mTIMLiveRoomChatAdapter.addData(mTIMLiveRoomChatMsg);
        mRvLiveRoomChat.scrollToPosition(mTIMLiveRoomChatAdapter.getItemCount() - 1);
    }

    /**
     * Fire and forget: command 2005 is sent and both outcomes are ignored. stopPublish calls this
     * just before exitRoom.
     */
    public void sendLiveRoomLeaveMsg() {
        mLiveRoom.sendRoomCustomMsg(String.valueOf(2005), "", new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errCode, String errInfo) {
            }
        });
    }

    /**
     * Shows the input bar and opens the keyboard on its edit field; hideRealInput reverses both.
     */
    public void showRealInput() {
        mLLActionSendMessageWrapper.setVisibility(View.VISIBLE);
        AppSystemHelper.showSoftKeyboard(getActivity(), mEditSendMessage);
    }

    public void hideRealInput() {
        mLLActionSendMessageWrapper.setVisibility(View.GONE);
        AppSystemHelper.hideSoftKeyboard(getActivity(), mEditSendMessage);
    }

    @Override
    public void onDestroyView() {
        // The global layout listener uses resources and views, so it is removed together with the
        // view; the orientation listener is released as well.
        mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        if (mOrientationUtils != null)
            mOrientationUtils.releaseListener();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the room is left even if the close button was never used;
        // on the close path this is the second call.
        stopPublish();
    }

    /**
     * Sends the leave message first, then calls exitRoom with false, then clears the listener so
     * the shared instance no longer calls into this fragment. The exit callbacks ignore both
     * outcomes.
     */
    protected void stopPublish() {
        sendLiveRoomLeaveMsg();
        mLiveRoom.exitRoom(false, new IMLVBLiveRoomListener.ExitRoomCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onSuccess() {

            }
        });
        mLiveRoom.setListener(null);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mAppVideoView != null) {
            // 5: 暂停状态
            if (mAppVideoView.getCurrentPlayer().getCurrentState() == 5) {
                // A paused player continues without a seek; any other state starts playback again,
                // so a stream that stopped for another reason restarts on return.
                mAppVideoView.getCurrentPlayer().onVideoResume(false);
            } else {
                mAppVideoView.getCurrentPlayer().startPlayLogic();
            }
        }
        isPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAppVideoView != null) {
            // Pausing here and resuming in onResume stops playback while the page is hidden;
            // isPause mirrors this state for onConfigurationChanged.
            mAppVideoView.getCurrentPlayer().onVideoPause();
        }
        isPause = true;
    }
}
