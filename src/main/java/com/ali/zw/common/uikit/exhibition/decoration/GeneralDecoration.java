/*
 * Draws solid-colour divider bars over RecyclerView children after they are drawn, picking a
 * drawing routine by the type of layout manager. Settings come from the nested Builder, whose
 * build() hands them to the constructor, which stores the paddings and bar thickness and creates
 * one shared Paint. On each frame onDrawOver walks the currently attached children and draws
 * rectangles at their right edges, their bottom edges or both. Grid layouts also store the span
 * count in mSpanCount, which the row arithmetic in drawHorizontal reads.
 */
package com.ali.zw.common.uikit.exhibition.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.ali.zw.framework.utils.Tools;

public class GeneralDecoration extends RecyclerView.ItemDecoration {

  private int mPaddingLeft;

  private int mPaddingTop;

  /**
   * Bar thickness on the canvas, used as the width of vertical bars and the height of horizontal
   * ones.
   */
  private float mDecorationWidth; //divider的宽度

  /**
   * Passed to Color.parseColor in init; a string it cannot parse makes construction throw
   * IllegalArgumentException.
   */
  private String mColor;

  private Paint mPaint;

  private int mPaddingRight;
  private int mPaddingBottom;

  private boolean mDrawLast = false; //是否绘制最后一个分割线

  /**
   * Written by doGridLayout on every grid draw before drawHorizontal reads it, so the row
   * arithmetic always uses the current span count.
   */
  private int mSpanCount; //记录grid的列数

  /**
   * Package-private and reached through Builder.build(); each pixel value goes through Tools.px2dp
   * and then Tools.dp2px before it is stored, so the fields hold whatever those two conversions
   * yield.
   */
  GeneralDecoration(String color, boolean isDrawLast, float width, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
    this.mColor = color;
    this.mDrawLast = isDrawLast;

    float paddingLeftDp = Tools.px2dp(paddingLeft);
    float paddingTopDp = Tools.px2dp(paddingTop);
    float paddingRightDp = Tools.px2dp(paddingRight);
    float paddingBottomDp = Tools.px2dp(paddingBottom);
    width = Tools.px2dp(width);

    this.mPaddingLeft = Tools.dp2px(paddingLeftDp);
    this.mPaddingTop = Tools.dp2px(paddingTopDp);
    this.mPaddingRight = Tools.dp2px(paddingRightDp);
    this.mPaddingBottom = Tools.dp2px(paddingBottomDp);
    this.mDecorationWidth = Tools.dp2px(width);
    // Must come after mColor is assigned, because init parses that field.
    init();
  }

  private void init() {
    mPaint = new Paint();
    mPaint.setColor(Color.parseColor(mColor));
  }

  /**
   * 在子项绘制之后调用，会覆盖在子项的上层
   *
   * @param canvas
   * @param parent
   * @param state
   */
  @Override
  public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    // GridLayoutManager is tested before LinearLayoutManager because it is a subclass of it; in
    // the other order grids would reach the linear routine. Layout managers of other types get no
    // bars.
    RecyclerView.LayoutManager manager = parent.getLayoutManager();
    if (manager instanceof GridLayoutManager) {
      doGridLayout(canvas, parent, (GridLayoutManager) manager);
    } else if (manager instanceof StaggeredGridLayoutManager) {
      doStaggeredGridLayout(canvas, parent, (StaggeredGridLayoutManager) manager);
    } else if (manager instanceof LinearLayoutManager) {
      doLinearLayout(canvas, parent, (LinearLayoutManager) manager);
    }
  }

  /**
   * grid分割线
   *
   * @param canvas
   * @param parent
   * @param manager
   */
  private void doGridLayout(Canvas canvas, RecyclerView parent, GridLayoutManager manager) {
    int orientation = manager.getOrientation();
    mSpanCount = manager.getSpanCount();
    if (orientation == GridLayoutManager.HORIZONTAL) {
      drawGridHorizontal(canvas, parent, mDrawLast, mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
    } else {
      drawGridVertical(canvas, parent, mDrawLast, mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
    }
  }

  /**
   * grid瀑布分割线
   *
   * @param canvas
   * @param parent
   * @param manager
   */
  private void doStaggeredGridLayout(Canvas canvas, RecyclerView parent, StaggeredGridLayoutManager manager) {
    //TODO GeneralDecoration doStaggeredGridLayout
  }

  /**
   * 线性分割线
   *
   * @param canvas
   * @param parent
   * @param manager
   */
  private void doLinearLayout(Canvas canvas, RecyclerView parent, LinearLayoutManager manager) {
    // A horizontal list gets vertical bars at each child's right edge, inset by top and bottom
    // padding; a vertical list gets bars under each child, inset by left and right padding.
    if (manager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
      drawLinearLayoutVertical(canvas, parent, mDrawLast, mPaddingTop, mPaddingBottom);
    } else {
      drawLinearLayoutHorizontal(canvas, parent, mDrawLast, mPaddingLeft, mPaddingRight);
    }
  }

  /**
   * Draws a vertical bar ending at each child's right edge plus its right margin. Example: right
   * 300, rightMargin 4, thickness 2, child top 10 and bottom 110, both paddings 5, no top or
   * bottom margin, gives x from 302 to 304 and y from 15 to 105.
   */
  private void drawLinearLayoutVertical(Canvas canvas, RecyclerView parent, boolean isDrawLast,
                                        int paddingTop, int paddingBottom) {
    int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      // getChildCount counts only attached children, so with isDrawLast false the bar skipped
      // belongs to the last attached child, not necessarily to the adapter's last item.
      if (!isDrawLast && i + 1 == childCount) {
        break;
      }
      final View child = parent.getChildAt(i);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      final int left = (int) (child.getRight() + params.rightMargin - mDecorationWidth);
      final int right = child.getRight() + params.rightMargin;
      final int top = child.getTop() + params.topMargin + paddingTop;
      final int bottom = child.getBottom() + params.bottomMargin - paddingBottom;
      canvas.drawRect(left, top, right, bottom, mPaint);
    }
  }

  /**
   * 绘制LinearLayout水平分割线
   *
   * @param canvas
   * @param parent
   */
  private void drawLinearLayoutHorizontal(Canvas canvas, RecyclerView parent, boolean isDrawLast,
                                          int paddingLeft, int paddingRight) {
    int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      if (!isDrawLast && i + 1 == childCount) {
        break;
      }
      final View child = parent.getChildAt(i);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // The bar starts paddingLeft to the right of getLeft() plus leftMargin, ends paddingRight
      // short of getRight() plus rightMargin, and rises mDecorationWidth from the child's bottom
      // plus bottomMargin.
      final float left = child.getLeft() + params.leftMargin + paddingLeft;
      final float right = child.getRight() + params.rightMargin - paddingRight;
      final float bottom = child.getBottom() + params.bottomMargin;
      final float top = child.getBottom() + params.bottomMargin - mDecorationWidth;
      canvas.drawRect(left, top, right, bottom, mPaint);
    }
  }

  /**
   * 绘制Grid垂直分割线
   *
   * @param canvas
   * @param parent
   */
  private void drawGridVertical(Canvas canvas, RecyclerView parent, boolean isDrawLast,
                                int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
    // Vertical grid: right-edge bars come from the linear routine, then bottom bars from
    // drawHorizontal.
    drawLinearLayoutVertical(canvas, parent, isDrawLast, paddingTop, paddingBottom);
    drawHorizontal(canvas, parent, isDrawLast, paddingLeft, paddingRight);
  }

  /**
   * 绘制 Grid垂直方向上的水平分割线
   *
   * @param canvas
   * @param parent
   */
  private void drawHorizontal(Canvas canvas, RecyclerView parent, boolean isDrawLast,
                              int paddingLeft, int paddingRight) {
    int childCount = parent.getChildCount();
    // lastLine is the row count, childCount divided by mSpanCount rounded up, and line below is
    // the 1-based row of child i. Example: 7 children and 3 spans give lastLine 3; child 5 is in
    // row 2 and gets a bar, while child 6 is in row 3, so the loop stops there unless isDrawLast.
    int lastLine = childCount % mSpanCount == 0 ? childCount / mSpanCount : childCount / mSpanCount + 1;
    for (int i = 0; i < childCount; i++) {
      int line = (i + 1) % mSpanCount == 0 ? (i + 1) / mSpanCount : (i + 1) / mSpanCount + 1;
      // Children are visited in order, so breaking at the first child of the last row skips the
      // whole row.
      if (line == lastLine && !isDrawLast) {
        break;
      }
      final View child = parent.getChildAt(i);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // The column is taken as i % mSpanCount, which holds when every item takes one span and the
      // first attached child starts a row.
      float left = child.getLeft() + params.leftMargin;
      float right = child.getRight() + params.rightMargin;
      // With a span count of 1 every child is both the first and the last column.
      if (i % mSpanCount == 0) { //第一列左侧留出边距
        left += paddingLeft;
      }
      if ((i + 1) % mSpanCount == 0) { //最后一列右侧留出边距
        right -= paddingRight;
      }
      final float top = child.getBottom() + params.bottomMargin - mDecorationWidth;
      final float bottom = child.getBottom() + params.bottomMargin;
      canvas.drawRect(left, top, right, bottom, mPaint);
    }
  }

  /**
   * 绘制 Grid水平方向的竖直分割线
   *
   * @param canvas
   * @param parent
   */
  private void drawGridHorizontal(Canvas canvas, RecyclerView parent, boolean isDrawLast,
                                  int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
    drawLinearLayoutVertical(canvas, parent, isDrawLast, paddingTop, paddingBottom);
    // With five arguments this resolves to the overload below, so it is not a recursive call.
    drawGridHorizontal(canvas, parent, isDrawLast, paddingLeft, paddingRight);
  }

  /**
   * 绘制 Grid水平方向上每个子项底部的分割线
   *
   * @param canvas
   * @param parent
   */
  private void drawGridHorizontal(Canvas canvas, RecyclerView parent, boolean isDrawLast,
                                  int paddingLeft, int paddingRight) {
    // Draws a bar under every attached child except the last, unless isDrawLast is set, inset by
    // paddingLeft and paddingRight. count stays equal to i + 1.
    int childCount = parent.getChildCount();
    int count  = 1;
    for (int i = 0; i < childCount; i++, count++) {
      if (!isDrawLast && count == childCount) {
        break;
      }
      final View child = parent.getChildAt(i);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // Same geometry as drawLinearLayoutHorizontal; unlike drawHorizontal, every child is inset
      // on both sides, and only the single last attached child is skipped rather than a whole row.
      final float left = child.getLeft() + params.leftMargin + paddingLeft;
      final float right = child.getRight() + params.rightMargin - paddingRight;
      final float top = child.getBottom() + params.bottomMargin - mDecorationWidth;
      final float bottom = child.getBottom() + params.bottomMargin;
      canvas.drawRect(left, top, right, bottom, mPaint);
    }
  }

  /**
   * Collects settings with defaults; every setter returns this for chaining, and build() passes
   * all values to the constructor.
   */
  public static class Builder {
    private static final String DEFAULT_COLOR = "#F2F2F2";

    private String mColor = DEFAULT_COLOR;
    private boolean mDrawLast = false;
    /**
     * Default thickness, read as pixels by the constructor; the paddings default to 0 and are read
     * as pixels too.
     */
    private float mDecorationWidth = 2;
    private int mPaddingLeft = 0;
    private int mPaddingRight = 0;
    private int mPaddingTop = 0;
    private int mPaddingBottom = 0;

    public Builder color(String color) {
      this.mColor = color;
      return this;
    }

    public Builder drawLast(boolean draw) {
      this.mDrawLast = draw;
      return this;
    }

    public Builder decorationWidth(float width) {
      this.mDecorationWidth = width;
      return this;
    }

    public Builder paddingLeft(int padding) {
      this.mPaddingLeft = padding;
      return this;
    }

    public Builder paddingTop(int padding) {
      this.mPaddingTop = padding;
      return this;
    }

    public Builder paddingRight(int padding) {
      this.mPaddingRight = padding;
      return this;
    }

    public Builder paddingBottom(int padding) {
      this.mPaddingBottom = padding;
      return this;
    }

    /**
     * Each call creates a new decoration and parses the colour at that point, so a bad colour
     * string throws IllegalArgumentException here rather than in color().
     */
    public GeneralDecoration build() {
      return new GeneralDecoration(mColor, mDrawLast, mDecorationWidth, mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
    }
  }
}
