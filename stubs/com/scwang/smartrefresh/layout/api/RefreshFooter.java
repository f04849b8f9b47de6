// Stand-in for SmartRefreshLayout 1.1's RefreshFooter (com.scwang.smartrefresh.layout.api).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
    /** Called when a load-more ends; returns how long (ms) the footer stays shown. */
    int onFinish(RefreshLayout layout, boolean success);

    /** Tells the footer whether all data is loaded; returns whether it handles that state. */
    boolean setNoMoreData(boolean noMoreData);
}
