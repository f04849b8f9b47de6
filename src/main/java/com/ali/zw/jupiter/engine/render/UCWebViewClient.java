/*
 * A UC WebViewClient bound to one Page that links page lifecycle, navigation and resource loading
 * to Ariver extension points and the app's callback managers. Page start and finish record perf
 * marks and notify the PageStateCallback. When the view has no UC extension, both also inject the
 * bridge script. Navigation is offered in turn to a custom callback, a registered provider and a
 * file override provider, and the first to return true stops the WebView loading. Resource
 * requests try the ResourceLoadPoint, then the intercept callback, then the intercept provider,
 * then the default.
 */
package com.ali.zw.jupiter.engine.render;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ali.zw.jupiter.JupiterCallbackManager;
import com.ali.zw.jupiter.JupiterPerf;
import com.ali.zw.jupiter.engine.UCWebEngine;
import com.ali.zw.jupiter.message.CloseVisibleEvent;
import com.ali.zw.jupiter.provider.ProviderManager;
import com.ali.zw.jupiter.provider.impl.JupiterFileOverrideProvider;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterInterceptRequestProvider;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterOverrideUrlProvider;
import com.ali.zw.mvp.jupiter.api.provider.bean.WebResourceResponseWrap;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.page.PageStartedPoint;
import com.alibaba.ariver.engine.api.extensions.resources.model.ResourceLoadContext;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.engine.api.resources.ResourceLoadPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.ariver.point.NavigationBarUiPoint;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.uc.webview.export.SslErrorHandler;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UCWebViewClient extends WebViewClient {

    private Page mPage;

    private static final String TAG = "AriverEngine:WebViewClientImpl";

    public UCWebViewClient(Page page) {
        this.mPage = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        JupiterPerf.record("onPageStarted", System.currentTimeMillis());
        // Logs the milliseconds elapsed since UCWebEngine.startTime, taken at the moment the first
        // page load begins.
        RVLogger.d("jupiter", "init time end, cost:" + (System.currentTimeMillis() - UCWebEngine.startTime));

        // Notifies the PageStartedPoint extensions registered for this page of the started URL.
        ExtensionPoint.as(PageStartedPoint.class).node(mPage).create().onStarted(url);

        JupiterCallbackManager.PageStateCallback pageStateCallback = JupiterCallbackManager.getInstance().getPageStateCallback();
        if (pageStateCallback != null) {
            pageStateCallback.onPageStarted(view, url, favicon);
        }

        // Without a UC extension the bridge is injected as a javascript: URL. This happens here
        // and again in onPageFinished, so the script can run twice for one load.
        if (view.getUCExtension() == null) {
            view.loadUrl("javascript:" + UCWebRenderUtils.getBridgeJSString(mPage));
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        RVLogger.d("jupiter_loadUrl", "shouldOverrideUrlLoading, url is：" + url);
        Log.e("sample_login", "ViewClient，拦截前：" + url);
        // The navigation bar priority is reset on every navigation attempt, before any handler
        // decides, even if the load is later intercepted.
        ExtensionPoint.as(NavigationBarUiPoint.class).node(mPage).create()
                .resetPriority();

        // 最优先回调，自定义的拦截回调
        JupiterCallbackManager.OverrideUrlCallback overrideUrlCallback = JupiterCallbackManager.getInstance().getOverrideUrlCallback();
        // Returning true means the host has handled the URL and the WebView will not load it.
        if (overrideUrlCallback != null && overrideUrlCallback.shouldOverrideUrlLoading(url, mPage)) {
            return true;
        }

        // 第二优先，特殊情况自定义的拦截provider
        IJupiterOverrideUrlProvider provider = (IJupiterOverrideUrlProvider) ProviderManager.getInstance().getProvider(IJupiterOverrideUrlProvider.class.getName());
        if (provider != null && provider.shouldOverrideUrlLoading(url, mPage)) {
            return true;
        }

        // A fresh JupiterFileOverrideProvider is created for each navigation, so it carries no
        // state between calls.
        if (new JupiterFileOverrideProvider().shouldOverrideUrlLoading(url, mPage)) return true;
        // 默认不做拦截
        Log.e("sample_login", "ViewClient，未拦截：" + url);

        // Returning false lets the WebView load the URL itself.
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response;
        // Asks the ResourceLoadPoint extensions for a local resource matching the request URL, and
        // tells them whether it is the main document.
        Resource resource = ExtensionPoint
                .as(ResourceLoadPoint.class).node(mPage).create()
                .load(ResourceLoadContext.newBuilder()
                        .originUrl(request.getUrl().toString())
                        .isMainDoc(request.isForMainFrame())
                        .build());
        if (resource != null) {
            RVLogger.d(TAG, "shouldInterceptRequest got resource: " + resource);
            response = new WebResourceResponse(resource.getMimeType(), resource.getEncoding(), resource.getStream());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final Map<String, String> headers = new HashMap<>();
                // The CORS origin comes from the page URI via UrlUtils.getCORSUrl, so the page can
                // read the served resource in cross-origin requests.
                headers.put("Access-Control-Allow-Origin", UrlUtils.getCORSUrl(mPage.getPageURI()));
                response.setResponseHeaders(headers);
            }
        } else {
            JupiterCallbackManager.InterceptRequestProvider interceptRequestProvider = JupiterCallbackManager.getInstance().getInterceptRequestProvider();
            if (interceptRequestProvider != null) {
                response = interceptRequestProvider.getResponse(request.getUrl().toString(), mPage.getPageURI());
                if (response != null) {
                    // Responses from the intercept callback are returned as they are, without the
                    // CORS header added in the resource branch.
                    return response;
                }
            }

            IJupiterInterceptRequestProvider provider = (IJupiterInterceptRequestProvider) ProviderManager.getInstance().getProvider(IJupiterInterceptRequestProvider.class.getName());
            if (provider != null) {
                WebResourceResponseWrap webResourceResponseWrap = provider.getResponse(request.getUrl().toString(), mPage.getPageURI());
                if (webResourceResponseWrap != null) {
                    // The provider's wrap is unpacked into a UC WebResourceResponse. As with the
                    // callback branch, no extra headers are set.
                    response = new WebResourceResponse(webResourceResponseWrap.mMimeType, webResourceResponseWrap.mEncoding, webResourceResponseWrap.mInputStream);
                    return response;
                }
            }
            // Falls back to the default behaviour when no source supplies a response.
            response = super.shouldInterceptRequest(view, request);
        }
        return response;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        JupiterPerf.record("onPageFinished", System.currentTimeMillis());
        if (view.getUCExtension() == null) {
            view.loadUrl("javascript:" + UCWebRenderUtils.getBridgeJSString(mPage));
        }

        JupiterCallbackManager.PageStateCallback pageStateCallback = JupiterCallbackManager.getInstance().getPageStateCallback();
        if (pageStateCallback != null) {
            pageStateCallback.onPageFinished(view, url);
        }
        // The CloseVisibleEvent is posted only when the WebView has back history; nothing is
        // posted otherwise.
        if (view.canGoBack()) {
            EventBus.getDefault().post(new CloseVisibleEvent(true));
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Every SSL error cancels the load, and there is no branch that proceeds.
        sslErrorHandler.cancel();
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String backupDescription, String url) {
        JupiterCallbackManager.TrackCallback trackCallback = JupiterCallbackManager.getInstance().getTrackCallback();
        if (trackCallback != null) {
            trackCallback.trackPageError(errorCode, backupDescription, url);
        }

        // The error is reported to the TrackCallback before the default handling runs.
        super.onReceivedError(webView, errorCode, backupDescription, url);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // A failure while reporting, such as a null URL or response, is logged with GLog. The
        // super call below still runs.
        try {
            JupiterCallbackManager.TrackCallback trackCallback = JupiterCallbackManager.getInstance().getTrackCallback();
            if (trackCallback != null) {
                String url = request.getUrl().toString();
                trackCallback.trackPageError(errorResponse.getStatusCode(), errorResponse.getReasonPhrase(), url);
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getMessage());
        }
        super.onReceivedHttpError(view, request, errorResponse);
    }
}
