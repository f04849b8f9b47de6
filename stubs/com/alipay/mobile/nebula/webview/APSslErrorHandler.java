// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.nebula.webview.APSslErrorHandler).
package com.alipay.mobile.nebula.webview;

public interface APSslErrorHandler {
    void cancel();

    void proceed();
}
