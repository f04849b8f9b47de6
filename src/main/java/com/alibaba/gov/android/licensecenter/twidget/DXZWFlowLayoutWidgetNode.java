/*
 * A DinamicX layout node that places children left to right and wraps to a new row when the next
 * child would pass the inner width, up to maxLines rows. onSetIntAttribute fills the spacing and
 * row-limit fields from template attribute keys, and onClone copies them. onMeasure walks the
 * children to sum row widths and heights and size the node. onLayout repeats the same wrapping to
 * place the children, sets those on rows past maxLines to GONE and restores them at the start of
 * the next layout.
 */
package com.alibaba.gov.android.licensecenter.twidget;

import android.content.Context;
import android.view.View;

import com.taobao.android.dinamicx.widget.DXLayout;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

import java.util.ArrayList;
import java.util.List;

public class DXZWFlowLayoutWidgetNode extends DXLayout {
    /**
     * Gap added between adjacent children in one row.
     */
    private int hSpacing;
    private int lineHeight;
    /**
     * Row limit; it stays 0 unless set, and onLayout then hides every child because its row count
     * starts at 1.
     */
    private int maxLines;
    /**
     * Gap added between rows.
     */
    private int vSpacing;

    /**
     * Attribute keys matched in onSetIntAttribute.
     */
    public static final long DXZWFLOWLAYOUT_HSPACING = 3196580641922768693L;
    public static final long DXZWFLOWLAYOUT_LINEHEIGHT = 6086495633913771275L;
    public static final long DXZWFLOWLAYOUT_MAXLINES = 4685059187929305417L;
    public static final long DXZWFLOWLAYOUT_VSPACING = 7319304807456100163L;
    public static final long DXZWFLOWLAYOUT_ZWFLOWLAYOUT = 7570251888573247443L;


    // 测量得到的行数
    private int mRows;

    // Children that onLayout set GONE because they were past maxLines.
    private final List<DXWidgetNode> mHiddenChildren = new ArrayList<>();

    @Override
    public DXWidgetNode build(Object object) {
        return new DXZWFlowLayoutWidgetNode();
    }

    /**
     * Copies the four int attributes only when the source is of this type; for any other source
     * even super.onClone is skipped.
     */
    @Override
    public void onClone(DXWidgetNode widgetNode, boolean deepClone) {
        if (widgetNode != null && widgetNode instanceof DXZWFlowLayoutWidgetNode) {
            super.onClone(widgetNode, deepClone);

            DXZWFlowLayoutWidgetNode oNode = (DXZWFlowLayoutWidgetNode) widgetNode;
            hSpacing = oNode.hSpacing;
            lineHeight = oNode.lineHeight;
            maxLines = oNode.maxLines;
            vSpacing = oNode.vSpacing;
        }

    }

    @Override
    protected View onCreateView(Context context) {
        return super.onCreateView(context);
    }

    @Override
    protected void onRenderView(Context context, View view) {
        super.onRenderView(context, view);
    }

    @Override
    protected void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }

    /**
     * Measures each child with margins, then tracks currentWidth and currentHeight for the open
     * row. mWidth is the widest closed row and mHeight the sum of row heights plus vSpacing
     * between rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        List<DXWidgetNode> childrenList = getChildren();
        for (int i = 0; i < childrenList.size(); i++) {
            int childWidth = childrenList.get(i).getWidth();
        }
        int wSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int hSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

        int currentWidth = 0;
        int currentHeight = 0;
        int mWidth = 0;
        int mHeight = 0;
        int childCount = childrenList.size();
        boolean newLine = true;
        // rows counts the open row as well, so an empty node has 0 rows and the first child starts
        // row 1.
        int rows = childCount > 0 ? 1 : 0;
        for (int i = 0; i < childCount; i++) {
            DXWidgetNode currentChild = childrenList.get(i);
            measureChildWithMargins(currentChild, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int childWidth = currentChild.getMeasuredWidth() + currentChild.getMarginLeft() + currentChild.getMarginRight();
            int childHeight = currentChild.getMeasuredHeight() + currentChild.getMarginTop() + currentChild.getMarginBottom();

            // newLine is true only before the very first child, so hSpacing goes before every
            // later child in a row but not before a child that starts a new row.
            int measureWidth = currentWidth + childWidth + (newLine ? 0 : hSpacing);
            // Example: inner width 100, hSpacing 10, children 40 wide: 0+40 fits, 40+40+10=90
            // fits, 90+40+10=140 does not, so the third child opens row 2 with currentWidth 40.
            if (measureWidth <= wSpecSize - getPaddingLeft() - getPaddingRight()) {
                newLine = false;
                currentWidth = measureWidth;
                currentHeight = Math.max(currentHeight, childHeight);
            } else {
                // 超过显示范围，则换行
                newLine = false;
                rows++;
                mWidth = Math.max(mWidth, currentWidth);
                // Closing a row adds its height plus vSpacing; once rows passes maxLines the
                // trailing vSpacing is taken back and the remaining children are not measured.
                mHeight += currentHeight + vSpacing;
                if (rows > maxLines) {
                    mHeight -= (vSpacing);
                    break;
                }

                currentHeight = childHeight;
                currentWidth = childWidth;
            }
            // Row heights are added only when a row closes, so the last child's open row is added
            // here; after a break this step is never reached.
            if (i == childCount - 1) {
                mWidth = Math.max(currentWidth, mWidth);
                mHeight += currentHeight;
            }
        }

        // After a break this holds maxLines + 1.
        mRows = rows;

        int wSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int hSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);

        // In EXACTLY mode the spec size is used; in any other mode the content size plus padding
        // is used, not clamped to the spec size.
        int measuredWidth = wSpecMode == View.MeasureSpec.EXACTLY
                ?
                wSpecSize
                :
                mWidth + getPaddingLeft() + getPaddingRight();

        int measuredHeight = hSpecMode == View.MeasureSpec.EXACTLY
                ?
                hSpecSize
                :
                mHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int leftBound, int topBound, int rightBound, int bottomBound) {
        List<DXWidgetNode> childrenList = getChildren();
        // Restoring the children hidden by the previous pass first lets a wider node or a larger
        // maxLines show them again.
        for (DXWidgetNode hidden : mHiddenChildren) {
            hidden.setVisibility(View.VISIBLE);
        }
        mHiddenChildren.clear();
        // Width comes from the given bounds, not from onMeasure's row data, so wrapping is
        // recomputed here.
        int measureWidth = rightBound - leftBound;
        int left = getPaddingLeft(),
                top = getPaddingTop();

        int childCount = childrenList.size();
        int height = 0;
        int rows = childCount > 0 ? 1 : 0;
        for (int index = 0; index < childCount; index++) {
            DXWidgetNode currentChild = getChildAt(index);
            int childWidth = currentChild.getMeasuredWidth();
            int childHeight = currentChild.getMeasuredHeight();
            int margin = currentChild.getMarginLeft() + childWidth + currentChild.getMarginRight();
            // left already holds the hSpacing after the previous child, so this test matches
            // onMeasure's wrap test for the same width.
            if ((left + margin + getPaddingRight()) > measureWidth) {
                left = getPaddingLeft();
                // The next row starts below the tallest margined child of the row plus vSpacing.
                top += height + vSpacing;
                height = 0;
                rows++;
            }
            if (rows > maxLines) {
                // Children past maxLines are set GONE. They are made visible again at the start of
                // the next layout.
                if (currentChild.getVisibility() != View.GONE) {
                    // Only children this pass turns from visible to GONE are recorded, so a child
                    // that was already GONE stays GONE after the restore.
                    mHiddenChildren.add(currentChild);
                }
                currentChild.setVisibility(View.GONE);
                continue;
            }

            currentChild.layout(
                    currentChild.getMarginLeft() + left,
                    currentChild.getMarginTop() + top,
                    currentChild.getMarginLeft() + left + childWidth,
                    currentChild.getMarginTop() + top + childHeight
            );
            // Children are placed at their left and top margins within the slot; the right margin
            // and hSpacing move left for the next child.
            left += margin + (index == childCount - 1 ? 0 : hSpacing);
            // height keeps the tallest margined child of the row, which sets where the next row
            // starts.
            height = Math.max(height, currentChild.getMarginTop() + childHeight + currentChild.getMarginBottom());

        }
    }

    /**
     * Keys not matched here go to the superclass, so standard layout attributes still apply.
     */
    @Override
    public void onSetIntAttribute(long key, int attr) {
        if (key == DXZWFLOWLAYOUT_HSPACING) {
            hSpacing = attr;
        } else if (key == DXZWFLOWLAYOUT_LINEHEIGHT) {
            lineHeight = attr;
        } else if (key == DXZWFLOWLAYOUT_MAXLINES) {
            maxLines = attr;
        } else if (key == DXZWFLOWLAYOUT_VSPACING) {
            vSpacing = attr;
        } else {
            super.onSetIntAttribute(key, attr);
        }
    }

    /**
     * Creates a fresh node, the same as build.
     */
    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode build(Object object) {
            return new DXZWFlowLayoutWidgetNode();
        }
    }
}
