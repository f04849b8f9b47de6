// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.nebula.webview.APWebView): a
// page's web view, whichever core runs it.
package com.alipay.mobile.nebula.webview;

import android.view.View;

public interface APWebView {
    WebViewType getType();

    View getView();

    APWebSettings getSettings();

    void loadUrl(String url);

    boolean canGoBack();

    APWebBackForwardList copyBackForwardList();

    void setDownloadListener(APDownloadListener listener);

    void clearHistory();

    void clearCache(boolean includeDiskFiles);

    void destroy();
}
