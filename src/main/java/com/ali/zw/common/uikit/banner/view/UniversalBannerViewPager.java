package com.ali.zw.common.uikit.banner.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ali.zw.common.uikit.banner.adapter.UniversalBannerPagerAdapter;
import com.ali.zw.common.uikit.banner.listener.OnBannerItemClickListener;
import com.ali.zw.common.uikit.banner.transform.ParallaxTransformer;

/**
 * The banner's pager: loops through UniversalBannerPagerAdapter, can be locked against swiping,
 * and pages vertically when set vertical (touches are turned by 90 degrees).
 */
public class UniversalBannerViewPager extends ViewPager {

    private boolean mCanScroll = true;
    private boolean mCanLoop = true;
    private boolean mVertical;
    private OnBannerItemClickListener mOnItemClickListener;
    private UniversalBannerPagerAdapter mAdapter;

    public UniversalBannerViewPager(Context context) {
        super(context);
    }

    public UniversalBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter, boolean canLoop) {
        mAdapter = (UniversalBannerPagerAdapter) adapter;
        mCanLoop = canLoop;
        mAdapter.setCanLoop(canLoop);
        mAdapter.setViewPager(this);
        super.setAdapter(mAdapter);
        setCurrentItem(mAdapter.startPosition(), false);
    }

    public void setAdapter(PagerAdapter adapter, boolean canLoop, TransformerType transformerType) {
        setAdapter(adapter, canLoop);
        if (TransformerType.VERTICAL.equals(transformerType)) {
            setPageTransformer(true, new VerticalTransformer());
        } else if (TransformerType.PARALLAX.equals(transformerType)) {
            setPageTransformer(true, new ParallaxTransformer());
        } else if (TransformerType.ACCORDION.equals(transformerType)) {
            setPageTransformer(true, new AccordionTransformer());
        }
    }

    /** The data index of the page shown. */
    public int getRealItem() {
        return mAdapter != null ? mAdapter.toRealPosition(getCurrentItem()) : 0;
    }

    public void setVertical(boolean vertical) {
        mVertical = vertical;
        if (vertical) {
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    public boolean isCanScroll() {
        return mCanScroll;
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    public boolean isCanLoop() {
        return mCanLoop;
    }

    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        if (mAdapter != null) {
            int realItem = getRealItem();
            mAdapter.setCanLoop(canLoop);
            mAdapter.notifyDataSetChanged();
            setCurrentItem(canLoop ? mAdapter.startPosition() + realItem : realItem, false);
        }
    }

    public void setOnItemClickListener(OnBannerItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public OnBannerItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mCanScroll) {
            return false;
        }
        if (mVertical) {
            boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
            swapXY(ev);
            return intercepted;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mCanScroll) {
            return false;
        }
        return super.onTouchEvent(mVertical ? swapXY(ev) : ev);
    }

    /** Pages slide up and down instead of sideways. */
    private static class VerticalTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) {
                page.setAlpha(0);
            } else {
                page.setAlpha(1);
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        }
    }

    /** Pages fold in from their edge. */
    private static class AccordionTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(position < 0 ? 0 : page.getWidth());
            page.setScaleX(position < 0 ? 1f + position : 1f - position);
        }
    }
}
