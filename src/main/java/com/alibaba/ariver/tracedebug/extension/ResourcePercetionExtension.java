/*
 * Reports resources seen through the perception request and response hooks as NET trace records. A
 * request stores a ResourceBean keyed by URL alone, tagged with whichever page is active at that
 * moment. The matching response fills in status, timing, size and headers and reports straight
 * away. The map is shared across the two callbacks and emptied when the extension initializes.
 */
package com.alibaba.ariver.tracedebug.extension;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.extension.ResourcePerceptionRequestPoint;
import com.alibaba.ariver.resource.api.extension.ResourcePerceptionResponsePoint;
import com.alibaba.ariver.tracedebug.bean.ResourceBean;
import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResourcePercetionExtension implements ResourcePerceptionRequestPoint, ResourcePerceptionResponsePoint {
    private static final String TAG = "AriverTraceDebug:";
    private Map<String, ResourceBean> mRequestMap;
    private TraceDataReporter mReporter;
    private App mApp;

    public ResourcePercetionExtension(App app, TraceDataReporter reporter) {
        this.mApp = app;
        this.mReporter = reporter;
        mRequestMap = new ConcurrentHashMap<>();
    }

    @Override
    public void onInitialized() {
        mRequestMap.clear();
    }

    @Override
    public void onFinalized() {

    }

    @Override
    public void onResourceRequest(String url, String type, Map<String, String> header, long timestamp) {
        ResourceBean bean = new ResourceBean();
        bean.url = url;
        bean.type = type;
        bean.startTime = timestamp;
        // The page is not passed in, so the active page at request time is recorded; with no
        // active page, the page field is an empty string.
        Page page = mApp.getActivePage();
        if (page != null) {
            bean.pageUrl = page.getPageURI();
        } else {
            bean.pageUrl = "";
        }
        // Keyed only by URL, so two in-flight requests for the same URL from different pages share
        // one entry, and the later request overwrites the earlier one.
        mRequestMap.put(url, bean);
    }

    @Override
    public void onResourceResponse(String url, int httpCode, String type, Map<String, String> header,
                                   long timeStamp, long size) {
        // Only a response whose URL was seen in onResourceRequest is reported; others are just
        // logged.
        ResourceBean bean = mRequestMap.get(url);
        if (bean == null) {
            RVLogger.d(TAG, "request may not be fetch.");
        } else {
            bean.url = url;
            bean.code = httpCode;
            bean.endTime = timeStamp;
            bean.size = size;
            // The response header map replaces the bean's header outright, since no request
            // headers were stored.
            bean.header = header;
            sendTrace(bean);
        }

    }

    private void sendTrace(ResourceBean res) {
        // The TraceDebugPoint is looked up afresh on each report rather than cached.
        TraceDebugPoint traceDebugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(mApp).create();

        // no need for trace log
        if(traceDebugPoint != null && traceDebugPoint.filterWebViewResource(res.url)) {
            return;
        }
        JSONObject data = new JSONObject();
        data.put("httpCode", res.code);
        data.put("page", res.pageUrl);
        data.put("url", res.url);
        data.put("type", res.type);
        data.put("size", res.size);
        data.put("header", res.header);
        TraceDataBean bean = TraceDataBean.obtain("",
                "N",
                "NET",
                res.startTime,
                res.endTime,
                data.toJSONString());
        mReporter.sendTraceData(bean);
    }
}
