/*
 * A text widget whose content is a list of text segments, each optionally colored.
 * onSetListAttribute stores the segment array, and onMeasure turns it into a spannable string
 * through makeSpanStringBuilder. That string is set as the text before the superclass measures, so
 * the measured size matches the colored content.
 */
package com.alibaba.android.tesseract.core.dx.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.widget.DXTextViewWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXZWRichTextViewWidgetNode extends DXTextViewWidgetNode {

    public static final long DXZWRICHTEXTVIEW_RICHTEXT = 6166534142713395027L;
    public static final long DXZWRICHTEXTVIEW_ZWRICHTEXTVIEW = 3879792784384267653L;

    /**
     * The last non-empty spannable that was built; it stays set when a later build comes out
     * empty.
     */
    private SpannableStringBuilder spanText;

    /**
     * Segments are JSON objects with a "text" string and an optional "textColor".
     */
    private JSONArray richText;

    @Override
    public DXWidgetNode build(Object o) {
        return new DXZWRichTextViewWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode dxWidgetNode, boolean b) {
        if (dxWidgetNode != null && dxWidgetNode instanceof DXZWRichTextViewWidgetNode) {
            super.onClone(dxWidgetNode, b);
            DXZWRichTextViewWidgetNode oNode = (DXZWRichTextViewWidgetNode) dxWidgetNode;
            // Only the segment array is copied; spanText is rebuilt from it on this node's next
            // measure.
            this.richText = oNode.richText;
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
        SpannableStringBuilder stringBuilder = makeSpanStringBuilder();
        if (stringBuilder.length() > 0) {
            this.spanText = stringBuilder;
        }
        setText(spanText == null ? "" : spanText);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Concatenates each segment's text, skipping empty ones, and colors a segment when textColor
     * is set. For example, [{"text":"Hi "},{"text":"all","textColor":"#FF0000"}] gives "Hi all"
     * with red over indices 3 to 6.
     */
    private SpannableStringBuilder makeSpanStringBuilder(){
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("");
        if (richText == null || richText.size() == 0) {
            return spanBuilder;
        }
        for (int i = 0; i < richText.size(); i++) {
            JSONObject json = richText.getJSONObject(i);
            String text = json.getString("text");
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            String textColor = json.getString("textColor");
            if (TextUtils.isEmpty(textColor)) {
                spanBuilder.append(text);
                continue;
            }
            int start = spanBuilder.length();
            spanBuilder.append(text);
            // Color.parseColor throws IllegalArgumentException for an unrecognized color string.
            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the color,
            // but text inserted at its end does not.
            spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), start, start + text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spanBuilder;
    }

    @Override
    protected void onSetListAttribute(long key, JSONArray value) {
        // Other list keys go to the superclass, so inherited list attributes still apply.
        if (key == DXZWRICHTEXTVIEW_RICHTEXT) {
            this.richText = value;
        } else {
            super.onSetListAttribute(key, value);
        }
    }


    /**
     * The builder the engine uses to create fresh instances of this node; build above does the
     * same.
     */
    public static class Builder implements IDXBuilderWidgetNode<DXZWRichTextViewWidgetNode> {

        @Override
        public DXWidgetNode build(Object o) {
            return new DXZWRichTextViewWidgetNode();
        }

    }

}
