/*
 * A UniversalBanner for the featured-zone gallery. All three constructors end in the
 * three-argument one, which calls initView. initView inflates view_gallery_banner_right into this
 * view, assigns the inherited pager, indicator and switch task, and then calls
 * initViewPagerScroll.
 */
package com.alibaba.zjzwfw.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ali.zw.common.uikit.banner.indicator.view.PageIndicatorView;
import com.ali.zw.common.uikit.banner.view.UniversalBanner;
import com.ali.zw.common.uikit.banner.view.UniversalBannerViewPager;
import com.eldero.android.zhejiang.activity.R;

/**
 * 特色专区Banner
 */
public class SpecialRightGalleryBanner extends UniversalBanner {

    public SpecialRightGalleryBanner(Context context) {
        this(context, null);
    }

    public SpecialRightGalleryBanner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialRightGalleryBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void initView(Context context) {
        // Inflating with this as root and attachToRoot true makes the banner the parent, so the
        // lookups below find the inflated children.
        View hView = LayoutInflater.from(context).inflate(R.layout.view_gallery_banner_right, this, true);
        // These ids belong to the dtbase R class, so the right-hand gallery layout has to define
        // viewPager and ll_indicator with exactly those ids.
        mUniversalBannerViewPager = (UniversalBannerViewPager) hView.findViewById(com.midanor.dtbase.R.id.viewPager);
        mIndicator = (PageIndicatorView) hView.findViewById(com.midanor.dtbase.R.id.ll_indicator);
        mSwitchTask = new SwitchTask(this);

        initViewPagerScroll();

    }

}
