/*
 * Shows a web page in a fragment whose own title bar changes color between transparent and the app
 * primary color as the page scrolls, and which has a back button and a share button. Before the
 * request URL is built, version, device and channel query parameters are prepared and joined with
 * "?" or "&" depending on whether the URL already has a query. Page script calls back into the app
 * through the "myjs" interface to open a job detail screen or close the activity. The
 * load-progress listener set in initView is removed in onDestroy before the base teardown runs.
 */
package bczp.activity.ui.home.salaryCalculator.fragment;

import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.ui.job.activity.JobDetailActivity;
import bczp.activity.view.AppShareBottomDialog;

import cn.cytaria.framework.base.AppTurnBackHelper;
import cn.cytaria.framework.base.BaseWebViewFragment;
import cn.cytaria.framework.utils.AppColorHelper;
import cn.cytaria.framework.view.AppWebView;

public class SalaryConsultWebViewFragment extends BaseWebViewFragment {


    /**
     * Stores the caller's bundle unchanged as the fragment arguments, so whatever the base class
     * reads from its arguments must already be in it.
     */
    public static SalaryConsultWebViewFragment newInstance(Bundle args) {
        SalaryConsultWebViewFragment fragment = new SalaryConsultWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitleId() {
        // Returns 0, so no separate title layout id is given; the title views used in initView are
        // looked up in mRoot, which holds the content layout.
        return 0;
    }

    @Override
    protected void initTitleBar(View view) {
        super.initTitleBar(view);
    }

    @Override
    protected void initView() {
        super.initView();

        mRvActivityTitle = (RelativeLayout) mRoot.findViewById(R.id.rv_activity_title);
        mIvLeftBack = (ImageView) mRoot.findViewById(R.id.iv_activity_left_back);
        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is finished only when onTurnBack reports CLOSE; any other result
                // means the back press was handled without leaving the screen.
                if (onTurnBack() == AppTurnBackHelper.BackPress.CLOSE) {
                    getActivity().finish();
                }
            }
        });
        TextView tvTitle = (TextView) mRoot.findViewById(R.id.tv_activity_title);
        // The visible title is copied from the hosting activity's title, not from the page.
        tvTitle.setText(getActivity().getTitle());

        ImageView ivRightBtn = (ImageView) mRoot.findViewById(R.id.iv_activity_right_btn1);
        ivRightBtn.setImageResource(R.drawable.ic_app_right_btn_share);
        ivRightBtn.setVisibility(View.VISIBLE);
        ivRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The share values are read when the button is clicked, so the dialog gets
                // whatever URL, title and description the fields hold at that moment.
                new AppShareBottomDialog(getActivity()).jumpUrl(mJumpUrlString).title(mTitleString).description(mDescriptString).show();
            }
        });

        mAppWebView.setOnScrollListener(new AppWebView.OnScrollListener() {
            @Override
            public void scrollHeight(int scrollHeight) {
                // Each scroll event passes the absolute scroll offset and the bar's height to the
                // color helper, together with transparent and primary as the two end colors.
                AppColorHelper.handleTitleBarColorEvaluate(getContext(), mRvActivityTitle, Math.abs(scrollHeight), mRvActivityTitle.getHeight(), R.color.transparent, R.color.app_primary_color);
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public ActionMode resolveActionMode(ActionMode actionMode) {
                return actionMode;
            }
        });
        mAppWebView.addJavascriptInterface(new RunJavascript(), "myjs");
        setOnWebViewLoadProgress(new OnWebViewLoadProgress() {
            @Override
            public void onWebViewLoadProgress(int progress) {
                // Once loading reaches 100, the bar color is evaluated again with offset 0, so a
                // newly loaded page starts from the unscrolled color; the null check covers
                // progress arriving before the title view has been looked up.
                if (progress == 100) {
                    if (mRvActivityTitle != null){
                        AppColorHelper.handleTitleBarColorEvaluate(getContext(), mRvActivityTitle, 0, mRvActivityTitle.getHeight(), R.color.transparent, R.color.app_primary_color);
                    }

                }
            }
        });

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.salary_consult_web_view_activity;
    }

    @Override
    protected WEBVIEWTYPE getRequestUrl(String url) {

        // Example: for "page?id=5" the suffix is "&v=<VERSION_CODE>&DEVICE=3&channel=<channel>",
        // and for "page" it starts with "?". The field is set before super.getRequestUrl is
        // called.
        if (url.contains("?")) {
            mJumpUrlExtraParamsString = "&v=" + AppConfig.VERSION_CODE + "&DEVICE=3&channel="+ AppConfig.getAppChannel();
        } else {
            mJumpUrlExtraParamsString = "?v=" + AppConfig.VERSION_CODE + "&DEVICE=3&channel="+AppConfig.getAppChannel();
        }
        return super.getRequestUrl(url);
    }

    @Override
    public void onDestroy() {
        removeOnWebViewLoadProgress();
        super.onDestroy();
    }

    /**
     * js交互
     */
    class RunJavascript {
        /**
         * The message is split on ':'. "JobSn:123" (the prefix in any letter case) opens
         * JobDetailActivity with "123". Only the exact message "PageClose" finishes the activity.
         */
        @JavascriptInterface
        public void runOnAndroidJavaScript(String message) {
            String[] actionParams = message.split(":");

            if ("JobSn".equalsIgnoreCase(actionParams[0])) {
                JobDetailActivity.show(getActivity(),actionParams[1]);
            }
            if ("PageClose".equals(message)) {
                getActivity().finish();
            }

        }
    }
}
