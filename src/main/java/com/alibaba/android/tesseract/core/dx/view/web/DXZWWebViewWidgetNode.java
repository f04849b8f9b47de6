package com.alibaba.android.tesseract.core.dx.view.web;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.taobao.android.dinamicx.template.utils.DXHashUtil;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

/**
 * A web page inside a template: loads the "url" attribute in a WebView.
 */
public class DXZWWebViewWidgetNode extends DXWidgetNode {

    public static final long DXZWWEBVIEW_URL = DXHashUtil.hash("url");

    private String url;

    @Override
    public DXWidgetNode build(Object o) {
        return new DXZWWebViewWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode dxWidgetNode, boolean b) {
        if (dxWidgetNode instanceof DXZWWebViewWidgetNode) {
            super.onClone(dxWidgetNode, b);
            this.url = ((DXZWWebViewWidgetNode) dxWidgetNode).url;
        }
    }

    @Override
    protected View onCreateView(Context context) {
        return new WebView(context);
    }

    @Override
    protected void onRenderView(Context context, View view) {
        super.onRenderView(context, view);
        if (view instanceof WebView && !TextUtils.isEmpty(url)) {
            ((WebView) view).loadUrl(url);
        }
    }

    @Override
    protected void onSetStringAttribute(long key, String value) {
        if (key == DXZWWEBVIEW_URL) {
            url = value;
        } else {
            super.onSetStringAttribute(key, value);
        }
    }

    public static class Builder implements IDXBuilderWidgetNode<DXZWWebViewWidgetNode> {
        @Override
        public DXWidgetNode build(Object o) {
            return new DXZWWebViewWidgetNode();
        }
    }
}
