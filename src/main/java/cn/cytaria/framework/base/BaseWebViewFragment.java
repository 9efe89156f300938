/*
 * Shows a web page inside a title fragment and sends every URL it opens through one hook.
 * onBindViewBefore creates mAppWebView and adds it to the layout, initView installs the clients,
 * and initArguments reads AppWebViewParams and opens the first URL through openUrl. Because
 * openUrl calls into mAppWebView, the view must exist before initArguments runs. Link taps come
 * back through handleUrl into the same openUrl path, so getRequestUrl sees both the first URL and
 * every later navigation.
 */
package cn.cytaria.framework.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.cytaria.framework.R;
import cn.cytaria.framework.view.AppWebView;

/**
 * 网页 fragment：参数为 {@link #ARGUMENT_CLASS_WEBVIEW_PARAMS} 下的 AppWebViewParams。内容布局之后加入
 * 一个 AppWebView（mAppWebView）。每个要打开的地址（首个地址和页面内跳转）先交给 getRequestUrl：
 * TYPE_LOAD 加上 mJumpUrlExtraParamsString 后加载，TYPE_BREAK 不加载，TYPE_FINISH 关闭页面。
 * 返回键在网页能后退时后退。
 */
public abstract class BaseWebViewFragment extends BaseTitleFragment {
    /**
     * Because AppWebViewParams is in this package, the key is the class's full name,
     * cn.cytaria.framework.base.AppWebViewParams.
     */
    public static final String ARGUMENT_CLASS_WEBVIEW_PARAMS = AppWebViewParams.class.getCanonicalName();

    /**
     * 地址的处理方式
     */
    public enum WEBVIEWTYPE {
        TYPE_LOAD, TYPE_BREAK, TYPE_FINISH
    }

    /**
     * 加载进度（0-100）
     */
    public interface OnWebViewLoadProgress {
        void onWebViewLoadProgress(int progress);
    }

    protected AppWebView mAppWebView;
    /**
     * This starts as a default instance, so the getters in initArguments work even when the bundle
     * has no params.
     */
    protected AppWebViewParams mWebViewParams = new AppWebViewParams();
    /** 追加在地址后的参数（含 ? 或 &），由 getRequestUrl 设置 */
    protected String mJumpUrlExtraParamsString = "";
    /**
     * mJumpUrlString, mTitleString and mDescriptString are copied from mWebViewParams in
     * initArguments.
     */
    protected String mJumpUrlString;
    protected String mTitleString;
    protected String mDescriptString;
    private OnWebViewLoadProgress mOnWebViewLoadProgress;

    @Override
    protected int getContentLayoutId() {
        return R.layout.framework_webview_content;
    }

    @Override
    protected void onBindViewBefore(View view) {
        super.onBindViewBefore(view);
        mAppWebView = new AppWebView(getContext());
        // The web view goes into the content root when that is a ViewGroup; otherwise it goes into
        // the fragment's own view.
        ViewGroup parent = mContentRootView instanceof ViewGroup ? (ViewGroup) mContentRootView : (ViewGroup) view;
        if (parent instanceof LinearLayout) {
            // Inside a LinearLayout, a height of 0 with weight 1 fills the space its siblings
            // leave. In any other parent it is inserted as the first child, so views already in
            // the layout are drawn after it.
            parent.addView(mAppWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        } else {
            parent.addView(mAppWebView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void initView() {
        mAppWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops WebView from loading the link itself; openUrl decides
                // instead.
                return handleUrl(request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This String overload serves platform versions that call the older callback, so
                // those versions also route through handleUrl.
                return handleUrl(url);
            }
        });
        mAppWebView.setWebChromeClient(createWebChromeClient());
    }

    /**
     * 页面内跳转也经过 getRequestUrl（javascript: 地址除外）。
     */
    private boolean handleUrl(String url) {
        // Returning false lets WebView run javascript: URLs itself, and leaves a null URL to
        // WebView as well.
        if (url == null || url.startsWith("javascript:")) {
            return false;
        }
        openUrl(url);
        return true;
    }

    protected WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mOnWebViewLoadProgress != null) {
                    mOnWebViewLoadProgress.onWebViewLoadProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title from the page fills the header only when the params gave no title.
                // Titles starting with "http", such as a URL reported as the title, are skipped.
                if (mTitle != null && TextUtils.isEmpty(mWebViewParams.getTitle()) && title != null
                        && !title.startsWith("http")) {
                    mTitle.setText(title);
                }
            }
        };
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        AppWebViewParams params = (AppWebViewParams) bundle.getSerializable(ARGUMENT_CLASS_WEBVIEW_PARAMS);
        if (params != null) {
            mWebViewParams = params;
        }
        mJumpUrlString = mWebViewParams.getJumpUrl();
        mTitleString = mWebViewParams.getTitle();
        mDescriptString = mWebViewParams.getDescript();
        // mTitle may be null, so the header is only set when it exists and the params gave a
        // title.
        if (mTitle != null && !TextUtils.isEmpty(mTitleString)) {
            mTitle.setText(mTitleString);
        }
        // With an empty jump URL, nothing is loaded and the web view stays blank.
        if (!TextUtils.isEmpty(mJumpUrlString)) {
            openUrl(mJumpUrlString);
        }
    }

    /**
     * 按 getRequestUrl 的结果加载、忽略或关闭页面。
     */
    protected void openUrl(String url) {
        // Resetting the suffix before each call keeps one set for an earlier URL from being
        // appended to this one. For example, if getRequestUrl sets "?a=1", the page loads url +
        // "?a=1".
        mJumpUrlExtraParamsString = "";
        switch (getRequestUrl(url)) {
            case TYPE_LOAD:
                // A null suffix is treated the same as no suffix.
                mAppWebView.loadUrl(url + (mJumpUrlExtraParamsString == null ? "" : mJumpUrlExtraParamsString));
                break;
            case TYPE_FINISH:
                // TYPE_FINISH closes the whole host activity, not just this fragment.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            // TYPE_BREAK lands here, so nothing is loaded and the current page stays.
            default:
                break;
        }
    }

    /**
     * 子类可在此设置 mJumpUrlExtraParamsString，或改为打开本地页面（返回 TYPE_BREAK / TYPE_FINISH）。
     */
    protected WEBVIEWTYPE getRequestUrl(String url) {
        // By default every URL is loaded unchanged with no suffix.
        return WEBVIEWTYPE.TYPE_LOAD;
    }

    public void setOnWebViewLoadProgress(OnWebViewLoadProgress listener) {
        mOnWebViewLoadProgress = listener;
    }

    public void removeOnWebViewLoadProgress() {
        mOnWebViewLoadProgress = null;
    }

    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        // Back goes through page history first; the page closes only when the web view cannot go
        // back any further.
        if (mAppWebView != null && mAppWebView.canGoBack()) {
            mAppWebView.goBack();
            return AppTurnBackHelper.BackPress.CANCEL;
        }
        return AppTurnBackHelper.BackPress.CLOSE;
    }

    @Override
    public void onDestroy() {
        if (mAppWebView != null) {
            // Loading is stopped before the web view is destroyed.
            mAppWebView.stopLoading();
            mAppWebView.destroy();
        }
        super.onDestroy();
    }
}
