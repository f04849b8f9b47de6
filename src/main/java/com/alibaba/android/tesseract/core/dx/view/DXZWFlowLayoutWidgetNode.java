/*
 * Lays out child widgets left to right and wraps to a new row when a row runs out of width, with
 * set gaps between children and between rows and a cap on the row count. onMeasure walks the
 * children to size the node, and onLayout repeats the same wrapping to place them, setting
 * children past the cap to GONE. Attributes arrive through onSetIntAttribute and are copied by
 * onClone.
 */
package com.alibaba.android.tesseract.core.dx.view;

import android.content.Context;
import android.view.View;

import com.taobao.android.dinamicx.widget.DXLayout;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

import java.util.ArrayList;
import java.util.List;

public class DXZWFlowLayoutWidgetNode extends DXLayout {

    public static final long DXZWFLOWLAYOUT_HSPACING = 3196580641922768693L;
    public static final long DXZWFLOWLAYOUT_LINEHEIGHT = 6086495633913771275L;
    public static final long DXZWFLOWLAYOUT_MAXLINES = 4685059187929305417L;
    public static final long DXZWFLOWLAYOUT_VSPACING = 7319304807456100163L;

    public static final long DXZWFLOWLAYOUT_ZWFLOWLAYOUT = 7570251888573247443L;

    private int hSpacing;
    private int lineHeight;
    /**
     * Rows beyond this number are left out of the measured size, and their children are set to
     * GONE in layout.
     */
    private int maxLines;
    private int vSpacing;

    /**
     * Row count from the last onMeasure; when the cap stops the loop, it equals maxLines + 1.
     */
    private int mRows;

    // Children that onLayout set GONE because they were past maxLines.
    private final List<DXWidgetNode> mHiddenChildren = new ArrayList<>();

    @Override
    public DXWidgetNode build(Object o) {
        return new DXZWFlowLayoutWidgetNode();
    }

    /**
     * Attributes, superclass state included, are copied only when the source is the same node
     * type; the hidden-children list is not copied.
     */
    @Override
    public void onClone(DXWidgetNode dxWidgetNode, boolean b) {
        if (dxWidgetNode != null && dxWidgetNode instanceof DXZWFlowLayoutWidgetNode) {
            super.onClone(dxWidgetNode, b);
            DXZWFlowLayoutWidgetNode oNode = (DXZWFlowLayoutWidgetNode) dxWidgetNode;
            this.hSpacing = oNode.hSpacing;
            this.lineHeight = oNode.lineHeight;
            this.maxLines = oNode.maxLines;
            this.vSpacing = oNode.vSpacing;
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
    protected void onBindEvent(Context context, View view, long l) {
        super.onBindEvent(context, view, l);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int i, j;
        int count;

        DXWidgetNode item = null;
        List<DXWidgetNode> children = getChildren();
        for (i = 0; i < children.size(); i++) {
            item = children.get(i);
            item.getWidth();
        }

        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        int measureW = 0;
        int measureRowW = 0;
        int measureH = 0;
        int measureRowH = 0;
        count = children.size();
        int rows = 0;
        if (count > 0) {
            rows = 1;
        }
        boolean isFirst = true;
        // A child joins the current row if it fits the width left after padding; otherwise it
        // opens a new row. For example, with 100 px available, 10 px hSpacing and three 40 px
        // children, the first takes 40, the second brings the row to 40+10+40=90 and fits, and the
        // third would make 140, so it starts row 2.
        for (j = 0; j < count; j++) {
            item = children.get(j);

            measureChildWithMargins(item, widthMeasureSpec, 0, heightMeasureSpec, 0);

            int itemW = item.getMeasuredWidth() + item.getMarginLeft() + item.getMarginRight();
            int itemH = item.getMeasuredHeight() + item.getMarginTop() + item.getMarginBottom();
            // isFirst only removes the gap before the very first child. After a wrap, measureRowW
            // already holds the new row's first child, so the next child gets a gap.
            int sum = measureRowW + itemW + (isFirst ? 0 : hSpacing);
            if (sum > widthSize - getPaddingLeft() - getPaddingRight()) {
                isFirst = false;
                rows++;
                measureW = Math.max(measureW, measureRowW);
                measureH = measureH + measureRowH + vSpacing;
                measureRowW = itemW;
                measureRowH = itemH;
                // On overflow, the pending vSpacing is taken back and the loop stops, so the
                // overflowing row and all later children add nothing to the size.
                if (rows > maxLines) {
                    measureH -= vSpacing;
                    break;
                }
            } else {
                isFirst = false;
                measureRowW = sum;
                measureRowH = Math.max(measureRowH, itemH);
            }
            // The last child closes the final row, since no later wrap will add that row's width
            // and height.
            if (j == count - 1) {
                measureW = Math.max(measureRowW, measureW);
                measureH = measureH + measureRowH;
            }
        }
        mRows = rows;
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        // EXACTLY keeps the given size; other modes use the content size plus padding.
        int width = widthMode == View.MeasureSpec.EXACTLY ? widthSize : (getPaddingLeft() + measureW + getPaddingRight());
        int height = heightMode == View.MeasureSpec.EXACTLY ? heightSize : (getPaddingTop() + measureH + getPaddingBottom());

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        DXWidgetNode child;
        int i;
        int count = getChildren().size();
        // Children hidden in the last pass are shown again first, so one that now fits, for
        // example after the width grew, reappears.
        for (DXWidgetNode hidden : mHiddenChildren) {
            hidden.setVisibility(View.VISIBLE);
        }
        mHiddenChildren.clear();

        int width = r - l;

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int startLeft = paddingLeft;
        int startTop = paddingTop;
        int rows = 0;
        if (count > 0) {
            rows = 1;
        }
        // height of the tallest child laid out in the current row, margins included
        int rowHeight = 0;
        for (i = 0; i < count; i++) {
            child = getChildAt(i);

            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();

            int itemWidth = child.getMarginLeft() + measuredWidth + child.getMarginRight();
            // startLeft already includes the gap after the previous child, so that gap counts in
            // the wrap test, matching onMeasure.
            if (startLeft + itemWidth + getPaddingRight() > width) {
                startLeft = paddingLeft;
                startTop = startTop + rowHeight + vSpacing;
                rowHeight = 0;
                rows++;
            }
            if (rows <= maxLines) {
                child.layout(child.getMarginLeft() + startLeft, child.getMarginTop() + startTop, child.getMarginLeft() + startLeft + measuredWidth, child.getMarginTop() + startTop + measuredHeight);
                startLeft += itemWidth + (i == count - 1 ? 0 : hSpacing);
                rowHeight = Math.max(rowHeight, child.getMarginTop() + measuredHeight + child.getMarginBottom());
            } else {
                // Only children not already GONE are recorded, so the restore step never shows a
                // child that was hidden for another reason.
                if (child.getVisibility() != View.GONE) {
                    mHiddenChildren.add(child);
                }
                child.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSetIntAttribute(long key, int value) {
        if (key == DXZWFLOWLAYOUT_HSPACING) {
            hSpacing = value;
        } else if (key == DXZWFLOWLAYOUT_LINEHEIGHT) {
            lineHeight = value;
        } else if (key == DXZWFLOWLAYOUT_MAXLINES) {
            maxLines = value;
        } else if (key == DXZWFLOWLAYOUT_VSPACING) {
            vSpacing = value;
        } else {
            super.onSetIntAttribute(key, value);
        }
    }


    public static class Builder implements IDXBuilderWidgetNode<DXZWFlowLayoutWidgetNode> {

        @Override
        public DXWidgetNode build(Object o) {
            return new DXZWFlowLayoutWidgetNode();
        }

    }

}
