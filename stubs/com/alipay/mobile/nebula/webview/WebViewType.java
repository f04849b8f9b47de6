// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.nebula.webview.WebViewType):
// which core a page's web view runs on.
package com.alipay.mobile.nebula.webview;

public enum WebViewType {
    SYSTEM_BUILD_IN, THIRD_PARTY
}
