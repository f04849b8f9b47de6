/*
 * A ScrollView whose height can be capped. After setMaxHeight gets a positive value, measuring
 * replaces the parent's height constraint with an AT_MOST spec of that size, so taller content
 * scrolls. Zero or a negative value keeps normal measuring.
 */
package com.alibaba.gov.accountchange.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 *      对于企业较多的情况下, 使最大可用高度设置不能超出屏幕的可用高度
 */
public class ScrollviewWithMaxHeight extends ScrollView {

    private int mMaxHeight;

    public ScrollviewWithMaxHeight(Context context) {
        this(context, null);
    }

    public ScrollviewWithMaxHeight(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public ScrollviewWithMaxHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cap replaces the parent's spec instead of combining with it; for example, with a cap
        // of 800 the view may measure up to 800 even if the parent offered only 500.
        heightMeasureSpec = mMaxHeight > 0
                ? View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST) // max value
                : heightMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * @param maxHeight 最大可用高度
     */
    public void setMaxHeight(int maxHeight) {
        // The new cap takes effect on the next measure pass, because this setter does not request
        // a layout.
        this.mMaxHeight = maxHeight;
    }
}
