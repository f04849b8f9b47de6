/*
 * Lays children out left to right and wraps to a new row when the next child, with its margins and
 * the horizontal spacing, would not fit in the width minus padding. onMeasure walks the children
 * to find the content size and the row count. onLayout repeats the walk to place them. Both stop
 * at the first row past mMaxRows, so children beyond the cap are not positioned. Spacing and the
 * row cap come from XML attributes or the setters, and the layout params overrides supply the
 * MarginLayoutParams that both passes cast to.
 */
package com.ali.zw.biz.search.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.zhejiang.activity.R;

public class AutoLineWrapLayout extends ViewGroup {
    private float mVerticalSpacing;// 竖直间隙
    private float mHorizontalSpacing; // 水平间隙
    /**
     * Rows counted by the last onMeasure. When children overflow the cap it holds mMaxRows + 1.
     */
    private int mRows; // 最后布局的行数
    private int mMaxRows; // 最大显示行数

    public AutoLineWrapLayout(Context context) {
        this(context, null);
    }

    public AutoLineWrapLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLineWrapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoLineWrapLayout);
        // Max rows defaults to unlimited.
        mHorizontalSpacing = typedArray.getDimension(R.styleable.AutoLineWrapLayout_horizontalSpacing, 0);
        mVerticalSpacing = typedArray.getDimension(R.styleable.AutoLineWrapLayout_verticalSpacing, 0);
        mMaxRows = typedArray.getInt(R.styleable.AutoLineWrapLayout_maxRows, Integer.MAX_VALUE);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int parentNeededWidth = 0; // 布局需要的宽度
        int parentNeededHeight = 0; // 布局需要的高度
        int parentWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        // An empty layout reports zero rows; otherwise counting starts at row one.
        int row = getChildCount() > 0 ? 1 : 0;
        int currentLineWidth = 0; // 当前获取的最大宽度
        int currentLineHeight = 0; // 当前行的高度
        boolean newLine = true; // 是否是换行

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            // Each child is measured against the whole parent spec with no width used, so a child
            // may be as wide as the parent.
            measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams childViewLayoutParams = (MarginLayoutParams) childView.getLayoutParams();
            int childViewWidth = childView.getMeasuredWidth() + childViewLayoutParams.leftMargin + childViewLayoutParams.rightMargin;
            int childViewHeight = childView.getMeasuredHeight() + childViewLayoutParams.topMargin + childViewLayoutParams.bottomMargin;

            // Spacing goes before a child only when it is not first in its row. Example with 300
            // px free, 10 px spacing and 100 px children: widths run 100, then 210, then 320,
            // which exceeds 300, so the third child starts row two at 100.
            int withSpacingWidth = (int) (currentLineWidth + childViewWidth + (newLine ? 0 : mHorizontalSpacing));
            if (withSpacingWidth <= parentWidthSize - getPaddingLeft() - getPaddingRight()) {
                // 不换行
                newLine = false;
                currentLineWidth = withSpacingWidth;
                currentLineHeight = Math.max(currentLineHeight, childViewHeight);
            } else {
                // 换行
                newLine = false;
                row++;
                parentNeededWidth = Math.max(parentNeededWidth, currentLineWidth);
                // Closing a row adds its height plus one vertical gap before the next row.
                parentNeededHeight = (int) (parentNeededHeight + currentLineHeight + mVerticalSpacing);
                currentLineWidth = childViewWidth;
                currentLineHeight = childViewHeight;

                // Past the cap, the gap just added is removed and the overflowing row's height is
                // never counted. The height therefore covers mMaxRows rows and the gaps between
                // them.
                if (row > mMaxRows) {
                    parentNeededHeight = (int) (parentNeededHeight - mVerticalSpacing);
                    break;
                }
            }

            // The last child closes the final row, which no wrap has added yet.
            if (i == count - 1) {
                parentNeededWidth = Math.max(currentLineWidth, parentNeededWidth);
                parentNeededHeight = parentNeededHeight + currentLineHeight;
            }
        }

        mRows = row;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width, height;
        // EXACTLY takes the given size; any other mode uses the content size plus padding.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = parentWidthSize;
        } else {
            width = parentNeededWidth + getPaddingLeft() + getPaddingRight();
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = parentHeightSize;
        } else {
            height = parentNeededHeight + getPaddingTop() + getPaddingBottom();
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childViewStartPoint_X = getPaddingLeft();
        int childViewStartPoint_Y = getPaddingTop();
        int layoutWidth = r - l;
        int currentLineHeight = 0;

        int count = getChildCount();
        int row = 1;
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams childViewLp = (MarginLayoutParams) childView.getLayoutParams();
            int childViewWidth = childView.getMeasuredWidth();
            int childViewHeight = childView.getMeasuredHeight();
            int childViewRealWidth = childViewLp.leftMargin + childViewWidth + childViewLp.rightMargin;
            // Unlike onMeasure, X already includes the spacing after the previous child, and the
            // check uses the laid-out width r - l.
            if (childViewStartPoint_X + childViewRealWidth + getPaddingRight() > layoutWidth) {
                // 需要换行
                childViewStartPoint_X = getPaddingLeft();
                childViewStartPoint_Y = (int) (childViewStartPoint_Y + currentLineHeight + mVerticalSpacing);
                currentLineHeight = 0;
                row++;
            }

            // The first child on a row past the cap ends the pass, so neither it nor any later
            // child is laid out.
            if (row > mMaxRows) {
                return;
            }

            // Each child's box sits inside its left and top margins.
            childView.layout(childViewLp.leftMargin + childViewStartPoint_X,
                    childViewLp.topMargin + childViewStartPoint_Y,
                    childViewLp.leftMargin + childViewStartPoint_X + childViewWidth,
                    childViewLp.topMargin + childViewStartPoint_Y + childViewHeight);

            // Spacing follows every child except the last. Row height includes each child's
            // vertical margins.
            childViewStartPoint_X = (int) (childViewStartPoint_X + childViewRealWidth + (i == count - 1 ? 0 : mHorizontalSpacing));
            currentLineHeight = Math.max(currentLineHeight, childViewLp.topMargin + childViewHeight + childViewLp.bottomMargin);
        }
    }

    /**
     * These overrides supply AutoLineWrapLayoutParams, the margin-aware type that the casts in
     * onMeasure and onLayout expect.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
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
     * Valid after a measure pass. A value above the cap means children were cut off.
     */
    public int getRows() {
        return mRows;
    }

    /**
     * Margin-aware params whose constructors mirror MarginLayoutParams, so XML, default and copied
     * params all convert.
     */
    public static class AutoLineWrapLayoutParams extends MarginLayoutParams {

        public AutoLineWrapLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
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

    /**
     * These setters do not request layout; new values apply on the next measure and layout pass.
     */
    public void setMaxRows(int maxRows) {
        mMaxRows = maxRows;
    }

    public void setHorizontalSpacing(int hSpacing) {
        mHorizontalSpacing = hSpacing;
    }

    public void setVerticalSpacing(int vSpacing) {
        mVerticalSpacing = vSpacing;
    }
}
