/*
 * A UniversalBanner variant whose only difference is the right-hand gallery layout it inflates.
 * initView binds the pager, indicator, auto-turn task and reflected scroller exactly as the base
 * class does. Data, paging and auto-turning are all handled by UniversalBanner.
 */
package com.ali.zw.common.uikit.banner.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ali.zw.common.uikit.banner.indicator.view.PageIndicatorView;
import com.eldero.android.zhejiang.activity.R;

public class RightGalleryBanner extends UniversalBanner {

    public RightGalleryBanner(Context context) {
        this(context, null);
    }

    public RightGalleryBanner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightGalleryBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void initView(Context context) {
        // The right gallery layout must provide a UniversalBannerViewPager with id viewPager and a
        // PageIndicatorView with id ll_indicator, because the base class uses both fields.
        View hView = LayoutInflater.from(context).inflate(R.layout.dtbanner_view_gallery_banner_right, this, true);
        mUniversalBannerViewPager = (UniversalBannerViewPager) hView.findViewById(R.id.viewPager);
        mIndicator = (PageIndicatorView) hView.findViewById(R.id.ll_indicator);
        mSwitchTask = new SwitchTask(this);
        // This is called last because it installs the custom scroller into the pager found just
        // above.
        initViewPagerScroll();
    }
}
