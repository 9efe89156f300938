/*
 * Runs a one-to-one chat screen built on the TUIKit ChatView. It hides the view's own title bar
 * and input row and supplies its own input bar, plus an AirPanel that swaps between emoji,
 * more-actions, voice and quick-message panels, and top actions for resumes, calls and weichat
 * exchange. initArguments parses the TIMChatInfo and wires it into C2CChatPresenter;
 * initLifeCycles subscribes to LiveEventBus events and TIMViewModel LiveData; initData shows local
 * cards, inspects recent history and starts the view-model requests. Every outgoing message goes
 * through sendMessage, which checks login, IM state and first-contact bookkeeping, while
 * local-only cards go through sendLocalMessage. Small ObjectBox AppVisitEntity records, keyed by a
 * name and the IM account id, limit how often tips and one-time messages appear across sessions.
 */
package bczp.activity.ui.tim.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.activity.AppWeixinNotificationActivity;
import bczp.activity.dao.AppVisitEntity;
import bczp.activity.dao.AppVisitEntity_;
import bczp.activity.dao.ObjectBox;
import bczp.activity.service.TIMServiceHelper;
import bczp.activity.ui.entdetail.actvity.EntAccountPostJobActivity;
import bczp.activity.ui.entdetail.actvity.EntSubAccountPostJobActivity;
import bczp.activity.ui.im.activity.IMQuickMessageListActivity;
import bczp.activity.ui.im.adapter.IMQuickMessageDialogItemAdapter;
import bczp.activity.ui.im.bean.IMChatAutoReplyMessage;
import bczp.activity.ui.im.bean.IMGlideEngine;
import bczp.activity.ui.im.dao.IMMessageVisitEntity;
import bczp.activity.ui.im.dao.IMMessageVisitEntity_;
import bczp.activity.ui.im.dao.IMQuickMessageEntity;
import bczp.activity.ui.mission.LocalMissionHelper;
import bczp.activity.ui.tim.TIMApi;
import bczp.activity.ui.tim.TIMChatInfo;
import bczp.activity.ui.tim.TIMConfig;
import bczp.activity.ui.tim.activity.TIMSelectJobActivity;
import bczp.activity.ui.tim.activity.TIMSendResumeActivity;
import bczp.activity.ui.tim.activity.TIMSettingActivity;
import bczp.activity.ui.tim.data.TIMCallPhone;
import bczp.activity.ui.tim.data.TIMChatSendAttachResume;
import bczp.activity.ui.tim.data.TIMCommunicateJobMsg;
import bczp.activity.ui.tim.data.TIMInterestMsg;
import bczp.activity.ui.tim.data.TIMRecommendJobMsg;
import bczp.activity.ui.tim.data.TIMSendResumeMsg;
import bczp.activity.ui.tim.data.TIMTipMsg;
import bczp.activity.ui.tim.helper.TIMMessageBuildHelper;
import bczp.activity.ui.tim.helper.TRTCUIController;
import bczp.activity.ui.tim.view.TIMAutoReplyEditDialog;
import bczp.activity.ui.tim.view.TIMCallPhoneDialog;
import bczp.activity.ui.tim.view.TIMWeiChatConfirmDialog;
import bczp.activity.ui.tim.view.TIMWeiChatEditTextDialog;
import bczp.activity.ui.tim.viewmodel.TIMViewModel;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.AppJumpHelper;
import bczp.activity.view.AppOpenNotificationDialog;

import butterknife.BindView;

import cn.cytaria.framework.base.AppBlankSpacesLarge;
import cn.cytaria.framework.base.AppBlankSpacesLargeActivity;
import cn.cytaria.framework.base.AppTurnBackHelper;
import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.base.listener.AppTextWatcher;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppSystemHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppTimeHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.SpanableHelper;
import cn.cytaria.framework.view.RoundConstraintLayout;
import cn.cytaria.framework.widget.airpanel.AirPanel;
import cn.cytaria.framework.widget.emoji.EmojiEntity;
import cn.cytaria.framework.widget.emoji.EmojiView;
import cn.cytaria.framework.widget.emoji.EmoticonsDisplayUtils;
import cn.cytaria.framework.widget.emoji.EmoticonsEditText;
import cn.cytaria.framework.widget.gson.GsonConvert;
import cn.cytaria.framework.widget.permission2.PermissionInterceptor;
import cn.cytaria.framework.widget.record.AudioRecordManager;
import cn.cytaria.framework.widget.record.LineWaveVoiceView;
import cn.cytaria.framework.widget.record.VoiceInputPanelView;
import cn.cytaria.framework.widget.tip.OnBtnClickL;
import cn.cytaria.framework.widget.tip.animate.Swing;
import cn.cytaria.framework.widget.tip.dialog.AppBaseConfirmDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.flyco.roundview.RoundTextView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * TIM聊天界面
 */
public class TIMChatFragment extends BaseViewModelFragment<TIMViewModel> {
    @BindView(R.id.chat_layout)
    ChatView mChatLayout;
    @BindView(R.id.ll_action_send_resume)
    FrameLayout mLLActionSendResume;
    @BindView(R.id.ll_tim_input)
    LinearLayout mLLTIMInput;
    @BindView(R.id.ll_action_send_emoji)
    ImageView mLLActionSendEmoji;
    @BindView(R.id.edit_message_content)
    EmoticonsEditText mEmoticonsEditText;
    @BindView(R.id.line_wave_voice_view)
    LineWaveVoiceView mLineWaveVoiceView;
    @BindView(R.id.lay_container)
    AirPanel.Boss mPanelBoss;
    @BindView(R.id.ll_im_chat_emoji_panel)
    EmojiView mIMChatEmojiPanel;
    @BindView(R.id.ll_action_more)
    ImageView mLLActionMore;
    @BindView(R.id.ll_action_send)
    RoundTextView mLLActionSend;
    @BindView(R.id.ll_im_chat_more_panel)
    LinearLayout mIMChatMorePanel;
    @BindView(R.id.ll_im_chat_voice_panel)
    ConstraintLayout mIMChatVoicePanel;
    @BindView(R.id.ll_action_send_text)
    TextView mLLActionSendText;
    @BindView(R.id.ll_action_send_voice)
    LinearLayout mLLActionSendVoice;
    @BindView(R.id.ll_action_close_tip)
    ImageView mLLActionCloseTip;
    @BindView(R.id.ll_app_notification_tip)
    ConstraintLayout mLLAppNotificationTip;
    @BindView(R.id.ll_action_send_telephone)
    LinearLayout mLLActionSendTelephone;
    @BindView(R.id.ll_action_send_pic)
    LinearLayout mLLActionSendPic;
    @BindView(R.id.ll_action_send_camera)
    LinearLayout mLLActionCamera;
    /**
     * Not bound by ButterKnife; initView reads it from mChatLayout.getMessageLayout(), and later
     * code reads its adapter for item counts and the first-message check.
     */
    private MessageRecyclerView mMessageLayout;
    @BindView(R.id.llWeixinTip)
    ConstraintLayout mLlWeixinTip;
    @BindView(R.id.iv_weixin_close)
    ImageView mIvWeixinCLose;
    @BindView(R.id.voice_input_panel)
    VoiceInputPanelView mVoiceInputPanelView;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_auto_reply_message_content)
    TextView mTvAutoReplyMessageContent;
    @BindView(R.id.ll_sencond_send_autoreply)
    RoundConstraintLayout mLLSencondSendAutoReply;

    @BindView(R.id.ll_action_request_weichat_number)
    FrameLayout mLLActionRequestWeichatNumber;
    @BindView(R.id.iv_switch_panel)
    ImageView mIvSwitchPanel;
    @BindView(R.id.ll_top_action_wrapper)
    LinearLayout mLLTopActionWrapper;
    @BindView(R.id.rv_quick_msg)
    RecyclerView mRvQuickMsg;
    @BindView(R.id.ll_tim_content)
    LinearLayout mLLTIMContent;
    @BindView(R.id.tv_action_request_weichat_number)
    TextView mTvActionRequestWeichatNumber;
    @BindView(R.id.ll_action_quick_message)
    FrameLayout mLLActionQuickMessage;
    @BindView(R.id.ll_action_add_quick_msg)
    FrameLayout mLLActionAddQuickMsg;

    @BindView(R.id.ll_action_call_phone)
    TextView mLLActionCallPhone;
    @BindView(R.id.ll_action_modify_quick_msg)
    FrameLayout mLLActionModifyQucikMsg;
    @BindView(R.id.ll_im_chat_quick_msg_panel)
    LinearLayout mIMChatQuickMsgPanel;
    /**
     * Registered on the message adapter in initView so that every full data change re-runs
     * initWechatEvent.
     */
    private RecyclerView.AdapterDataObserver mAdapterDataObserver;
    /**
     * Created in initView and configured in initArguments, so initArguments relies on initView
     * having run first. It is also the target for local-only messages added through
     * addMessageInfo.
     */
    private C2CChatPresenter mC2CChatPresenter;
    /**
     * Parsed once from the arguments; its id is the peer's IM user id used for history loads,
     * blacklist matching, view-model calls and ObjectBox keys.
     */
    private TIMChatInfo mTIMChatInfo;
    /**
     * Set to false by initData when the chat opens with a recommend or interest card. While it is
     * false, sendMessage records an IMMessageVisitEntity for the interest id.
     */
    protected boolean isActivateIM = true;
    /**
     * Tracks whether the peer was found in the blacklist on the last onResume. Most send paths
     * check it through isBlackFriend(), which also shows a toast.
     */
    public boolean isBlackFriend = false;
    private TUIMessageBean mBlackTipMessage;
    /**
     * Holds the recommend card between launching TIMSendResumeActivity with request code 4 and its
     * result, when it is completed with the chosen resume sn.
     */
    TIMRecommendJobMsg mImRecommend;
    /**
     * Holds the interest card between launching TIMSendResumeActivity with request code 6 and its
     * result.
     */
    TIMInterestMsg mIMInterest;

    IMQuickMessageDialogItemAdapter mImQuickMessageDialogItemAdapter;
    private ImageView mIvActivityRightBtn2;


    /**
     * Stores the bundle as the fragment arguments; initArguments later reads the chat info JSON
     * from it under TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO, so the bundle must carry that key.
     */
    public static TIMChatFragment newInstance(Bundle bundle) {
        TIMChatFragment fragment = new TIMChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A back press first collapses any open input panel and cancels the back. Only when no panel
     * is open does it let the screen close.
     */
    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        if(mPanelBoss.isOpen()){
            mPanelBoss.closePanel();
            return AppTurnBackHelper.BackPress.CANCEL;
        }
        return AppTurnBackHelper.BackPress.CLOSE;
    }

    @Override
    protected void initTitleBar(View rootView) {
        super.initTitleBar(rootView);
        // The right title icon opens TIMSettingActivity for the current chat; initArguments hides
        // it again for system and customer-service chats.
        mIvActivityRightBtn2 = rootView.findViewById(R.id.iv_activity_right_btn1);
        mIvActivityRightBtn2.setImageResource(R.drawable.ic_im_chat_account);
        mIvActivityRightBtn2.setVisibility(View.VISIBLE);
        mIvActivityRightBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TIMSettingActivity.show(getActivity(), mTIMChatInfo);

            }
        });
    }

    /**
     * Wires every view listener once. Data-dependent visibility is left to initArguments, and
     * LiveData-driven behaviour to initLifeCycles.
     */
    @Override
    protected void initView() {
        initNotification();
        mRvQuickMsg.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with null data; the quick-messages LiveData observer in initLifeCycles fills it
        // later with setNewData, and the empty view shows until then.
        mImQuickMessageDialogItemAdapter = new IMQuickMessageDialogItemAdapter(null);
        mRvQuickMsg.setAdapter(mImQuickMessageDialogItemAdapter);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.im_quick_message_dialog_empty, null);
        mImQuickMessageDialogItemAdapter.setEmptyView(emptyView);
        mImQuickMessageDialogItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a quick message only puts its text into the edit box; the user still has
                // to press send.
                IMQuickMessageEntity itemBean = (IMQuickMessageEntity) adapter.getData().get(position);
                String s = itemBean.getQuickMessage();
                mEmoticonsEditText.setText(s);
            }
        });
        mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                initWechatEvent();
            }
        };
        mChatLayout = mRoot.findViewById(R.id.chat_layout);
        mMessageLayout = mChatLayout.getMessageLayout();
        mChatLayout.initDefault();
        mMessageLayout.getAdapter().registerAdapterDataObserver(mAdapterDataObserver);
        // The TUIKit title bar and input layout are hidden because this fragment provides its own
        // title bar and input row.
        mChatLayout.getTitleBar().setVisibility(View.GONE);
        mChatLayout.getInputLayout().setVisibility(View.GONE);
        //配置消息Presenter
        mC2CChatPresenter = new C2CChatPresenter();
        mChatLayout.setPresenter(mC2CChatPresenter);
        mMessageLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.app_list_bg));
        mMessageLayout.setRightBubble(ContextCompat.getDrawable(getActivity(), R.drawable.ic_im_chat_pic_send_user_blue));
        mMessageLayout.setLeftBubble(ContextCompat.getDrawable(getActivity(), R.drawable.ic_im_chat_pic_receiver_user));
        mMessageLayout.setRightChatContentFontColor(ContextCompat.getColor(getActivity(), R.color.app_color_white));
        mMessageLayout.setLeftChatContentFontColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
        // Bubble drawables, font colours and the avatar radius of 40 are applied to the message
        // list before any messages load.
        mMessageLayout.setAvatarRadius(40);
        mMessageLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting to drag the message list collapses any panel and the keyboard, so the
                // conversation gets the full height while scrolling.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mPanelBoss.closePanel();
                    AppSystemHelper.hideSoftKeyboard(getContext(), mEmoticonsEditText);
                }
            }
        });
        mMessageLayout.setEmptySpaceClickListener(new MessageRecyclerView.OnEmptySpaceClickListener() {
            @Override
            public void onClick() {
                //点击事件
                if(mIMChatVoicePanel.getVisibility()!=View.VISIBLE)
                {
                    mPanelBoss.closePanel();

                }
                AppSystemHelper.hideSoftKeyboard(getContext(), mEmoticonsEditText);
            }
        });
        mPanelBoss.setup(new AirPanel.PanelListener() {
            @Override
            public void requestHideSoftKeyboard() {
                AppSystemHelper.hideSoftKeyboard(getContext(), mEmoticonsEditText);
            }
        });

        // Panel and keyboard changes share one switch icon. Whenever either opens, the list jumps
        // to the last item (item count minus one) and the icon becomes the keyboard; when it
        // closes, the icon returns to quick messages.
        mPanelBoss.setOnStateChangedListener(new AirPanel.OnStateChangedListener() {
            @Override
            public void onPanelStateChanged(boolean showing) {
                if (showing) {

                    mMessageLayout.scrollToPosition(mMessageLayout.getAdapter().getItemCount() - 1);
                    mIvSwitchPanel.setImageResource(R.drawable.ic_im_chat_keyborad);
                } else {

                    mIvSwitchPanel.setImageResource(R.drawable.ic_im_chat_quick_msg);
                }
            }

            @Override
            public void onSoftKeyboardStateChanged(boolean showing) {

                if (showing) {
                    mMessageLayout.scrollToPosition(mMessageLayout.getAdapter().getItemCount() - 1);
                    mIvSwitchPanel.setImageResource(R.drawable.ic_im_chat_keyborad);
                } else {

                    mIvSwitchPanel.setImageResource(R.drawable.ic_im_chat_quick_msg);
                }
            }

        });
        mLLActionSendEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle. If the panel is already open with emoji as the only visible
                // sub-panel, a second tap brings up the soft keyboard; otherwise the panel opens
                // with only emoji showing. The more and quick-message buttons follow the same
                // pattern for their own sub-panel.
                if (mPanelBoss.isOpen() && mIMChatMorePanel.getVisibility() == View.GONE && mIMChatVoicePanel.getVisibility() == View.GONE && mIMChatQuickMsgPanel.getVisibility() == View.GONE) {
                    AppSystemHelper.showSoftKeyboard(getActivity());
                } else {
                    mPanelBoss.openPanel();
                    mIMChatEmojiPanel.setVisibility(View.VISIBLE);
                    mIMChatMorePanel.setVisibility(View.GONE);
                    mIMChatVoicePanel.setVisibility(View.GONE);
                    mIMChatQuickMsgPanel.setVisibility(View.GONE);
                }
            }
        });
        mLLActionMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPanelBoss.isOpen() && mIMChatEmojiPanel.getVisibility() == View.GONE && mIMChatVoicePanel.getVisibility() == View.GONE && mIMChatQuickMsgPanel.getVisibility() == View.GONE) {
                    AppSystemHelper.showSoftKeyboard(getActivity());
                } else {
                    mPanelBoss.openPanel();
                    mIMChatEmojiPanel.setVisibility(View.GONE);
                    mIMChatMorePanel.setVisibility(View.VISIBLE);
                    mIMChatVoicePanel.setVisibility(View.GONE);
                    mIMChatQuickMsgPanel.setVisibility(View.GONE);
                }
            }
        });
        mLLActionSendVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voice input is refused for a blacklisted peer. The voice panel replaces the more
                // panel only after RECORD_AUDIO is fully granted; a denial leaves the panels
                // unchanged.
                if (isBlackFriend())
                    return;
                //录音权限
                XXPermissions.with(getActivity())
                        .permission(Permission.RECORD_AUDIO)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    mIMChatMorePanel.setVisibility(View.GONE);
                                    mIMChatVoicePanel.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                            }
                        });


            }
        });


        mIMChatEmojiPanel.setOnItemSelectListener(new EmojiView.OnItemSelectListener() {
            @Override
            public void onEmoticonClick(EmojiEntity emojicon, boolean isDelBtn) {
                // The delete key removes an emoji through EmoticonsDisplayUtils; any other emoji's
                // text is inserted at the current cursor position rather than appended.
                if (isDelBtn) {
                    EmoticonsDisplayUtils.delClick(mEmoticonsEditText);
                } else {
                    int index = mEmoticonsEditText.getSelectionStart();
                    Editable editable = mEmoticonsEditText.getText();
                    editable.insert(index, emojicon.getContent());
                }
            }
        });

        mEmoticonsEditText.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box shows the more button and an entered text shows the send button.
                // INVISIBLE keeps both slots in the layout so the row does not shift.
                if (AppTextHelper.isEmpty(s.toString())) {
                    mLLActionMore.setVisibility(View.VISIBLE);
                    mLLActionSendText.setVisibility(View.INVISIBLE);

                } else {
                    mLLActionMore.setVisibility(View.INVISIBLE);
                    mLLActionSendText.setVisibility(View.VISIBLE);
                }
            }

        });
        //点击发送
        mLLActionSendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isBlackFriend())
                    return;
                //发送文字
                if (AppTextHelper.isEmpty(mEmoticonsEditText.getText().toString())) {
                    return;
                }
                TextMessageBean message = ChatMessageBuilder.buildTextMessage(mEmoticonsEditText.getText().toString());
                sendMessage(message, false);
                mEmoticonsEditText.setText("");


            }
        });
        //点击发送简历
        mLLActionSendResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendResume();
            }
        });

        mLLActionSendTelephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBlackFriend())
                    return;
                // This action starts a video call request through TRTCUIController, so both camera
                // and microphone must be granted; with only one granted nothing happens.
                XXPermissions.with(getActivity())
                        .permission(Permission.CAMERA)
                        .permission(Permission.RECORD_AUDIO)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all)
                                    TRTCUIController.getInstance().createVideoCallRequest();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                            }
                        });

            }
        });
        //发送从相册选择的图片
        mLLActionSendPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击选择图片
                if (isBlackFriend())
                    return;
                XXPermissions.with(getActivity())
                        .permission(Permission.Group.STORAGE)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The album allows at most 5 pictures, and no camera button is
                                // shown inside it.
                                if (all)
                                    EasyPhotos.createAlbum(TIMChatFragment.this, false, false, IMGlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快），指定Glide加载引擎
                                            .setFileProviderAuthority(AppConfig.APP_FILE_PROVIDER)
                                            .setCount(5)//参数说明：最大选择图片数量
                                            .setPuzzleMenu(false)
                                            .setCleanMenu(false)//参数说明：是否显示清理按钮
                                            .start(new SelectCallback() {
                                                @Override
                                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) { //选择的照片的回调方法。photo.uri一定不为空，photo.path根据Android版本’可能‘为空。
                                                    // Each picked photo becomes its own image message,
                                                    // sent in the order returned; picking three photos
                                                    // sends three messages.
                                                    for (Photo photo : photos) {
                                                        TUIMessageBean message = ChatMessageBuilder.buildImageMessage(photo.uri);
                                                        sendMessage(message, false);
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {//取消
                                                }

                                            });
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                            }
                        });


            }
        });
        mLLActionCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBlackFriend())
                    return;
                XXPermissions.with(getActivity())
                        .permission(Permission.CAMERA)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The camera result goes through the same per-photo loop as the
                                // album, so it reuses the image-message path and its blacklist and
                                // IM-state checks.
                                if (all)
                                    EasyPhotos.createCamera(mFragment, false)
                                            .setFileProviderAuthority(AppConfig.APP_FILE_PROVIDER)
                                            .start(new SelectCallback() {
                                                @Override
                                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) { //选择的照片的回调方法。photo.uri一定不为空，photo.path根据Android版本’可能‘为空。
                                                    for (Photo photo : photos) {
                                                        TUIMessageBean message = ChatMessageBuilder.buildImageMessage(photo.uri);
                                                        sendMessage(message, false);
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {//取消的回调方法
                                                }
                                            });

                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                            }
                        });

            }
        });

        mLLActionQuickMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBlackFriend())
                    return;
                //点击快速用语


                if (mPanelBoss.isOpen() && mIMChatMorePanel.getVisibility() == View.GONE && mIMChatVoicePanel.getVisibility() == View.GONE && mIMChatEmojiPanel.getVisibility() == View.GONE) {
                    AppSystemHelper.showSoftKeyboard(getActivity());
                } else {
                    mPanelBoss.openPanel();
                    mIMChatEmojiPanel.setVisibility(View.GONE);
                    mIMChatMorePanel.setVisibility(View.GONE);
                    mIMChatVoicePanel.setVisibility(View.GONE);
                    mIMChatQuickMsgPanel.setVisibility(View.VISIBLE);
                }

            }
        });
        //点击添加快速语
        mLLActionAddQuickMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ten quick messages is the cap; the size is compared with exactly 10. Otherwise a
                // 150-character editor opens with request code 3, and onActivityResult stores its
                // result.
                if (mImQuickMessageDialogItemAdapter.getData().size() == 10) {
                    AppToastHelper.error("最多添加10条常用语");
                    return;
                }
                AppBlankSpacesLarge title = new AppBlankSpacesLarge();
                title.setBlankSpacesName("添加常用语");
                title.setBlankSpacesValue("");
                title.setBlankSpacesValueMaxCount(150);
                AppBlankSpacesLargeActivity.show(mFragment, 3, title);
            }
        });

        //点击修改快速语
        mLLActionModifyQucikMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMQuickMessageListActivity.show(getActivity());
            }
        });

        // Sets the listener on the shared AudioRecordManager singleton, replacing any listener set
        // before.
        AudioRecordManager.getInstance().setRecordFinishListener(new AudioRecordManager.RecordFinishListener() {
            @Override
            public void onRecording(int recordTime, float db) {
                // Once recordTime passes 59 (from 60 on), the voice panel UI is reset; post runs
                // resetUI on the view's UI thread. Below that, each tick redraws the wave with the
                // time and level.
                if (recordTime > 59) {

                    mVoiceInputPanelView.post(new Runnable() {
                        @Override
                        public void run() {
                            mVoiceInputPanelView.resetUI();

                        }
                    });

                } else {
                    mLineWaveVoiceView.refreshUI(recordTime, db);

                }

            }

            // A finished recording arrives as a file path and duration and is sent as one audio
            // message through sendMessage.
            @Override
            public void onFinish(String recordPath, int recordTime) {
                //发送录音
                TUIMessageBean mysg = ChatMessageBuilder.buildAudioMessage(recordPath, recordTime);
                sendMessage(mysg, false);
            }
        });
        // start and end bracket a normal recording, whose result then arrives in onFinish. cancel
        // discards the recording. willCancelRecord and continueRecord only hide or show the wave
        // while the finger moves in or out of the cancel zone.
        mVoiceInputPanelView.setVoiceInputListener(new VoiceInputPanelView.VoiceInputListener() {
            @Override
            public void start() {
                mLineWaveVoiceView.setVisibility(View.VISIBLE);
                AudioRecordManager.getInstance().startRecord();
            }

            @Override
            public void end() {
                AudioRecordManager.getInstance().end();
                mLineWaveVoiceView.resetUI();
                mLineWaveVoiceView.setVisibility(View.GONE);

            }

            @Override
            public void cancel() {
                AudioRecordManager.getInstance().cancelRecord();
                mLineWaveVoiceView.resetUI();
                mLineWaveVoiceView.setVisibility(View.GONE);

            }

            @Override
            public void willCancelRecord() {
                mLineWaveVoiceView.setVisibility(View.GONE);
            }

            @Override
            public void continueRecord() {
                mLineWaveVoiceView.setVisibility(View.VISIBLE);
            }
        });

        mChatLayout.getMessageLayout().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, TUIMessageBean messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }


            @Override
            public void onUserIconClick(View view, int position, TUIMessageBean messageInfo) {
                super.onUserIconClick(view, position, messageInfo);
                //点击用户头像，如果是企业用户传过来的话，跳转相应的企业和招聘专员信息
                if (!messageInfo.isSelf() && mTIMChatInfo.isRecruitRelation()) {
                    if (mTIMChatInfo.isSubEnt())
                        EntSubAccountPostJobActivity.show(getActivity(), "0", mTIMChatInfo.getId().substring(4));
                    else
                        EntAccountPostJobActivity.show(getActivity(), mTIMChatInfo.getId().substring(3));
                }
            }


            //重新编辑
            @Override
            public void onReEditRevokeMessage(View view, int position, TUIMessageBean messageInfo) {
                // Restores the text of a revoked text message into the edit box with the cursor at
                // the end; other revoked message types, and empty text, are ignored.
                super.onReEditRevokeMessage(view, position, messageInfo);
                XLog.e("触发重新编辑" + GsonConvert.toJson(messageInfo));
                if (messageInfo == null) {
                    return;
                }
                XLog.e("触发重新编辑");
                if (messageInfo instanceof TextMessageBean) {
                    TextMessageBean mTextMessageBean = (TextMessageBean) messageInfo;
                    if (AppTextHelper.isNoEmpty(mTextMessageBean.getText())) {
                        mEmoticonsEditText.setText(mTextMessageBean.getText());
                        mEmoticonsEditText.setSelection(mTextMessageBean.getText().length());
                    }
                }
            }
        });
        mChatLayout.getMessageLayout().setPopActionClickListener(new MessageRecyclerView.OnPopActionClickListener() {
            @Override
            public void onCopyClick(TUIMessageBean data) {
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Only text messages can be copied; the clip gets the plain-text label "message".
                if (cm == null || data == null || !(data instanceof TextMessageBean)) {
                    return;
                }
                //创建ClipData对象
                ClipData clipData = ClipData.newPlainText("message", ((TextMessageBean) data).getText());
                //添加ClipData对象到剪切板中
                cm.setPrimaryClip(clipData);
                AppToastHelper.success("复制成功");
            }

            @Override
            public void onSendMessageClick(TUIMessageBean messageInfo, boolean resend) {
                // A resend from the pop menu calls mChatLayout.sendMessage directly, so it skips
                // this fragment's sendMessage checks and bookkeeping.
                mChatLayout.sendMessage(messageInfo, resend);
            }

            @Override
            public void onForwardMessageClick(TUIMessageBean messageInfo) {
                //不需要该功能
            }

            @Override
            public void onRevokeMessageClick(TUIMessageBean messageInfo) {
                mChatLayout.revokeMessage(messageInfo);
            }

            @Override
            public void onMultiSelectMessageClick(TUIMessageBean messageInfo) {
                //暂时不需要此功能
            }

            @Override
            public void onAddQuickMessageClick(TUIMessageBean messageInfo) {
                // The message's extra, turned into a string, is stored as a new quick message.
                mViewModel.addQuickMessage(messageInfo.getExtra().toString());
            }

            @Override
            public void onDeleteMessageClick(TUIMessageBean messageInfo) {
                //不需要该功能
            }

            @Override
            public void onReplyMessageClick(TUIMessageBean messageInfo) {
                //不需要该功能
            }

            @Override
            public void onQuoteMessageClick(TUIMessageBean messageInfo) {
                //不需要该功能
            }
        });
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        mTIMChatInfo = GsonConvert.fromJson(bundle.getString(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO), TIMChatInfo.class);
        mTitle.setText(mTIMChatInfo.getChatName());
        mC2CChatPresenter.setChatInfo(mTIMChatInfo);
        mC2CChatPresenter.initListener();
        //设置当前会话相关的信息
        mChatLayout.setChatInfo(mTIMChatInfo);
        // The chat view is handed to TRTCUIController, and the chat id is bound in
        // TIMServiceHelper, so call UI and service logic refer to this conversation.
        TRTCUIController.getInstance().setChatView(mChatLayout);
        TIMServiceHelper.getInstance().bindChatId(mTIMChatInfo.getId());
        //判断当前是否为系统消息
        if (mTIMChatInfo.isSystem()) {
            mLLTIMInput.setVisibility(View.GONE);
            mIvActivityRightBtn2.setVisibility(View.GONE);
        } else {
            mLLTIMInput.setVisibility(View.VISIBLE);
            mIvActivityRightBtn2.setVisibility(View.VISIBLE);
        }

        // Runs after the system check and overrides it, so a chat that is both system and
        // customer-service keeps its input row but not the settings icon.
        if (mTIMChatInfo.isCustomService()) {
            mLLTIMInput.setVisibility(View.VISIBLE);
            mIvActivityRightBtn2.setVisibility(View.GONE);
        }
        //判断当前是否为招聘专员
        if (mTIMChatInfo.isRecruitRelation()) {
            mLLTopActionWrapper.setVisibility(View.VISIBLE);

            mLLActionQuickMessage.setVisibility(View.VISIBLE);
            mLLActionSendTelephone.setVisibility(View.VISIBLE);

        } else {
            mLLTopActionWrapper.setVisibility(View.GONE);
            mLLActionQuickMessage.setVisibility(View.GONE);
            mLLActionSendTelephone.setVisibility(View.GONE);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        if (mC2CChatPresenter != null) {
            mC2CChatPresenter.setChatFragmentShow(false);
        }
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mC2CChatPresenter != null) {
            mC2CChatPresenter.setChatFragmentShow(true);
        }
        //判断当前聊天对象是否被拉入黑名单
        V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                // The callback is asynchronous; a missing chat view means there is nothing to
                // update.
                if (mChatLayout == null)
                    return;
                boolean isBlack = false;
                if (v2TIMFriendInfos != null && v2TIMFriendInfos.size() > 0) {
                    //判断自己集合中是否拥有该好友
                    for (V2TIMFriendInfo v2TIMFriendInfo : v2TIMFriendInfos) {
                        // The peer counts as blocked when any blacklist entry's user id equals the
                        // chat id.
                        if (v2TIMFriendInfo.getUserID().equals(mTIMChatInfo.getId())) {
                            isBlack = true;
                            //设置了屏蔽
                            if (!isBlackFriend) {
                                isBlackFriend = true;
                                TUIMessageBean mysg = TIMMessageBuildHelper.buildBLackTipMessage(mTIMChatInfo);
                                mBlackTipMessage = mysg;
                                mC2CChatPresenter.addMessageInfo(mysg);
                            }
                            break;
                        }
                    }
                }
                if (!isBlack) {
                    //当前是删除屏蔽
                    if (isBlackFriend) {
                        // On the change back to unblocked, the blacklist tip added earlier is
                        // deleted through the presenter.
                        isBlackFriend = false;
                        //移除黑名单提示
                        if (mChatLayout != null && mChatLayout.getMessageLayout() != null && mChatLayout.getMessageLayout().getAdapter() != null) {
                            if (mBlackTipMessage != null) {
                                mC2CChatPresenter.onMessageDeleted(mBlackTipMessage);
                                mBlackTipMessage = null;
                            }
                        }
                    }
                }


            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        //点击请求简历
        LiveEventBus.get("im_request_resume", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                sendResume();
            }
        });
        //点击兴趣职位投递
        LiveEventBus.get("im_request_interest", TIMInterestMsg.class).observe(this, new Observer<TIMInterestMsg>() {
            @Override
            public void onChanged(TIMInterestMsg msg) {

                sendInterestResume(msg);
            }
        });
        //点击同意推荐投递职位
        LiveEventBus.get("im_request_recommend", TIMRecommendJobMsg.class).observe(this, new Observer<TIMRecommendJobMsg>() {
            @Override
            public void onChanged(TIMRecommendJobMsg msg) {
                sendRecommendResume(msg);
            }
        });
        //升级vip提示
        LiveEventBus.get("tim_viptip", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String id) {
                // A VIP tip event is shown only if its id matches this chat, and only locally; it
                // is never sent to the peer.
                if (mTIMChatInfo.getId().equals(id)) {
                    if (mChatLayout == null)
                        return;
                    TUIMessageBean mysg = TIMMessageBuildHelper.buildVIPtipMessage();
                    sendLocalMessage(mysg);
                }
            }
        });
        //投递简历成功监听
        LiveEventBus.get("APPLY_JOB_SUCCESS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isApply) {
                // After a successful application the call-phone state is fetched again, since an
                // earlier answer may have required a resume first.
                if (isApply)
                    mViewModel.getIMCallPhone(mTIMChatInfo.getId());
            }
        });
        // Binds the stored quick messages before observing them; the observer then feeds the
        // quick-message list adapter.
        mViewModel.bindQuickMessages();
        mViewModel.getIMQuickeMessagesLiveData().observe(this, new Observer<ArrayList<IMQuickMessageEntity>>() {
            @Override
            public void onChanged(ArrayList<IMQuickMessageEntity> imQuickMessageEntities) {
                if (mImQuickMessageDialogItemAdapter != null) {
                    mImQuickMessageDialogItemAdapter.setNewData(imQuickMessageEntities);
                }
            }
        });
        /**
         * 追加辅助信息
         */
        mViewModel.getSupplementMessageLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                // An empty supplement text shows nothing. Otherwise the second-send bar fades in
                // from alpha 0 to 1 over 1000 ms.
                if (AppTextHelper.isEmpty(text)) {
                    return;
                }
                mLLSencondSendAutoReply.setAlpha(0);
                mLLSencondSendAutoReply.setVisibility(View.VISIBLE);
                mLLSencondSendAutoReply.animate().alpha(1).setDuration(1000);

                // The send listener is replaced on each emission, so it always sends the latest
                // supplement text and then hides the bar.
                mLLActionSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextMessageBean mysg = ChatMessageBuilder.buildTextMessage(text);
                        sendMessage(mysg, false);
                        mLLSencondSendAutoReply.setVisibility(View.GONE);
                    }
                });
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_im_chat_quick_msg_edit);
                // The shown text is the supplement plus the edit label, and SpanableHelper places
                // the edit drawable on that label part.
                SpannableString spannableString = SpanableHelper.setImageSpan(drawable, text + "编辑快捷用语", "编辑快捷用语", 15);
                mTvAutoReplyMessageContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        TIMAutoReplyEditDialog mTIMAppBaseEditDialog = new TIMAutoReplyEditDialog(getContext());
                        mTIMAppBaseEditDialog.setEditContent(text);
                        mTIMAppBaseEditDialog.setOnSendClickListener(new TIMAutoReplyEditDialog.OnSendClickListener() {
                            @Override
                            public void onClick(String text) {
                                // An edit first updates the stored supplement, then sends the
                                // edited text and hides the bar.
                                mViewModel.modifySupplementMessage(text);
                                TextMessageBean message = ChatMessageBuilder.buildTextMessage(text);
                                sendMessage(message, false);
                                mLLSencondSendAutoReply.setVisibility(View.GONE);
                            }

                        });
                        new XPopup.Builder(getContext())
                                .asCustom(mTIMAppBaseEditDialog)
                                .show();

                    }
                });
                mTvAutoReplyMessageContent.setText(spannableString);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLLSencondSendAutoReply.setVisibility(View.GONE);
                    }
                });
            }
        });
        //自动回答
        mViewModel.getAutoReplyMessagesLiveData().observe(this, new Observer<IMChatAutoReplyMessage>() {
            @Override
            public void onChanged(IMChatAutoReplyMessage messages) {
                // When auto reply is on, only the item whose id equals the selected key is sent.
                // Its sample job phrase is replaced with the current job's name, so getIMChatJob
                // must be non-null here.
                if (messages.isIsOpen()) {
                    for (IMChatAutoReplyMessage.ItemsBean itemBean : messages.getItems()) {
                        if (itemBean.getId().equals(messages.getSelectKey())) {
                            //将示例职位替换成当前职位名称
                            TUIMessageBean mysg = TIMMessageBuildHelper.buildAutoReplyMessage(itemBean.getContent().replaceAll("产品经理职位（示例职位）", mTIMChatInfo.getIMChatJob().getJobName()));
                            if (mChatLayout != null) {

                                sendMessage(mysg, false);
                                // After the auto reply is sent, the supplement message is
                                // requested, which drives the fade-in bar above.
                                mViewModel.getSupplementMessage();
                            }
                        }
                    }
                }
                // This message is sent on every emission, whether or not auto reply is on.
                TUIMessageBean mysg =TIMMessageBuildHelper.buildDefraudMessage();
                sendMessage(mysg,false);

            }
        });
        //拨打电话按钮状态
        mViewModel.getTIMCallPhoneLiveData().observe(this, new Observer<TIMCallPhone>() {
            @Override
            public void onChanged(TIMCallPhone timCallPhone) {
                // Three states. A company with a number that needs an application gets a dialog
                // that leads to the send-resume button through performClick. One that needs none
                // gets the active icon and TIMCallPhoneDialog. One without a number gets a grey
                // icon and an error toast.
                if (timCallPhone.isIsHaveMobile()) {
                    if (timCallPhone.isNeedApplyJob()) {
                        mLLActionCallPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppBaseConfirmDialog mAppBaseConfirmDialog = new AppBaseConfirmDialog(getContext());
                                mAppBaseConfirmDialog.title("提示").content("拨打电话需要先投递一份简历哦~").showAnim(new Swing()).btnText("取消", "去投递");
                                mAppBaseConfirmDialog.setOnBtnClickL(new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        mAppBaseConfirmDialog.dismiss();
                                    }
                                }, new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        mAppBaseConfirmDialog.dismiss();
                                        mLLActionSendResume.performClick();


                                    }
                                });
                                mAppBaseConfirmDialog.show();

                            }
                        });
                    } else {
                        mLLActionCallPhone.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_im_call_phone, 0, 0);
                        mLLActionCallPhone.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                        mLLActionCallPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TIMCallPhoneDialog mTIMCallPhoneDialog = new TIMCallPhoneDialog(getActivity());
                                mTIMCallPhoneDialog.setTIMCallPhone(timCallPhone);
                                mTIMCallPhoneDialog.show();


                            }
                        });
                    }
                } else {
                    mLLActionCallPhone.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_im_call_phone_disable, 0, 0);
                    mLLActionCallPhone.setTextColor(Color.parseColor("#D1D1D1"));
                    mLLActionCallPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppToastHelper.error("很抱歉！该企业暂无联系电话。");
                        }
                    });
                }
            }
        });


        //拉取最新的用户信息
        mViewModel.getV2TIMUserFullInfoLiveData().observe(this, new Observer<V2TIMUserFullInfo>() {
            @Override
            public void onChanged(V2TIMUserFullInfo mV2TIMUserFullInfo) {
                // Updates the shared chat info with the latest avatar and nickname, so later uses
                // such as the settings screen see fresh values.
                mTIMChatInfo.setFaceUrl(mV2TIMUserFullInfo.getFaceUrl());
                mTIMChatInfo.setChatName(mV2TIMUserFullInfo.getNickName());
            }
        });

        mViewModel.getIMTipLiveData().observe(this, new Observer<TIMTipMsg>() {
            @Override
            public void onChanged(TIMTipMsg msg) {
                msg.setHasSetJobTag(false);
                msg.setHasBuyVip(false);
                msg.setHasBuyTemplete(false);
                msg.setHasBuyTopResume(false);
                //先找到被提示完善职位标签
                if (msg.isHasSetJobTag()) {
                    //然后判断会员
                    if (msg.isHasBuyVip()) {
                        //最后判断模板
                        if (msg.isHasBuyTemplete()) {
                            //最后一步判断是否是否购买置顶简历
                            if (!msg.isHasBuyTopResume()) {
                                tipTopResume(msg);
                            }
                            //已完成全部流程
                        } else {
                            tipTemplete(msg);
                        }
                    } else {
                        tipVip(msg);
                    }
                } else {
                    tipJobTag(msg);
                }

            }
        });
        //发起请求微信弹窗->点击确认
        mViewModel.getCheckCanExchangeLiveData().observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Shown when checkCanExchange reports back. Confirming fetches the current
                        // weichat id and offers it in an edit dialog before the request is sent.
                        TIMWeiChatConfirmDialog mAppBaseConfirmDialog = new TIMWeiChatConfirmDialog(getActivity());
                        mAppBaseConfirmDialog.setOnConfirmListener(new TIMWeiChatConfirmDialog.OnConfirmListener() {
                            @Override
                            public void confirm() {
                                //确认->查看当前微信号
                                TIMApi.getWeiChat(new TIMApi.TIMWeiChatRunnable() {
                                    @Override
                                    public void run(String weiChat) {
                                        // getWeiChat answers asynchronously, so the dialog is
                                        // skipped if the activity is gone or finishing by then.
                                        if (getActivity() == null || getActivity().isFinishing())
                                            return;
                                        TIMWeiChatEditTextDialog appBaseEditDialog = new TIMWeiChatEditTextDialog(
                                                getActivity());
                                        appBaseEditDialog.title("输入微信").hint("微信号").content(weiChat).btnText("取消", "确定");
                                        appBaseEditDialog.setOnBtnClickL(new OnBtnClickL() {
                                            @Override
                                            public void onBtnClick() {
                                                appBaseEditDialog.dismiss();
                                            }
                                        }, new OnBtnClickL() {
                                            @Override
                                            public void onBtnClick() {

                                                // Sends the exchange request to the peer in the
                                                // current chat info, using whatever the user left in
                                                // the edit field.
                                                TIMApi.sendRequestWeiChat(mChatLayout.getChatInfo().getId(), appBaseEditDialog.getContentText());
                                                appBaseEditDialog.dismiss();
                                            }
                                        });
                                        appBaseEditDialog.show();
                                    }
                                });
                                mAppBaseConfirmDialog.dismiss();


                            }
                        });
                        new XPopup.Builder(getContext())
                                .asCustom(mAppBaseConfirmDialog)
                                .show();
                    }
                }
        );
    }

    @Override
    protected void initData() {
        super.initData();
        //如果当前推荐信息是有内容的
        if (mTIMChatInfo.getIMRecommend() != null) {
            TIMRecommendJobMsg msg = mTIMChatInfo.getIMRecommend();
            // A recommend or interest card marks the chat as not activated. The card is only added
            // to the local list, not sent.
            isActivateIM = false;
            TUIMessageBean mysg = TIMMessageBuildHelper.buildRecommendMessage(msg);
            if (mChatLayout != null)
                sendLocalMessage(mysg);
        }
        //如果当前职位兴趣信息有东西
        if (mTIMChatInfo.getIMInterest() != null) {
            TIMInterestMsg msg = mTIMChatInfo.getIMInterest();
            isActivateIM = false;
            TUIMessageBean mysg = TIMMessageBuildHelper.buildInterestMessage(msg);
            if (mChatLayout != null)
                sendLocalMessage(mysg);
        }
        XLog.e("触发发送提问");
        XLog.e(mTIMChatInfo.getKeyWord());
        // Loads at most 10 recent messages. An empty result is treated as first contact and may
        // send the communicate-job card.
        mC2CChatPresenter.getProvider().loadHistoryMessageList(mTIMChatInfo.getId(), false, 10, null, 0, new IUIKitCallback<List<TUIMessageBean>>() {
            @Override
            public void onSuccess(List<TUIMessageBean> tuiMessageBeans) {
                super.onSuccess(tuiMessageBeans);
                // Exceptions thrown inside this callback are caught here.
                try {
                    if (AppCollectionHelper.isEmpty(tuiMessageBeans)) {
                        //发送沟通信息
                        if (mTIMChatInfo.getIMChatJob() != null) {
                            Box<AppVisitEntity> box = ObjectBox.get().boxFor(AppVisitEntity.class);
                            // A record keyed by job sn and IM account marks the communicate card
                            // as sent for that job, so reopening the chat does not send it again.
                            AppVisitEntity appVisitEntity = box.query(AppVisitEntity_.name.equal(mTIMChatInfo.getIMChatJob().getJobSn())
                                    .and(AppVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build().findFirst();
                            if(appVisitEntity==null) {
                                TUIMessageBean message = TIMMessageBuildHelper.buildCommunicateJobMessage(mTIMChatInfo.getIMChatJob());
                                sendMessage(message, false);
                                XLog.e("触发发送提问");
                                XLog.e(mTIMChatInfo.getKeyWord());
                                //发送提问关键词
                                if (!AppTextHelper.isEmpty(mTIMChatInfo.getKeyWord())) {
                                    String keyWord = mTIMChatInfo.getKeyWord();
                                    sendQuestion(keyWord);
                                } else {

                                    //将当前职位存入数据库中
                                    appVisitEntity = new AppVisitEntity();
                                    appVisitEntity.setAccountId(AppAccountHelper.getIMID());
                                    appVisitEntity.setName(mTIMChatInfo.getIMChatJob().getJobSn());
                                    appVisitEntity.setDateString(AppTimeHelper.getNowString());
                                    box.put(appVisitEntity);
                                    mViewModel.getAutoReplyMessageInfo();
                                }
                            }
                        }
                    }else{
                        // When history exists, only the keyword question is sent; the communicate
                        // card is never resent.
                        XLog.e("触发发送提问");
                        XLog.e(mTIMChatInfo.getKeyWord());
                        //发送提问关键词
                        if (!AppTextHelper.isEmpty(mTIMChatInfo.getKeyWord())) {
                            String keyWord = mTIMChatInfo.getKeyWord();
                            sendQuestion(keyWord);
                        }
                    }
                } catch (Exception exception) {

                }
            }
        });
        List<String> mUserIds = new ArrayList<>();
        mUserIds.add(mTIMChatInfo.getId());
        mViewModel.getQuickMessages();

        //刷新一下用户信息对方用户信息
        mViewModel.getChatInfo(mTIMChatInfo);

        //企业聊天请求打电话信息
        if (mTIMChatInfo.isEnt())
            mViewModel.getIMCallPhone(mTIMChatInfo.getId());
        if (mTIMChatInfo.isRecruitRelation())
            mRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewModel.getIMTip();

                }
            },3000);

    }

    //推荐职位直接同意投递简历
    public void sendRecommendResume(TIMRecommendJobMsg msg) {

        // Keeps the card in mImRecommend and opens an online-resume-only send screen with request
        // code 4; onActivityResult completes the recommendation.
        if (isBlackFriend())
            return;
        mImRecommend = msg;
        //直接在线投递简历
        TIMCommunicateJobMsg mTIMCommunicateJobMsg = new TIMCommunicateJobMsg();
        mTIMCommunicateJobMsg.mIsOnlyOnlineResume = true;
        mTIMCommunicateJobMsg.setJobSn(msg.getJobSn());
        TIMSendResumeActivity.show(TIMChatFragment.this, 4, mTIMCommunicateJobMsg);
    }

    //推荐职位直接兴趣投递简历
    public void sendInterestResume(TIMInterestMsg msg) {

        // Same flow as the recommend path, but it keeps the card in mIMInterest and uses request
        // code 6.
        if (isBlackFriend())
            return;
        mIMInterest = msg;
        //直接在线投递简历
        TIMCommunicateJobMsg mTIMCommunicateJobMsg = new TIMCommunicateJobMsg();
        mTIMCommunicateJobMsg.mIsOnlyOnlineResume = true;
        mTIMCommunicateJobMsg.setJobSn(msg.getJobSn());
        TIMSendResumeActivity.show(TIMChatFragment.this, 6, mTIMCommunicateJobMsg);

    }

    /**
     * Opens job selection with request code 1; the chosen resume comes back in onActivityResult
     * and is sent as cards.
     */
    public void sendResume() {
        if (isBlackFriend())
            return;
        TIMSelectJobActivity.show(TIMChatFragment.this, 1, mTIMChatInfo);

    }

    /**
     * Both flags only ever change from false to true in the code shown. Once both are true,
     * initWechatEvent stops reloading history.
     */
    private boolean mOtherHasMessage = false;
    private boolean mIsSelfHasMessage = false;

    private void initWechatEvent() {
        // Called on every adapter change, so the early return stops repeated 50-message loads once
        // both sides are known to have spoken.
        if (mOtherHasMessage && mIsSelfHasMessage) {
            return;
        }
        mC2CChatPresenter.getProvider().loadHistoryMessageList(mTIMChatInfo.getId(), false, 50, null, 0, new IUIKitCallback<List<TUIMessageBean>>() {
            @Override
            public void onSuccess(List<TUIMessageBean> tuiMessageBeans) {
                super.onSuccess(tuiMessageBeans);

                // Stops at the first point where both sides have appeared. For example, with self,
                // self, other, the third message sets the second flag and enables the weichat
                // action.
                for (TUIMessageBean tuiMessageBean : tuiMessageBeans) {
                    if (!tuiMessageBean.isSelf()) {
                        mOtherHasMessage = true;
                    }
                    if (tuiMessageBean.isSelf()) {
                        mIsSelfHasMessage = true;
                    }
                    if (mOtherHasMessage && mIsSelfHasMessage) {
                        changeWeichatAction();
                        break;
                    }
                }

            }
        });
    }


    /**
     * Restyles the weichat request button as active and binds its click to checkCanExchange, whose
     * LiveData answer opens the confirm dialog.
     */
    public void changeWeichatAction() {
        if (mLLActionRequestWeichatNumber != null) {
            mTvActionRequestWeichatNumber.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_im_chat_weichat, 0, 0);
            mTvActionRequestWeichatNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));

            mLLActionRequestWeichatNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field directly rather than calling isBlackFriend(), so a blocked
                    // chat returns silently without the toast.
                    if (isBlackFriend)
                        return;
                    if (getActivity() == null) {
                        return;
                    }

                    mViewModel.checkCanExchange(mTIMChatInfo.getId());


                }
            });
        }
    }


    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white_with_icon_full;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Code 1 sends the resume card, then the attachment card if one was chosen, and then
        // records the application through applyJob.
        if (requestCode == 1) {
            TIMSendResumeMsg timSendResumeMsg = (TIMSendResumeMsg) data.getSerializableExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_SENDRESUME);
            TIMChatSendAttachResume timChatSendAttachResume = (TIMChatSendAttachResume) data.getSerializableExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_SEND_ATTACH_RESUME);
            TUIMessageBean message = TIMMessageBuildHelper.buildSendResumeMessage(timSendResumeMsg);
            sendMessage(message, false);
            if (timChatSendAttachResume != null) {
                TUIMessageBean message2 = TIMMessageBuildHelper.buildSendAttachResumeMessage(timChatSendAttachResume);
                sendMessage(message2, false);
            }
            //IM投递
            mViewModel.applyJob(timSendResumeMsg.getRessn(), timSendResumeMsg.getCommunicateJobSn());

        }
        if (requestCode == 4) {
            TIMSendResumeMsg timSendResumeMsg = (TIMSendResumeMsg) data.getSerializableExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_SENDRESUME);
            // Completes the recommendation kept by sendRecommendResume with the chosen resume sn
            // before applying.
            mImRecommend.setResSn(timSendResumeMsg.getRessn());
            TIMApi.agreeRecommend(mImRecommend);
            //IM投递
            mViewModel.applyJob(timSendResumeMsg.getRessn(), timSendResumeMsg.getCommunicateJobSn());
        }
        if (requestCode == 6) {
            TIMSendResumeMsg timSendResumeMsg = (TIMSendResumeMsg) data.getSerializableExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_SENDRESUME);
            // Completes the interest card kept by sendInterestResume with the chosen resume sn
            // before applying.
            mIMInterest.setResSn(timSendResumeMsg.getRessn());
            TIMApi.agreeInterest(mIMInterest);
            //IM投递
            mViewModel.applyJob(timSendResumeMsg.getRessn(), timSendResumeMsg.getCommunicateJobSn());
        }
        //此时此刻为添加快速用语
        if (requestCode == 3) {
            String title = data.getStringExtra("blank_spaces_large_value");
            mViewModel.addQuickMessage(title);
        }
    }

    /**
     * Besides answering, it shows the blocked toast, so callers use it as a guard that already
     * tells the user why nothing happened.
     */
    public boolean isBlackFriend() {
        if (isBlackFriend) {
            AppToastHelper.error("您已将对方加入黑名单，无法发送消息");
            return true;
        }
        return false;
    }

    public void sendQuestion(String keyWord) {
        XLog.e("keyWord" + keyWord);
        TextMessageBean mysg = ChatMessageBuilder.buildTextMessage(keyWord);
        sendMessage(mysg, false);

    }

    public void sendMessage(TUIMessageBean message, boolean b) {
        //未登陆状态下登陆一下IM
        if (!TUILogin.isUserLogined()) {
            TIMApi.Login();
        }
        if (mChatLayout == null) {
            return;
        }
        //检查是否能发送
        if (!TIMApi.checkIMUtilState()) {
            return;
        }
        // For chats opened from an interest card, the first send stores a record with count 3 for
        // that interest id and account and calls staticHeroCard. Later sends find the record and
        // skip both.
        if (!isActivateIM) {
            if (mTIMChatInfo.getIMInterest() != null) {
                Box<IMMessageVisitEntity> appVisitEntityBox = ObjectBox.get().boxFor(IMMessageVisitEntity.class);
                IMMessageVisitEntity imMessageVisitEntity = appVisitEntityBox.query(IMMessageVisitEntity_.name.equal(String.valueOf(mTIMChatInfo.getIMInterest().getID()))
                        .and(IMMessageVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build().findFirst();
                if (imMessageVisitEntity == null) {
                    imMessageVisitEntity = new IMMessageVisitEntity();
                    imMessageVisitEntity.setName(String.valueOf(mTIMChatInfo.getIMInterest().getID()));
                    imMessageVisitEntity.setAccountId(AppAccountHelper.getIMID());
                    imMessageVisitEntity.setCount(3);
                    appVisitEntityBox.put(imMessageVisitEntity);
                    //静默提升记录的点击率
                    mViewModel.staticHeroCard(String.valueOf(mTIMChatInfo.getIMInterest().getID()));

                }
            }
        }
        //双方首次聊天
        boolean isFristMessage = false;
        //如果当前适配器的为0，代表此时没有任何消息。
        if (mMessageLayout.getAdapter() == null || ((MessageAdapter) mChatLayout.getMessageLayout().getAdapter()).getDataSource().size() == 0) {
            isFristMessage = true;
        }
        mChatLayout.sendMessage(message, false);
        if (isFristMessage) {
            //如果当前是用户主动发送消息，那么就要通知服务器，当前首次聊天是谁对谁。
            mViewModel.setupEntAutoResponse(mTIMChatInfo.getId(), AppAccountHelper.getIMID());

        }
        // The local task is updated only once the peer is known to have sent messages, as found by
        // initWechatEvent.
        if (mOtherHasMessage) {
            LocalMissionHelper.getHelper().updateTask(23);
        }

    }

    /**
     * Adds the message to the presenter's list only; nothing goes to the server.
     */
    public void sendLocalMessage(TUIMessageBean message) {
        mC2CChatPresenter.addMessageInfo(message);
    }

    public void sendSQLMessage(TUIMessageBean message) {
        // Inserts the message into local IM storage as sent by this account to the peer, and shows
        // it in the list only if the insert succeeds.
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(message.getV2TIMMessage(), mTIMChatInfo.getId(), AppAccountHelper.getIMID(), new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                sendLocalMessage(message);
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }


    /**
     * Shows the notification tip when system notifications are off and the tip was not dismissed
     * today. In every other case it hides the tip and moves on to the weichat tip.
     */
    public void initNotification() {
        Box<AppVisitEntity> appVisitEntityBox = ObjectBox.get().boxFor(AppVisitEntity.class);
        AppVisitEntity notificationVisit = appVisitEntityBox.query(AppVisitEntity_.name.equal(AppOpenNotificationDialog.class.getCanonicalName())).build().findFirst();
        //如果没开启
        if (!AppSystemHelper.isOpenNotification(getActivity())) {
            if (notificationVisit != null) {
                Date visitNotificationDate = AppTimeHelper.string2Date(notificationVisit.getDateString());
                //如果今天没有开启过了，那么它会提醒你
                if (!AppTimeHelper.isToday(visitNotificationDate)) {


                    mLLAppNotificationTip.setVisibility(View.VISIBLE);
                } else {
                    mLLAppNotificationTip.setVisibility(View.GONE);
                    tipWeiChat();
                }
            } else {
                mLLAppNotificationTip.setVisibility(View.VISIBLE);


            }
        } else {
            mLLAppNotificationTip.setVisibility(View.GONE);
            tipWeiChat();
        }
        mLLAppNotificationTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLLAppNotificationTip.setVisibility(View.GONE);
                AppJumpHelper.jumpSystemNotification(getActivity());

            }
        });
        mLLActionCloseTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录关闭系统通知提示的时间
                AppVisitEntity notificationVisit = appVisitEntityBox.query(AppVisitEntity_.name.equal(AppOpenNotificationDialog.class.getCanonicalName())).build().findFirst();
                if (notificationVisit == null) {
                    notificationVisit = new AppVisitEntity();
                }
                notificationVisit.setDateString(AppTimeHelper.getNowString());
                notificationVisit.setName(AppOpenNotificationDialog.class.getCanonicalName());
                appVisitEntityBox.put(notificationVisit);
                mLLAppNotificationTip.setVisibility(View.GONE);
            }
        });
    }

    //微信绑定弹窗
    public void tipWeiChat() {
        Box<AppVisitEntity> appVisitEntityBox = ObjectBox.get().boxFor(AppVisitEntity.class);
        AppVisitEntity weiTipVisit = appVisitEntityBox.query(AppVisitEntity_.name.equal("bing_wx_tip")
                .and(AppVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build().findFirst();
        if (weiTipVisit == null) {
            weiTipVisit = new AppVisitEntity();
            weiTipVisit.setAccountId(AppAccountHelper.getIMID());
            weiTipVisit.setName("bing_wx_tip");
        }
        // The tip is due when no date is stored or the stored date is not today. A record handled
        // yesterday makes it due again.
        boolean isTip = AppTextHelper.isEmpty(weiTipVisit.getDateString()) || !AppTimeHelper.isToday(AppTimeHelper.string2Date(weiTipVisit.getDateString()));


        if (AppAccountHelper.isLogin() && !AppAccountHelper.getAccountInfo().isHasBindWx() && isTip) {
            mLlWeixinTip.setVisibility(View.VISIBLE);
            AppVisitEntity finalAppVisitEntity = weiTipVisit;
            mLlWeixinTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLlWeixinTip.setVisibility(View.GONE);
                    AppWeixinNotificationActivity.show(getActivity());
                    // Clicking or closing stamps today's date, so the tip is not due again until
                    // the next day.
                    finalAppVisitEntity.setDateString(AppTimeHelper.getNowString());
                    appVisitEntityBox.put(finalAppVisitEntity);
                }
            });
            mIvWeixinCLose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLlWeixinTip.setVisibility(View.GONE);
                    finalAppVisitEntity.setDateString(AppTimeHelper.getNowString());
                    appVisitEntityBox.put(finalAppVisitEntity);
                }
            });
        } else {
            mLlWeixinTip.setVisibility(View.GONE);
        }


    }


    @Override
    public void onDestroyView() {
        if (mChatLayout != null) {
            //退出后，清除当前的chatInfo
            mC2CChatPresenter.setChatInfo(null);
            mC2CChatPresenter.setNewMsgListener(null);
        }
        AudioRecordManager.getInstance().setRecordFinishListener(null);
        super.onDestroyView();
    }


    /**
     * First call stores count 1 and shows the tip. Calls at count 1 and 2 bump the count and show
     * it again, so it appears three times. From count 3 on, it hands over to the first unmet later
     * step.
     */
    public void tipJobTag(TIMTipMsg mTIMTipMsg) {
        Box<AppVisitEntity> appVisitEntityBox = ObjectBox.get().boxFor(AppVisitEntity.class);
        AppVisitEntity appVisitEntity = appVisitEntityBox.query(AppVisitEntity_.name.equal("imtip_JobTag")
                .and(AppVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build().findFirst();
        if (appVisitEntity == null) {
            appVisitEntity = new AppVisitEntity();
            appVisitEntity.setName("imtip_JobTag");
            appVisitEntity.setAccountId(AppAccountHelper.getIMID());
            appVisitEntity.setDateString(AppTimeHelper.getNowString());
            appVisitEntity.setCount(1);
            appVisitEntityBox.put(appVisitEntity);
            sendLocalMessage(TIMMessageBuildHelper.buildTipJobTagMessage());
        } else {
            //超过两次，就提示剩下的地方。
            if (appVisitEntity.getCount() > 2) {
                if (mTIMTipMsg.isHasBuyVip()) {
                    if (mTIMTipMsg.isHasBuyTemplete()) {
                        if (!mTIMTipMsg.isHasBuyTopResume()) {
                            tipTopResume(mTIMTipMsg);
                        }
                    } else {
                        tipTemplete(mTIMTipMsg);
                    }
                } else {
                    tipVip(mTIMTipMsg);
                }

            } else {
                appVisitEntity.setDateString(AppTimeHelper.getNowString());
                appVisitEntity.setCount(appVisitEntity.getCount() + 1);
                appVisitEntityBox.put(appVisitEntity);
                sendLocalMessage(TIMMessageBuildHelper.buildTipJobTagMessage());
            }
        }
    }

    /**
     * Uses the same three-showings cycle as tipJobTag under its own record name, then moves on to
     * template or top-resume tips.
     */
    public void tipVip(TIMTipMsg msg) {
        Box<AppVisitEntity> appVisitEntityBox = ObjectBox.get().boxFor(AppVisitEntity.class);
        AppVisitEntity appVisitEntity = appVisitEntityBox.query(AppVisitEntity_.name.equal("imtip_vip")
                .and(AppVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build().findFirst();
        if (appVisitEntity == null) {
            appVisitEntity = new AppVisitEntity();
            appVisitEntity.setName("imtip_vip");
            appVisitEntity.setAccountId(AppAccountHelper.getIMID());
            appVisitEntity.setDateString(AppTimeHelper.getNowString());
            appVisitEntity.setCount(1);
            appVisitEntityBox.put(appVisitEntity);
            sendLocalMessage(TIMMessageBuildHelper.buildVIPtipMessage());
        } else {
            //超过两次，就提示剩下的地方。
            if (appVisitEntity.getCount() > 2) {
                if (msg.isHasBuyTemplete()) {
                    if (!msg.isHasBuyTopResume()) {
                        tipTopResume(msg);
                    }
                } else {
                    tipTemplete(msg);
                }

            } else {
                appVisitEntity.setDateString(AppTimeHelper.getNowString());
                appVisitEntity.setCount(appVisitEntity.getCount() + 1);
                appVisitEntityBox.put(appVisitEntity);
                sendLocalMessage(TIMMessageBuildHelper.buildVIPtipMessage());
            }
        }
    }

    /**
     * Follows the same three-showings cycle; when it is exhausted, only the top-resume step
     * remains.
     */
    public void tipTemplete(TIMTipMsg msg) {
        Box<AppVisitEntity> appVisitEntityBox = ObjectBox.get().boxFor(AppVisitEntity.class);
        AppVisitEntity appVisitEntity = appVisitEntityBox.query(AppVisitEntity_.name.equal("imtip_templete")
                .and(AppVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build().findFirst();
        if (appVisitEntity == null) {
            appVisitEntity = new AppVisitEntity();
            appVisitEntity.setName("imtip_Templete");
            appVisitEntity.setAccountId(AppAccountHelper.getIMID());
            appVisitEntity.setDateString(AppTimeHelper.getNowString());
            appVisitEntity.setCount(1);
            appVisitEntityBox.put(appVisitEntity);
            sendLocalMessage(TIMMessageBuildHelper.buildTipTempleteMessage());
        } else {
            //超过两次，就提示剩下的地方。
            if (appVisitEntity.getCount() > 2) {
                if (!msg.isHasBuyTopResume()) {
                    tipTopResume(msg);
                }
            } else {
                appVisitEntity.setDateString(AppTimeHelper.getNowString());
                appVisitEntity.setCount(appVisitEntity.getCount() + 1);
                appVisitEntityBox.put(appVisitEntity);
                sendLocalMessage(TIMMessageBuildHelper.buildTipTempleteMessage());
            }
        }
    }

    /**
     * Matches its record by name prefix. Once its three showings are used, it deletes every
     * imtip-prefixed record for this account and starts the cycle again from tipJobTag, which
     * writes a new count 1.
     */
    public void tipTopResume(TIMTipMsg msg) {
        Box<AppVisitEntity> appVisitEntityBox = ObjectBox.get().boxFor(AppVisitEntity.class);
        AppVisitEntity appVisitEntity = appVisitEntityBox.query(AppVisitEntity_.name.startsWith("imtip_topResume")
                .and(AppVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build().findFirst();
        if (appVisitEntity == null) {
            appVisitEntity = new AppVisitEntity();
            appVisitEntity.setName("imtip_topResume");
            appVisitEntity.setAccountId(AppAccountHelper.getIMID());
            appVisitEntity.setDateString(AppTimeHelper.getNowString());
            appVisitEntity.setCount(1);
            appVisitEntityBox.put(appVisitEntity);
            sendLocalMessage(TIMMessageBuildHelper.buildTipTopResumeMessage());
        } else {
            //超过两次，就提示剩下的地方。
            if (appVisitEntity.getCount() > 2) {
                appVisitEntityBox.remove(appVisitEntityBox.query(AppVisitEntity_.name.startsWith("imtip").and(AppVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build().find());
                //最后一个推出后再重新进一轮
                tipJobTag(msg);
            } else {
                appVisitEntity.setDateString(AppTimeHelper.getNowString());
                appVisitEntity.setCount(appVisitEntity.getCount() + 1);
                appVisitEntityBox.put(appVisitEntity);
                sendLocalMessage(TIMMessageBuildHelper.buildTipTopResumeMessage());
            }
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.tim_chat_fragment;
    }


}
