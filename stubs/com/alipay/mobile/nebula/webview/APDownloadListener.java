// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.nebula.webview.APDownloadListener).
package com.alipay.mobile.nebula.webview;

public interface APDownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
