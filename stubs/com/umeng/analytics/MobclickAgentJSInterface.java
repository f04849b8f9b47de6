/*
 * Stand-in for Umeng's web-page analytics bridge (com.umeng.analytics, closed, served by no registry).
 * The real one wraps the page's chrome client to count the page's events; here no analytics service
 * is reached, so the page keeps the chrome client it is given.
 */
package com.umeng.analytics;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MobclickAgentJSInterface {

    public MobclickAgentJSInterface(Context context, WebView webView, WebChromeClient chromeClient) {
        webView.setWebChromeClient(chromeClient);
    }
}
