/*
 * Paints divider rectangles over a RecyclerView's children after they are drawn, choosing the
 * pattern from the layout manager: grid, linear, or nothing for staggered grids. Builder collects
 * color, line width, paddings and the drawLast flag and passes them to the constructor, which
 * rounds the sizes and creates the Paint once. Each rectangle reaches inward by the line width
 * from a child's right or bottom edge plus its margin. doGridLayout stores the span count in
 * mSpanCount before the grid row logic reads it.
 */
package com.midanor.dtview.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.midanor.dtbase.utils.Tools;

/**
 * 通用的分割线(支持线性、宫格)
 */
public class GeneralDecoration extends RecyclerView.ItemDecoration{

    private static final String DEFAULT_COLOR = "#F2F2F2";
    private Paint mPaint;
    private String mColor;
    private float mDecorationWidth;
    private boolean mDrawLast;
    /**
     * Span count of the grid being drawn; it is refreshed on each grid draw and used to map a
     * child index to its row and column.
     */
    private int mSpanCount;
    /**
     * Insets in pixels that shorten each line at its ends.
     */
    private int mPaddingLeft,mPaddingTop,mPaddingRight,mPaddingBottom;

    /**
     * Padding values and decorationWidth are converted px to dp and back to px, which only rounds
     * them.
     */
    GeneralDecoration(String color,boolean drawLast,float decorationWidth,int paddingLeft,int paddingTop,int paddingRight,int paddingBottom){
        mColor = color;
        mDrawLast = drawLast;
        float paddingLeftDp = Tools.px2dp(paddingLeft);
        float paddingTopDp = Tools.px2dp(paddingTop);
        float paddingRightDp = Tools.px2dp(paddingRight);
        float paddingBottomDp = Tools.px2dp(paddingBottom);
        float decorationWidthDp = Tools.px2dp(decorationWidth);
        mPaddingLeft = Tools.dp2px(paddingLeftDp);
        mPaddingTop = Tools.dp2px(paddingTopDp);
        mPaddingRight = Tools.dp2px(paddingRightDp);
        mPaddingBottom = Tools.dp2px(paddingBottomDp);
        mDecorationWidth = Tools.dp2px(decorationWidthDp);
        init();
    }

    private void init(){
        mPaint = new Paint();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // color fails when build() is called.
        mPaint.setColor(Color.parseColor(mColor));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first or
        // grids would get plain list dividers.
        if (layoutManager instanceof GridLayoutManager){
            doGridLayout(c, parent,(GridLayoutManager) layoutManager);
        } else if (layoutManager instanceof StaggeredGridLayoutManager){
            doStaggeredGridLayout(c,parent,(StaggeredGridLayoutManager) layoutManager);
        } else if (layoutManager instanceof LinearLayoutManager){
            doLinearLayout(c,parent,(LinearLayoutManager) layoutManager);
        }

    }

    private void doGridLayout(Canvas c, RecyclerView parent, GridLayoutManager layoutManager){
        int orientation = layoutManager.getOrientation();//HORIZONTAL=0  VERTICAL=1
        mSpanCount = layoutManager.getSpanCount();
        if (orientation == LinearLayoutManager.HORIZONTAL){
            drawGridHorizontal(c,parent,mDrawLast,mPaddingLeft,mPaddingTop,mPaddingRight,mPaddingBottom);
        } else {
            drawGridVertical(c,parent,mDrawLast,mPaddingLeft,mPaddingTop,mPaddingRight,mPaddingBottom);
        }
    }

    /**
     * Staggered grids get no dividers.
     */
    private void doStaggeredGridLayout(Canvas c, RecyclerView parent, StaggeredGridLayoutManager layoutManager){

    }
/*******************************线性分割线************************************************************************/
    private void doLinearLayout(Canvas c, RecyclerView parent, LinearLayoutManager layoutManager){
        int orientation = layoutManager.getOrientation();//HORIZONTAL=0  VERTICAL=1
        // A horizontal list needs vertical lines between items, drawn by drawLinearLayoutVertical;
        // a vertical list gets horizontal lines under each item.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            drawLinearLayoutVertical(c, parent, mDrawLast,mPaddingTop,mPaddingBottom);
        } else {
            drawLinearLayoutHorizontal(c,parent, mDrawLast,mPaddingLeft,mPaddingRight);
        }
    }

    private void drawLinearLayoutVertical(Canvas canvas, RecyclerView parent, boolean drawLast,int mPaddingTop,int mPaddingBottom){
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++){
            // getChildCount counts only attached views, so the skipped child is the last one on
            // screen, not necessarily the adapter's last item.
            if (i + 1 == childCount && !drawLast) break;
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar is the line width wide and ends at the child's right edge plus margin: right
            // 300, margin 0, width 2 gives x from 298 to 300.
            int left = (int) (child.getRight() + params.rightMargin - mDecorationWidth);
            int right = child.getRight() + params.rightMargin;
            float top = child.getTop() + params.topMargin + mPaddingTop;
            float bottom = child.getBottom() + params.bottomMargin - mPaddingBottom;
            canvas.drawRect(left,top,right,bottom,mPaint);
        }
    }

    private void drawLinearLayoutHorizontal(Canvas canvas, RecyclerView parent, boolean drawLast,int mPaddingLeft,int mPaddingRight){
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++){
            if (i + 1 == childCount && !drawLast) break;
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            float left = child.getLeft() + params.leftMargin + mPaddingLeft;
            float right = child.getRight() + params.rightMargin - mPaddingRight;
            // The strip sits just above the child's bottom edge plus margin and spans the child's
            // width minus both paddings.
            float top = child.getBottom() + params.bottomMargin - mDecorationWidth;
            float bottom = child.getBottom() + params.bottomMargin;
            canvas.drawRect(left,top,right,bottom,mPaint);
        }
    }
/***************************************宫格分割线******************************************************************/

    private void drawGridVertical(Canvas c,RecyclerView parent,boolean mDrawLast,int mPaddingLeft,int mPaddingTop,int mPaddingRight,int mPaddingBottom){
        // Vertical grids get a bar at each child's right side plus a line under every row,
        // skipping the last row unless drawLast is set.
        drawLinearLayoutVertical(c,parent,mDrawLast,mPaddingTop,mPaddingBottom);
        drawHorizontal(c,parent,mDrawLast,mPaddingLeft,mPaddingRight);
    }

    private void drawGridHorizontal(Canvas c,RecyclerView parent,boolean mDrawLast,int mPaddingLeft,int mPaddingTop,int mPaddingRight,int mPaddingBottom){
        // Horizontal grids reuse the vertical bars and add a bottom line under each child through
        // the five-argument overload.
        drawLinearLayoutVertical(c,parent,mDrawLast,mPaddingTop,mPaddingBottom);
        drawGridHorizontal(c,parent,mDrawLast,mPaddingLeft,mPaddingRight);
    }

    private void drawHorizontal(Canvas c,RecyclerView parent,boolean mDrawLast,int mPaddingLeft,int mPaddingRight){
        int childCount = parent.getChildCount();
        int count;
        // count is the number of rows, rounded up: 7 children with span 3 give 3 rows.
        if (childCount % mSpanCount == 0){
            count = childCount / mSpanCount;
        } else
            count = childCount / mSpanCount + 1;
        for (int i = 0; i < childCount; i++){

            int j;
            // j is the child's 1-based row. For span 3, i = 2 gives j = 1 and i = 6 gives j = 3;
            // with 7 children the loop stops at i = 6, leaving the whole last row without lines
            // unless drawLast is set. Rows and columns are taken from the child's index among
            // attached views.
            if ((i + 1) % mSpanCount == 0){
                j = (i + 1) / mSpanCount;
            } else {
                j = (i + 1) / mSpanCount + 1;
            }
            if (j == count && !mDrawLast){
                break;
            }
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            float left = child.getLeft() + params.leftMargin;
            float right = child.getRight() + params.rightMargin;
            // Left padding applies only to the first column and right padding only to the last.
            if (i % mSpanCount == 0)
                left = left + mPaddingLeft;
            if ((i + 1) % mSpanCount == 0)
                right = right - mPaddingRight;
            float top = child.getBottom() + params.bottomMargin - mDecorationWidth;
            float bottom = child.getBottom() + params.bottomMargin;
            c.drawRect(left,top,right,bottom,mPaint);
        }
    }

    /**
     * Overload used only by the seven-argument drawGridHorizontal; unlike drawHorizontal it
     * applies both paddings to every child and skips only the last child.
     */
    private void drawGridHorizontal(Canvas c,RecyclerView parent,boolean mDrawLast,int mPaddingLeft,int mPaddingRight){
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++){
            // The last child gets no line unless drawLast is set.
            if (i + 1 == childCount && !mDrawLast) break;
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            float left = child.getLeft() + params.leftMargin + mPaddingLeft;
            float right = child.getRight() + params.rightMargin - mPaddingRight;
            float top = child.getBottom() + params.bottomMargin - mDecorationWidth;
            float bottom = child.getBottom() + params.bottomMargin;
            c.drawRect(left,top,right,bottom,mPaint);
        }
    }



    /**
     * Unset values fall back to the defaults below; paddings and width are given in pixels, which
     * the constructor rounds.
     */
    public static class Builder{
        //默认颜色
        private String mColor = DEFAULT_COLOR;
        //是否画最后一列的分割线,默认没有
        private boolean mDrawLast = false;
        //线条的宽度，默认为2
        private float mDecorationWidth = 2;
        private int mPaddingLeft = 0,mPaddingRight = 0,mPaddingTop = 0,mPaddingBottom = 0;

        //设置颜色
        public Builder color(String color){
            mColor = color;
            return this;
        }
        //设置是否画最后一行
        public Builder drawLast(boolean drawLast){
            mDrawLast = drawLast;
            return this;
        }
        //设置线条宽度
        public Builder decorationWidth(float decorationWidth){
            mDecorationWidth = decorationWidth;
            return this;
        }

        public Builder paddingLeft(int paddingLeft){
            mPaddingLeft = paddingLeft;
            return this;
        }

        public Builder paddingTop(int paddingTop){
            mPaddingTop = paddingTop;
            return this;
        }

        public Builder paddingRight(int paddingRight){
            mPaddingRight = paddingRight;
            return this;
        }

        public Builder paddingBottom(int paddingBottom){
            mPaddingBottom = paddingBottom;
            return this;
        }

        public GeneralDecoration build(){
            // Each call creates a new decoration with the current settings, so one Builder can
            // produce several.
            return new GeneralDecoration(mColor,mDrawLast,mDecorationWidth,mPaddingLeft,mPaddingTop,mPaddingRight,mPaddingBottom);
        }
    }
}
