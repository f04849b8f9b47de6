/*
 * Flow layout node for DinamicX. Children are placed left to right with hSpacing between them, and
 * each one wraps to a new row when it would not fit the width inside the padding; rows are
 * separated by vSpacing. onMeasure runs this wrapping to size the node, stops once the row count
 * exceeds maxLines, and records that count. onLayout repeats the wrapping with the measured sizes
 * to place children, setting those past maxLines to GONE and remembering them so the next pass can
 * show them again before it re-wraps. Integer attributes arrive keyed by the long ids below and
 * are copied across in onClone.
 */
package com.alibaba.gov.pbk.search.twidget;

import android.content.Context;
import android.view.View;

import com.taobao.android.dinamicx.widget.DXLayout;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class DXZWFlowLayoutWidgetNode extends DXLayout {
    //行间距
    private int vSpacing;
    // 列间距
    private int hSpacing;
    // 最大行数
    private int maxLines;
    private int lineHeight;

    /**
     * Rows counted by the last onMeasure, including the row that first exceeded maxLines when
     * measuring stopped early.
     */
    private int mRows;

    /**
     * Children that the previous onLayout hid for falling past maxLines; they are made VISIBLE at
     * the start of each layout so a wider pass can place them again.
     */
    private final List<DXWidgetNode> mHiddenChildren = new ArrayList<>();

    /**
     * Ids matched in onSetIntAttribute; they must equal the ids the templates use for these
     * attributes, or the value falls through to DXLayout instead of reaching these fields.
     */
    public static final long DXZWFLOWLAYOUT_HSPACING = 3196580641922768693L;
    public static final long DXZWFLOWLAYOUT_LINEHEIGHT = 6086495633913771275L;
    public static final long DXZWFLOWLAYOUT_MAXLINES = 4685059187929305417L;
    public static final long DXZWFLOWLAYOUT_VSPACING = 7319304807456100163L;
    public static final long DXZWFLOWLAYOUT_ZWFLOWLAYOUT = 7570251888573247443L;


    /**
     * Creates a fresh node for each build; attribute values arrive afterwards through
     * onSetIntAttribute or onClone.
     */
    public static class Builder implements IDXBuilderWidgetNode {

        @Override
        public DXWidgetNode build(Object src) {
            return new DXZWFlowLayoutWidgetNode();
        }
    }

    @Override
    public DXWidgetNode build(Object src) {
        return new DXZWFlowLayoutWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode dxWidgetNode, boolean deepClone) {
        // A source of any other type is skipped entirely, including the parent's clone step.
        if (dxWidgetNode == null || !(dxWidgetNode instanceof DXZWFlowLayoutWidgetNode)) {
            return;
        }

        // The parent's fields are copied first, then the four spacing and line settings;
        // mHiddenChildren and mRows are per-instance layout state and are not copied.
        super.onClone(dxWidgetNode, deepClone);
        DXZWFlowLayoutWidgetNode widgetNode = (DXZWFlowLayoutWidgetNode) dxWidgetNode;
        this.hSpacing = widgetNode.hSpacing;
        this.lineHeight = widgetNode.lineHeight;
        this.maxLines = widgetNode.maxLines;
        this.vSpacing = widgetNode.vSpacing;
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measurement runs first; setMeasuredDimension at the end replaces its
        // result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        List<DXWidgetNode> childList = this.getChildren();

        for (int i = 0; i < childList.size(); i++) {
            DXWidgetNode child = childList.get(i);
            child.getWidth();
        }

        //获取父窗体宽和高
        int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec);


        int width = 0;
        int height = 0;

        // The first child always opens row 1, so rows starts at 1 when there are children; an
        // empty node counts 0 rows and, unless a size is EXACTLY, measures as its padding only.
        int rows = childList.size() > 0 ? 1 : 0;
        int lineWidth = 0;
        int lineHeight = 0;
        // While true, no hSpacing is added before the child, so only children after the first in a
        // row pay the gap.
        boolean isNewLine = true;
        for (int i = 0; i < childList.size(); i++) {
            DXWidgetNode view = childList.get(i);
            measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int childWidth = view.getMeasuredWidth() + view.getMarginLeft() + view.getMarginRight();
            int childHeight = view.getMeasuredHeight() + view.getMarginTop() + view.getMarginBottom();

            // A child fits when the row so far, plus the gap and the child's width with margins,
            // stays within the width minus horizontal padding. Example: parent 300, padding 10 and
            // 10, hSpacing 8, children 100 wide: 100 fits, 100+8+100=208 fits, 208+8+100=316
            // exceeds 280, so the third child wraps.
            if (lineWidth + childWidth + (isNewLine ? 0 : hSpacing) <= parentWidth - getPaddingLeft() - getPaddingRight()) {
                lineWidth = lineWidth + childWidth + (isNewLine ? 0 : hSpacing);
                lineHeight = Math.max(lineHeight, childHeight);
                isNewLine = false;
            } else {
                // The finished row's height plus vSpacing goes into height and its width into the
                // running maximum before this child starts the next row.
                rows++;
                // 新起一行
                height += lineHeight + vSpacing;
                lineHeight = childHeight;
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                isNewLine = false;

                // Past maxLines, the vSpacing just added for the dropped row is taken back and
                // measuring stops. Example: maxLines 2 with three rows needed gives height = row1
                // + vSpacing + row2, and children of the third row add nothing.
                if (rows > maxLines) {
                    height -= vSpacing;
                    break;
                }
            }

            // The last child closes the open row, adding its height with no trailing vSpacing.
            if (i == childList.size() - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        mRows = rows;

        //记录父窗体模式与宽和高
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        // EXACTLY specs take the parent's size; other modes use the wrapped content size plus
        // padding.
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? parentWidth :
                width + getPaddingLeft() + getPaddingRight(),
                heightMode == View.MeasureSpec.EXACTLY ? parentHeight :
                        height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Wraps again using the sizes from onMeasure, so it relies on measurement having run first
        // with the same children and width.
        List<DXWidgetNode> childList = this.getChildren();


        //获取布局的宽度
        int layoutWidth = right - left;
        //目前当前view的左坐标
        int currentLeft = getPaddingLeft();
        int currentTop = getPaddingTop();
        int currentHeight = 0;

        //当前行数
        int rows = childList.size() > 0 ? 1 : 0;

        // Restoring last pass's hidden children first lets the maxLines check below decide afresh
        // which ones to hide.
        for (DXWidgetNode hidden : mHiddenChildren) {
            hidden.setVisibility(View.VISIBLE);
        }
        mHiddenChildren.clear();

        for (int j = 0; j < childList.size(); j++) {
            DXWidgetNode iView = getChildAt(j);
            //获取每个item测量后的宽高
            int childWidth = iView.getMeasuredWidth();
            int childHeight = iView.getMeasuredHeight();
            int childAllWidth = iView.getMarginLeft() + iView.getMeasuredWidth() + iView.getMarginRight();

            // currentLeft already includes the hSpacing added after the previous child, so this is
            // the same fit test as onMeasure, compared against the full width minus right padding.
            if (currentLeft + childAllWidth + getPaddingRight() > layoutWidth) {
                // The next row starts below the previous row's tallest item, margins included,
                // plus vSpacing.
                currentLeft = getPaddingLeft();
                currentTop = currentTop + vSpacing + currentHeight;
                currentHeight = 0;
                rows++;
            }

            //超出最大行
            if (rows > maxLines) {
                // Only children that are not already GONE are recorded, so children hidden for
                // other reasons stay GONE after the restore above.
                if (iView.getVisibility() != View.GONE) {
                    mHiddenChildren.add(iView);
                }
                iView.setVisibility(View.GONE);
                continue;
            }

            //设置每个item的位置
            // layout(left, top, right, bottom)
            iView.layout(iView.getMarginLeft() + currentLeft, iView.getMarginTop() + currentTop, iView.getMarginLeft() + currentLeft + childWidth, iView.getMarginTop() + currentTop + childHeight);
            //改变currentLeft为当前view的右边
            currentLeft += (childWidth + iView.getMarginLeft() + iView.getMarginRight() + (j != childList.size() - 1 ? hSpacing : 0));
            //记录当前行最高item的高度作为currentHeight
            currentHeight = Math.max(currentHeight, iView.getMarginTop() + childHeight + iView.getMarginBottom());
        }
    }

    @Override
    public void onSetIntAttribute(long attrId, int value) {
        // Each matched id stores its value and returns; any other id falls through to DXLayout so
        // standard attributes still apply.
        if (attrId == DXZWFLOWLAYOUT_HSPACING) {
            this.hSpacing = value;
            return;
        }
        if (attrId == DXZWFLOWLAYOUT_LINEHEIGHT) {
            this.lineHeight = value;
            return;
        }
        if (attrId == DXZWFLOWLAYOUT_MAXLINES) {
            this.maxLines = value;
            return;
        }
        if (attrId == DXZWFLOWLAYOUT_VSPACING) {
            this.vSpacing = value;
            return;
        }
        super.onSetIntAttribute(attrId, value);
    }

}
