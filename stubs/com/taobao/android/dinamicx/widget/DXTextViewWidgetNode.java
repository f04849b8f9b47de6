// Stand-in for the DinamicX SDK (a closed server-driven view engine): a text node (text, size, colour,
// max lines), rendered into a DXNativeTextView.
package com.taobao.android.dinamicx.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.taobao.android.dinamicx.template.utils.DXHashUtil;
import com.taobao.android.dinamicx.view.DXNativeTextView;

public class DXTextViewWidgetNode extends DXWidgetNode {
    public static final long DXTEXTVIEW_TEXT = DXHashUtil.hash("text");
    public static final long DXTEXTVIEW_TEXTSIZE = DXHashUtil.hash("textSize");
    public static final long DXTEXTVIEW_TEXTCOLOR = DXHashUtil.hash("textColor");
    public static final long DXTEXTVIEW_MAXLINES = DXHashUtil.hash("maxLines");

    private CharSequence text;
    private int textSize;
    private int textColor = 0xff333333;
    private int maxLines;

    @Override
    public DXWidgetNode build(Object tag) {
        return new DXTextViewWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode widgetNode, boolean deepClone) {
        super.onClone(widgetNode, deepClone);
        if (widgetNode instanceof DXTextViewWidgetNode) {
            DXTextViewWidgetNode other = (DXTextViewWidgetNode) widgetNode;
            text = other.text;
            textSize = other.textSize;
            textColor = other.textColor;
            maxLines = other.maxLines;
        }
    }

    @Override
    protected View onCreateView(Context context) {
        return new DXNativeTextView(context);
    }

    @Override
    protected void onRenderView(Context context, View view) {
        super.onRenderView(context, view);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            textView.setTextColor(textColor);
            if (maxLines > 0) {
                textView.setMaxLines(maxLines);
            }
            setNativeText(textView, text);
        }
    }

    protected void setNativeText(TextView textView, CharSequence text) {
        textView.setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSetIntAttribute(long key, int value) {
        if (key == DXTEXTVIEW_TEXTSIZE) {
            textSize = value;
        } else if (key == DXTEXTVIEW_TEXTCOLOR) {
            textColor = value;
        } else if (key == DXTEXTVIEW_MAXLINES) {
            maxLines = value;
        } else {
            super.onSetIntAttribute(key, value);
        }
    }

    @Override
    protected void onSetStringAttribute(long key, String value) {
        if (key == DXTEXTVIEW_TEXT) {
            text = value;
        } else {
            super.onSetStringAttribute(key, value);
        }
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
