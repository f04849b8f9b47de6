/*
 * Routes a bridge web view's page traffic. shouldOverrideUrlLoading hands bridge-scheme URLs to
 * the BridgeWebView as returned data or as a queue flush. Every other URL goes to
 * onHandleUrlLoading, which may reroute it, notify a close listener, start another activity or
 * broadcast it. onPageFinished injects the local bridge script and then dispatches the view's
 * startup messages once. shouldInterceptRequest swaps a fixed set of SDK script URLs for scripts
 * served from BuildConfig.PORTAL_HOST and serves marked URLs from app assets. Handlers registered
 * before a view is set wait in pendingHandlers until attach hands them over.
 */
package com.midanor.zhengwuwang.ddhybridengine.jsbridge;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.midanor.zhengwuwang.common.Settings;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.utils.SSOHelper;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.log.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class BridgeWebViewClient extends WebViewClient {

    /**
     * The view this client serves; while it is null, bridgeView falls back to whatever view a
     * callback passes in.
     */
    private BridgeWebView webView;
    /** Handlers registered before this client serves a view; they go to the view it is set on. */
    private final Map<String, BridgeHandler> pendingHandlers = new HashMap<>();

    /**
     * Leaves webView null, so registered handlers wait in pendingHandlers until attach runs.
     */
    public BridgeWebViewClient() {
    }

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    /** Set on a BridgeWebView: serves that view, which takes the handlers registered here. */
    void attach(BridgeWebView view) {
        webView = view;
        // Queued handlers are replayed in hash-map order.
        for (Map.Entry<String, BridgeHandler> e : pendingHandlers.entrySet()) {
            view.registerHandler(e.getKey(), e.getValue());
        }
        // Clearing means each queued handler reaches only the first view attached.
        pendingHandlers.clear();
    }

    /** The page's calls of handlerName go to handler. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        // Once a view is set, registration goes straight through, null handlers included. Before
        // that, a null handler is dropped and a repeated name replaces the earlier handler.
        if (webView != null) {
            webView.registerHandler(handlerName, handler);
        } else if (handler != null) {
            pendingHandlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler of that name in view; its answer comes to callBack. */
    public void callHandler(WebView view, String handlerName, String data, CallBackFunction callBack) {
        BridgeWebView bridge = bridgeView(view);
        // With no bridge view found the call is dropped and callBack never runs.
        if (bridge != null) {
            bridge.callHandler(handlerName, data, callBack);
        }
    }

    /** The bridge view this client serves: the one it was made for, else the view it is called with. */
    private BridgeWebView bridgeView(WebView view) {
        if (webView != null) {
            return webView;
        }
        return view instanceof BridgeWebView ? (BridgeWebView) view : null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Counts every navigation check, including bridge messages and ones that are not handled.
        Settings.LOADTIME++;
        BridgeWebView webView = bridgeView(view);
        // Returning false lets the WebView load the URL itself.
        if (webView == null || url == null) {
            return false;
        }
        LogUtil.d("是否拦截: " + url);
        // The return prefix also starts with the general bridge scheme, so it must be tested first
        // or returned data would be treated as a queue flush.
        if (url.startsWith("ddjsscheme://return/")) { // 如果是返回数据
            // Example: "50%off" has a '%' not followed by two hex digits, so it becomes "50%25off"
            // and decodes to "50%off" instead of failing.
            try {
                // escape lone '%' characters so decoding does not fail
                url = URLDecoder.decode(url.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");

            } catch (UnsupportedEncodingException e) {
                // If UTF-8 is reported unsupported, the undecoded URL is still passed to
                // handlerReturnData.
                e.printStackTrace();
            }
            webView.handlerReturnData(url);
        } else if (url.startsWith("ddjsscheme://")) {
            // The page's loaded signal injects the bridge script before the queue is fetched.
            if (url.equals("ddjsscheme://__bridge_loaded__")) {
                BridgeUtil.webViewLoadLocalJs(view, "WebViewJavascriptBridge.js");
            }
            webView.flushMessageQueue();

        } else {
            // Only non-bridge URLs reach the subclass hook, and its result decides whether the
            // WebView loads them.
            return onHandleUrlLoading(view, url);
        }
        return true;
    }

    /** A page URL that is not a bridge message: subclasses handle their schemes and fall back to this. */
    protected boolean onHandleUrlLoading(WebView view, String url) {
        BridgeWebView webView = bridgeView(view);
        // Every matched branch consumes the URL; only the final fallback defers to the base class.
        boolean ret = true;
        // The authorize URL is reloaded with a refresh_token query parameter appended, and
        // returning true cancels the original navigation.
        if (url.startsWith("http://203.0.113.10:8081/uaa/authorize")) {

            url = url + "&refresh_token=YOUR_REFRESH_TOKEN";
            view.loadUrl(url);
        } else if (url.contains("http://map.portal.example/mobile_map/*/back") || url.equals("http://map.portal.example/mobile_map/*/back")
                || url.equals("https://map.portal.example:8080/mobile_map/*/back")
                || url.equals("http://pay.portal.example/GO2App")
                || url.equals("https://pay.portal.example/GO2App")) {
            // Close URLs only notify the view's listener, if there is one, and are never loaded.
            if ((webView != null) && (webView.mListener != null)) {
                webView.mListener.onWebViewClose();
            }
        } else if (url.startsWith("alipays://platformapi/startapp")) {
            // Hands the app-start URL to whatever activity handles it. If none can, startActivity
            // throws and a toast is shown instead.
            try {
                Uri mUri = Uri.parse(url);
                Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                view.getContext().startActivity(mIntent);
            } catch (Exception e) {
                Tools.showToast("无法跳转到支付宝，请检查您是否安装了支付宝！");
            }
        } else if (SSOHelper.checkIsSsoUrl(url) || url.contains("schema://openApp")) {
            // SSO and openApp URLs go out as a local broadcast carrying the URL, for a receiver
            // registered on Hybrid.INTENT_ACTION_OVERRIDE_URL.
            Intent intent = new Intent(Hybrid.INTENT_ACTION_OVERRIDE_URL);
            intent.putExtra("url", url);
            LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
        } else {
            ret = super.shouldOverrideUrlLoading(view, url);
        }
        return ret;
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Runs on every finished page, even when the loaded signal has already injected the
        // script.
        BridgeUtil.webViewLoadLocalJs(view, "WebViewJavascriptBridge.js");
        BridgeWebView webView = bridgeView(view);
        // Startup messages are dispatched after the script exists, then set to null so later page
        // loads do not resend them.
        if (webView != null && webView.getStartupMessage() != null) {
            for (Message m : webView.getStartupMessage()) {
                webView.dispatchMessage(m);
            }
            webView.setStartupMessage(null);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load; there is no path that proceeds.
        handler.cancel();
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        Log.d("TTT", "TTTreload------------------>" + url + "---- " + isReload);
        // For a new http or https URL that is not a reload, the base method is skipped. Empty
        // URLs, about:blank, reloads and other schemes go to it.
        if (!TextUtils.isEmpty(url) && !url.equals("about:blank") && !isReload && url.startsWith("http")) {
            Log.d("TTT", "TTTreload222------------------>" + url + "---- " + isReload);

        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // A null URL or view falls back to the base class with an empty URL.
        if (url == null || view == null) {
            return super.shouldInterceptRequest(view, "");
        }
        Log.d("TTT", "TTT---------->shouldInterceptRequest---->" + url);
        // The base result is discarded; this call only runs the default hook.
        super.shouldInterceptRequest(view, url);
        // Known http SDK entry scripts are replaced by hybridapi.js fetched from the portal host,
        // and the WebView reads the connection's stream directly.
        if (url.equals("http://app.portal.example/client/jssdk/js/index.js")
                || url.equals("file://app.portal.example/client/jssdk/js/index.js")
                || url.equals("http://app.portal.example/client/jssdkJS/writejs/index.js")
                || url.equals("http://app.portal.example/client/jssdknew/writejs/index.js")
                || url.equals("http://app.portal.example/open/jssdk/writejs/index.js")
                || url.equals("http://app.portal.example/open/jssdk/js/index.js")
                || url.equals("http://www.tools.example/www/js/index.js")
                || url.equals("http://open.service.example/jmopen/jssdk/writejs/index.js")
                || url.equals("http://app.portal.example/client/jssdkJS/js/index.js")
                || url.equals("http://app.portal.example/client/jssdknew/js/index.js")
                || url.equals("http://client.city.example/jmportalceshi/resources/h5/jssdk/www/js/index.js")) {
            try {
                URL myUrl = new URL(BuildConfig.PORTAL_HOST + "HybridEngine/Engine/hybridapi.js");
                HttpURLConnection conn = (HttpURLConnection) myUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                return new WebResourceResponse("text/javascript", "UTF-8", conn.getInputStream());
            } catch (Exception e) {
                // On any fetch error the method falls through to the final base call, which
                // normally lets the original script load.
                e.printStackTrace();
            }
        } else if (url.equals("https://app.portal.example/client/jssdk/js/index.js")
                || url.equals("https://app.portal.example/client/jssdkJS/writejs/index.js")
                || url.equals("https://app.portal.example/client/jssdknew/writejs/index.js")
                || url.equals("https://app.portal.example/open/jssdk/writejs/index.js")
                || url.equals("https://app.portal.example/open/jssdk/js/index.js")
                || url.equals("https://www.tools.example/www/js/index.js")
                || url.equals("https://open.service.example/jmopen/jssdk/writejs/index.js")
                || url.equals("https://app.portal.example/client/jssdkJS/js/index.js")
                || url.equals("https://app.portal.example/client/jssdknew/js/index.js")
                || url.equals("https://client.city.example/jmportalceshi/resources/h5/jssdk/www/js/index.js")) {
            try {
                URL myUrl = new URL(BuildConfig.PORTAL_HOST + "HybridEngine/Engine/hybridapi.js");
                HttpURLConnection conn = (HttpURLConnection) myUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                return new WebResourceResponse("text/javascript", "UTF-8", conn.getInputStream());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.equals("http://app.portal.example/client/jssdkcheck/writejs/index.js")) {
            try {
                URL myUrl = new URL(BuildConfig.PORTAL_HOST + "HybridEngine/Engine/hybridapifornew.js");
                HttpURLConnection conn = (HttpURLConnection) myUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                return new WebResourceResponse("text/javascript", "UTF-8", conn.getInputStream());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (url.equals("https://app.portal.example/client/jssdkcheck/writejs/index.js")) {
            try {
                URL myUrl = new URL(BuildConfig.PORTAL_HOST + "HybridEngine/Engine/hybridapifornew.js");
                HttpURLConnection conn = (HttpURLConnection) myUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                return new WebResourceResponse("text/javascript", "UTF-8", conn.getInputStream());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.equals("http://app.portal.example/client/jssdk/require.js")
                || url.equals("file://app.portal.example/client/jssdk/require.js")
                || url.equals("http://app.portal.example/open/jssdk/require.js")
                || url.equals("http://www.tools.example/www/require.js")
                || url.equals("http://app.portal.example/client/jssdkJS/require.js")
                || url.equals("http://app.portal.example/client/jssdkJS/jmportal_SDK.js")
                || url.equals("http://client.city.example/jmportalceshi/resources/h5/jssdk/www/require.js")) {
            String mUrl = BuildConfig.PORTAL_HOST + "HybridEngine/Engine/require.js";
            String js = ";document.write('<script type=\"text/javascript\" src=\"" + mUrl + "\"></script>');";
            InputStream inputStream = new ByteArrayInputStream(js.getBytes());
            return new WebResourceResponse("text/javascript", "UTF-8", inputStream);
        } else if (url.equals("https://app.portal.example/client/jssdk/require.js")
                || url.equals("https://app.portal.example/open/jssdk/require.js")
                || url.equals("https://www.tools.example/www/require.js")
                || url.equals("https://app.portal.example/client/jssdkJS/require.js")
                || url.equals("https://app.portal.example/client/jssdkJS/jmportal_SDK.js")
                || url.equals("https://client.city.example/jmportalceshi/resources/h5/jssdk/www/require.js")) {
            String mUrl = BuildConfig.PORTAL_HOST + "HybridEngine/Engine/require.js";
            String js = ";document.write('<script type=\"text/javascript\" src=\"" + mUrl + "\"></script>');";
            InputStream inputStream = new ByteArrayInputStream(js.getBytes());
            return new WebResourceResponse("text/javascript", "UTF-8", inputStream);
        } else if (url != null && url.contains("**injection**/")) {
            // serve the part after the injection marker from the app assets
            String assertPath = url.substring(url.indexOf("**injection**/") + "**injection**/".length(), url.length());
            try {
                return new WebResourceResponse("application/x-font-ttf", "UTF-8", ZhengwuwangApplication.getContext().getAssets().open(assertPath));
            } catch (IOException e) {
                // A missing asset falls through to the base call.
                e.printStackTrace();
            }
        }
        return super.shouldInterceptRequest(view, url);
    }
}
