package com.ali.zw.foundation.browser.hybrid.plugin.core;

import android.view.View;

/**
 * 描述：JsAPI插件的上下文环境，用来获取当前的webview的相关信息
 **/
public interface IJSContext {
    /**
     * 获取当前的webview
     */
    View getWebView();

    /**
     * 获取当前的URL地址
     */
    String getUrl();
}
