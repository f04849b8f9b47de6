/*
 * DinamicX text widget whose TextView scrolls its content as an endlessly repeating single-line
 * marquee. It adds one string attribute, the marquee type, held in marqueeType with the default
 * "left" and copied when a node is cloned. Other attributes, rendering, binding and measuring are
 * left to DXTextViewWidgetNode.
 */
package com.ali.zw.common.tesseract.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taobao.android.dinamicx.widget.DXTextViewWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXMarqueeTextViewWidgetNode extends DXTextViewWidgetNode {

    public static final long DXMARQUEETEXTVIEW_MARQUEETEXTVIEW = 4936684100354051871L;
    public static final long DXMARQUEETEXTVIEW_MARQUEETYPE = 7421553222141304989L;

    /**
     * Matches the value returned by getDefaultValueForStringAttr, so a fresh node and an unset
     * attribute agree.
     */
    private String marqueeType = "left";

    @Override
    public DXWidgetNode build(Object tag) {
        return new DXMarqueeTextViewWidgetNode();
    }

    /**
     * Factory that creates a new, empty widget node on each build call.
     */
    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode build(Object tag) {
            return new DXMarqueeTextViewWidgetNode();
        }
    }

    @Override
    public void onClone(DXWidgetNode oldWidgetNode, boolean isLazyClone) {
        // Only nodes of this same type are copied; for any other type even the base text
        // attributes are not cloned.
        if (oldWidgetNode == null || !(oldWidgetNode instanceof DXMarqueeTextViewWidgetNode)) {
            return;
        }
        super.onClone(oldWidgetNode, isLazyClone);
        DXMarqueeTextViewWidgetNode marqueeTextViewWidgetNode = (DXMarqueeTextViewWidgetNode) oldWidgetNode;
        this.marqueeType = marqueeTextViewWidgetNode.marqueeType;
    }

    @Override
    protected View onCreateView(Context context) {
        TextView textView = (TextView) super.onCreateView(context);
        //自定义textView
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the scrolling forever.
        textView.setMarqueeRepeatLimit(-1);
        textView.setSingleLine(true);
        // A TextView marquee runs only while the view is selected or focused, so selecting it
        // starts the scrolling without user focus.
        textView.setSelected(true);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        return textView;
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
    }

    @Override
    protected void onSetStringAttribute(long key, String value) {
        // Attribute keys arrive as precomputed long hashes; any key other than the marquee type
        // goes to the text view's own handling.
        if (key == DXMARQUEETEXTVIEW_MARQUEETYPE) {
            marqueeType = value;
        } else {
            super.onSetStringAttribute(key, value);
        }
    }

    @Override
    public String getDefaultValueForStringAttr(long attrName) {
        if (attrName == DXMARQUEETEXTVIEW_MARQUEETYPE) {
            return "left";
        }
        return super.getDefaultValueForStringAttr(attrName);
    }

}
