// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.nebula.webview.APWebHistoryItem).
package com.alipay.mobile.nebula.webview;

public interface APWebHistoryItem {
    String getUrl();
}
