/*
 * Gives a plugin the current page URL and its WebView as a plain View.
 */
package com.alibaba.gov.android.api.jupiter.plugin;

import android.view.View;

public interface IJSContext {

    /**
     * html页面URL
     */
    String getUrl();

    /**
     * WebView实例
     */
    View getWebView();
}
