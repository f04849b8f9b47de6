/*
 * A UniversalBanner variant that differs only in the layout it inflates. initView puts the gallery
 * banner layout into this view and wires the same pager, indicator, auto-turn task and custom
 * scroller that the base class uses. Paging, auto-turning and the indicator all behave as in
 * UniversalBanner.
 */
package com.ali.zw.common.uikit.banner.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ali.zw.common.uikit.banner.indicator.view.PageIndicatorView;
import com.eldero.android.zhejiang.activity.R;

public class GalleryBanner extends UniversalBanner {

    public GalleryBanner(Context context) {
        this(context, null);
    }

    public GalleryBanner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void initView(Context context) {
        // The inflated layout must supply a UniversalBannerViewPager under id viewPager and a
        // PageIndicatorView under ll_indicator, because the base class reads both fields.
        View hView = LayoutInflater.from(context).inflate(R.layout.dtbanner_view_gallery_banner, this, true);
        mUniversalBannerViewPager = (UniversalBannerViewPager) hView.findViewById(R.id.viewPager);
        mIndicator = (PageIndicatorView) hView.findViewById(R.id.ll_indicator);
        mSwitchTask = new SwitchTask(this);
        // This must run after the pager lookup, since the replacement scroller is installed into
        // mUniversalBannerViewPager.
        initViewPagerScroll();
    }
}
