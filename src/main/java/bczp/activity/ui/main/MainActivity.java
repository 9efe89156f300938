/*
 * The main tabbed screen of the app. initView sets up the map and location SDKs, builds a five-tab
 * navigation bar and registers custom chat message types. Its tab-click guard lets guests reach
 * only the home and personal tabs, and it binds or unbinds the chat service depending on the tab.
 * initArguments sends a launch either to a chat or news target (from a serialized TIMChatInfo) or
 * to a tab (from a jump action code). initLifeCycles connects MainViewModel, AdViewModel and
 * LiveEventBus events to the tab bar, dialogs and a floating live-room window. initData, SignIn
 * and onResume use mAdViewModel or mAppUpdateCompoent, which are assigned only in initLifeCycles,
 * so they rely on it having run first.
 */
package bczp.activity.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.dao.component.AppUpdateCompoent;
import bczp.activity.data.bean.AccountInfo;
import bczp.activity.data.event.EventChangeCity;
import bczp.activity.data.liveevent.LiveEventConfig;
import bczp.activity.service.TIMServiceHelper;
import bczp.activity.ui.ad.AppAdHelper;
import bczp.activity.ui.ad.bean.AppAdListResponse;
import bczp.activity.ui.ad.bean.HomeAdBean;
import bczp.activity.ui.ad.viewmodel.AdViewModel;
import bczp.activity.ui.common.citypicker.activity.CityPickerActivity;
import bczp.activity.ui.discovery.fragment.PolymerizationFragment;
import bczp.activity.ui.home.home.fragment.HomeFragment;
import bczp.activity.ui.im.activity.IMJumpHelper;
import bczp.activity.ui.im.bean.MessageExt;
import bczp.activity.ui.job.activity.AppReportListActivity;
import bczp.activity.ui.live.data.TIMLiveRoomDetail;
import bczp.activity.ui.live.view.TIMLiveFlowViewHolder;
import bczp.activity.ui.login.activity.PerfectResumeStep1Activity;
import bczp.activity.ui.personal.PersonalCenterFragment2;
import bczp.activity.ui.personal.resume.activity.ResumeSelectActivity;
import bczp.activity.ui.tim.TIMApi;
import bczp.activity.ui.tim.TIMChatInfo;
import bczp.activity.ui.tim.TIMConfig;
import bczp.activity.ui.tim.activity.TIMChatActivity;
import bczp.activity.ui.tim.data.TIMAutoReplyMsg;
import bczp.activity.ui.tim.data.TIMAutoReplyMsgViewHolder;
import bczp.activity.ui.tim.data.TIMBigNewsMsg;
import bczp.activity.ui.tim.data.TIMBigNewsMsgViewHolder;
import bczp.activity.ui.tim.data.TIMBlackTipMsg;
import bczp.activity.ui.tim.data.TIMBlackTipMsgViewHolder;
import bczp.activity.ui.tim.data.TIMChatSendAttachResume;
import bczp.activity.ui.tim.data.TIMChatSendAttachViewHolder;
import bczp.activity.ui.tim.data.TIMCommunicateJobMsg;
import bczp.activity.ui.tim.data.TIMCommunicateJobMsgViewHolder;
import bczp.activity.ui.tim.data.TIMCommunicateResumeMsg;
import bczp.activity.ui.tim.data.TIMCommunicateResumeMsgViewHolder;
import bczp.activity.ui.tim.data.TIMDefraudMsg;
import bczp.activity.ui.tim.data.TIMDefraudMsgViewHolder;
import bczp.activity.ui.tim.data.TIMHeroCardMsg;
import bczp.activity.ui.tim.data.TIMHeroCardMsgViewHolder;
import bczp.activity.ui.tim.data.TIMInterestMsg;
import bczp.activity.ui.tim.data.TIMInterestMsgViewHolder;
import bczp.activity.ui.tim.data.TIMJobInviteMsg;
import bczp.activity.ui.tim.data.TIMJobInviteMsgViewHolder;
import bczp.activity.ui.tim.data.TIMJobInviteResultMsg;
import bczp.activity.ui.tim.data.TIMJobInviteResultMsgViewHolder;
import bczp.activity.ui.tim.data.TIMLocation;
import bczp.activity.ui.tim.data.TIMLocationMsgViewHolder;
import bczp.activity.ui.tim.data.TIMNotifyMsg;
import bczp.activity.ui.tim.data.TIMNotifyMsgViewHolder;
import bczp.activity.ui.tim.data.TIMRecommendJobMsg;
import bczp.activity.ui.tim.data.TIMRecommendJobMsgViewHolder;
import bczp.activity.ui.tim.data.TIMRecommendJobResultMsg;
import bczp.activity.ui.tim.data.TIMRecommendJobResultMsgViewHolder;
import bczp.activity.ui.tim.data.TIMRequestResumeMsg;
import bczp.activity.ui.tim.data.TIMRequestResumeMsgViewHolder;
import bczp.activity.ui.tim.data.TIMSendJobMsg;
import bczp.activity.ui.tim.data.TIMSendJobMsgViewHolder;
import bczp.activity.ui.tim.data.TIMSendResumeMsg;
import bczp.activity.ui.tim.data.TIMSendResumeMsgViewHolder;
import bczp.activity.ui.tim.data.TIMServiceAnswerMsg;
import bczp.activity.ui.tim.data.TIMServiceAnswerMsgViewHolder;
import bczp.activity.ui.tim.data.TIMServiceAnswerTipMsg;
import bczp.activity.ui.tim.data.TIMServiceAnswerTipMsgViewHolder;
import bczp.activity.ui.tim.data.TIMServiceQuestionListMsg;
import bczp.activity.ui.tim.data.TIMServiceQuestionListMsgViewHolder;
import bczp.activity.ui.tim.data.TIMServiceQuestionTypeMsg;
import bczp.activity.ui.tim.data.TIMServiceQuestionTypeMsgViewHolder;
import bczp.activity.ui.tim.data.TIMSmallNewsMsg;
import bczp.activity.ui.tim.data.TIMSmallNewsMsgViewHolder;
import bczp.activity.ui.tim.data.TIMTRTCMsg;
import bczp.activity.ui.tim.data.TIMTRTCMsgViewHoler;
import bczp.activity.ui.tim.data.TIMTipJobTagMsg;
import bczp.activity.ui.tim.data.TIMTipJobTagMsgViewHolder;
import bczp.activity.ui.tim.data.TIMTipTempleteMsg;
import bczp.activity.ui.tim.data.TIMTipTempleteMsgViewHolder;
import bczp.activity.ui.tim.data.TIMTipTopResumeMsg;
import bczp.activity.ui.tim.data.TIMTipTopResumeMsgViewHolder;
import bczp.activity.ui.tim.data.TIMVipTipMsg;
import bczp.activity.ui.tim.data.TIMVipTipMsgViewHolder;
import bczp.activity.ui.tim.data.TIMWeiChatMsg;
import bczp.activity.ui.tim.data.TIMWeiChatMsgViewHolder;
import bczp.activity.ui.tim.fragment.TIMConversationsFragment;
import bczp.activity.ui.tim.thirdpush.UMPushCustom;
import bczp.activity.ui.toy.ToyFragment;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.XgJumpHelper;
import bczp.activity.view.AppAdDialog;
import bczp.activity.view.AppExitDialog;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import butterknife.BindView;

import cn.cytaria.framework.base.AppTurnBackHelper;
import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.select.AppDataProvider;
import cn.cytaria.framework.utils.AppDialogQueue;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.FloatViewKit;
import cn.cytaria.framework.utils.SystemBarHelper;
import cn.cytaria.framework.view.AppThemeInfo;
import cn.cytaria.framework.view.MainNavigateTabBar;
import cn.cytaria.framework.widget.gson.GsonConvert;
import cn.cytaria.framework.widget.tip.OnBtnClickL;
import cn.cytaria.framework.widget.tip.animate.FallOver;
import cn.cytaria.framework.widget.tip.animate.HangOver;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.elvishew.xlog.XLog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.core.RichAuth;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.umeng.socialize.UMShareAPI;

import skin.support.content.res.SkinCompatResources;

/**
 * Hosts the tab bar whose fragments make up the main UI. mViewModel comes from the base class,
 * typed as MainViewModel.
 */
public class MainActivity extends BaseViewModelActivity<MainViewModel> {

    /**
     * Each label is both the visible tab text passed to TabParam and the tag that the click
     * listener, setCurrentSelectedTab, showMsgView and the ad code compare against. Changing a
     * value changes both the label and the lookup key.
     */
    public static final String TAB_PAGE_HOME = "职位";
    public static final String TAB_PAGE_IM = "消息";
    public static final String TAB_PAGE_TOY = "产业专区";
    public static final String TAB_PAGE_DISCOVER = "发现";
    public static final String TAB_PAGE_PERSON = "我的";

    /**
     * mImageView slides together with the tab bar in onTwoLevelStatusChange.
     */
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.main_container)
    FrameLayout mMainContainer;
    @BindView(R.id.main_navigate_tabbar)
    MainNavigateTabBar mNavigateTabBar;

    /**
     * Jump action codes read from ARGUMENT_JUMP_ACTION in initArguments. The switch handles 1, 4,
     * 5, 7, 8 and 9, and 0 selects the home tab. Codes 2, 3 and 6 reach the default branch and
     * select nothing.
     */
    public static final int ARGUMENT_REQUEST_CODE_HOME = 0;
    public static final int ARGUMENT_REQUEST_CODE_CHANGE_MODE = 1;
    public static final int ARGUMENT_REQUEST_CODE_CIRCLE_REAL = 2;
    public static final int ARGUMENT_REQUEST_CODE_CIRCLE_ANONYMOUS = 3;
    public static final int ARGUMENT_REQUEST_CODE_IM = 4;
    public static final int ARGUMENT_REQUEST_CODE_PERSONAL = 5;
    public static final int ARGUMENT_REQUEST_CODE_DISCOVER_FOUND = 6;
    public static final int ARGUMENT_REQUEST_CODE_DISCOVER_VIDEO = 7;
    public static final int ARGUMENT_REQUEST_CODE_IM_HEROCARD = 8;
    public static final int ARGUMENT_REQUEST_CODE_IM_RECOMMEND = 9;

    /**
     * Intent extra key that show(Context, int) writes and initArguments reads, defaulting to 0
     * (home).
     */
    public static final String ARGUMENT_JUMP_ACTION = "jump_action";

    /**
     * Null until initAdViewModelLifeCycles assigns it from inside initLifeCycles.
     */
    private AdViewModel mAdViewModel;
    /**
     * Created in initLifeCycles and added as a lifecycle observer. It is started by the checkApk
     * observer, or by onResume on every resume in debug mode.
     */
    private AppUpdateCompoent mAppUpdateCompoent;
    /**
     * Ad dialogs are shown through this queue rather than directly. It is registered as a
     * lifecycle observer before the ad observers that use it are attached.
     */
    public AppDialogQueue mDialogQueue;
    /**
     * Created once in initView and reused for every floating live-room window. It is cleared in
     * onDestroy.
     */
    private TIMLiveFlowViewHolder mTIMLiveFlowViewHolder;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers without an activity context, such as services or push
     * handlers, start this screen.
     */
    public static void show(Context mContext) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * jumpType is stored under ARGUMENT_JUMP_ACTION. For example, passing
     * ARGUMENT_REQUEST_CODE_IM_RECOMMEND (9) makes initArguments store IM tab position 2 and
     * select the IM tab.
     */
    public static void show(Context mContext, int jumpType) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ARGUMENT_JUMP_ACTION, jumpType);
        mContext.startActivity(intent);
    }

    /**
     * Puts the given Uri into the intent's data along with FLAG_ACTIVITY_NEW_TASK.
     */
    public static void show(Context mContext, Uri uri) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    /**
     * Starting status bar style. The tab-click listener later switches between light and dark
     * modes per tab.
     */
    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.FULLDARK;
    }

    /**
     * Restores the selected tab that onSave wrote into the bundle.
     */
    @Override
    protected void onRestore(Bundle savedInstanceState) {
        super.onRestore(savedInstanceState);
        mNavigateTabBar.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    protected void initView() {
        // The privacy consent flag is passed to both the map SDK and LocationClient before
        // SDKInitializer.initialize runs.
        SDKInitializer.setAgreePrivacy(App.getApplication(), AppConfig.getPrivacyAgree());
        LocationClient.setAgreePrivacy(AppConfig.getPrivacyAgree());
        // Any exception from SDK setup or AppDataProvider.init is swallowed, so the tabs are still
        // built. If initialize throws, setCoordType and AppDataProvider.init are skipped.
        try {
            SDKInitializer.initialize(App.getApplication());
            SDKInitializer.setCoordType(CoordType.BD09LL);
            AppDataProvider.getInstance().init();
        } catch (Exception e) {

        }

        /*检查当前城市是否有效*/
        mNavigateTabBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                TIMLocation location = GsonConvert.fromJson(AppConfig.getAppLocation(), TIMLocation.class);
                if (location.getLat() == 0 && location.getLng() == 0) {
                    AppToastHelper.error("请选择站点");
                    CityPickerActivity.show(mActivity, true);
                }
            }
        }, 1500);

        // Both pre-login callbacks are empty, so the outcome is not acted on here. initData makes
        // the same call again for guests.
        RichAuth.getInstance().preLogin(this, new PreLoginCallback() {
            @Override
            public void onPreLoginSuccess() {
                //预登录成功
            }

            @Override
            public void onPreLoginFailure(String code) {
                //预登录失败
            }
        });

        // Must exist before any tim_show_flow_dialog event arrives, because that observer
        // dereferences it.
        mTIMLiveFlowViewHolder = new TIMLiveFlowViewHolder(mActivity);
        // Tabs are added in this order: home, IM, TOY, discover, personal. setTabGone(2) here and
        // setTabVisit(2) in the theme observer therefore address the TOY tab.
        mNavigateTabBar.addTab(HomeFragment.class, new MainNavigateTabBar.TabParam(R.drawable.ic_app_home_unselect, R.drawable.ic_app_home_select, TAB_PAGE_HOME));
        mNavigateTabBar.addTab(TIMConversationsFragment.class, new MainNavigateTabBar.TabParam(R.drawable.ic_app_im_unselect, R.drawable.ic_app_im_select, TAB_PAGE_IM));
        mNavigateTabBar.addTab(ToyFragment.class, new MainNavigateTabBar.TabParam(R.drawable.ic_app_toy_unselect, R.drawable.ic_app_toy_select, TAB_PAGE_TOY));
        mNavigateTabBar.addTab(PolymerizationFragment.class, new MainNavigateTabBar.TabParam(R.drawable.ic_app_discover_unselect, R.drawable.ic_app_discover_select, TAB_PAGE_DISCOVER));
        mNavigateTabBar.addTab(PersonalCenterFragment2.class, new MainNavigateTabBar.TabParam(R.drawable.ic_app_personal_unselect, R.drawable.ic_app_personal_select, TAB_PAGE_PERSON));
        // Decides per tap whether the switch proceeds and adjusts the status bar and chat binding.
        // The listener returns false only for a guest tapping a tab other than home or personal,
        // right after the login prompt is triggered.
        mNavigateTabBar.setTabClickListener(new MainNavigateTabBar.OnTabClickListener() {
            @Override
            public boolean onTabClick(MainNavigateTabBar.ViewHolder holder) {
                /*切换tab*/
                if (TAB_PAGE_HOME.equals(holder.getTag())) {
                    // Picks the status bar mode from the luminance of the skinned home tab
                    // background. A black background (luminance 0.0) is below 0.5 and selects
                    // setStatusBarLightMode. A white one (1.0) selects setStatusBarDarkMode.
                    int colorPrimary = SkinCompatResources.getColor(mActivity, R.color.skin_home_tab_layout_bg_color);
                    if (ColorUtils.calculateLuminance(colorPrimary) < 0.5) {
                        SystemBarHelper.setStatusBarLightMode(mActivity);
                    } else {
                        SystemBarHelper.setStatusBarDarkMode(mActivity);
                    }
                    // Chat is unbound only for logged-in users when returning to home.
                    if (AppAccountHelper.isLogin()) {
                        TIMServiceHelper.getInstance().unBindChat();
                    }
                    return true;
                }

                /*判断是否登录*/
                if (!AppAccountHelper.isLogin()) {
                    if (TAB_PAGE_PERSON.equals(holder.getTag())) {
                        SystemBarHelper.setStatusBarDarkMode(mActivity);
                        return true;
                    } else {
                        AppAccountHelper.triggerlogin(mActivity);
                        return false;
                    }
                } else {
                    /*切换至非聊天页禁用聊天页面*/
                    if (TAB_PAGE_HOME.equals(holder.getTag())) {
                        TIMServiceHelper.getInstance().unBindChat();
                    }
                    // For logged-in users, only the IM tab binds the chat service. Discover and
                    // personal unbind it, and the TOY tab leaves the binding unchanged.
                    if (TAB_PAGE_DISCOVER.equals(holder.getTag())) {
                        TIMServiceHelper.getInstance().unBindChat();
                        SystemBarHelper.setStatusBarDarkMode(mActivity);
                    }
                    if (TAB_PAGE_IM.equals(holder.getTag())) {
                        TIMServiceHelper.getInstance().bindChat();
                        SystemBarHelper.setStatusBarDarkMode(mActivity);
                    }
                    if (TAB_PAGE_PERSON.equals(holder.getTag())) {
                        TIMServiceHelper.getInstance().unBindChat();
                        // Refreshes account info each time the personal tab is tapped. The account
                        // observer may then open the resume selection screen.
                        mViewModel.getAccountInfo();
                        SystemBarHelper.setStatusBarLightMode(mActivity);
                    }
                    return true;
                }
            }
        });
        // Called after every addTab and after the listener is set, so the fragment manager sees
        // the full tab list.
        mNavigateTabBar.init(getSupportFragmentManager());
        // The TOY tab starts hidden until a theme with exactly five icons arrives.
        mNavigateTabBar.setTabGone(2);

        // Maps each string key to a message bean class and its view holder. initArguments resolves
        // notification payloads through getMessageBeanClass with the same keys, so a type missing
        // here yields a null class and the payload is ignored.
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(10030), TIMHeroCardMsg.class, TIMHeroCardMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1003), TIMCommunicateJobMsg.class, TIMCommunicateJobMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1004), TIMCommunicateResumeMsg.class, TIMCommunicateResumeMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1001), TIMSendResumeMsg.class, TIMSendResumeMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1002), TIMSendJobMsg.class, TIMSendJobMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(10016), TIMRecommendJobMsg.class, TIMRecommendJobMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(10018), TIMRecommendJobResultMsg.class, TIMRecommendJobResultMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(10020), TIMInterestMsg.class, TIMInterestMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1006), TIMSmallNewsMsg.class, TIMSmallNewsMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1005), TIMBigNewsMsg.class, TIMBigNewsMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1008), TIMTRTCMsg.class, TIMTRTCMsgViewHoler.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1009), TIMAutoReplyMsg.class, TIMAutoReplyMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(10014), TIMJobInviteMsg.class, TIMJobInviteMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(10015), TIMJobInviteResultMsg.class, TIMJobInviteResultMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1007), TIMNotifyMsg.class, TIMNotifyMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1014), TIMLocation.class, TIMLocationMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1011), TIMWeiChatMsg.class, TIMWeiChatMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1020), TIMBlackTipMsg.class, TIMBlackTipMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1010), TIMDefraudMsg.class, TIMDefraudMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1012), TIMChatSendAttachResume.class, TIMChatSendAttachViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1013), TIMRequestResumeMsg.class, TIMRequestResumeMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1040), TIMServiceQuestionTypeMsg.class, TIMServiceQuestionTypeMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1041), TIMServiceQuestionListMsg.class, TIMServiceQuestionListMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1042), TIMServiceAnswerMsg.class, TIMServiceAnswerMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1043), TIMServiceAnswerTipMsg.class, TIMServiceAnswerTipMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1060), TIMVipTipMsg.class, TIMVipTipMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(100), TIMTipTempleteMsg.class, TIMTipTempleteMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(102), TIMTipJobTagMsg.class, TIMTipJobTagMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(101), TIMTipTopResumeMsg.class, TIMTipTopResumeMsgViewHolder.class);
    }

    /**
     * Saves tab bar state for onRestore to read back.
     */
    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
        mNavigateTabBar.onSaveInstanceState(outState);
    }

    @Override
    protected void initArguments(Bundle argument) {
        super.initArguments(argument);
        // A serialized TIMChatInfo under TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO takes priority. The
        // jump action code is read only when it is absent.
        TIMChatInfo timChatInfo = GsonConvert.fromJson(argument.getString(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO), TIMChatInfo.class);
        if (timChatInfo != null) {
            if (timChatInfo.getTIMMsgType() != null) {
                // Turns the message type code into the registered bean class, then instantiates it
                // reflectively. Any failure is swallowed and nothing opens: a missing no-arg
                // constructor, a failed cast, or an empty exts list failing get(0).
                Class<?> clazz = TUIChatService.getInstance().getMessageBeanClass(String.valueOf(timChatInfo.getTIMMsgType().getMessageType()));
                if (clazz != null) {
                    try {
                        TUIMessageBean bean = (TUIMessageBean) clazz.newInstance();
                        XLog.e(GsonConvert.toJson(bean));
                        if (bean instanceof TIMBigNewsMsg) {
                            bean.onProcessMessage(timChatInfo.getTIMMsgType());
                            TIMBigNewsMsg msg = (TIMBigNewsMsg) bean;
                            if (msg.getExts().get(0).getUrl().contains("notification://jwreportlist")) {
                                AppReportListActivity.show(mActivity);
                            } else {
                                AppWebViewParams params = new AppWebViewParams();
                                params.setShareTitle(msg.getExts().get(0).getTitle());
                                params.setJumpUrl(msg.getExts().get(0).getUrl());
                                params.setDescript(msg.getExts().get(0).Description);
                                AppShareWebViewActivity.show(mActivity, params);
                            }
                        } else if (bean instanceof TIMSmallNewsMsg) {
                            bean.onProcessMessage(timChatInfo.getTIMMsgType());
                            TIMSmallNewsMsg msg = (TIMSmallNewsMsg) bean;
                            MessageExt messageExt = msg.getExts().get(0);
                            IMJumpHelper.jumpToActivity(mActivity, messageExt);
                        } else {
                            TIMChatActivity.show(mActivity, timChatInfo);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            // A missing extra reads as 0, which selects the home tab. For IM jumps the IM sub-tab
            // position is stored before the IM tab is selected. For example, code 8 stores 1.
            int jumpType = argument.getInt(ARGUMENT_JUMP_ACTION, 0);
            if (jumpType != ARGUMENT_REQUEST_CODE_HOME) {
                switch (jumpType) {
                    case ARGUMENT_REQUEST_CODE_IM:
                        AppConfig.setIMTabPosition(0);
                        mNavigateTabBar.setCurrentSelectedTab(TAB_PAGE_IM);
                        break;
                    case ARGUMENT_REQUEST_CODE_PERSONAL:
                        mNavigateTabBar.setCurrentSelectedTab(TAB_PAGE_PERSON);
                        break;
                    case ARGUMENT_REQUEST_CODE_CHANGE_MODE:
                        // Calls setTabFragment on the home tab with HomeFragment and does not
                        // change the selected tab.
                        mNavigateTabBar.setTabFragment(HomeFragment.class, TAB_PAGE_HOME);
                        break;
                    case ARGUMENT_REQUEST_CODE_IM_HEROCARD:
                        AppConfig.setIMTabPosition(1);
                        mNavigateTabBar.setCurrentSelectedTab(TAB_PAGE_IM);
                        break;
                    case ARGUMENT_REQUEST_CODE_IM_RECOMMEND:
                        AppConfig.setIMTabPosition(2);
                        mNavigateTabBar.setCurrentSelectedTab(TAB_PAGE_IM);
                        break;
                    case ARGUMENT_REQUEST_CODE_DISCOVER_VIDEO:
                        mNavigateTabBar.setCurrentSelectedTab(TAB_PAGE_DISCOVER);
                        break;
                    default:
                        break;
                }
            } else {
                mNavigateTabBar.setCurrentSelectedTab(TAB_PAGE_HOME);
            }
        }
    }

    @Override
    protected void initData() {
        // For a logged-in user, pending push data with the chat page action binds chat early. The
        // push data is not cleared here; the tim_signin observer consumes it once the IM login
        // started below completes.
        if (AppAccountHelper.isLogin()) {
            if (!AppTextHelper.isEmpty(AppConfig.getAppUMPushData())) {
                UMPushCustom custom = GsonConvert.fromJson(AppConfig.getAppUMPushData(), UMPushCustom.class);
                if (XgJumpHelper.Action.PAGE_CHAT.getId().equals(custom.getAction())) {
                    TIMServiceHelper.getInstance().bindChat();
                }
            }
            TIMApi.Login();
            mViewModel.bindMsgCountListener();
            mViewModel.getAccountInfo();
            mViewModel.getUnRegUnCompleteStep();
            mAdViewModel.getAppPopAdData();
            mAdViewModel.getOpenAd();
        } else {
            if (!AppTextHelper.isEmpty(AppConfig.getAppUMPushData())) {
                XgJumpHelper.jumpToActivity(MainActivity.this, GsonConvert.fromJson(AppConfig.getAppUMPushData(), UMPushCustom.class), true);
                AppConfig.setAppUMPushData("");
            }
            RichAuth.getInstance().preLogin(this, new PreLoginCallback() {
                @Override
                public void onPreLoginSuccess() {
                    //预登录成功
                }

                @Override
                public void onPreLoginFailure(String code) {
                    //预登录失败
                }
            });
        }
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        /*位置更新成功以后开始请求*/
        LiveEventBus.get(LiveEventConfig.EVENT_CLASS_CITY_CHANGE, EventChangeCity.class).observe(this, new Observer<EventChangeCity>() {
            @Override
            public void onChanged(EventChangeCity eventChangeCity) {
                if (eventChangeCity.isUpdateLocation()) {
                    mViewModel.getAppTheme();
                }
            }
        });

        // Fetches the theme immediately only when both stored coordinates are non-zero. Otherwise
        // it waits for the city change event above.
        if (AppConfig.getLocationLongitude() != 0 && AppConfig.getLocationLatitude() != 0) {
            mViewModel.getAppTheme();
        }
        // Exactly five theme icons show the TOY tab at position 2, and any other count hides it.
        // For example, four icons hide it. The tab UI is then restyled from the theme.
        mViewModel.getThemeLiveData().observe(this, new Observer<AppThemeInfo>() {
            @Override
            public void onChanged(AppThemeInfo appThemeInfo) {
                if (appThemeInfo.getIconList().size() == 5) {
                    mNavigateTabBar.setTabVisit(2);
                } else {
                    mNavigateTabBar.setTabGone(2);
                }
                mNavigateTabBar.refreshTabUl(appThemeInfo);
            }
        });
        // true starts the update component. false shows a warning that back press and outside taps
        // cannot dismiss, and confirming it finishes this activity. mAppUpdateCompoent is assigned
        // below, before checkApk is called.
        mViewModel.getChechApkLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                if (status) {
                    mAppUpdateCompoent.start(true);
                } else {
                    new XPopup.Builder(mActivity)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asConfirm("警告", "App存在二次篡改和打包风险,请前往官网或应用市场下载正确的版本", "", "确定",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            finish();
                                        }
                                    }, null, true)
                            .show();
                }
            }
        });
        mAppUpdateCompoent = new AppUpdateCompoent(MainActivity.this);
        lifecycle.addObserver(mAppUpdateCompoent);
        /*开启检查*/
        if (!AppConfig.getDebugMode()) {
            mViewModel.checkApk();
        }

        mDialogQueue = new AppDialogQueue();
        lifecycle.addObserver(mDialogQueue);
        initAdViewModelLifeCycles();

        // The IM tab badge shows the unread count. The personal tab uses the second badge style
        // through showMsgView2.
        mViewModel.getIMUnReadMsgCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                mNavigateTabBar.showMsgView(TAB_PAGE_IM, count);
            }
        });
        mViewModel.getPersonUnReadMsgCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                mNavigateTabBar.showMsgView2(TAB_PAGE_PERSON, integer);
            }
        });
        // The emitted value is not read; the cached AppAccountHelper account is checked instead.
        // More than one resume opens resume selection, and this can recur on each account refresh
        // (personal tab tap, REFRESH_ACCOUNT, sign in).
        mViewModel.getAccountInfoLiveData().observe(this, new Observer<AccountInfo>() {
            @Override
            public void onChanged(AccountInfo accountInfo) {
                if (AppAccountHelper.getAccountInfo().getResumeCount() > 1) {
                    ResumeSelectActivity.show(mActivity);
                }
                mNavigateTabBar.updateFragment(TAB_PAGE_PERSON);
            }
        });
        // Opens the first resume-completion screen at the step number reported by
        // getUnRegUnCompleteStep.
        mViewModel.getStepLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                XLog.e("现在是第几步" + integer);
                PerfectResumeStep1Activity.show(mActivity, integer);
            }
        });

        // Global login and logout events rerun the signed-in or signed-out setup without
        // recreating this screen.
        LiveEventBus.get("LOGIN", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                SignIn();
            }
        });

        LiveEventBus.get("LOGOUT", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                SignOut();
            }
        });

        LiveEventBus.get("REFRESH_ACCOUNT", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                mViewModel.getAccountInfo();
            }
        });

        // Fires after the IM login. It binds the conversation unread count, then acts on any
        // pending push data and clears it so it runs once.
        LiveEventBus.get("tim_signin", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                mViewModel.bindIMConversationMsgCount();
                if (!AppTextHelper.isEmpty(AppConfig.getAppUMPushData())) {
                    UMPushCustom custom = GsonConvert.fromJson(AppConfig.getAppUMPushData(), UMPushCustom.class);
                    XgJumpHelper.jumpToActivity(MainActivity.this, custom, true);
                    AppConfig.setAppUMPushData("");
                }
            }
        });


        // Tears down any current float window, re-initialises it with the same holder view, shows
        // it, then binds the room detail. Exceptions are swallowed, so a failure leaves no window.
        LiveEventBus.get("tim_show_flow_dialog", TIMLiveRoomDetail.class).observe(this, new Observer<TIMLiveRoomDetail>() {
            @Override
            public void onChanged(TIMLiveRoomDetail detail) {
                try {
                    FloatViewKit.getKit().exitKit();
                    FloatViewKit.getKit().init(mActivity, mTIMLiveFlowViewHolder.getView());
                    FloatViewKit.getKit().showKit();
                    mTIMLiveFlowViewHolder.setTIMLiveRoomDetail(detail);
                } catch (Exception e) {
                }
            }
        });

        // Clears the room detail before removing the window. Errors are swallowed.
        LiveEventBus.get("tim_stop_flow_dialog", TIMLiveRoomDetail.class).observe(this, new Observer<TIMLiveRoomDetail>() {
            @Override
            public void onChanged(TIMLiveRoomDetail detail) {
                try {
                    mTIMLiveFlowViewHolder.setTIMLiveRoomDetail(null);
                    FloatViewKit.getKit().exitKit();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * AdViewModel is scoped to this activity. A pop-ad response only triggers handleAdDialog for
     * the currently selected tab tag; the response itself is not read here.
     */
    private void initAdViewModelLifeCycles() {
        mAdViewModel = new ViewModelProvider(this).get(AdViewModel.class);
        mAdViewModel.getPopAdLiveData().observe(this, new Observer<AppAdListResponse>() {
            @Override
            public void onChanged(AppAdListResponse response) {
                mAdViewModel.handleAdDialog(mNavigateTabBar.getCurrentTag());
            }
        });
        mAdViewModel.getAdDrawableLiveData().observe(this, new Observer<HomeAdBean>() {
            @Override
            public void onChanged(HomeAdBean bean) {
                // An ad built for a tab the user has since left is dropped. When shown, the count
                // is updated first and the dialog is queued with fall-in and hang-out animations.
                if (mNavigateTabBar.getCurrentTag().equals(bean.mTag)) {
                    mAdViewModel.updateAdDialogCount(bean.mTag);
                    final AppAdDialog dialog = new AppAdDialog(mActivity);
                    dialog.setData(AppAdHelper.get().getAdData(bean.mTag), bean.mDrawable);
                    dialog.showAnim(new FallOver());
                    dialog.dismissAnim(new HangOver());
                    mDialogQueue.showDialog(dialog);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    /**
     * Rechecks resume completeness and IM state on every resume. In debug mode the update check
     * also runs each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mViewModel.getResumePerfectState();
        TIMApi.updateIMUtilState();
        if (AppConfig.getDebugMode()) {
            mAppUpdateCompoent.start(true);
        }
    }

    /**
     * Repeats the logged-in part of initData, except push handling, and refreshes every tab
     * fragment so they reflect the new account.
     */
    public void SignIn() {
        TIMApi.Login();
        mViewModel.bindMsgCountListener();
        mViewModel.getAccountInfo();
        mAdViewModel.getAppPopAdData();
        mViewModel.getUnRegUnCompleteStep();
        mAdViewModel.getOpenAd();
        mNavigateTabBar.updateAllFragment();
    }

    /**
     * Stops unread-count listening, clears all tab badges and refreshes every fragment.
     */
    public void SignOut() {
        mViewModel.unbindMsgCountListener();
        mNavigateTabBar.clearAllMsgView();
        mNavigateTabBar.updateAllFragment();
    }

    /**
     * Slides the tab bar and image view down by the tab bar's height when status is true, and back
     * to 0 when false, over 350 ms. For example, a 150 px tab bar moves both views to translationY
     * 150.
     */
    public void onTwoLevelStatusChange(boolean status) {
        if (status) {
            mNavigateTabBar.animate().translationY(mNavigateTabBar.getHeight()).setDuration(350).start();
            mImageView.animate().translationY(mNavigateTabBar.getHeight()).setDuration(350).start();
        } else {
            mNavigateTabBar.animate().translationY(0).setDuration(350).start();
            mImageView.animate().translationY(0).setDuration(350).start();
        }
    }

    /**
     * Back first exits full-screen video if one is showing. Otherwise it opens an exit dialog
     * whose first button finishes the activity and whose second only dismisses it. CANCEL is
     * returned in both cases, so leaving happens only through the dialog.
     */
    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return AppTurnBackHelper.BackPress.CANCEL;
        } else {
            final AppExitDialog appExitDialog = new AppExitDialog(this);
            appExitDialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    appExitDialog.dismiss();
                    finish();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    appExitDialog.dismiss();
                }
            });
            appExitDialog.show();
        }
        return AppTurnBackHelper.BackPress.CANCEL;
    }

    /**
     * Forwards results to UMShareAPI so share and auth flows started from this screen get their
     * callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A new intent delivered to the running screen acts on any pending push data, then clears it
     * so it runs once.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!AppTextHelper.isEmpty(AppConfig.getAppUMPushData())) {
            XgJumpHelper.jumpToActivity(MainActivity.this, GsonConvert.fromJson(AppConfig.getAppUMPushData(), UMPushCustom.class), true);
            AppConfig.setAppUMPushData("");
        }
    }

    /**
     * The holder was created in initView, so it is non-null here. Clearing it and exiting the
     * float window keeps the window from outliving this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTIMLiveFlowViewHolder.setTIMLiveRoomDetail(null);
        FloatViewKit.getKit().exitKit();
    }
}
