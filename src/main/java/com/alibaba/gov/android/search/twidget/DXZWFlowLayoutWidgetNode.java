/*
 * DinamicX layout node that places its children left to right and wraps them into rows, capped at
 * maxLines rows. onMeasure walks the children with the same fit rule as onLayout and sizes the
 * node from the widest row and the summed row heights. onLayout then positions each child and sets
 * GONE those past the cap, recording them in mHiddenChildren so the next layout restores them
 * first. Spacing and the row cap come from integer template attributes set through
 * onSetIntAttribute, and onClone copies them to clones.
 */
package com.alibaba.gov.android.search.twidget;

import android.content.Context;
import android.view.View;

import com.taobao.android.dinamicx.widget.DXLayout;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

import java.util.ArrayList;
import java.util.List;

public class DXZWFlowLayoutWidgetNode extends DXLayout {

    /**
     * Attribute ids for this widget; onSetIntAttribute matches incoming ids against the four
     * property ids.
     */
    public static final long DXZWFLOWLAYOUT_ZWFLOWLAYOUT = 7570251888573247443L;
    public static final long DXZWFLOWLAYOUT_MAXLINES = 4685059187929305417L;
    public static final long DXZWFLOWLAYOUT_VSPACING = 7319304807456100163L;
    public static final long DXZWFLOWLAYOUT_LINEHEIGHT = 6086495633913771275L;
    public static final long DXZWFLOWLAYOUT_HSPACING = 3196580641922768693L;

    private int hSpacing;
    private int lineHeight;
    /**
     * Row cap read by both measure and layout; it stays 0 until the template sets it.
     */
    private int maxLines;
    private int vSpacing;

    /**
     * Row count reached by the last onMeasure; when the cap stopped the walk, it is maxLines + 1.
     */
    private int mRows;

    // Children that onLayout set GONE because they were past maxLines.
    private final List<DXWidgetNode> mHiddenChildren = new ArrayList<>();

    public DXZWFlowLayoutWidgetNode() {

    }

    @Override
    public DXWidgetNode build(Object param) {
        // Returns a new node with default attributes and ignores param.
        return new com.alibaba.gov.android.search.twidget.DXZWFlowLayoutWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode src, boolean shadow) {
        // Only the four attribute fields are copied; mRows and the hidden list belong to each
        // instance and are refilled by measure and layout.
        if (src != null && src instanceof DXZWFlowLayoutWidgetNode) {
            super.onClone(src, shadow);
            DXZWFlowLayoutWidgetNode oNode = (DXZWFlowLayoutWidgetNode) src;
            this.hSpacing = oNode.hSpacing;
            this.lineHeight = oNode.lineHeight;
            this.maxLines = oNode.maxLines;
            this.vSpacing = oNode.vSpacing;
        }
    }

    @Override
    protected View onCreateView(Context context) {
        View view = super.onCreateView(context);
        return view;
    }

    @Override
    protected void onRenderView(Context context, View view) {
        super.onRenderView(context, view);
    }

    @Override
    protected void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 1. 确定最大所需空间尺寸。

        List<DXWidgetNode> children = getChildren();

        for (int i = 0; i < children.size(); i++) {
            children.get(i).getWidth();
        }

        // The available width is the spec size; the fit test below subtracts horizontal padding
        // from it.
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        int maxWidth = 0;
        int totalHeight = 0;
        // Rows are counted from 1 when there is any child, so an empty node measures as padding
        // only.
        int cntRow = children.size() > 0 ? 1 : 0;         // 总行数
        int totalWidthInCurRow = 0;
        int maxHeightInCurRow = 0;
        boolean isStartPositionInCurRow = true;//是否为行子的起始位置
        for (int i = 0, count = children.size(); i < count; i++) {
            DXWidgetNode child = children.get(i);
            int childTargetWidth = 0;
            int childTargetHeight = 0;

            // Each child is measured against the full parent spec with no used space, so its size
            // does not depend on how full the current row is.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

            childTargetWidth = child.getMeasuredWidth() + child.getMarginLeft() + child.getMarginRight();
            childTargetHeight = child.getMeasuredHeight() + child.getMarginTop() + child.getMarginBottom();

            int lastTotalWidthInCurRow = totalWidthInCurRow;
            // Tentative row width if this child joins the row; hSpacing is added only between
            // children, never before the first child of a row.
            totalWidthInCurRow = totalWidthInCurRow + childTargetWidth + (isStartPositionInCurRow ? 0 : hSpacing);
            if (totalWidthInCurRow <= widthSize - this.getPaddingLeft() - this.getPaddingRight()) {
                // The running width holds no trailing hSpacing, so the next fit test counts it
                // once.
                totalWidthInCurRow = lastTotalWidthInCurRow + childTargetWidth + (isStartPositionInCurRow ? 0 : hSpacing);
                maxHeightInCurRow = Math.max(maxHeightInCurRow, childTargetHeight);

                isStartPositionInCurRow = false;
                if (i == children.size() - 1) {
                    // The last child closes its row here, because no later wrap will add that
                    // row's height.
                    maxWidth = Math.max(totalWidthInCurRow, maxWidth);
                    totalHeight += maxHeightInCurRow;
                }
            } else {
                // The wrapping child starts the new row, so the next child needs hSpacing before
                // it.
                isStartPositionInCurRow = false;
                cntRow += 1;

                // Worked example: available width 280, hSpacing 10, vSpacing 8, and three children
                // each 100 wide and 40 high. Row widths run 100, then 210. The third child gives
                // 320 > 280 and wraps, so maxWidth becomes 210 and totalHeight 48. It is the last
                // child, so its row adds 40, giving content of 210 by 88 before padding.
                maxWidth = Math.max(maxWidth, lastTotalWidthInCurRow);
                totalHeight += (maxHeightInCurRow + vSpacing);

                // Past the cap, measuring stops. The spacing just added has no row below it, so it
                // is taken back, leaving the height of the rows already closed.
                if (cntRow > maxLines) {
                    totalHeight -= vSpacing;
                    break;
                }

                totalWidthInCurRow = childTargetWidth;
                maxHeightInCurRow = childTargetHeight;
                if (i == children.size() - 1) {
                    maxWidth = Math.max(totalWidthInCurRow, maxWidth);
                    totalHeight += maxHeightInCurRow;
                }
            }
        }

        mRows = cntRow;

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // Content size is the padding plus the widest row and the summed row heights.
        int minimumWidth = this.getPaddingLeft() + maxWidth + this.getPaddingRight();
        int minimumHeight = this.getPaddingTop() + totalHeight + this.getPaddingBottom();

        // Only EXACTLY overrides the content size; AT_MOST and UNSPECIFIED keep it, even when it
        // exceeds the spec size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                minimumWidth = widthSize;
                break;
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                minimumHeight = heightSize;
                break;
        }

        setMeasuredDimension(minimumWidth, minimumHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        List<DXWidgetNode> children = getChildren();
        // Children hidden by the previous pass are restored first, so a wider node or a larger
        // maxLines can show them again.
        for (DXWidgetNode hidden : mHiddenChildren) {
            hidden.setVisibility(View.VISIBLE);
        }
        mHiddenChildren.clear();
        // Node width in its own coordinates; children are placed relative to the node's left edge.
        int childRight = right - left;

        int x = this.getPaddingLeft();
        int y = this.getPaddingTop();
        int rowMaxHeight = 0;
        int cntRow = children.size() > 0 ? 1 : 0;
        for (int i = 0, count = children.size(); i < count; i++) {
            DXWidgetNode child = getChildAt(i);
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();

            int targetChildW = childW + child.getMarginLeft() + child.getMarginRight();
            // Wraps when the child plus right padding passes the width.
            if (x + targetChildW + getPaddingRight() > childRight) {
                x = this.getPaddingLeft();
                // The new row starts below the tallest child of the previous row, plus vSpacing.
                y += rowMaxHeight + vSpacing;
                cntRow += 1;
                rowMaxHeight = 0;
            }

            // Children past maxLines are set GONE. They are made visible again at the start of the
            // next layout.
            if (cntRow > maxLines) {
                // Only children that were visible are recorded, so a child already GONE from the
                // template is never made visible by the restore step.
                if (child.getVisibility() != View.GONE) {
                    mHiddenChildren.add(child);
                }
                child.setVisibility(View.GONE);
                continue;
            }

            // Margins shift the child's frame inside its slot; the slot width used for x includes
            // both margins.
            child.layout(child.getMarginLeft() + x, child.getMarginTop() + y, child.getMarginLeft() + x + childW, child.getMarginTop() + y + childH);

            // hSpacing follows every child except the last by index, so x always marks where the
            // next child would start.
            x += targetChildW + (i != count - 1 ? hSpacing : 0);

            // Takes the row maximum height, so the next row starts below the tallest child.
            rowMaxHeight = Math.max(rowMaxHeight, childH + child.getMarginTop() + child.getMarginBottom());
        }
    }

    @Override
    public void onSetIntAttribute(long attrId, int type) {
        // Each recognised id sets one field; any other id goes to DXLayout, so the common
        // attributes still apply.
        if (attrId == DXZWFLOWLAYOUT_HSPACING) {
            this.hSpacing = type;
        } else if (attrId == DXZWFLOWLAYOUT_LINEHEIGHT) {
            this.lineHeight = type;
        } else if (attrId == DXZWFLOWLAYOUT_MAXLINES) {
            this.maxLines = type;
        } else if (attrId == DXZWFLOWLAYOUT_VSPACING) {
            this.vSpacing = type;
        } else {
            super.onSetIntAttribute(attrId, type);
        }

    }

    /**
     * Factory that returns a new node with default attributes on each build call.
     */
    public static class Builder implements IDXBuilderWidgetNode {

        public Builder() {
        }

        @Override
        public DXWidgetNode build(Object param) {
            return new com.alibaba.gov.android.search.twidget.DXZWFlowLayoutWidgetNode();
        }
    }

}
