package com.ali.zw.common.uikit.banner.utils;

import android.content.Context;
import android.widget.Scroller;

/**
 * The banner pager's scroller: every page change takes scrollDuration milliseconds.
 */
public class UniversalBannerViewPagerScroller extends Scroller {

    private int mScrollDuration = 800;

    public UniversalBannerViewPagerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    public int getScrollDuration() {
        return mScrollDuration;
    }

    public void setScrollDuration(int scrollDuration) {
        mScrollDuration = scrollDuration;
    }
}
