/*
 * Shows one line of centered text under the pull-down that follows the refresh layout's state: the
 * initial prompt by default, a release prompt once pulled far enough, a loading prompt while
 * refreshing, and the second-floor prompt only when two-level mode is on.
 */
package bczp.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The home screen's pull-down header: tells the user what letting go does, including opening the
 * "second floor" (the site's theme page) when that is enabled.
 */
public class RefreshCustomHeader extends AppCompatTextView implements RefreshHeader {

    /**
     * False by default. Until setEnableTwoLevel(true) is called, the two-level release state shows
     * the same text as an ordinary release.
     */
    private boolean mEnableTwoLevel;

    public RefreshCustomHeader(Context context) {
        this(context, null);
    }

    public RefreshCustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("下拉刷新");
    }

    public void setEnableTwoLevel(boolean enableTwoLevel) {
        mEnableTwoLevel = enableTwoLevel;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                setText("释放立即刷新");
                break;
            case ReleaseToTwoLevel:
                setText(mEnableTwoLevel ? "释放进入二楼" : "释放立即刷新");
                break;
            case Refreshing:
                setText("正在刷新...");
                break;
            // Every other state falls back to the initial prompt, so the text returns to it once
            // refreshing ends.
            default:
                setText("下拉刷新");
                break;
        }
    }
}
