/*
 * Single-method callback that a scrolling list or scroll view calls with its scroll direction.
 */
package com.ali.user.mobile.ui.widget.listener;

/**
 * 滑动listView或者scrollView的回调
 */
public interface ScrollTitleChangeListener {
    void onChange(boolean isScrollUp);
}
