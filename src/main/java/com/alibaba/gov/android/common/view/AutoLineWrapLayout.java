/*
 * A ViewGroup that places children left to right and wraps to a new row when the next child would
 * overflow the width inside the padding, optionally stopping after a maximum row count. onMeasure
 * walks the children to find the widest row and the summed row heights with vertical gaps, stores
 * the row count for getRows, and sizes itself to that content unless a dimension is EXACTLY.
 * onLayout repeats the wrapping against the final width and positions each child, leaving children
 * past mMaxRows unpositioned. Children need MarginLayoutParams, which the generateLayoutParams
 * overrides supply.
 */
package com.alibaba.gov.android.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.gov.android.foundation.R;

public class AutoLineWrapLayout extends ViewGroup {

    /**
     * 每一行控件之间的水平间距
     */
    private float mHorizontalSpacing;

    /**
     * 每一行控件之间的垂直间距
     */
    private float mVerticalSpacing;

    /**
     * Row count from the latest onMeasure; when measuring stops at mMaxRows it also counts the row
     * that overflowed, so with maxRows 2 a third row gives 3.
     */
    private int mRows;

    /**
     * Defaults to Integer.MAX_VALUE, meaning no limit, when maxRows is not set in XML.
     */
    private int mMaxRows;

    public AutoLineWrapLayout(Context context) {
        this(context, null);
    }

    public AutoLineWrapLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLineWrapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoLineWrapLayout);
        mHorizontalSpacing = typedArray.getDimension(R.styleable.AutoLineWrapLayout_horizontalSpace, 0);
        mVerticalSpacing = typedArray.getDimension(R.styleable.AutoLineWrapLayout_verticalSpace, 0);
        mMaxRows = typedArray.getInt(R.styleable.AutoLineWrapLayout_maxRows, Integer.MAX_VALUE);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a provisional size; the setMeasuredDimension call at the end
        // replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int lineWidth = 0;
        int lineHeight = 0;

        int autoLineWrapWidth = 0;
        int autoLineWrapHeight = 0;

        int childCount = getChildCount();
        // An empty layout has zero rows and measures to just its padding.
        int rows = childCount > 0 ? 1 : 0;
        boolean isNewLine = true;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Each child is measured against the parent's full specs with no space used, so a
            // single child may take the whole width.
            measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
            int childViewWidth = childView.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            int childViewHeight = childView.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;

            // The first child of a row gets no gap. Example: inner width 300, children 100 wide,
            // spacing 20: the first makes 100, the second 220, and the third 340, which exceeds
            // 300 and wraps.
            float horizontalSpacing = isNewLine ? 0 : mHorizontalSpacing;
            int tempLineWidth = (int) (lineWidth + childViewWidth + horizontalSpacing);
            if (tempLineWidth <= widthSize - getPaddingLeft() - getPaddingRight()) {
                isNewLine = false;
                // The gap before the next child is added when that child is tested, as in layout.
                lineWidth = tempLineWidth;
                lineHeight = Math.max(lineHeight, childViewHeight);
            } else {
                // The wrapped child starts the new row, so the next child is tested with a gap.
                isNewLine = false;
                rows++;
                autoLineWrapWidth = Math.max(autoLineWrapWidth, lineWidth);
                // Closes the previous row by adding its height plus one vertical gap.
                autoLineWrapHeight += lineHeight + mVerticalSpacing;
                if (rows > mMaxRows) {
                    // 超出最大行数，去掉最后一行多加的垂直间距
                    autoLineWrapHeight -= mVerticalSpacing;
                    break;
                }
                lineHeight = childViewHeight;
                lineWidth = childViewWidth;
            }
            // The last child closes the final row without a trailing vertical gap; this is skipped
            // when the loop broke on mMaxRows.
            if (i == childCount - 1) {
                autoLineWrapWidth = Math.max(lineWidth, autoLineWrapWidth);
                autoLineWrapHeight += lineHeight;
            }
        }
        mRows = rows;

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // For AT_MOST and UNSPECIFIED the content size plus padding is used as is.
        widthSize = modeWidth == MeasureSpec.EXACTLY ? widthSize : getPaddingLeft() + autoLineWrapWidth + getPaddingRight();
        heightSize = modeHeight == MeasureSpec.EXACTLY ? heightSize : getPaddingTop() + autoLineWrapHeight + getPaddingBottom();

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wrapping is recomputed here against the laid-out width instead of reusing values from
        // onMeasure.
        int width = r - l;
        int autoLineWrapWidth = getPaddingLeft();
        int autoLineWrapHeight = getPaddingTop();
        int childViewHeight = 0;
        int childCount = getChildCount();
        int rows = childCount > 0 ? 1 : 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
            int childViewWidth = childView.getMeasuredWidth();
            int childViewHeight2 = childView.getMeasuredHeight();
            int line = params.leftMargin + childViewWidth + params.rightMargin;
            // autoLineWrapWidth already includes the spacing after the previous child, so a child
            // wraps when its margins and width would pass the right padding.
            if (line + autoLineWrapWidth + getPaddingRight() > width) {
                autoLineWrapWidth = getPaddingLeft();
                // childViewHeight holds the tallest child, with margins, of the row just finished.
                autoLineWrapHeight += childViewHeight + mVerticalSpacing;
                childViewHeight = 0;
                rows++;
            }
            // Children beyond mMaxRows are not positioned.
            if (rows > mMaxRows) {
                break;
            }
            childView.layout(autoLineWrapWidth + params.leftMargin, autoLineWrapHeight + params.topMargin, autoLineWrapWidth + params.leftMargin + childViewWidth, autoLineWrapHeight + params.topMargin + childViewHeight2);
            // Spacing follows every child except the last one in the layout.
            float horizontalSpacing = i == childCount - 1 ? 0 : mHorizontalSpacing;
            autoLineWrapWidth += line + horizontalSpacing;
            // 行高取本行最高的控件
            childViewHeight = Math.max(childViewHeight, params.topMargin + childViewHeight2 + params.bottomMargin);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params default to WRAP_CONTENT in both directions.
        return new AutoLineWrapLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new AutoLineWrapLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoLineWrapLayoutParams(getContext(), attrs);
    }

    /**
     * Only meaningful after a measure pass; it is 0 before the first one.
     */
    public int getRows() {
        return mRows;
    }

    /**
     * Takes effect at the next measure and layout pass; this setter does not request one.
     */
    public void setMaxRows(int maxRows) {
        mMaxRows = maxRows;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        mVerticalSpacing = verticalSpacing;
    }

    /**
     * Margin-aware params, so the MarginLayoutParams casts in onMeasure and onLayout succeed for
     * children added through these overrides.
     */
    public static class AutoLineWrapLayoutParams extends MarginLayoutParams {

        public AutoLineWrapLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public AutoLineWrapLayoutParams(int width, int height) {
            super(width, height);
        }

        public AutoLineWrapLayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public AutoLineWrapLayoutParams(LayoutParams source) {
            super(source);
        }
    }
}
