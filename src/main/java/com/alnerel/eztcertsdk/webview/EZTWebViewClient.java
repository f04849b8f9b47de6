package com.alnerel.eztcertsdk.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnerel.eztcertsdk.R;
import com.alnerel.eztcertsdk.eztJSBridge.EZTBridgeUtil;
import com.alnerel.eztcertsdk.eztJSBridge.EZTBridgeWebView;
import com.alnerel.eztcertsdk.eztJSBridge.EZTMessage;
import com.alnerel.eztcertsdk.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Description:对WebView设置WebViewClient客户端，从而监听并处理页面加载事件
 * @function onReceivedSslError
 * @function onPageFinished
 * @function onReceivedError
 * @function shouldOverrideUrlLoading
 * @function onPageStarted
 */

public class EZTWebViewClient extends WebViewClient {

    public EZTBridgeWebView mWebView;
    public Activity mActivity;
    /**
     * Reset at every page start and set only by main-frame errors, so it reflects the current load
     * alone.
     */
    public Boolean isLoadFail = false;
    public ViewGroup mMainLayout;
    public View loadingView;
    public View mErrorView;

    public EZTWebViewClient(EZTBridgeWebView webView, Activity activity) {
        mWebView = webView;
        mActivity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        LogUtil.log(Log.DEBUG, "onPageFinished: " + s);

        if (isLoadFail) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
        }
        // The script is injected on every finish, failed loads included, and the startup messages
        // are dispatched only after it.
        EZTBridgeUtil.webViewLoadLocalJs(webView, "EZTWebViewJavascriptBridge.js");
        if (mWebView.getStartupMessage() != null) {
            for (EZTMessage m : mWebView.getStartupMessage()) {
                mWebView.dispatchMessage(m);
            }
            // The list is cleared after one dispatch so the same messages are not sent again on a
            // later finish.
            mWebView.setStartupMessage(null);
        }

        // Relies on onPageStarted having set loadingView and mMainLayout; without that, these
        // calls throw a NullPointerException.
        loadingView.setVisibility(View.GONE);
        mMainLayout.removeView(loadingView);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // Any earlier loading view is removed before a new one is added on each start.
        mMainLayout = (ViewGroup) mActivity.findViewById(R.id.ezt_activity);
        if (loadingView != null) {
            mMainLayout.removeView(loadingView);
        }
        // attachToRoot is false, so inflate returns the loading view itself, which addView appends
        // as the last child.
        loadingView = mActivity.getLayoutInflater().inflate(R.layout.loading_webview, mMainLayout, false);
        mMainLayout.addView(loadingView);
        // Stays hidden until onPageFinished chooses visibility from isLoadFail.
        webView.setVisibility(View.GONE);
        isLoadFail = false;
    }

    /**
     * Only API 23+ WebViews call this overload, so on older versions main-frame errors never set
     * isLoadFail.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        LogUtil.log(Log.DEBUG, "onReceivedError: " + error.getErrorCode());
        // Sub-resource errors are only logged; a main-frame error hides the page at finish and
        // clears the cache, including disk files.
        if (request.isForMainFrame()) {
            isLoadFail = true;
            mWebView.clearCache(true);
            LogUtil.log(Log.DEBUG,"errorUrl: "+request.getUrl().getPath());
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
        // Cancelling stops the load on any certificate error, so such a page never displays.
        handler.cancel();
    }

    /**
     * 拦截JSBridge的yy://协议URL，其余交给默认处理
     *
     * @param webView
     * @param s url
     * @return boolean
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        System.out.println("url: " + s);
        try {
            s = URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (s.startsWith("yy://return/")) { // 如果是返回数据
            mWebView.handlerReturnData(s);
            return true;
        } else if (s.startsWith("yy://")) {
            mWebView.flushMessageQueue();
            return true;
        } else {
            // The default returns false, so the WebView loads the URL itself.
            return super.shouldOverrideUrlLoading(webView, s);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(webView, request);
    }
}
