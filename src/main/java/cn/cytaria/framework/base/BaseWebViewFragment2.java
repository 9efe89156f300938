/*
 * Adds web file chooser support to BaseWebViewFragment, while keeping the parent's progress and
 * title handling by delegating to the parent's chrome client. When the page asks for files, the
 * callback is saved in mFilePathCallback and openImageChooserActivity is called; a subclass
 * answers through that field. mJumpUrl holds the first URL from the arguments.
 */
package cn.cytaria.framework.base;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.cytaria.framework.view.AppWebView;

/**
 * 网页 fragment，另支持网页选择文件：网页请求选文件时保存回调到 mFilePathCallback 并调用
 * openImageChooserActivity（子类打开相册后把结果交给 mFilePathCallback）。mJumpUrl 为打开的地址。
 */
public abstract class BaseWebViewFragment2 extends BaseWebViewFragment {
    public static final int ARGUMENT_REQUEST_CODE_EASY_PHOTO = 1001;

    protected ValueCallback<Uri[]> mFilePathCallback;
    protected String mJumpUrl;

    @Override
    protected WebChromeClient createWebChromeClient() {
        // The parent client is wrapped so that the progress listener and title logic keep working
        // alongside the file chooser.
        final WebChromeClient base = super.createWebChromeClient();
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                base.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                base.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Any callback still pending from an earlier request is answered with null first,
                // so it is not left open when the new one replaces it.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                openImageChooserActivity();
                // Returning true tells WebView the app will answer filePathCallback itself.
                return true;
            }
        };
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // mJumpUrl is read before super.initArguments, because super opens the first URL and a
        // subclass's getRequestUrl may already need the field.
        AppWebViewParams params = (AppWebViewParams) bundle.getSerializable(ARGUMENT_CLASS_WEBVIEW_PARAMS);
        mJumpUrl = params != null ? params.getJumpUrl() : null;
        super.initArguments(bundle);
    }

    /**
     * 打开选择图片的页面，子类实现；结果交给 mFilePathCallback。
     */
    protected void openImageChooserActivity() {
    }

    /**
     * Lets callers outside the fragment reach the web view, for example to run scripts; the value
     * is null before onBindViewBefore.
     */
    public AppWebView getAppWebView() {
        return mAppWebView;
    }
}
