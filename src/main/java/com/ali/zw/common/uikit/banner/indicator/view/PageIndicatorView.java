package com.ali.zw.common.uikit.banner.indicator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ali.zw.common.uikit.banner.adapter.UniversalBannerPagerAdapter;
import com.ali.zw.common.uikit.banner.indicator.animation.AnimationType;

/**
 * One dot (or bar) per banner page, the selected one in the selected colour. It listens to the
 * pager as its OnPageChangeListener and passes the events on to the listener set on it; with
 * WORM animation the selected dot stretches towards the next one while the pager scrolls.
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {

    public enum IndicatorShape {
        CIRCLE, RECTANGLE
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private AnimationType mAnimationType = AnimationType.NONE;
    private Orientation mOrientation = Orientation.HORIZONTAL;
    private IndicatorShape mShape = IndicatorShape.CIRCLE;
    private int mRadius;
    private int mSpacing;
    @ColorInt
    private int mSelectedColor = 0xFFFFFFFF;
    @ColorInt
    private int mUnselectedColor = 0x66FFFFFF;
    private int mSelected;
    private float mOffset;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = (int) (3 * density);
        mSpacing = (int) (6 * density);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mSelected = toReal(viewPager.getCurrentItem());
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void setAnimationType(AnimationType animationType) {
        mAnimationType = animationType == null ? AnimationType.NONE : animationType;
        invalidate();
    }

    public void setOrientation(Orientation orientation) {
        mOrientation = orientation == null ? Orientation.HORIZONTAL : orientation;
        requestLayout();
    }

    public void setIndicatorShape(IndicatorShape shape) {
        mShape = shape == null ? IndicatorShape.CIRCLE : shape;
        invalidate();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        requestLayout();
    }

    public void setSelectedColor(@ColorInt int color) {
        mSelectedColor = color;
        invalidate();
    }

    public void setUnselectedColor(@ColorInt int color) {
        mUnselectedColor = color;
        invalidate();
    }

    /** The number of dots: the data count of the pager's adapter. */
    public int getCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter instanceof UniversalBannerPagerAdapter
                ? ((UniversalBannerPagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    public int getSelection() {
        return mSelected;
    }

    private int toReal(int position) {
        int count = getCount();
        return count == 0 ? 0 : position % count;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAnimationType == AnimationType.WORM) {
            mSelected = toReal(position);
            mOffset = positionOffset;
            invalidate();
        }
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = toReal(position);
        mOffset = 0;
        invalidate();
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    private int dotLength() {
        return mShape == IndicatorShape.RECTANGLE ? mRadius * 4 : mRadius * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        int along = count == 0 ? 0 : count * dotLength() + (count - 1) * mSpacing;
        int across = mRadius * 2;
        int w = mOrientation == Orientation.HORIZONTAL ? along : across;
        int h = mOrientation == Orientation.HORIZONTAL ? across : along;
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        int step = dotLength() + mSpacing;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mSelected ? mSelectedColor : mUnselectedColor);
            float start = i * step;
            float end = start + dotLength();
            if (i == mSelected && mAnimationType == AnimationType.WORM && i < count - 1) {
                end += mOffset * step;
            }
            drawDot(canvas, start, end);
        }
    }

    private void drawDot(Canvas canvas, float start, float end) {
        if (mOrientation == Orientation.HORIZONTAL) {
            mRect.set(getPaddingLeft() + start, getPaddingTop(), getPaddingLeft() + end, getPaddingTop() + mRadius * 2);
        } else {
            mRect.set(getPaddingLeft(), getPaddingTop() + start, getPaddingLeft() + mRadius * 2, getPaddingTop() + end);
        }
        float corner = mShape == IndicatorShape.CIRCLE ? mRadius : mRadius / 2f;
        canvas.drawRoundRect(mRect, corner, corner, mPaint);
    }
}
