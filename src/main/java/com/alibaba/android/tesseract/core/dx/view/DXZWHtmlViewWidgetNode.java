/*
 * A text widget that renders an HTML string attribute as styled text. onSetStringAttribute stores
 * the html attribute, which is pushed into the text before each measure so the superclass has
 * current content. It is then converted with Html.fromHtml when the native view's text is set.
 */
package com.alibaba.android.tesseract.core.dx.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.taobao.android.dinamicx.view.DXNativeTextView;
import com.taobao.android.dinamicx.widget.DXTextViewWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXZWHtmlViewWidgetNode extends DXTextViewWidgetNode {

    public static final long DXZWHTMLVIEW_HTML = 34732018249L;

    public static final long DXZWHTMLVIEW_ZWHTMLVIEW = -7568189513668251669L;
    /**
     * Raw HTML markup from the template; a null or empty value renders as empty text.
     */
    private String html;

    @Override
    public DXWidgetNode build(Object o) {
        return new DXZWHtmlViewWidgetNode();
    }

    /**
     * Copies html only when the source is the same node type; any other source leaves this node
     * untouched.
     */
    @Override
    public void onClone(DXWidgetNode dxWidgetNode, boolean b) {
        if (dxWidgetNode != null && dxWidgetNode instanceof DXZWHtmlViewWidgetNode) {
            super.onClone(dxWidgetNode, b);
            DXZWHtmlViewWidgetNode oNode = (DXZWHtmlViewWidgetNode) dxWidgetNode;
            this.html = oNode.html;
        }
    }

    @Override
    protected View onCreateView(Context context) {
        TextView view = new DXNativeTextView(context);
        // Lets the TextView scroll its content when the content exceeds the view's bounds.
        view.setMovementMethod(ScrollingMovementMethod.getInstance());
        return view;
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
        // Sets html as the text before measuring so the superclass measures the current content;
        // the displayed form is produced in setNativeText.
        setText(html);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void setNativeText(TextView textView, CharSequence charSequence) {
        // The passed charSequence is ignored. The view always shows html parsed by Html.fromHtml,
        // so tags become styling rather than literal text.
        if (TextUtils.isEmpty(html)) {
            textView.setText("");
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }

    @Override
    protected void onSetStringAttribute(long key, String value) {
        if (key == DXZWHTMLVIEW_HTML) {
            html = value;
        } else {
            super.onSetStringAttribute(key, value);
        }
    }

    public static class Builder implements IDXBuilderWidgetNode<DXZWHtmlViewWidgetNode> {

        @Override
        public DXWidgetNode build(Object o) {
            return new DXZWHtmlViewWidgetNode();
        }

    }

}
