// Stand-in for SmartRefreshLayout 1.1.x (not served): a footer view below the content.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** Shows whether all data has been loaded; true if the footer shows it. */
    default boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
