package com.eldero.android.platform.widget;

import android.view.View;
import android.webkit.WebView;

import com.eldero.platform.R;

/**
 * Back button: moves back in history only when there is history.
 */
class MyWebView$1 implements View.OnClickListener
{
    
    MyWebView myWebView;
    
    
    MyWebView$1(MyWebView myWebView)
    {
        this.myWebView = myWebView;
    }
    
    
    @Override
    public void onClick(View v)
    {
        WebView webView = (WebView) this.myWebView.findViewById(R.id.my_webview);
        if (webView.canGoBack())
        {
            // Shown again in case a load error hid it.
            webView.setVisibility(View.VISIBLE);
            webView.goBack();
        }
        
    }
    
}
