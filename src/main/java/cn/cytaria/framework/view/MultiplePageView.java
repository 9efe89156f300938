/*
 * Switches a FrameLayout between its inflated content and one overlay state page at a time. The
 * XML children are recorded as content once inflation ends. Loading, empty, error, no-network and
 * location-error all share one lazily built status view (spinner plus text), unless a custom empty
 * view replaces the empty state. Each show method hides what the others show, so the last call
 * decides what is visible. Taps on the error-type pages are forwarded to the retry listener.
 */
package cn.cytaria.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.cytaria.framework.R;

/**
 * 多状态页面：布局中写在里面的子 View 是内容；另有加载中、空、错误、无网络、定位失败几种状态页，
 * 一次只显示一种。错误类状态页点击时回调 setOnRetryClickListener 设置的监听。
 */
public class MultiplePageView extends FrameLayout {
    /**
     * Holds only the children present when inflation finished; views added later, including the
     * status and empty views, are never hidden or shown as content.
     */
    private final List<View> mContentViews = new ArrayList<>();
    private LinearLayout mStatusView;
    private ProgressBar mProgressBar;
    private TextView mStatusText;
    private View mEmptyView;
    private OnClickListener mRetryListener;

    public MultiplePageView(Context context) {
        super(context);
    }

    public MultiplePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only after XML inflation, so a view built in code with addView children has an
        // empty content list and showContent does nothing to those children.
        for (int i = 0; i < getChildCount(); i++) {
            mContentViews.add(getChildAt(i));
        }
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        mRetryListener = listener;
    }

    /**
     * 自定义的空页面，showEmpty 时显示它。
     */
    public void setEmptyView(View view) {
        // Replacing the empty view removes the previous one from the layout; passing null makes
        // showEmpty fall back to the shared status page with the empty text.
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        mEmptyView = view;
        if (view != null) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Builds the status page on first use only, then reuses the same spinner and text for every
     * status call.
     */
    private void ensureStatusView() {
        if (mStatusView != null) {
            return;
        }
        mStatusView = new LinearLayout(getContext());
        mStatusView.setOrientation(LinearLayout.VERTICAL);
        mStatusView.setGravity(Gravity.CENTER);
        mStatusView.setClickable(true);
        mProgressBar = new ProgressBar(getContext());
        mStatusView.addView(mProgressBar);
        mStatusText = new TextView(getContext());
        mStatusText.setGravity(Gravity.CENTER);
        mStatusText.setPadding(0, 24, 0, 0);
        mStatusText.setTextColor(getResources().getColor(R.color.framework_text_secondary));
        mStatusView.addView(mStatusText);
        addView(mStatusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void setContentVisible(boolean visible) {
        for (View v : mContentViews) {
            v.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void showContent() {
        setContentVisible(true);
        if (mStatusView != null) {
            mStatusView.setVisibility(GONE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(GONE);
        }
    }

    public void showLoading() {
        showStatus(R.string.framework_page_loading, true, false);
    }

    /**
     * A custom empty view, when set, takes the place of the status page, so the status page is
     * hidden rather than reused for this state.
     */
    public void showEmpty() {
        if (mEmptyView != null) {
            setContentVisible(false);
            if (mStatusView != null) {
                mStatusView.setVisibility(GONE);
            }
            mEmptyView.setVisibility(VISIBLE);
            return;
        }
        showStatus(R.string.framework_page_empty, false, false);
    }

    public void showError() {
        showStatus(R.string.framework_page_error, false, true);
    }

    public void showNoNetwork() {
        showStatus(R.string.framework_page_no_network, false, true);
    }

    public void showLocationError() {
        showStatus(R.string.framework_page_location_error, false, true);
    }

    private void showStatus(int textRes, boolean loading, boolean retry) {
        ensureStatusView();
        setContentVisible(false);
        if (mEmptyView != null) {
            mEmptyView.setVisibility(GONE);
        }
        // The spinner is shown only for the loading state; the other states show just the text.
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        mStatusText.setText(textRes);
        // Only the error-type states get a click handler, and it reads mRetryListener when tapped,
        // so a listener set after the page is shown still receives the tap.
        mStatusView.setOnClickListener(retry ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryListener != null) {
                    mRetryListener.onClick(v);
                }
            }
        } : null);
        // Keeps the page clickable in every state so taps land on it rather than on views behind
        // it.
        mStatusView.setClickable(true);
        mStatusView.setVisibility(VISIBLE);
        // Moves the status page above the content and any custom empty view in the FrameLayout's
        // drawing order.
        mStatusView.bringToFront();
    }
}
