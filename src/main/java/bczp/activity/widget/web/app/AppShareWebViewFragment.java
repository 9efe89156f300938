/*
 * Hosts a web page in a fragment with a share button, a JavaScript bridge named myjs and
 * interception of the URLs the page requests. initTitleBar binds the title bar views, and
 * initArguments then shows, hides or recolors them from mWebViewParams. Later the page itself can
 * recolor the bar through the bridge. Each requested URL goes through getRequestUrl, which either
 * opens a native screen for a known path or prepares the extra query string before passing the URL
 * to the base class. File inputs are served from a photo album after a storage permission request,
 * and the picked files reach mFilePathCallback through onActivityResult.
 */
package bczp.activity.widget.web.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.ui.circle.activity.CircleDetailActivity;
import bczp.activity.ui.circle.activity.CircleTopicListActivity;
import bczp.activity.ui.entdetail.actvity.EntDetailActivity;
import bczp.activity.ui.home.map.activity.MapWorkActivity;
import bczp.activity.ui.home.salaryCalculator.activity.WorkPlaceExponentActivity;
import bczp.activity.ui.im.bean.IMGlideEngine;
import bczp.activity.ui.job.activity.JobDetailActivity;
import bczp.activity.ui.job.activity.MyJobCompetitionGuideActivity;
import bczp.activity.ui.live.activity.TIMLiveListActivity;
import bczp.activity.ui.mission.activity.MissionActivity;
import bczp.activity.ui.personal.jobutils.activity.JobUtilsActivity;
import bczp.activity.ui.personal.jobutils.activity.ResumeAutoDeliverActivity;
import bczp.activity.ui.personal.jobutils.activity.ResumeAutoDeliverGuideActivity;
import bczp.activity.ui.personal.jobutils.activity.ResumeSearchToTopActivity;
import bczp.activity.ui.personal.resume.activity.ResumeAutoRefreshActivity;
import bczp.activity.ui.search.activity.ListedCompaniesActivity;
import bczp.activity.ui.verify.activity.EduVerifyListActivity;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.view.AppShareBottomDialog;

import cn.cytaria.framework.base.AppTurnBackHelper;
import cn.cytaria.framework.base.BaseWebViewFragment2;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.SystemBarHelper;
import cn.cytaria.framework.widget.permission2.PermissionInterceptor;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 带分享功能的WEbView 页面
 */
public class AppShareWebViewFragment extends BaseWebViewFragment2 {

    /**
     * Share button on the right of the title bar. It is visible by default, and initArguments
     * hides it when the parameters ask for no sharing.
     */
    private ImageView mIvRightBtn;
    private ImageView mIvClose;
    /**
     * Text button on the right that finishes the activity. initArguments shows it in place of the
     * back and close icons when the parameters ask for a right title.
     */
    private TextView mRightTitle;
    private Boolean mIsSuccess;

    /**
     * Stores the bundle as the fragment's arguments, so callers build the fragment only through
     * this method and pass their web view parameters in the bundle.
     */
    public static AppShareWebViewFragment newInstance(Bundle bundle) {
        AppShareWebViewFragment fragment = new AppShareWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initTitleBar(View root) {
        super.initTitleBar(root);
        // The back icon finishes the activity only when onTurnBack answers CLOSE; for any other
        // answer the click leaves the activity open.
        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTurnBackHelper.BackPress backPress = onTurnBack();
                if (backPress == AppTurnBackHelper.BackPress.CLOSE) {
                    getActivity().finish();
                }
            }
        });
        mRightTitle = root.findViewById(R.id.tv_right_title);
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mIvClose = root.findViewById(R.id.iv_activity_close);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mIvRightBtn = root.findViewById(R.id.iv_activity_right_btn1);
        mIvRightBtn.setImageResource(R.drawable.ic_app_right_btn_black_share);
        mIvRightBtn.setVisibility(View.VISIBLE);
        // Opens the share sheet for the page. The share URL depends on the share title: with no
        // share title, the launching jump URL from the parameters is shared; with one, the current
        // mJumpUrl is used. The description falls back to a fixed Chinese hint text when none is
        // given.
        mIvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppShareBottomDialog dialog = new AppShareBottomDialog(getActivity());
                dialog.jumpUrl(AppTextHelper.isEmpty(mWebViewParams.getShareTitle()) ? mWebViewParams.getJumpUrl() : mJumpUrl)
                        .title(mWebViewParams.getShareTitle())
                        .description(AppTextHelper.isEmpty(mWebViewParams.getDescript()) ? "点击查看详情" : mWebViewParams.getDescript())
                        .show();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers a bridge under the name myjs so page scripts can call onGetTitle and
        // onCloseShare. onDestroy removes the same name.
        mAppWebView.addJavascriptInterface(new RunJavascript(getActivity(), mAppWebView) {
            @JavascriptInterface
            public void onGetTitle(String color) {
                // Bridge methods are called off the main thread, so every view change is posted to
                // the UI thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Color.parseColor throws on text it cannot parse, so the page must send a
                        // valid color string such as "#1a2b3c".
                        if (AppShareWebViewFragment.this.mRvActivityTitle != null && !AppTextHelper.isEmpty(color)) {
                            AppShareWebViewFragment.this.mRvActivityTitle.setBackgroundColor(Color.parseColor(color));
                        }
                        // The check is a case-sensitive substring test. With "#ffffff" the bar
                        // turns white and gets dark back and close icons, #333333 title text and
                        // dark status bar icons. With "#FFFFFF" only the background changes and
                        // the light icons stay.
                        if (!AppTextHelper.isEmpty(color) && color.contains("ffffff")) {
                            AppShareWebViewFragment.this.mIvLeftBack.setImageResource(R.drawable.ic_app_left_black_back);
                            AppShareWebViewFragment.this.mIvClose.setImageResource(R.drawable.ic_app_left_close);
                            AppShareWebViewFragment.this.mTitle.setTextColor(AppShareWebViewFragment.this.getActivity().getResources().getColor(R.color.color_333333));
                            SystemBarHelper.tintStatusBar(AppShareWebViewFragment.this.getActivity(), AppShareWebViewFragment.this.getResources().getColor(R.color.transparent), 0);
                            SystemBarHelper.setStatusBarDarkMode(AppShareWebViewFragment.this.getActivity());
                        }
                    }
                });
            }

            // Lets the page hide the right-side title button; the share icon is left as it is.
            @JavascriptInterface
            public void onCloseShare() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏右侧标题
                        AppShareWebViewFragment.this.mRightTitle.setVisibility(View.GONE);
                    }
                });
            }
        }, "myjs");
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (!mWebViewParams.getNeedShare()) {
            mIvRightBtn.setVisibility(View.GONE);
        }
        // With a right title, the back and close icons are hidden, so the text button becomes the
        // only way out that this bar offers.
        if (mWebViewParams.getNeedRightTitle()) {
            mRightTitle.setVisibility(View.VISIBLE);
            mIvLeftBack.setVisibility(View.GONE);
            mIvClose.setVisibility(View.GONE);
            mRightTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            mRightTitle.setVisibility(View.GONE);
            mIvLeftBack.setVisibility(View.VISIBLE);
            mIvClose.setVisibility(View.VISIBLE);
        }

        // A title color of 0 means none was given and the layout's bar color is kept. Only an
        // exact match with opaque white, 0xFFFFFFFF, switches to dark icons, #333333 text and a
        // dark-mode status bar.
        if (mWebViewParams.getTitleColor() != 0) {
            mRvActivityTitle.setBackgroundColor(mWebViewParams.getTitleColor());
            if (mWebViewParams.getTitleColor() == Color.parseColor("#ffffff")) {
                mIvLeftBack.setImageResource(R.drawable.ic_app_left_black_back);
                mIvClose.setImageResource(R.drawable.ic_app_left_close);
                mTitle.setTextColor(getAppWebView().getResources().getColor(R.color.color_333333));
                SystemBarHelper.immersiveStatusBar(getActivity(), 0);
                SystemBarHelper.setStatusBarDarkMode(getActivity());
            }
        }
    }

    @Override
    protected WEBVIEWTYPE getRequestUrl(String requestUrl) {
        // A live room link opens the live list rather than a specific room, and the web screen is
        // closed with TYPE_FINISH.
        if (Pattern.compile(".*?/live/index.aspx\\?room=.*?", Pattern.CASE_INSENSITIVE).matcher(requestUrl).find()) {
            TIMLiveListActivity.show(getActivity());
            return WEBVIEWTYPE.TYPE_FINISH;
        }

        Pattern pattern = Pattern.compile(".*?/Ent/(.*?).html.*?", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(requestUrl);
        boolean b = matcher.find();
        if (b) {
            EntDetailActivity.show(getActivity(), matcher.group(1));
            return WEBVIEWTYPE.TYPE_BREAK;
        }

        pattern = Pattern.compile(".*?/jw/showent_(.*?).aspx.*?", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(requestUrl);
        b = matcher.find();
        if (b) {
            EntDetailActivity.show(getActivity(), matcher.group(1));
            return WEBVIEWTYPE.TYPE_BREAK;
        }

        pattern = Pattern.compile(".*?/jw/showjob_/(.*?).aspx.*?", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(requestUrl);
        b = matcher.find();
        if (b) {
            JobDetailActivity.show(getActivity(), matcher.group(1));
            return WEBVIEWTYPE.TYPE_BREAK;
        }

        pattern = Pattern.compile(".*?/NearJobs.*?", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(requestUrl);
        b = matcher.find();
        if (b) {
            MapWorkActivity.show(getActivity(), "");
            return WEBVIEWTYPE.TYPE_FINISH;
        }

        pattern = Pattern.compile(".*?/Job/(.*?).html.*?", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(requestUrl);
        b = matcher.find();
        if (b) {
            JobDetailActivity.show(getActivity(), matcher.group(1));
            return WEBVIEWTYPE.TYPE_BREAK;
        }

        /*CRM 匿名圈子跳转*/
        pattern = Pattern.compile(".*?/AnonymousDetail.*?(?<=Id=)([0-9]+)", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(requestUrl);
        b = matcher.find();
        if (b) {
            for (int i = 0; i <= matcher.groupCount(); i++) {
            }
            // Only a successful parse returns here; a failed parse falls through to the later
            // patterns.
            try {
                CircleDetailActivity.show(getActivity(), Integer.parseInt(matcher.group(1)));
                return WEBVIEWTYPE.TYPE_FINISH;
            } catch (Exception e) {
            }
        }


        /*CRM 股市*/
        pattern = Pattern.compile(".*?/IPO/.*?", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(requestUrl);
        b = matcher.find();
        if (b) {
            ListedCompaniesActivity.show(getActivity());
            return WEBVIEWTYPE.TYPE_FINISH;
        }

        /*CRM 话题分享跳转*/
        pattern = Pattern.compile(".*?/Circle/TopicList.aspx.*?", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(requestUrl);
        b = matcher.find();
        if (b) {
            CircleTopicListActivity.show(getActivity());
            return WEBVIEWTYPE.TYPE_FINISH;
        }

        /*CRM 简历置顶 jwvip*/
        pattern = Pattern.compile(".*?/jw/PayResumeOnTop.aspx.*?", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(requestUrl);
        b = matcher.find();
        if (b) {
            ResumeSearchToTopActivity.show(getActivity());
            // The result depends on where the web view was launched from: if the launching jump
            // URL contains /JwVip/Index3.aspx the method returns TYPE_BREAK, otherwise
            // TYPE_FINISH. getJumpUrl must not be null here.
            if (mWebViewParams.getJumpUrl().contains("/JwVip/Index3.aspx"))
                return WEBVIEWTYPE.TYPE_BREAK;
            else
                return WEBVIEWTYPE.TYPE_FINISH;
        }

        /*CRM 学历验证 jwvip*/
        pattern = Pattern.compile(".*?/jw/Payedu.aspx.*?", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(requestUrl);
        b = matcher.find();
        if (b) {
            EduVerifyListActivity.show(getActivity());
            return WEBVIEWTYPE.TYPE_FINISH;
        }

        /*CRM 上班族均收*/
        pattern = Pattern.compile(".*?/vane/Index.aspx.*?", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(requestUrl);
        b = matcher.find();
        if (b) {
            WorkPlaceExponentActivity.show(getActivity());
            return WEBVIEWTYPE.TYPE_FINISH;
        }

        /*CRM 赚积分*/
        pattern = Pattern.compile(".*?/jw/JwTask.aspx.*?", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(requestUrl);
        b = matcher.find();
        if (b) {
            MissionActivity.show(getActivity());
            return WEBVIEWTYPE.TYPE_FINISH;
        }

        /* 职位竞争力 */
        pattern = Pattern.compile(".*?/jw/CompetitivenessCompare/Index.aspx.*?(?<=JobSN=)([0-9]+)", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(requestUrl);
        b = matcher.find();
        if (b) {
            // Unlike the anonymous circle branch, a failed parse here is printed but still returns
            // TYPE_FINISH, so matching stops either way.
            try {
                CircleDetailActivity.show(getActivity(), Integer.parseInt(matcher.group(1)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return WEBVIEWTYPE.TYPE_FINISH;
        }

        /* 职位竞争力 未申请 */
        pattern = Pattern.compile(".*?/jw/CompetitivenessCompare/NotMember.aspx.*?", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(requestUrl);
        b = matcher.find();
        if (b) {
            MyJobCompetitionGuideActivity.show(getActivity(), "");
            return WEBVIEWTYPE.TYPE_FINISH;

        }

        /* VIP 自动投递引导 */
        pattern = Pattern.compile(".*?/jw/AdvPayAutoApplyJob.aspx.*?", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(requestUrl);
        b = matcher.find();
        if (b) {
            ResumeAutoDeliverGuideActivity.show(getActivity());
            return WEBVIEWTYPE.TYPE_FINISH;
        }

        /* VIP 自动投递 */
        pattern = Pattern.compile(".*?/jw/PayAutoApplyJob.aspx.*?", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(requestUrl);
        b = matcher.find();
        if (b) {
            ResumeAutoDeliverActivity.show(getActivity());
            return WEBVIEWTYPE.TYPE_FINISH;
        }

        /* VIP 简历自动刷新 */
        pattern = Pattern.compile(".*?/jw/Payrefresh.aspx.*?", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(requestUrl);
        b = matcher.find();
        if (b) {
            ResumeAutoRefreshActivity.show(getContext());
            // Same choice as the resume-on-top branch: TYPE_BREAK when launched from
            // /JwVip/Index3.aspx, otherwise TYPE_FINISH.
            if (mWebViewParams.getJumpUrl().contains("/JwVip/Index3.aspx"))
                return WEBVIEWTYPE.TYPE_BREAK;
            else
                return WEBVIEWTYPE.TYPE_FINISH;
        }

        /* 求职推荐加速器 */
        pattern = Pattern.compile(".*?/jw/JobAccelerator.aspx.*?", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(requestUrl);
        b = matcher.find();
        if (b) {
            JobUtilsActivity.show(getActivity());
            // Same launch-URL check as above decides between TYPE_BREAK and TYPE_FINISH.
            if (mWebViewParams.getJumpUrl().contains("/JwVip/Index3.aspx"))
                return WEBVIEWTYPE.TYPE_BREAK;
            else
                return WEBVIEWTYPE.TYPE_FINISH;
        }

        // No pattern matched, so the extra parameters are built for the base class to use. A URL
        // that already has a query gets extras starting with "&". A URL that already contains
        // "token" anywhere gets none. A URL without "?" gets extras starting with "?". Extras
        // given in the parameters replace the built account, version, channel and site values.
        if (requestUrl.contains("?")) {
            if (!requestUrl.contains("token")) {
                if (AppTextHelper.isEmpty(mWebViewParams.getJumpUrlExtraParams())) {
                    mJumpUrlExtraParamsString = "&token=" + AppAccountHelper.getAccount().getToken() +
                            "&v=" + AppConfig.VERSION_CODE +
                            "&DEVICE=" + 3 +
                            "&channel=" + AppConfig.getAppChannel() +
                            "&gsitecode=" + AppConfig.getSelectCitySiteCode() +
                            "&sitecode=" + AppConfig.getSelectCitySiteCode() +
                            "&appChannel=" + AppConfig.getBaiduChannel();
                    // In the YunNan build, when the account has a bank, a session value made from
                    // the bank's Code and BaseAdr is added. This is done only on the branch where
                    // the URL already has a query.
                    if (AppConfig.isYunNan() && AppAccountHelper.getAccountInfo().getBank() != null) {
                        mJumpUrlExtraParamsString += "&session=MKTSTD8010@" + AppAccountHelper.getAccountInfo().getBank().Code + "@" + AppAccountHelper.getAccountInfo().getBank().BaseAdr;
                    }
                } else {
                    mJumpUrlExtraParamsString = mWebViewParams.getJumpUrlExtraParams();
                }
            } else {
                mJumpUrlExtraParamsString = "";
            }
        } else {
            if (AppTextHelper.isEmpty(mWebViewParams.getJumpUrlExtraParams())) {
                mJumpUrlExtraParamsString = "?token=" + AppAccountHelper.getAccount().getToken() +
                        "&v=" + AppConfig.VERSION_CODE +
                        "&device=" + 3 +
                        "&channel=" + AppConfig.getAppChannel() +
                        "&gsitecode=" + AppConfig.getSelectCitySiteCode() +
                        "&sitecode=" + AppConfig.getSelectCitySiteCode();
            } else {
                // Caller-supplied extras are taken as a bare query without a leading "?", so one
                // is added here.
                mJumpUrlExtraParamsString = "?" + mWebViewParams.getJumpUrlExtraParams();
            }
        }
        return super.getRequestUrl(requestUrl);
    }

    @Override
    public void onDestroy() {
        // Removes the bridge before the base class tears down the web view, so page scripts can no
        // longer call into this fragment after it is destroyed.
        mAppWebView.removeJavascriptInterface("myjs");
        super.onDestroy();
    }

    @Override
    protected void openImageChooserActivity() {
        // Storage permission is requested after the base method runs. The album opens only when
        // every storage permission in the group was granted.
        super.openImageChooserActivity();
        XXPermissions.with(getActivity())
                .permission(Permission.Group.STORAGE)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // Opens the album without a camera or puzzle menu and allows up to 6
                            // photos. The result comes back to onActivityResult under
                            // ARGUMENT_REQUEST_CODE_EASY_PHOTO.
                            EasyPhotos.createAlbum(AppShareWebViewFragment.this, false, false, IMGlideEngine.getInstance())
                                    .setFileProviderAuthority(AppConfig.APP_FILE_PROVIDER)
                                    .setPuzzleMenu(false)
                                    .setCount(6)
                                    .setCleanMenu(false)
                                    .start(ARGUMENT_REQUEST_CODE_EASY_PHOTO);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Answers the pending file request with null when permission is refused,
                        // which the WebView takes as a cancelled pick.
                        if (mFilePathCallback != null) {
                            mFilePathCallback.onReceiveValue(null);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ARGUMENT_REQUEST_CODE_EASY_PHOTO) {
                // 存放选中照片的集合
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // Each picked photo's uri fills the array in order, so three photos give a
                // three-element array. An empty or missing list gives null, the same as a cancel.
                if (!AppCollectionHelper.isEmpty(resultPhotos)) {
                    Uri[] uris = new Uri[resultPhotos.size()];
                    for (int i = 0; i < resultPhotos.size(); i++) {
                        uris[i] = resultPhotos.get(i).uri;
                    }
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(uris);
                    }
                } else {
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(null);
                    }
                }
            }
        } else {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
        }
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_webview_title;
    }
}
