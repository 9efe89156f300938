/*
 * Builds and drives the personal-center tab: it shows the account's name, avatar, VIP state and
 * activity counters, and turns taps on the page's entries into launches of other screens. initView
 * wires the views and initLifeCycles ties LiveData from PersonalCenterViewModel to them, including
 * banners, ads, an invitation dot and a new-user coupon. initData and onTabRefresh repaint account
 * details from AppAccountHelper. Avatar changes go through the camera or album, then a crop screen
 * whose result returns in onActivityResult, or through a preset picker, and each ends in
 * mViewModel.postPic.
 */
package bczp.activity.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.AppConfig;
import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.activity.AppWeixinNotificationActivity;
import bczp.activity.data.bean.AppBanner;
import bczp.activity.data.bean.CouponListData;
import bczp.activity.ui.ad.bean.AdRouterBean;
import bczp.activity.ui.home.home.bean.Banner;
import bczp.activity.ui.home.home.viewholder.AppBannerViewHolder;
import bczp.activity.ui.home.qrcode.CaptureActivity;
import bczp.activity.ui.im.activity.IMJumpHelper;
import bczp.activity.ui.im.bean.IMGlideEngine;
import bczp.activity.ui.job.activity.AppReportListActivity;
import bczp.activity.ui.login.view.AccountAvatarDialog;
import bczp.activity.ui.login.view.AppSelectUserFaceDialog;
import bczp.activity.ui.mission.activity.MissionActivity;
import bczp.activity.ui.personal.applyJob.activity.ApplyRecordActivity;
import bczp.activity.ui.personal.attention.activity.AttentionActivity;
import bczp.activity.ui.personal.diagnosis.ResumeDiagnosisActivity;
import bczp.activity.ui.personal.feedback.FeedbackActivity;
import bczp.activity.ui.personal.interview.activity.InterviewNoticeAcitivy;
import bczp.activity.ui.personal.invitation.activity.InvitationActivity;
import bczp.activity.ui.personal.jobutils.activity.CouponListActivity;
import bczp.activity.ui.personal.jobutils.activity.JobUtilsActivity;
import bczp.activity.ui.personal.jobutils.activity.ResumeSearchToTopActivity;
import bczp.activity.ui.personal.order.activity.OrderActivity;
import bczp.activity.ui.personal.photo.activity.AppCropPictureActivity;
import bczp.activity.ui.personal.question.activity.MyEntQuestionListActivity;
import bczp.activity.ui.personal.resume.activity.ResumeAutoRefreshActivity;
import bczp.activity.ui.personal.resume.activity.ResumeEditActivity;
import bczp.activity.ui.personal.resume.activity.ResumeFileListActivity;
import bczp.activity.ui.personal.resume.activity.ResumeInfoBasicModifyActivity;
import bczp.activity.ui.personal.resume.activity.ResumeSelectActivity;
import bczp.activity.ui.personal.resume.event.ResumeChangeEvent;
import bczp.activity.ui.personal.setting.AppSettingActivity;
import bczp.activity.ui.personal.setting.AppSettingNoLoginActivity;
import bczp.activity.ui.personal.template.activity.ResumeTemplate1MallActivity;
import bczp.activity.ui.personal.wallet.activity.MyWalletActivity;
import bczp.activity.ui.personal.whosee.activity.MeSeeWhoActivity;
import bczp.activity.ui.tim.TIMChatInfo;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.AppJumpHelper;
import bczp.activity.view.AppBannerView;
import bczp.activity.view.AppCouponTipDialog;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.utils.AppImageHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppTimeHelper;
import cn.cytaria.framework.view.MainNavigateTabBar;
import cn.cytaria.framework.view.RoundImageView;
import cn.cytaria.framework.widget.banner.widget.Banner.base.BaseBanner;
import cn.cytaria.framework.widget.permission2.PermissionInterceptor;
import cn.cytaria.framework.widget.tip.OnOperItemClickL;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnRefreshListener so the main tab bar can call onTabRefresh, which repaints account
 * data each time the tab is refreshed instead of only once in initData.
 */
public class PersonalCenterFragment2 extends BaseViewModelFragment<PersonalCenterViewModel> implements MainNavigateTabBar.OnRefreshListener {
    @BindView(R.id.iv_user_face)
    ImageView mIvUserFace;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.iv_user_vip_state)
    ImageView mIvUserVipState;
    @BindView(R.id.iv_user_vip_state1)
    ImageView mIvUserVipState1;
    @BindView(R.id.tv_vip_expire_date)
    TextView mTvVipExpireDate;
    @BindView(R.id.ll_not_vip_action)
    View mNotVipAction;
    @BindView(R.id.tv_user_not_vip_tip)
    View mNotVipTip;
    @BindView(R.id.tv_interview_notice_num)
    TextView mTvInterViewNoticeNum;
    @BindView(R.id.tv_apply_record_num)
    TextView mTvApplyRecordNum;
    @BindView(R.id.tv_invitation_count)
    TextView mTvInvitationCount;
    @BindView(R.id.tv_my_look_num)
    TextView mTvMyLookNum;
    @BindView(R.id.tv_not_login_tip)
    TextView mTvNotLoginTip;
    @BindView(R.id.tv_weixin)
    TextView mTvWeiXin;
    @BindView(R.id.bv_personalcenter_ad)
    AppBannerView mBvAd;
    @BindView(R.id.ll_jump_live)
    ImageView mLLJumpLive;
    @BindView(R.id.ll_action_qrcode)
    ImageView mLLActionQrcode;
    @BindView(R.id.ll_personalcenter_ad)
    View mLLAd;
    @BindView(R.id.ll_content)
    LinearLayout mLLHeader;
    /**
     * Created in initView rather than bound from the layout, and appended to mLLHeader.
     * initLifeCycles registers it as a lifecycle observer and feeds it banners, so it must already
     * exist when that method runs.
     */
    AppBannerViewHolder mAppBannerViewHolder;
    @BindView(R.id.ll_personalcenter_new_discount)
    View mLLNewUserDiscount;
    @BindView(R.id.iv_app_service)
    ImageView mIvAppService;
    @BindView(R.id.ll_person_evaluate)
    LinearLayout mLlPersonEvaluate;
    @BindView(R.id.iv_invation_red_hot)
    RoundImageView mTvInvationRedHot;
    @BindView(R.id.iv_app_system_setting)
    ImageView mIvAppSystemSetting;

    /**
     * Declared as a request code here but never compared in onActivityResult, so a result sent
     * back with it is ignored.
     */
    public final static int ARGUMENT_REQUEST_CODE_SHADE = 2;
    /**
     * Request code handed to AppCropPictureActivity for both camera and album picks;
     * onActivityResult matches it to read the cropped file path.
     */
    public static final int ARGUMENT_REQUEST_CODE_CROP = 6;

    /**
     * Runs on the main thread because it writes to a TextView. It refreshes only the displayed
     * name from the account info; counters and VIP state wait for the next bindEmployeeInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resumeChangeEvent(ResumeChangeEvent event) {
        mTvUserName.setText(AppAccountHelper.getAccountInfo().getJwName());
    }

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        // The help entry exists only when isBaiCheng is false. It opens a web page with sharing
        // off and a blank title.
        if (AppConfig.isBaiCheng()) {
            $(R.id.tv_help).setVisibility(View.GONE);
        } else {
            $(R.id.tv_help).setVisibility(View.VISIBLE);
            $(R.id.tv_help).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppWebViewParams webViewParams = new AppWebViewParams();
                    webViewParams.setJumpUrl("https://aichat.service.example/chat/share?shareId=SHARE_ID_PLACEHOLDER&chatId=");
                    webViewParams.setNeedShare(false);
                    webViewParams.setTitle("   ");
                    AppShareWebViewActivity.show(getActivity(), webViewParams);
                }
            });
        }

        // Uses the host activity as context. Appending the holder's view places the banner at the
        // end of the header layout.
        this.mAppBannerViewHolder = new AppBannerViewHolder(this.getActivity());
        mLLHeader.addView(mAppBannerViewHolder.getView());


        // The scanner opens only if every requested camera permission is granted. A partial grant
        // or a denial leaves the user on this page with no further action.
        mLLActionQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XXPermissions.with(getActivity())
                        .permission(Permission.CAMERA)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    CaptureActivity.show(getActivity());
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                            }
                        });
            }
        });


        // isYunNan switches three entries together. The notification row and the service icon are
        // hidden and the evaluation row is shown, or the reverse, so the layout never shows both
        // sets.
        showColumnView(mTvWeiXin, !AppConfig.isYunNan());
        mIvAppService.setVisibility(AppConfig.isYunNan() ? View.GONE : View.VISIBLE);
        mLlPersonEvaluate.setVisibility(AppConfig.isYunNan() ? View.VISIBLE : View.GONE);
        // The settings icon bypasses the login gate in onViewClicked and instead picks one of two
        // settings screens by login state.
        mIvAppSystemSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppAccountHelper.isLogin()) {
                    AppSettingActivity.show(getActivity());
                } else {
                    AppSettingNoLoginActivity.show(getActivity());
                }
            }
        });
    }


    /**
     * Maps a boolean to VISIBLE or GONE; GONE also frees the view's layout space.
     */
    private void showColumnView(View view, boolean isShow) {
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    /**
     * One handler serves every listed entry. Any id missing from this list falls through to the
     * empty default case even if a case exists for it.
     */
    @OnClick({R.id.iv_user_face, R.id.tv_user_name, R.id.iv_user_vip_state, R.id.ll_personal_resume, R.id.tv_wallet, R.id.tv_order, R.id.ll_resume_file, R.id.tv_weixin, R.id.ll_person_evaluate,
            R.id.ll_user_look, R.id.ll_interview_notice, R.id.ll_invitation, R.id.ll_collect, R.id.ll_apply_record, R.id.tv_report, R.id.tv_feedback, R.id.ll_resume_refresh, R.id.ll_resume_top,
            R.id.ll_personalcenter_vip, R.id.iv_app_service, R.id.tv_question, R.id.ll_action_personal_shop, R.id.ll_action_personal_test, R.id.ll_action_personal_welfare,
            R.id.ll_action_resume_perfect, R.id.ll_action_resume_template, R.id.ll_action_personal_diagnosis, R.id.llOtherFunc
    })
    public void onViewClicked(View view) {
        // Every click is gated on triggerlogin. When it returns false the click is dropped before
        // the switch, so no case below runs.
        if (!AppAccountHelper.triggerlogin(getActivity())) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_app_service:
                // Opens the chat screen with the fixed conversation id "sys_service", not a user
                // taken from the account.
                TIMChatInfo item = new TIMChatInfo();
                item.setId("sys_service");
                IMJumpHelper.jumpTIMChatActivity(getActivity(), item);
                break;
            case R.id.iv_user_vip_state:
            case R.id.ll_personalcenter_vip:
                AppJumpHelper.jumpVipServer(getContext());
                break;
            // A count above one opens the resume picker; otherwise the editor opens directly. For
            // example, a count of 2 shows the picker, while 1 or 0 goes straight to
            // ResumeEditActivity.
            case R.id.ll_personal_resume:
                if (AppAccountHelper.getAccountInfo().getResumeCount() > 1) {
                    ResumeSelectActivity.show(getActivity());
                } else {
                    // Some launches here pass mFragment rather than the activity, so the target
                    // gets the fragment itself as its caller.
                    ResumeEditActivity.show(mFragment);
                }
                break;
            case R.id.tv_wallet:
                MyWalletActivity.show(getActivity());
                break;
            case R.id.tv_order:
                OrderActivity.show(getActivity());
                break;
            case R.id.ll_resume_file:
                ResumeFileListActivity.show(mFragment);
                break;
            case R.id.tv_weixin:
                AppWeixinNotificationActivity.show(getActivity());
                break;
            case R.id.ll_user_look:
                MeSeeWhoActivity.show(getActivity());
                break;
            case R.id.ll_interview_notice:
                InterviewNoticeAcitivy.show(getActivity());
                break;
            case R.id.tv_question:
                MyEntQuestionListActivity.show(getActivity());
                break;
            case R.id.ll_invitation:
                InvitationActivity.show(getActivity());
                break;
            case R.id.ll_collect:
                AttentionActivity.show(getActivity());
                break;
            case R.id.ll_apply_record:
                ApplyRecordActivity.show(getActivity());
                break;
            case R.id.tv_report:
                AppReportListActivity.show(mFragment);

                break;
            case R.id.tv_feedback:
                FeedbackActivity.show(getActivity());
                break;
            case R.id.ll_resume_refresh:
                ResumeAutoRefreshActivity.show(getContext());
                break;
            case R.id.ll_resume_top:
                ResumeSearchToTopActivity.show(getActivity());
                break;
            // Both the avatar and the name open the basic-info editor with 0 as its second
            // argument.
            case R.id.iv_user_face:
            case R.id.tv_user_name:
                ResumeInfoBasicModifyActivity.show(mFragment, 0);
                break;
            // The URL is built on AppConfig.BASE_URL_WEB_URL, so its host changes with that config
            // value, unlike the hard-coded pages below.
            case R.id.ll_person_evaluate:
                AppWebViewParams webViewParams = new AppWebViewParams();
                webViewParams.setTitle("人才测评");
                webViewParams.setJumpUrl(AppConfig.BASE_URL_WEB_URL + "/ynzp/userevaluation.aspx?url=index&entry=17");
                webViewParams.setNeedShare(false);
                AppShareWebViewActivity.show(getActivity(), webViewParams);
                break;

            case R.id.llOtherFunc:
                // Outside debug mode this entry still passes the login gate but then does nothing.
                if (AppConfig.getDebugMode()) {
                    AppWebViewParams otherParams = new AppWebViewParams();
                    otherParams.setTitle("人才测评");
                    otherParams.setJumpUrl("https://webtest.portal.example/activity/Test/index.aspx");
                    otherParams.setNeedShare(false);
                    AppShareWebViewActivity.show(getActivity(), otherParams);
                }
                break;
            case R.id.ll_action_personal_shop:
                JobUtilsActivity.show(getActivity());
                break;
            case R.id.ll_action_personal_welfare:
                MissionActivity.show(getActivity());
                break;
            case R.id.ll_action_resume_template:
                ResumeTemplate1MallActivity.show(getContext());
                break;
            case R.id.ll_action_personal_diagnosis:
                ResumeDiagnosisActivity.show(getActivity());
                break;
            case R.id.ll_action_personal_test:
                // Assigned, not declared, because the webViewParams declared in the
                // ll_person_evaluate case shares the switch block's scope. This page sets no title
                // or share flag, so AppWebViewParams keeps its defaults for both.
                webViewParams = new AppWebViewParams();
                webViewParams.setJumpUrl("https://m.portal.example/jw/personality/index.aspx");
                AppShareWebViewActivity.show(getActivity(), webViewParams);

                break;
            case R.id.ll_action_resume_perfect:
                // Reuses the same switch-scoped variable with a fresh AppWebViewParams, so no
                // setting carries over from another case.
                webViewParams = new AppWebViewParams();
                webViewParams.setTitle("简历优化");
                webViewParams.setJumpUrl("https://m.portal.example/jw/resumeBetter/index.aspx");
                webViewParams.setNeedShare(false);
                AppShareWebViewActivity.show(getActivity(), webViewParams);

                break;
            default:
                break;
        }
    }


    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Lets the banner holder follow the fragment's lifecycle; the view model's banner list is
        // then passed to it unchanged.
        lifecycle.addObserver(mAppBannerViewHolder);
        mViewModel.getBannerLiveData().observe(this, new Observer<ArrayList<Banner>>() {
            @Override
            public void onChanged(ArrayList<Banner> banners) {
                mAppBannerViewHolder.setData(banners);
            }
        });

        mViewModel.getAdPersonalsLiveData().observe(this, new Observer<List<AdRouterBean>>() {
            @Override
            public void onChanged(List<AdRouterBean> data) {
                // An empty or null ad list hides the whole ad block instead of leaving an empty
                // banner.
                if (data != null && data.size() > 0) {
                    mLLAd.setVisibility(View.VISIBLE);

                    List<AppBanner> banners = new ArrayList<>();
                    for (AdRouterBean item : data
                    ) {
                        // Each ad becomes one banner built from its image URL and mobile URL. For
                        // ads flagged as app pages, the web URL is then set to the app URL, which
                        // the click handler below routes on.
                        AppBanner banner = new AppBanner(item.getImgUrl(), item.getMobileUrl());

                        if (item.isIsAppPage()) {
                            banner.setWebUrl(item.getAppUrl());
                        }

                        banners.add(banner);
                    }

                    // The source is replaced and scrolling restarted on every emission, and the
                    // click listener is set again, so only the latest list and handler are in
                    // effect.
                    mBvAd.setSource(banners)
                            .startScroll();

                    mBvAd.setOnItemClickL(new BaseBanner.OnItemClickL() {
                        @Override
                        public void onItemClick(Object model) {
                            AppBanner item = (AppBanner) model;
                            // An empty web URL makes the tap do nothing. A value starting with
                            // "http", which also covers https, opens in a web view without
                            // sharing; anything else goes to AppJumpHelper.jumpToActivity as a
                            // route.
                            if (!AppTextHelper.isEmpty(item.getWebUrl())) {
                                if (item.getWebUrl().startsWith("http")) {
                                    AppWebViewParams webViewParams = new AppWebViewParams();
                                    webViewParams.setJumpUrl(item.getWebUrl());
                                    webViewParams.setNeedShare(false);
                                    AppShareWebViewActivity.show(getContext(), webViewParams);
                                } else {
                                    AppJumpHelper.jumpToActivity(getActivity(), item.getWebUrl());
                                }
                            }
                        }
                    });
                } else {
                    mLLAd.setVisibility(View.GONE);
                }
            }
        });

        // Listens on the "update_user_avatar" key so an avatar change made elsewhere redraws
        // mIvUserFace. It reloads the avatar URL and sex from AppAccountHelper rather than using
        // the posted object.
        LiveEventBus.get("update_user_avatar", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                AppImageHelper.setEmpFaceImageViewSrc(
                        getContext(),
                        mIvUserFace, AppAccountHelper.getIMSendUserAvatar(), AppAccountHelper.getAccountInfo().getResSex());
            }
        });

        mViewModel.getInvitationMsgCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A count above zero shows the red dot on the invitation entry; zero or less hides
                // it.
                if (integer > 0) {
                    mTvInvationRedHot.setVisibility(View.VISIBLE);
                } else {
                    mTvInvationRedHot.setVisibility(View.GONE);
                }
            }
        });

        mViewModel.getCouponListDataLiveData().observe(this, new Observer<CouponListData>() {
            @Override
            public void onChanged(CouponListData couponListData) {
                // A missing response or missing list leaves the discount entry as it was, with no
                // dialog.
                if (couponListData == null || couponListData.getDatas() == null) {
                    return;
                }

                for (int i = 0; i < couponListData.getDatas().size(); i++) {
                    CouponListData.CouponData item = couponListData.getDatas().get(i);
                    // coupon 1 is the new-user discount
                    if (item.getCouponId() == 1) {
                        // Shows both the entry and a popup while the coupon is unclaimed; tapping
                        // either calls obtainJwCoupon with the same id. A coupon already received
                        // hides the entry.
                        if (!item.isIsReceive()) {
                            mLLNewUserDiscount.setVisibility(View.VISIBLE);
                            mLLNewUserDiscount.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mViewModel.obtainJwCoupon(item.getCouponId());
                                }
                            });

                            AppCouponTipDialog dialog = new AppCouponTipDialog(getActivity());
                            dialog.setOnConfirmListener(new AppCouponTipDialog.OnConfirmListener() {
                                @Override
                                public void confirm() {
                                    mViewModel.obtainJwCoupon(item.getCouponId());
                                }
                            });

                            new XPopup.Builder(getContext())
                                    .asCustom(dialog)
                                    .show();

                        } else {
                            mLLNewUserDiscount.setVisibility(View.GONE);
                        }
                        // Stops at the first coupon with id 1, so any later entry with that id is
                        // ignored. With no such coupon the entry's visibility stays unchanged.
                        return;
                    }
                }

            }
        });

        mViewModel.getCouponObtainLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A true result opens the coupon list and hides the discount entry; false changes
                // nothing on screen.
                if (aBoolean) {
                    CouponListActivity.show(getActivity());
                    mLLNewUserDiscount.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void initData() {
        mViewModel.bindInvitationListener();
        mViewModel.getBanner();
        bindEmployeeInfo();

        // The upload prompt appears only for a logged-in user whose avatar URL is non-empty and
        // contains "jw_man" or "jw_women". Any other avatar, or no login, skips it.
        if (AppAccountHelper.isLogin()
                && !AppTextHelper.isEmpty(AppAccountHelper.getIMSendUserAvatar())
                && (
                AppAccountHelper.getIMSendUserAvatar().contains("jw_man")
                        || AppAccountHelper.getIMSendUserAvatar().contains("jw_women")
        )
        ) {
            AppUploadLogoTipDialog dialog = new AppUploadLogoTipDialog(getContext());
            dialog.setOnUploadClickListener(new AppUploadLogoTipDialog.OnUploadClickListener() {
                @Override
                public void onUpload() {
                    String[] item = {"拍照", "从相册中选择", "默认头像"};

                    // Menu positions match the item array: 0 camera, 1 album, 2 preset avatars.
                    // Each branch below checks one position.
                    final AppSelectUserFaceDialog iosActionMenuDialog = new AppSelectUserFaceDialog(getActivity(), item, null);
                    iosActionMenuDialog.title("请选择头像");
                    iosActionMenuDialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (position == 0) {
                                // Camera needs full permission. The photo taken goes to the crop
                                // screen with ARGUMENT_REQUEST_CODE_CROP, and the result arrives
                                // in onActivityResult.
                                XXPermissions.with(getActivity())
                                        .permission(Permission.CAMERA)
                                        .interceptor(new PermissionInterceptor())
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                if (all) {
                                                    //启动拍照
                                                    EasyPhotos.createCamera(getActivity(), false)//参数说明：上下文，是否使用插件压缩
                                                            .setFileProviderAuthority(AppConfig.APP_FILE_PROVIDER)
                                                            .start(new SelectCallback() {
                                                                @Override
                                                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                                                    // Only the first photo's path is used; the camera
                                                                    // yields a single picture here.
                                                                    AppCropPictureActivity.show(mFragment, ARGUMENT_REQUEST_CODE_CROP, photos.get(0).path);
                                                                }

                                                                @Override
                                                                public void onCancel() {
                                                                    //取消
                                                                }
                                                            });
                                                }
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                            }
                                        });
                            }
                            if (position == 1) {
                                // Album access needs the storage permission group. With all of it
                                // granted, one picture can be chosen and follows the same crop
                                // path as the camera.
                                XXPermissions.with(getActivity())
                                        .permission(Permission.Group.STORAGE)
                                        .interceptor(new PermissionInterceptor())
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                if (all) {
                                                    EasyPhotos.createAlbum(getActivity(), false, false, IMGlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快），图片加载引擎
                                                            .setCount(1)//参数说明：最大可选数，默认1
                                                            .setPuzzleMenu(false)//参数说明：拼图功能默认开启
                                                            .setCleanMenu(false)//参数说明：是否开启清除功能，默认开启
                                                            .start(new SelectCallback() {//参数说明：选择结果回调
                                                                @Override
                                                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {//photos：选择的图片的数据集合。isOriginal：选择原图时，此参数为true，反之为false。
                                                                    AppCropPictureActivity.show(mFragment, ARGUMENT_REQUEST_CODE_CROP, photos.get(0).path);
                                                                }

                                                                @Override
                                                                public void onCancel() {//取消
                                                                }
                                                            });

                                                }
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                            }
                                        });
                            }

                            if (position == 2) {
                                // A preset avatar needs no crop; its URL and name go straight to
                                // postPic.
                                AccountAvatarDialog accountAvatarDialog = new AccountAvatarDialog(getActivity());
                                accountAvatarDialog.setOnAccountAvatarClickLisenster(new AccountAvatarDialog.onAccountAvatarClickLisenster() {

                                    @Override
                                    public void lisenter(String logoUrl, String logoName) {
                                        mViewModel.postPic(logoUrl, logoName);
                                    }
                                });
                                accountAvatarDialog.show();
                            }
                            // The menu closes right after any choice, before the permission
                            // requests or pickers above finish.
                            iosActionMenuDialog.dismiss();
                        }
                    });
                    iosActionMenuDialog.show();
                }
            });

            new XPopup.Builder(getContext())
                    .asCustom(dialog)
                    .show();
        }
    }

    /**
     * Redraws the whole header from AppAccountHelper's cached account info. It is called from
     * initData and onTabRefresh, so it must leave every view in a consistent state for both
     * logged-in and logged-out users.
     */
    private void bindEmployeeInfo() {
        if (AppAccountHelper.isLogin()) {
            mTvNotLoginTip.setVisibility(View.GONE);

            // Outside isYunNan the notification row is shown first, then hidden again if the
            // account already has it bound.
            if (!AppConfig.isYunNan()) {
                showColumnView(mTvWeiXin, true);
                if (AppAccountHelper.getAccountInfo().isHasBindWx()) {
                    showColumnView(mTvWeiXin, false);
                }
            }


            // A non-empty vip2 expiry date alone marks the user as VIP. The stored string is
            // parsed and re-shown in yyyy-MM-dd form inside the expiry label.
            if (!AppTextHelper.isEmpty(AppAccountHelper.getAccountInfo().getVip2ExpireDate())) {
                mIvUserVipState.setImageResource(R.drawable.ic_personalcenter_isvip);
                mIvUserVipState1.setImageResource(R.drawable.ic_personalcenter_vip);
                mTvVipExpireDate.setVisibility(View.VISIBLE);
                mNotVipAction.setVisibility(View.GONE);
                mNotVipTip.setVisibility(View.GONE);
                mTvVipExpireDate.setText(String.format("有效期至：%s >>", AppTimeHelper.date2String(AppTimeHelper.string2Date(AppAccountHelper.getAccountInfo().getVip2ExpireDate()), new SimpleDateFormat("yyyy-MM-dd"))));
                $(R.id.ll_vip_tip).setVisibility(View.GONE);
            } else {
                mIvUserVipState.setImageResource(R.drawable.ic_personalcenter_notvip);
                mIvUserVipState1.setImageResource(R.drawable.ic_personalcenter_vip_tip);
                mTvVipExpireDate.setVisibility(View.GONE);
                mNotVipAction.setVisibility(View.VISIBLE);
                mNotVipTip.setVisibility(View.VISIBLE);
                $(R.id.ll_vip_tip).setVisibility(View.VISIBLE);
            }

            mTvUserName.setText(AppAccountHelper.getAccountInfo().getJwName());
            mTvInterViewNoticeNum.setText(AppAccountHelper.getAccountInfo().getRecwant());
            mTvApplyRecordNum.setText(AppAccountHelper.getAccountInfo().getJobApply());
            mTvInvitationCount.setText(AppAccountHelper.getAccountInfo().getRecinv());
            // The browse count goes through String.valueOf so it shows as text; passing an int to
            // setText would be read as a resource id.
            mTvMyLookNum.setText(String.valueOf(AppAccountHelper.getAccountInfo().getBrowseCount()));

            AppImageHelper.setEmpFaceImageViewSrc(
                    getContext(),
                    mIvUserFace, AppAccountHelper.getIMSendUserAvatar(), AppAccountHelper.getAccountInfo().getResSex());
        } else {
            // Logged-out state: fixed sign-in label, non-VIP icons, all four counters set to "0",
            // and the default logo loaded through Glide.
            mTvUserName.setText("登录/注册");
            mTvNotLoginTip.setVisibility(View.VISIBLE);
            mIvUserVipState.setImageResource(R.drawable.ic_personalcenter_notvip);
            mIvUserVipState1.setImageResource(R.drawable.ic_personalcenter_vip_tip);
            mTvVipExpireDate.setVisibility(View.GONE);
            mNotVipAction.setVisibility(View.GONE);
            mNotVipTip.setVisibility(View.GONE);

            mTvInterViewNoticeNum.setText("0");
            mTvApplyRecordNum.setText("0");
            mTvInvitationCount.setText("0");
            mTvMyLookNum.setText("0");

            if (!AppConfig.isYunNan()) {
                showColumnView(mTvWeiXin, true);
            }

            GlideApp.with(getContext()).load(R.drawable.ic_app_default_emp_logo).
                    placeholder(R.drawable.ic_app_default_emp_logo).
                    into(mIvUserFace);
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.personal_center_fragment2;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }


    @Override
    public void onTabRefresh() {
        bindEmployeeInfo();

        if (AppAccountHelper.isLogin()) {
            mViewModel.getAppPersonalAdData();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled crop, is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == ARGUMENT_REQUEST_CODE_CROP) {
            // The crop screen returns its file under "crop_path". That path is uploaded with an
            // empty name, unlike preset avatars, which pass their own name.
            String outPath = data.getStringExtra("crop_path");
            //更新头像
            mViewModel.postPic(outPath, "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
