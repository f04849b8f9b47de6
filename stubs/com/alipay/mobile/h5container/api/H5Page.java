// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.h5container.api.H5Page): one
// page of the container, its web view and the events sent to it.
package com.alipay.mobile.h5container.api;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebula.webview.APWebView;

public interface H5Page extends H5CoreNode {
    String getUrl();

    APWebView getWebView();

    View getContentView();

    void loadUrl(String url);

    boolean sendEvent(String action, JSONObject param);

    /** The page's start parameters (appId, url, ...). */
    Bundle getParams();
}
