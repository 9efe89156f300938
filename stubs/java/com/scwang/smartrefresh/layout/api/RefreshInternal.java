// Stand-in for SmartRefreshLayout 1.1.x (not served): what a header or footer view tells its layout and hears from it.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {

    default View getView() {
        return (View) this;
    }

    /** Translate: moves down with the content; FixedBehind: stays put behind it. */
    default SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    /** The pull moved to offset px, percent of the height that triggers a refresh. */
    default void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    default void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
