/*
 * A WebView that turns on JavaScript, DOM storage, wide viewport and overview mode in its
 * constructor, and reports scrolling to one optional listener. On every scroll change the listener
 * first receives the new vertical offset, then a direction callback. The same listener may also
 * replace the ActionMode used for text selection.
 */
package cn.cytaria.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 应用内网页：开启 JavaScript 和 DOM 存储，滚动时回调已滚动的高度和方向。
 */
public class AppWebView extends WebView {

    public interface OnScrollListener {
        /** 已滚动的高度 */
        void scrollHeight(int scrollHeight);

        /** 手指上滑（内容向上滚动） */
        void onScrollUp();

        /** 手指下滑（内容向下滚动） */
        void onScrollDown();

        /** 长按选择文字时的 ActionMode，返回要使用的 ActionMode */
        ActionMode resolveActionMode(ActionMode actionMode);
    }

    private OnScrollListener mOnScrollListener;

    public AppWebView(Context context) {
        this(context, null);
    }

    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode makes pages follow their viewport meta tag and open
        // zoomed out to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.scrollHeight(t);
            // A larger offset means the content moved further down the page, which is reported as
            // onScrollUp. Equal offsets, as in a purely horizontal scroll, give no direction
            // callback.
            if (t > oldt) {
                mOnScrollListener.onScrollUp();
            } else if (t < oldt) {
                mOnScrollListener.onScrollDown();
            }
        }
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        ActionMode mode = super.startActionMode(callback);
        // Without a listener the platform's ActionMode is returned unchanged.
        return mOnScrollListener != null ? mOnScrollListener.resolveActionMode(mode) : mode;
    }
}
