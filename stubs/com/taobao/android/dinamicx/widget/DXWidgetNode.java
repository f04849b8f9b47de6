// Stand-in for the DinamicX SDK (a closed server-driven view engine): one node of a rendered template.
// The stand-in keeps the node's box (margins, padding, measured size, position), its children
// and its attributes, and creates and renders a plain Android view for it.
package com.taobao.android.dinamicx.widget;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import java.util.ArrayList;
import java.util.List;

public class DXWidgetNode implements IDXBuilderWidgetNode<DXWidgetNode> {
    private final List<DXWidgetNode> children = new ArrayList<>();
    private DXWidgetNode parent;
    private DXRuntimeContext runtimeContext;
    private int marginLeft, marginTop, marginRight, marginBottom;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private int measuredWidth, measuredHeight;
    private int left, top, right, bottom;
    private int visibility = View.VISIBLE;
    private WeakReference<View> wrView = new WeakReference<View>(null);

    public DXWidgetNode build(Object tag) {
        return new DXWidgetNode();
    }

    public void onClone(DXWidgetNode widgetNode, boolean deepClone) {
        if (widgetNode == null) {
            return;
        }
        marginLeft = widgetNode.marginLeft;
        marginTop = widgetNode.marginTop;
        marginRight = widgetNode.marginRight;
        marginBottom = widgetNode.marginBottom;
        paddingLeft = widgetNode.paddingLeft;
        paddingTop = widgetNode.paddingTop;
        paddingRight = widgetNode.paddingRight;
        paddingBottom = widgetNode.paddingBottom;
        visibility = widgetNode.visibility;
        runtimeContext = widgetNode.runtimeContext;
    }

    public final View createView(Context context) {
        View view = onCreateView(context);
        wrView = new WeakReference<View>(view);
        return view;
    }

    /** The view made for this node, while it lives. */
    public WeakReference<View> getWRView() {
        return wrView;
    }

    /** The node of the rendered tree that stands for this one: in this renderer the node renders itself. */
    public DXWidgetNode getReferenceNode() {
        return this;
    }

    public final void renderView(Context context, View view) {
        onRenderView(context, view);
    }

    protected View onCreateView(Context context) {
        return new View(context);
    }

    protected void onRenderView(Context context, View view) {
        if (view != null) {
            view.setVisibility(visibility);
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    protected void onBindEvent(Context context, View view, long eventId) {
    }

    public final void measure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED ? paddingLeft + paddingRight : View.MeasureSpec.getSize(widthMeasureSpec);
        int h = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY ? View.MeasureSpec.getSize(heightMeasureSpec) : paddingTop + paddingBottom;
        setMeasuredDimension(w, h);
    }

    public final void layout(int l, int t, int r, int b) {
        boolean changed = l != left || t != top || r != right || b != bottom;
        left = l;
        top = t;
        right = r;
        bottom = b;
        onLayout(changed, l, t, r, b);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    protected final void setMeasuredDimension(int measuredWidth, int measuredHeight) {
        this.measuredWidth = measuredWidth;
        this.measuredHeight = measuredHeight;
    }

    protected void onSetIntAttribute(long key, int value) {
    }

    protected void onSetLongAttribute(long key, long value) {
    }

    protected void onSetDoubleAttribute(long key, double value) {
    }

    protected void onSetStringAttribute(long key, String value) {
    }

    protected void onSetListAttribute(long key, JSONArray value) {
    }

    protected void onSetMapAttribute(long key, JSONObject value) {
    }

    public final void setIntAttribute(long key, int value) {
        onSetIntAttribute(key, value);
    }

    public final void setStringAttribute(long key, String value) {
        onSetStringAttribute(key, value);
    }

    public final void setListAttribute(long key, JSONArray value) {
        onSetListAttribute(key, value);
    }

    public int getDefaultValueForIntAttr(long key) {
        return 0;
    }

    public String getDefaultValueForStringAttr(long key) {
        return "";
    }

    /** Hands an event of this node to the handler its engine has registered for the event's id. */
    public void postEvent(DXEvent event) {
        DXRuntimeContext runtimeContext = getDXRuntimeContext();
        if (runtimeContext != null && runtimeContext.getRouter() != null) {
            runtimeContext.getRouter().handleEvent(event, null, runtimeContext);
        }
    }

    /** The size part of a measure spec, as Android packs it. */
    public static final class DXMeasureSpec {
        private DXMeasureSpec() {
        }

        public static int getSize(int measureSpec) {
            return View.MeasureSpec.getSize(measureSpec);
        }

        public static int getMode(int measureSpec) {
            return View.MeasureSpec.getMode(measureSpec);
        }
    }

    /** The colour a node shows for one of its colour attributes; the stand-in has no dark mode, so it is the given colour. */
    protected int tryFetchDarkModeColor(String attrName, int darkModeType, int color) {
        return color;
    }

    public void addChild(DXWidgetNode child) {
        if (child != null) {
            child.parent = this;
            children.add(child);
        }
    }

    public List<DXWidgetNode> getChildren() {
        return children;
    }

    public DXWidgetNode getChildAt(int index) {
        return children.get(index);
    }

    public int getChildrenCount() {
        return children.size();
    }

    public DXWidgetNode getParent() {
        return parent;
    }

    public DXRuntimeContext getDXRuntimeContext() {
        return runtimeContext;
    }

    public void setDXRuntimeContext(DXRuntimeContext runtimeContext) {
        this.runtimeContext = runtimeContext;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public void setMargins(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public int getMarginLeft() { return marginLeft; }

    public int getMarginTop() { return marginTop; }

    public int getMarginRight() { return marginRight; }

    public int getMarginBottom() { return marginBottom; }

    public int getPaddingLeft() { return paddingLeft; }

    public int getPaddingTop() { return paddingTop; }

    public int getPaddingRight() { return paddingRight; }

    public int getPaddingBottom() { return paddingBottom; }

    public int getMeasuredWidth() { return measuredWidth; }

    public int getMeasuredHeight() { return measuredHeight; }

    public int getWidth() { return right - left; }

    public int getHeight() { return bottom - top; }

    public int getLeft() { return left; }

    public int getTop() { return top; }
}
