package com.midanor.zhengwuwang.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.dalong.zwlviewpager.BannerViewPager;

/**
 * The home screen's news banner: a banner pager that the home fragment pages on a timer
 * (BannerTimerTask), pausing while a finger is on it.
 */
public class AutoBannerViewPager extends BannerViewPager {

    public AutoBannerViewPager(Context context) {
        super(context);
    }

    public AutoBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
