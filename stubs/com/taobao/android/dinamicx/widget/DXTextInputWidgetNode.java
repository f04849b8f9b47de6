// Stand-in for the DinamicX SDK (a closed server-driven view engine): a text input node (text, placeholder,
// text size and colour), rendered into an EditText.
package com.taobao.android.dinamicx.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import com.taobao.android.dinamicx.template.utils.DXHashUtil;

public class DXTextInputWidgetNode extends DXWidgetNode {
    public static final long DXTEXTINPUT_TEXT = DXHashUtil.hash("text");
    public static final long DXTEXTINPUT_PLACEHOLDER = DXHashUtil.hash("placeholder");
    public static final long DXTEXTINPUT_TEXTSIZE = DXHashUtil.hash("textSize");
    public static final long DXTEXTINPUT_TEXTCOLOR = DXHashUtil.hash("textColor");

    private String text;
    private String placeholder;
    private int textSize;
    private int textColor = 0xff333333;

    @Override
    public DXWidgetNode build(Object tag) {
        return new DXTextInputWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode widgetNode, boolean deepClone) {
        super.onClone(widgetNode, deepClone);
        if (widgetNode instanceof DXTextInputWidgetNode) {
            DXTextInputWidgetNode other = (DXTextInputWidgetNode) widgetNode;
            text = other.text;
            placeholder = other.placeholder;
            textSize = other.textSize;
            textColor = other.textColor;
        }
    }

    @Override
    protected View onCreateView(Context context) {
        return new EditText(context);
    }

    @Override
    protected void onRenderView(Context context, View view) {
        super.onRenderView(context, view);
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            editText.setText(text);
            editText.setHint(placeholder);
            if (textSize > 0) {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            editText.setTextColor(textColor);
        }
    }

    @Override
    protected void onSetIntAttribute(long key, int value) {
        if (key == DXTEXTINPUT_TEXTSIZE) {
            textSize = value;
        } else if (key == DXTEXTINPUT_TEXTCOLOR) {
            textColor = value;
        } else {
            super.onSetIntAttribute(key, value);
        }
    }

    @Override
    protected void onSetStringAttribute(long key, String value) {
        if (key == DXTEXTINPUT_TEXT) {
            text = value;
        } else if (key == DXTEXTINPUT_PLACEHOLDER) {
            placeholder = value;
        } else {
            super.onSetStringAttribute(key, value);
        }
    }
}
