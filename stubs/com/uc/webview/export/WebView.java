// Stand-in for the UC U4 web core SDK (closed, served by no registry). The UC core itself never
// loads (UCCore accepts no licence key), so this web view is a frame around a system WebView (the
// core view) and hands every call and callback on to it.
package com.uc.webview.export;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.widget.FrameLayout;

import com.uc.webview.export.extension.UCCore;
import com.uc.webview.export.extension.UCExtension;
import com.uc.webview.export.internal.interfaces.INetworkDelegate;
import com.uc.webview.export.internal.interfaces.IRequestData;

import java.util.Map;

public class WebView extends FrameLayout {

    /** The core view types; only the system one exists here. */
    public static final int CORE_TYPE_SYSTEM = 2;

    private final CoreWebView mCore;
    private final UCExtension mUCExtension = new UCExtension();
    private boolean mDestroyed;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCore = new CoreWebView(context);
        addView(mCore, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCore.setWebViewClient(new SystemClient(new WebViewClient()));
        mCore.setWebChromeClient(new SystemChrome(new WebChromeClient()));
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /** The system WebView that shows the pages. */
    public android.webkit.WebView getCoreView() {
        return mCore;
    }

    public View getView() {
        return mCore;
    }

    public int getCurrentViewCoreType() {
        return CORE_TYPE_SYSTEM;
    }

    public UCExtension getUCExtension() {
        return mUCExtension;
    }

    public WebSettings getSettings() {
        return new WebSettings(mCore.getSettings());
    }

    public void setWebViewClient(WebViewClient client) {
        mCore.setWebViewClient(new SystemClient(client == null ? new WebViewClient() : client));
    }

    public void setWebChromeClient(WebChromeClient client) {
        mCore.setWebChromeClient(new SystemChrome(client == null ? new WebChromeClient() : client));
    }

    public void loadUrl(String url) { mCore.loadUrl(url); }

    public void loadUrl(String url, Map<String, String> headers) { mCore.loadUrl(url, headers); }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mCore.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        mCore.evaluateJavascript(script, callback);
    }

    public void addJavascriptInterface(Object object, String name) { mCore.addJavascriptInterface(object, name); }

    public String getUrl() { return mCore.getUrl(); }

    public String getTitle() { return mCore.getTitle(); }

    public void reload() { mCore.reload(); }

    public boolean canGoBack() { return mCore.canGoBack(); }

    public void goBack() { mCore.goBack(); }

    public void stopLoading() { mCore.stopLoading(); }

    public void clearCache(boolean includeDiskFiles) { mCore.clearCache(includeDiskFiles); }

    public void clearHistory() { mCore.clearHistory(); }

    public WebBackForwardList copyBackForwardList() {
        return new WebBackForwardList(mCore.copyBackForwardList());
    }

    public void onResume() { mCore.onResume(); }

    public void onPause() { mCore.onPause(); }

    public boolean isDestroied() { return mDestroyed; }

    public void destroy() { coreDestroy(); }

    public void coreDestroy() {
        if (!mDestroyed) {
            mDestroyed = true;
            removeView(mCore);
            mCore.destroy();
        }
    }

    /** The core view scrolled; subclasses watch scrolling here. */
    public void coreOnScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /** Runs the page scripts set through getUCExtension().setInjectJSProvider (bridge first). */
    void injectScripts() {
        UCExtension.InjectJSProvider provider = mUCExtension.getInjectJSProvider();
        if (provider == null) {
            return;
        }
        for (int type : new int[]{1, 16}) {
            if ((mUCExtension.getInjectTypes() & type) != 0) {
                String js = provider.getJS(type);
                if (js != null && !js.isEmpty()) {
                    mCore.evaluateJavascript(js, null);
                }
            }
        }
    }

    @SuppressLint("ViewConstructor")
    private class CoreWebView extends android.webkit.WebView {
        CoreWebView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            coreOnScrollChanged(l, t, oldl, oldt);
        }
    }

    private static final class Request implements WebResourceRequest {
        private final android.webkit.WebResourceRequest request;

        Request(android.webkit.WebResourceRequest request) {
            this.request = request;
        }

        @Override public Uri getUrl() { return request.getUrl(); }
        @Override public boolean isForMainFrame() { return request.isForMainFrame(); }
        @Override public String getMethod() { return request.getMethod(); }
        @Override public Map<String, String> getRequestHeaders() { return request.getRequestHeaders(); }
        @Override public Map<String, String> getHeaders() { return request.getRequestHeaders(); }
        @Override public int getRequestType() { return 0; }
        @Override public byte[] getRequestBody() { return null; }
    }

    /** The system client calling the UC client. */
    private class SystemClient extends android.webkit.WebViewClient {
        private final WebViewClient client;

        SystemClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return client.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(WebView.this, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            injectScripts();
            client.onPageStarted(WebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            client.onPageFinished(WebView.this, url);
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
            final Request r = new Request(request);
            INetworkDelegate delegate = UCCore.getNetworkDelegate();
            if (delegate != null) {
                delegate.onSendRequest(new IRequestData() {
                    @Override public String getUrl() { return r.getUrl().toString(); }
                    @Override public String getMethod() { return r.getMethod(); }
                    @Override public Map<String, String> getHeaders() { return r.getRequestHeaders(); }
                });
            }
            return client.shouldInterceptRequest(WebView.this, r);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            client.onReceivedError(WebView.this, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceResponse errorResponse) {
            client.onReceivedHttpError(WebView.this, new Request(request),
                    new WebResourceResponse(errorResponse.getMimeType(), errorResponse.getEncoding(), errorResponse.getData()));
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, SslError error) {
            client.onReceivedSslError(WebView.this, new SslErrorHandler(handler), error);
        }
    }

    /** The system chrome client calling the UC one. */
    private class SystemChrome extends android.webkit.WebChromeClient {
        private final WebChromeClient client;

        SystemChrome(WebChromeClient client) {
            this.client = client;
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            client.onReceivedTitle(WebView.this, title);
        }

        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            client.onProgressChanged(WebView.this, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
            client.onGeolocationPermissionsShowPrompt(origin, callback::invoke);
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView webView, android.webkit.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return client.onShowFileChooser(WebView.this, filePathCallback, new WebChromeClient.FileChooserParams(fileChooserParams));
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return client.onConsoleMessage(consoleMessage);
        }
    }
}
