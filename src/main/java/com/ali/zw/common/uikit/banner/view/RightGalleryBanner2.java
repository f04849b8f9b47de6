/*
 * A generic UniversalBanner variant that inflates the second right-hand gallery layout. Because it
 * keeps the type parameter T, setPages takes a typed List<T> instead of a raw list. initView wires
 * the pager, indicator, auto-turn task and scroller that the base class drives.
 */
package com.ali.zw.common.uikit.banner.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ali.zw.common.uikit.banner.indicator.view.PageIndicatorView;
import com.eldero.android.zhejiang.activity.R;

public class RightGalleryBanner2<T> extends UniversalBanner<T> {

    public RightGalleryBanner2(Context context) {
        this(context, null);
    }

    public RightGalleryBanner2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightGalleryBanner2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void initView(Context context) {
        // This layout must contain a UniversalBannerViewPager with id viewPager and a
        // PageIndicatorView with id ll_indicator for the field assignments below.
        View hView = LayoutInflater.from(context).inflate(R.layout.dtbanner_view_gallery_banner_right2, this, true);
        mUniversalBannerViewPager = (UniversalBannerViewPager) hView.findViewById(R.id.viewPager);
        mIndicator = (PageIndicatorView) hView.findViewById(R.id.ll_indicator);
        mSwitchTask = new SwitchTask(this);
        // This must follow the pager assignment, because the reflected scroller is set on
        // mUniversalBannerViewPager.
        initViewPagerScroll();
    }
}
