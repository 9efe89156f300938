/*
 * Runs the launch screen. On first use it shows a consent dialog that must be accepted before
 * anything else happens; otherwise it asks the view model for start-up info and reacts to the
 * LiveData result. That result chooses between the guide screen, going straight to MainActivity,
 * or loading an advert picture with Glide and showing skip controls plus a four-second countdown.
 * Each exit schedules a delayed message on the HandlerComponent, whose handler finishes the host
 * activity. The countdown timer is shared state and is cancelled whenever the screen is left or
 * destroyed.
 */
package bczp.activity.ui.splash.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.data.bean.AppStartInfo;
import bczp.activity.ui.job.activity.JobDetailActivity;
import bczp.activity.ui.live.activity.TIMLiveListActivity;
import bczp.activity.ui.main.MainActivity;
import bczp.activity.ui.splash.activity.GuideActivity;
import bczp.activity.ui.splash.viewmodel.SplashViewModel;
import bczp.activity.ui.tim.thirdpush.AppPushHelper;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import butterknife.BindView;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.component.HandlerComponent;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.SpanableHelper;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 闪屏页
 */
public class SplashFragment extends BaseViewModelFragment<SplashViewModel> {

    @BindView(R.id.iv_splash)
    ImageView mIvSplash;

    @BindView(R.id.tv_count)
    TextView mTvSecond;
    @BindView(R.id.ll_ad_wrapper)
    LinearLayout mLLAdWrapper;
    @BindView(R.id.ll_jump_ad_page)
    TextView mLLJumpAdPage;
    @BindView(R.id.lv_skip)
    LinearLayout mLvSkip;
    @BindView(R.id.fl)
    FrameLayout fl;

    /**
     * Created only after the advert picture loads, and set back to null once cancelled so later
     * checks see no running timer.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Every exit path calls startDelay on it, and its message handler finishes the host activity
     * after the delay.
     */
    private HandlerComponent mHanderComponent;
    /**
     * isOnPause is set in onPause only while isClick is true; onResume relaunches MainActivity
     * only when isOnPause and isClose are both set.
     */
    private boolean isOnPause = false;
    private boolean isClick = false;
    //是否需要重新打开app
    private boolean isClose = false;

    public static SplashFragment newInstance(Bundle bundle) {
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        // The handler component is built here, before the observer is registered, because the
        // observer and the consent dialog both call startDelay on it. Adding it to the lifecycle
        // lets it receive the fragment's lifecycle events.
        super.initLifeCycles(lifecycle);
        mHanderComponent = new HandlerComponent();
        mHanderComponent.setHandleMessageListener(new HandlerComponent.HandlerMessageListener() {
            @Override
            public void handleMessageListener(Message msg) {
                // Every delayed message ends the splash activity, whichever path scheduled it.
                getActivity().finish();
            }

            @Override
            public void onStart() {

            }
        });
        lifecycle.addObserver(mHanderComponent);
        mViewModel.getAppStartInfoLiveData().observe(this, appStartInfo -> {
            // Server time and the Android advert link are stored in AppConfig only when non-empty,
            // so an empty field keeps the previously stored value.
            if (!AppTextHelper.isEmpty(appStartInfo.getCurrentTime())) {
                AppConfig.setImServerTime(appStartInfo.getCurrentTime());
            }

            if (!AppTextHelper.isEmpty(appStartInfo.getLinkUrlAndroid())) {
                AppConfig.setAdImageLinkUrl(appStartInfo.getLinkUrlAndroid());
            }

            // A pending guide takes priority over everything. Next, a missing picture URL skips
            // the advert, and only otherwise is the picture loaded.
            if (AppConfig.getNeedShowGuide()) {
                GuideActivity.show(getActivity());
                mHanderComponent.startDelay(600);
            } else if (AppTextHelper.isEmpty(appStartInfo.getPicUrlAndroid())) {
                jumpToMainActivity();
            } else {
                GlideApp
                        .with(getContext())
                        .load(appStartInfo.getPicUrlAndroid())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {//加载失败
                                // The isFinishing check avoids launching MainActivity once the
                                // activity is already closing. Returning false lets Glide carry on
                                // with its normal failure handling.
                                if (!getActivity().isFinishing()) {
                                    jumpToMainActivity();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {//加载成功
                                // Skip controls appear only once the picture is ready, so a slow
                                // or failed load never shows them.
                                if (!getActivity().isFinishing()) {
                                    mIvSplash.setVisibility(View.VISIBLE);
                                    mLvSkip.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            jumpToMainActivity();
                                        }
                                    });
                                    mLvSkip.setVisibility(View.VISIBLE);
                                    mLLJumpAdPage.setVisibility(View.VISIBLE);
                                    mLLJumpAdPage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // MainActivity is started before the advert page, so
                                            // the web view opens on top of it and backing out of
                                            // the advert lands on the main screen.
                                            jumpToMainActivity();
                                            String adWebUrl = AppConfig.getAdImageLinkUrl();
                                            if (!AppTextHelper.isEmpty(adWebUrl)) {
                                                AppWebViewParams appWebViewParams = new AppWebViewParams();
                                                appWebViewParams.setJumpUrl(adWebUrl);
                                                AppShareWebViewActivity.show(getContext(), appWebViewParams);
                                            }

                                        }
                                    });
                                    //定义一个倒计时的内部类
                                    mCountDownTimer = new CountDownTimer(4000, 1000) {
                                        // The timer runs for 4000 ms with a tick every 1000 ms.
                                        // Integer division truncates, so a tick at 3999 ms shows
                                        // 3. The last tick shows 1, then onFinish forces 0 and
                                        // leaves the screen.
                                        public void onTick(long millisUntilFinished) {
                                            mTvSecond.setText(String.format("%s  跳过", millisUntilFinished / 1000));
                                        }

                                        @Override
                                        public void onFinish() {
                                            mTvSecond.setText(String.format("%s  跳过", 0));
                                            jumpToMainActivity();
                                        }
                                    }.start();
                                }
                                return false;
                            }
                        })
                        .into(mIvSplash);

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The ad wrapper is hidden and getSplashInfo is called only after consent has been stored;
        // without consent the dialog is shown instead.
        if (AppConfig.getPrivacyAgree()) {
            mLLAdWrapper.setVisibility(View.GONE);
            mViewModel.getSplashInfo();
        } else {
            showPrivacyDialog();
        }
    }

    //显示首次使用隐私弹窗
    private void showPrivacyDialog() {
        // Each keyword becomes a clickable span tinted with the primary color. Tapping it opens
        // the matching agreement page in a web view with sharing off and a white title.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(getString(R.string.app_privacy_welcome_content));
        SpanableHelper.setKeyWordClickable(spannableString, "《用户协议》", getResources().getColor(R.color.app_primary_color), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppWebViewParams webViewParams = new AppWebViewParams();
                webViewParams.setTitle(getString(R.string.app_user_protocol));
                webViewParams.setJumpUrl(getString(R.string.app_link1));
                webViewParams.setNeedShare(false);
                webViewParams.setTitleColor(Color.parseColor("#ffffff"));
                AppShareWebViewActivity.show(getActivity(), webViewParams);
            }
        });
        SpanableHelper.setKeyWordClickable(spannableString, "《隐私政策》", getResources().getColor(R.color.app_primary_color), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppWebViewParams webViewParams = new AppWebViewParams();
                webViewParams.setTitle(getString(R.string.app_privacy_protocol));
                webViewParams.setJumpUrl(getString(R.string.app_link2));
                webViewParams.setNeedShare(false);
                webViewParams.setTitleColor(Color.parseColor("#ffffff"));
                AppShareWebViewActivity.show(getActivity(), webViewParams);
            }
        });

        // Back presses and outside touches are disabled, so the dialog can only be left through
        // its two buttons: the cancel button refuses and the confirm button accepts.
        new XPopup
                .Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm(getString(R.string.app_privacy_welcome_tip),
                        spannableString,
                        "拒绝",
                        "同意", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Agreement is saved first, so the push helper, which is guarded
                                // by the stored flag, is initialised only after consent. The guide
                                // is then shown and the splash activity finished after the delay,
                                // without requesting start-up info.
                                AppConfig.setPrivacyAgree(true);
                                if (AppConfig.getPrivacyAgree()) {
                                    AppPushHelper.init(App.getApplication());
                                }
                                GuideActivity.show(getActivity());
                                mHanderComponent.startDelay(600);
                            }
                        }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        showPrivacyRefuseDialog();
                    }
                }, false).show();
    }

    //显示拒绝隐私权限弹窗
    private void showPrivacyRefuseDialog() {
        // Also non-dismissable. Its cancel button finishes the activity and its confirm button
        // reopens the consent dialog, so the user loops between the two until they accept or
        // leave.
        new XPopup
                .Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm("温馨提示", getString(R.string.app_privacy_refuse_tip),
                        "退出应用",
                        "我再看看", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                showPrivacyDialog();
                            }
                        }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        getActivity().finish();
                    }
                }, false).show();
    }

    /**
     * 跳转到主界面
     */
    private void jumpToMainActivity() {
        // Cancelling first stops a running countdown from calling this method a second time from
        // onFinish after a skip or advert tap.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        MainActivity.show(getActivity());
        Intent intent = getActivity().getIntent();

        // Deep links arrive as ACTION_VIEW intents, and the page query parameter picks an extra
        // screen started on top of MainActivity. For example, page=jobDetail&jobSn=123 opens that
        // job's detail, while an unknown or absent page only opens MainActivity.
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();

            if (data != null) {
                String page = data.getQueryParameter("page");
                if ("liveroom".equals(page)) {
                    TIMLiveListActivity.show(getActivity());
                }
                if ("jobDetail".equals(page)) {
                    String jobSn = data.getQueryParameter("jobSn");
                    JobDetailActivity.show(getActivity(), jobSn);
                }
            }

        }
        // As on the other exit paths, the splash activity is finished by the delayed handler
        // message rather than at once.
        mHanderComponent.startDelay(600);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returning from the background with both flags set starts MainActivity and closes the
        // splash; otherwise both flags are cleared.
        if (isOnPause && isClose) {//从后台返回
            startActivity(new Intent(getActivity(), MainActivity.class));
            getActivity().finish();
        } else {
            isClick = false;
            isOnPause = false;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause is recorded only when isClick is already set, which is the flag pair onResume
        // checks.
        if (isClick) {
            isOnPause = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending countdown so its callbacks cannot touch views or start MainActivity
        // after the fragment is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

}
