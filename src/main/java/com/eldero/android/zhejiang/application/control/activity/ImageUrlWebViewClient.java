/*
 * WebView client for InfoContentActivity that blocks navigation to any URL containing "png" or
 * "jpg" and loads every other URL in the same WebView.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ImageUrlWebViewClient extends WebViewClient {
    final InfoContentActivity activity;

    ImageUrlWebViewClient(InfoContentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (url.contains("png") || url.contains("jpg")) {
            return true;
        } else {
            view.loadUrl(url);
            return false;
        }
    }
}
