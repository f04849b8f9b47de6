package com.eldero.android.platform.widget;

import android.view.View;
import android.webkit.WebView;

import com.eldero.platform.R;

/**
 * Refresh button: always reloads the URL passed to showMyWebview, not the page currently shown.
 */
class MyWebView$3 implements View.OnClickListener
{
    
    MyWebView myWebView;
    
    
    MyWebView$3(MyWebView myWebView)
    {
        this.myWebView = myWebView;
    }
    
    
    @Override
    public void onClick(View v)
    {
        WebView webView = (WebView) this.myWebView.findViewById(R.id.my_webview);
        webView.setVisibility(View.VISIBLE);
        // The old page is cleared before loading, so it does not stay visible while the new one
        // loads.
        webView.clearView();
        webView.loadUrl(MyWebView.urlOf(this.myWebView));
    }
    
}
