// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.nebula.webview.APWebSettings).
package com.alipay.mobile.nebula.webview;

public interface APWebSettings {
    void setJavaScriptEnabled(boolean enabled);

    void setUseWideViewPort(boolean use);

    void setAllowFileAccess(boolean allow);

    void setLoadWithOverviewMode(boolean overview);

    void setLoadsImagesAutomatically(boolean flag);

    void setCacheMode(int mode);

    void setDomStorageEnabled(boolean flag);
}
