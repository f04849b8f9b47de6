/*
 * Tracks each resource load of a page across several engine callbacks and reports it as a NET
 * trace record once it is complete. A request opens a ResourceBean in a shared concurrent map
 * keyed by page URI plus "|" plus URL. Later header, response and finish callbacks look up that
 * key and fill in the bean. A report goes out at the response or finish callback, whichever sees
 * both flags set, or right away on an error status. A TraceDebugPoint, fetched once for the app,
 * can veto reporting of any URL.
 */
package com.alibaba.ariver.tracedebug.extension;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.extension.ReceivedHeaderPoint;
import com.alibaba.ariver.resource.api.extension.ResourceFinishLoadPoint;
import com.alibaba.ariver.resource.api.extension.ResourceInterceptRequestPoint;
import com.alibaba.ariver.resource.api.extension.ResourceReceivedResponsePoint;
import com.alibaba.ariver.tracedebug.bean.ResourceBean;
import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * description：resource intercept
 */
public class ResourceCaptureExtension implements ResourceInterceptRequestPoint,
        ResourceReceivedResponsePoint,
        ResourceFinishLoadPoint,
        ReceivedHeaderPoint {

    private static final String TAG = "AriverTraceDebug:" + ResourceCaptureExtension.class.getSimpleName();
    private Map<String, ResourceBean> mRequestMap;
    private TraceDataReporter mReporter;
    private App mApp;
    private TraceDebugPoint mTraceDebugPoint;

    public ResourceCaptureExtension(App app, TraceDataReporter reporter) {
        this.mApp = app;
        this.mReporter = reporter;
        // Holds one entry per page+url key. Entries are removed only after an error-code send, and
        // otherwise cleared in onInitialized.
        this.mRequestMap = new ConcurrentHashMap<>();
        // Created once here and reused by every sendTrace call, so the filter reflects the app
        // node as it was at construction.
        mTraceDebugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(mApp).create();
    }

    /**
     * when a resource request is intercepted; records its start.
     *
     * @param page
     * @param url
     * @param method
     * @param requestHeaders
     * @param timeStamp
     */
    @Override
    public void shouldInterceptRequest(Page page,
                                       String url,
                                       String method,
                                       Map<String, String> requestHeaders,
                                       long timeStamp) {
        // Without a page there is no page URI to build the key, so the event is dropped rather
        // than stored under a partial key.
        if (mReporter == null || mRequestMap == null || page == null) {
            return;
        }
        RVLogger.d(TAG, "shouldInterceptRequest: "
                + "page: " + page
                + ", url: " + url
                + ", method: " + method
                + ", headers: " + requestHeaders
                + ", timeStamp: " + timeStamp);
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.url = url;
        resourceBean.startTime = timeStamp;
        resourceBean.pageUrl = page.getPageURI();
        // A URL loaded by two pages gets two entries, e.g. "pageA|x.js" and "pageB|x.js". A second
        // request for the same page and URL replaces the earlier bean.
        String key = resourceBean.pageUrl + "|" + resourceBean.url;
        mRequestMap.put(key, resourceBean);
    }

    /**
     * when getting a response of a resource.
     *
     * @param page
     * @param url
     * @param resposneCode
     * @param responseHeaders
     * @param timeStamp
     */
    @Override
    public void onResourceResponse(Page page,
                                   String url,
                                   int resposneCode,
                                   Map<String, String> responseHeaders,
                                   long timeStamp) {
        if (mReporter == null || mRequestMap == null || page == null) {
            return;
        }
        RVLogger.d(TAG, "onResourceResponse: "
                + "page: " + page
                + ", url: " + url
                + ", statusCode: " + resposneCode
                + ", headers: " + responseHeaders
                + ", timeStamp: " + timeStamp);

        // Same key format as shouldInterceptRequest; responses for URLs never seen there find no
        // bean and are ignored.
        String key = page.getPageURI() + "|" + url;
        ResourceBean resourceBean = mRequestMap.get(key);
        if (resourceBean != null) {
            resourceBean.code = resposneCode;
            if (resourceBean != null) {
                // Headers may already have arrived through onReceivedResponseHeader, so new ones
                // are merged over the existing map instead of replacing it.
                if (resourceBean.header != null) {
                    if (responseHeaders != null) {
                        resourceBean.header.putAll(responseHeaders);
                    }
                } else {
                    resourceBean.header = responseHeaders;
                }
            }
            if (responseHeaders != null) {
                // The type comes from a "mimetype" header if present, otherwise from
                // "content-type"; with neither, it stays null.
                resourceBean.type = responseHeaders.get("mimetype");
                if (resourceBean.type == null) {
                    resourceBean.type = responseHeaders.get("content-type");
                }
            }
            resourceBean.responseFlag = true;

            // A status above 400 is final: e.g. a 404 is reported at once with size 0 and endTime
            // set to this response's time, and its entry is removed so a later finish callback
            // finds nothing. Other codes wait until the finish callback has also run.
            if (resourceBean.code > 400) {
                resourceBean.endTime = timeStamp;
                resourceBean.size = 0;
                sendTrace(resourceBean);
                mRequestMap.remove(key);
            } else if (resourceBean.responseFlag && resourceBean.finishFlag) {
                sendTrace(resourceBean);
            }
        }
    }

    /**
     * when a response header of a resource is received.
     * @param url
     * @param responseHeaders
     */
    @Override
    public void onReceivedResponseHeader(Page page, String url, Map<String, List<String>> responseHeaders) {
        if (mReporter == null || mRequestMap == null || page == null) {
            return;
        }
        RVLogger.d(TAG, "onReceivedResponseHeader: "
                + "url: " + url
                + ", responseHeaders: " + responseHeaders);
        Map<String, String> headerMap = new HashMap<>();
        // Multi-valued headers are flattened into one string per name, e.g. ["a", "b"] becomes
        // "a|b", to fit the String-to-String header map of the bean.
        for (Map.Entry<String, List<String>> header : responseHeaders.entrySet()) {
            headerMap.put(header.getKey(), TextUtils.join("|", header.getValue()));
        }

        String key = page.getPageURI() + "|" + url;
        ResourceBean resourceBean = mRequestMap.get(key);
        if (resourceBean != null) {
            if (resourceBean.header != null) {
                resourceBean.header.putAll(headerMap);
            } else {
                resourceBean.header = headerMap;
            }
        }
    }

    /**
     * when a resource is completely loaded.
     *
     * @param page
     * @param url
     * @param size
     */
    @Override
    public void onResourceFinishLoad(Page page, String url, long size, long timeStamp) {
        if (mReporter == null || mRequestMap == null || page == null) {
            return;
        }
        RVLogger.d(TAG, "onResourceFinishLoad: "
                + "page: " + page
                + ", url: " + url
                + ", size: " + size
                + ", timeStamp: " + timeStamp);
        String key = page.getPageURI() + "|" + url;
        ResourceBean resourceBean = mRequestMap.get(key);
        if (resourceBean != null) {
            // Size and end time come from the finish event, so for a non-error response the
            // reported duration runs from request start to load finish.
            resourceBean.size = size;
            resourceBean.endTime = timeStamp;
            resourceBean.finishFlag = true;

            // Reports only if the response already arrived; otherwise onResourceResponse will
            // report once it sets responseFlag.
            if(resourceBean.responseFlag && resourceBean.finishFlag) {
                sendTrace(resourceBean);
            }

        }
    }

    @Override
    public void onInitialized() {
        // Drops any beans left from an earlier lifecycle, including completed ones that are never
        // removed elsewhere.
        mRequestMap.clear();
    }

    @Override
    public void onFinalized() {

    }

    private void sendTrace(ResourceBean resource) {

        // A true result from filterWebViewResource means the URL is excluded from tracing.
        if(mTraceDebugPoint != null && mTraceDebugPoint.filterWebViewResource(resource.url)) {
            return;
        }

        JSONObject data = new JSONObject();
        data.put("httpCode", resource.code);
        data.put("page", resource.pageUrl);
        data.put("url", resource.url);
        data.put("type", resource.type);
        data.put("size", resource.size);
        data.put("header", resource.header);

        // Uses the start and end overload, so the record carries the request duration rather than
        // a single instant.
        TraceDataBean bean = TraceDataBean.obtain("",
                "N",
                "NET",
                resource.startTime,
                resource.endTime,
                data.toJSONString());
        RVLogger.d(TAG, "sendTrace: " + data.toJSONString());
        if (mReporter != null) {
            mReporter.sendTraceData(bean);
        }
    }
}
