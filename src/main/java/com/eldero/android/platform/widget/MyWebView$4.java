package com.eldero.android.platform.widget;

import android.webkit.DownloadListener;

/**
 * Download listener set by initWebView. It does nothing, so links to files do not download.
 */
class MyWebView$4 implements DownloadListener
{
    
    MyWebView myWebView;
    
    
    MyWebView$4(MyWebView myWebView)
    {
        this.myWebView = myWebView;
    }
    
    
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        // downloads are not handled
    }
    
}
