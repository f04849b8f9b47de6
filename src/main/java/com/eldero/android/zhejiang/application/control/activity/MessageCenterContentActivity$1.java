package com.eldero.android.zhejiang.application.control.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MessageCenterContentActivity$1 extends WebViewClient {
    MessageCenterContentActivity activity;

    MessageCenterContentActivity$1(MessageCenterContentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
