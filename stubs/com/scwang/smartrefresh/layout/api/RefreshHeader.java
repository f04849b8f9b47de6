// Stand-in for SmartRefreshLayout 1.1's RefreshHeader (com.scwang.smartrefresh.layout.api).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
    /** Called when a refresh ends; returns how long (ms) the header stays shown. */
    int onFinish(RefreshLayout layout, boolean success);
}
