/*
 * Draws a horizontal row of steps: one circle per title, joined by line segments, with each title
 * centred under its circle. Colours and the radius come from the StepNode XML attributes. Titles
 * come from setContent. onMeasure turns the titles and the measured width into a list of ViewNode
 * positions, and onDraw paints from that list. Steps up to the current index use the selected
 * colours. setCurrentText moves that index and asks for a new measure pass.
 */
package com.ali.zw.biz.affair.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.mobile.antui.utils.DensityUtil;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的水平步骤条 View
 * <p>
 * 构造 Node list，计算每个 Node 的绘制位置
 * 根据 Node list 绘制线，圆点和描述文字
 */
public class HorizontalStepNodeView extends View {

    // 一些常量定义
    private static final String DEFAULT_COLOR = "#808DA1";
    private static final String SELECTED_COLOR = "#255BDA";
    private static final String TEXT_COLOR = "#5C626B";
    /**
     * Default circle radius in dp, converted to pixels in initAttrs when nodeRadius is not set.
     * TEXT_SIZE and LINE_STROKE_WIDTH are also dp values, converted each time a paint is built.
     */
    private static final int CIRCLE_RADIO = 6;
    private static final int TEXT_SIZE = 10;
    private static final int LINE_STROKE_WIDTH = 2;
    /**
     * Fallback sizes in dp, used by onMeasure only for a dimension whose measure mode is AT_MOST.
     */
    private static final int DEFAULT_HEIGHT = 40;
    private static final int DEFAULT_WIDTH = 345;

    // ViewNode 用于描述每个节点的信息
    private class ViewNode {
        /**
         * Centre of the node's circle in pixels, filled in by initNodes.
         */
        private Point point; //坐标信息
        private String title; //节点描述

        public Point getPoint() {
            return point;
        }

        public void setPoint(Point point) {
            this.point = point;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Colours and radius are read once, from the StepNode attributes, in initAttrs.
     */
    private int mNodeColor;
    private int mNodeSelectedColor;
    private int mTextColor;
    private int mLineColor;
    private int mLineSelectedColor;
    private int mNodeRadio;
    /**
     * Index of the current step. Every circle and line segment whose index is at most this value
     * uses the selected colour.
     */
    private int mCurNodeIndex;
    private List<String> mContent;
    /**
     * Rebuilt on every onMeasure from mContent and the measured width. It is null when there are
     * no titles, and then the draw methods paint nothing.
     */
    private List<ViewNode> mNodeList;

    public HorizontalStepNodeView(Context context) {
        this(context, null);
    }

    public HorizontalStepNodeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepNodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // With a null AttributeSet, as from the one-argument constructor, each get call below
        // returns the default given here.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StepNode);

        mNodeColor = typedArray.getColor(R.styleable.StepNode_nodeColor, Color.parseColor(DEFAULT_COLOR));
        mNodeSelectedColor = typedArray.getColor(R.styleable.StepNode_nodeSelectedColor, Color.parseColor(SELECTED_COLOR));
        mLineColor = typedArray.getColor(R.styleable.StepNode_lineColor, Color.parseColor(DEFAULT_COLOR));
        mLineSelectedColor = typedArray.getColor(R.styleable.StepNode_lineSelectedColor, Color.parseColor(SELECTED_COLOR));
        mTextColor = typedArray.getColor(R.styleable.StepNode_stepTextColor, Color.parseColor(TEXT_COLOR));
        mNodeRadio = typedArray.getDimensionPixelSize(R.styleable.StepNode_nodeRadius, DensityUtil.dip2px(getContext(), CIRCLE_RADIO));
        // The initial current node defaults to the first node.
        mCurNodeIndex = typedArray.getInt(R.styleable.StepNode_curNodeIndex, 0);
        // The TypedArray goes back to the shared pool here, so it must not be read after this
        // call.
        typedArray.recycle();
    }

    private Paint makeNodePaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        return paint;
    }

    private Paint makeLinePaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(DensityUtil.dip2px(getContext(), LINE_STROKE_WIDTH));
        paint.setColor(color);
        return paint;
    }

    private Paint makeTextPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(DensityUtil.dip2px(getContext(), TEXT_SIZE));
        paint.setStyle(Paint.Style.FILL);
        // Centre alignment makes the x passed to drawText the middle of the title, so each title
        // sits centred under its circle.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        return paint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // AT_MOST falls back to the dp defaults. Any other mode takes the size the parent offers.
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecModel = MeasureSpec.getMode(heightMeasureSpec);

        int width = widthSpecSize;
        int height = heightSpecSize;
        if (widthSpecModel == MeasureSpec.AT_MOST) {
            width = DensityUtil.dip2px(getContext(), DEFAULT_WIDTH);
        }
        if (heightSpecModel == MeasureSpec.AT_MOST) {
            height = DensityUtil.dip2px(getContext(), DEFAULT_HEIGHT);
        }

        setMeasuredDimension(width, height);
        // Positions depend on the measured width, so they are rebuilt here. A list passed to
        // setContent after the last measure pass only takes effect on the next pass.
        mNodeList = initNodes(width);
    }

    //初始化所有 ViewNode 的坐标
    private List<ViewNode> initNodes(int width) {
        List<ViewNode> viewNodes = null;

        if (mContent != null && !mContent.isEmpty()) {
            viewNodes = new ArrayList<>();

            //总横坐标等分
            int bisectorLength = (width - getPaddingLeft() - getPaddingRight()) / (mContent.size() + 1);

            for (int i = 0; i < mContent.size(); i++) {
                ViewNode viewNode = new ViewNode();
                int x = getPaddingLeft() + (i + 1) * bisectorLength;
                // The circle centre is one radius below the top edge plus the top padding, so
                // the whole circle stays inside the view.
                int y = getPaddingTop() + mNodeRadio;
                Point point = new Point(x, y);
                viewNode.setPoint(point);
                viewNode.setTitle(mContent.get(i));
                viewNodes.add(viewNode);
            }
        } else {
            viewNodes = null;
        }

        return viewNodes;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The order sets the layering: lines first, circles over them, titles last.
        drawLines(canvas);
        drawNodes(canvas);
        drawTexts(canvas);
    }

    //画线
    private void drawLines(Canvas canvas) {
        if (mNodeList != null && !mNodeList.isEmpty()) {
            // Stops one short of the last node because segment i joins node i to node i + 1. A
            // single node draws no line.
            for (int i = 0; i < mNodeList.size() - 1; i++) {
                Point start = mNodeList.get(i).getPoint();
                // Each segment runs from the right edge of one circle to the left edge of the
                // next. All nodes share one y, so the start y is reused for the end.
                int startX = start.x + mNodeRadio;
                int startY = start.y;
                Point end = mNodeList.get(i + 1).getPoint();
                int stopX = end.x - mNodeRadio;
                int stopY = start.y;

                // Segment i is selected when the current index is at least i, so the segment
                // leaving the current node is selected too. With index 1 and four nodes, segments
                // 0 and 1 use the selected colour and segment 2 does not.
                Paint linePaint = mCurNodeIndex >= i ? makeLinePaint(mLineSelectedColor) : makeLinePaint(mLineColor);
                canvas.drawLine(startX, startY, stopX, stopY, linePaint);
            }
        }
    }

    //画圆
    private void drawNodes(Canvas canvas) {
        if (mNodeList != null && !mNodeList.isEmpty()) {
            for (int i = 0; i < mNodeList.size(); i++) {
                ViewNode viewNode = mNodeList.get(i);
                Point point = viewNode.getPoint();
                // Nodes 0 to mCurNodeIndex use the selected colour. An index past the last node
                // selects all of them.
                Paint nodePaint = mCurNodeIndex >= i ? makeNodePaint(mNodeSelectedColor) : makeNodePaint(mNodeColor);
                canvas.drawCircle(point.x, point.y, mNodeRadio, nodePaint);
            }
        }
    }

    //在圆下方标注文字
    private void drawTexts(Canvas canvas) {
        if (mNodeList != null && !mNodeList.isEmpty()) {
            for (int i = 0; i < mNodeList.size(); i++) {
                ViewNode viewNode = mNodeList.get(i);
                Point point = viewNode.getPoint();
                String title = viewNode.getTitle();
                Paint textPaint = makeTextPaint(mTextColor);
                Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
                int textX = point.x;
                // The baseline is placed the full font height (bottom minus top) below the
                // circle's bottom edge, which keeps the glyphs clear of the circle.
                int textY = point.y + mNodeRadio + fontMetricsInt.bottom - fontMetricsInt.top;
                canvas.drawText(title, textX, textY, textPaint);
            }
        }
    }

    public void setCurrentText(String text) {
        // requestLayout leads to a new onMeasure, which rebuilds the node list.
        mCurNodeIndex = getCurrentTextIndex(text);
        requestLayout();
    }

    /**
     * Returns the index of the last entry equal to text; TextUtils.equals also treats two nulls as
     * equal. With no match or no content it returns 0, so an unknown text highlights the first
     * step.
     */
    private int getCurrentTextIndex(String text) {
        int index = 0;

        if (mContent != null && !mContent.isEmpty()) {
            for (int i = 0; i < mContent.size(); i++) {
                if (TextUtils.equals(mContent.get(i), text)) {
                    index = i;
                }
            }
        }

        return index;
    }

    public List<String> getContent() {
        return mContent;
    }

    /**
     * Stores the list as given. Node positions are derived from it on the next measure pass.
     */
    public void setContent(List<String> content) {
        this.mContent = content;
    }
}
