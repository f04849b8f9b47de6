/*
 * Hooks into the resource-loading extension points to record each page resource's lifecycle for
 * the tools. While RVTools.hasRun() is true, a request start, its response and its finish each
 * become an RVResourceModel tagged start, response or finish. Each model carries the page URI, the
 * resource URL and the timestamp, and goes to the RVToolResourceManager singleton. intercept also
 * forwards the raw Resource. When the tools are not running, every callback except onStarted
 * returns without doing any work.
 */
package com.alibaba.ariver.tools.extension;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.page.PageStartedPoint;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.extension.ResourceFinishLoadPoint;
import com.alibaba.ariver.resource.api.extension.ResourceInterceptPoint;
import com.alibaba.ariver.resource.api.extension.ResourceInterceptRequestPoint;
import com.alibaba.ariver.resource.api.extension.ResourceReceivedResponsePoint;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.core.manager.RVToolResourceManager;
import com.alibaba.ariver.tools.message.RVResourceModel;

import java.util.Map;

@Keep
public class RVToolsResourceInterceptExtension implements ResourceInterceptPoint, PageStartedPoint,
        ResourceInterceptRequestPoint, ResourceReceivedResponsePoint, ResourceFinishLoadPoint {

    private static final String LOG_TAG = "RVTools_RVToolsResourceInterceptExtension";

    private static final boolean ENABLE_INJECT_JS = false;

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }

    @Override
    public Resource intercept(Resource originRes) {
        if (!RVTools.hasRun()) {
            return null;
        }
        if (originRes != null) {
            RVLogger.d(LOG_TAG, "intercept: " + originRes.getUrl());
        }
        RVToolResourceManager.getInstance().onResourceIntercept(originRes);
        if (originRes != null) {
            originRes.getUrl();
        }
        return null;
    }

    private boolean isHandleInject(String url) {
        return !TextUtils.isEmpty(url) &&
                (url.startsWith("https://appx/af-appx.min.js") ||
                        url.startsWith("https://appx-ng/af-appx.min.js") ||
                        url.startsWith("https://appx/web-view.min.js") ||
                        url.startsWith("https://appx-ng/web-view.min.js"));
    }

    /**
     * Only logs the URL, and does so whether or not the tools are running.
     */
    @Override
    public void onStarted(String url) {
        RVLogger.d(LOG_TAG, "onStarted: " + url);
    }


    /**
     * The finish record adds the loaded file size. page must be non-null, because its URI is read
     * unconditionally.
     */
    @Override
    public void onResourceFinishLoad(Page page, String url, long fileSize, long timestamp) {
        if (!RVTools.hasRun()) {
            return;
        }
        RVResourceModel model = new RVResourceModel.Builder()
                .state("finish")
                .pageUrl(page.getPageURI())
                .url(url)
                .timeStamp(timestamp)
                .size(fileSize)
                .build();
        RVToolResourceManager.getInstance().onResourceFinish(model);
    }

    /**
     * Only the start record carries the request method together with the request headers, and it
     * reaches the manager through onResourceStart.
     */
    @Override
    public void shouldInterceptRequest(Page page, String url, String method, Map<String, String> headers, long timestamp) {
        if (!RVTools.hasRun()) {
            return;
        }
        RVResourceModel model = new RVResourceModel.Builder()
                .state("start")
                .pageUrl(page.getPageURI())
                .url(url)
                .timeStamp(timestamp)
                .method(method)
                .headers(headers)
                .build();
        RVToolResourceManager.getInstance().onResourceStart(model);
    }

    /**
     * The response record carries the status code and the response headers in place of the method.
     */
    @Override
    public void onResourceResponse(Page page, String url, int statusCode, Map<String, String> headers, long timestamp) {
        if (!RVTools.hasRun()) {
            return;
        }
        RVResourceModel model = new RVResourceModel.Builder()
                .state("response")
                .pageUrl(page.getPageURI())
                .url(url)
                .timeStamp(timestamp)
                .statusCode(statusCode)
                .headers(headers)
                .build();
        RVToolResourceManager.getInstance().onResourceResponse(model);
    }
}
